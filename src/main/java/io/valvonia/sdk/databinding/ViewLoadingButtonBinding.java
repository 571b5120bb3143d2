/*
 * Declares the binding for view_loading_button: the AppCompatTextView btnAction plus three
 * @Bindable variables, text, isLoading and enable. Each variable has a getter here and an abstract
 * setter, which the implementation fills in to mark its dirty bit and schedule a rebind. The
 * inflate overloads end in ViewDataBinding.inflateInternal.
 */
package io.valvonia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewLoadingButtonBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnAction;

  @Bindable
  protected String mText;

  /**
   * The value is boxed and may be null; the implementation treats null as not loading.
   */
  @Bindable
  protected Boolean mIsLoading;

  @Bindable
  protected Boolean mEnable;

  protected ViewLoadingButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    // Returns the last value set, even before a rebind has applied it to the views.
    return mText;
  }

  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    return mIsLoading;
  }

  public abstract void setEnable(@Nullable Boolean enable);

  @Nullable
  public Boolean getEnable() {
    return mEnable;
  }

  @NonNull
  public static ViewLoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLoadingButtonBinding>inflateInternal(inflater, io.valvonia.sdk.R.layout.view_loading_button, root, attachToRoot, component);
  }
}
