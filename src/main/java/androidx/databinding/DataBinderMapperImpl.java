package androidx.databinding;

/**
 * The root mapper that DataBindingUtil creates; it joins this module's mapper (and, through its
 * dependencies, the base adapters mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new io.valvonia.sdk.DataBinderMapperImpl());
  }
}
