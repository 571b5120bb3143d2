/*
 * Declares the binding for view_feedback_options and exposes its LinearLayout layoutOptions. Both
 * inflate overloads end in ViewDataBinding.inflateInternal, which inflates the layout and returns
 * the binding the mapper creates for it.
 */
package io.valvonia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewFeedbackOptionsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutOptions;

  protected ViewFeedbackOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutOptions = layoutOptions;
  }

  @NonNull
  public static ViewFeedbackOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component set on DataBindingUtil; the module's DataBindingComponent
    // interface declares no adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFeedbackOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params even when attachToRoot is false.
    return ViewDataBinding.<ViewFeedbackOptionsBinding>inflateInternal(inflater, io.valvonia.sdk.R.layout.view_feedback_options, root, attachToRoot, component);
  }
}
