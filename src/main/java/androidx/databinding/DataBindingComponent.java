package androidx.databinding;

/**
 * Every binding adapter of this module is static, so the component holds no adapter instances.
 */
public interface DataBindingComponent {
}
