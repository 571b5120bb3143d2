package io.valvonia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewNumberRatingItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvNumber;

  protected ViewNumberRatingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNumber = tvNumber;
  }

  @NonNull
  public static ViewNumberRatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewNumberRatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewNumberRatingItemBinding>inflateInternal(inflater, io.valvonia.sdk.R.layout.view_number_rating_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewNumberRatingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewNumberRatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewNumberRatingItemBinding>inflateInternal(inflater, io.valvonia.sdk.R.layout.view_number_rating_item, null, false, component);
  }

  public static ViewNumberRatingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewNumberRatingItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewNumberRatingItemBinding)bind(component, view, io.valvonia.sdk.R.layout.view_number_rating_item);
  }
}
