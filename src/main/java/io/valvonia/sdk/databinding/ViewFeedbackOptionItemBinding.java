/*
 * Binding base for the option item layout, exposing its one text view and inflate and bind entry
 * points tied to R.layout.view_feedback_option_item. It declares no bindable properties, so it
 * holds only the view handle set by the constructor.
 */
package io.valvonia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewFeedbackOptionItemBinding extends ViewDataBinding {
  /**
   * Non-null handle to the option's text view, assigned once in the constructor.
   */
  @NonNull
  public final AppCompatTextView tvOptionName;

  protected ViewFeedbackOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvOptionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOptionName = tvOptionName;
  }

  @NonNull
  public static ViewFeedbackOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFeedbackOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view stays
    // detached.
    return ViewDataBinding.<ViewFeedbackOptionItemBinding>inflateInternal(inflater, io.valvonia.sdk.R.layout.view_feedback_option_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFeedbackOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFeedbackOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFeedbackOptionItemBinding>inflateInternal(inflater, io.valvonia.sdk.R.layout.view_feedback_option_item, null, false, component);
  }

  /**
   * Expects a root tagged layout/view_feedback_option_item_0; the mapper throws on any other tag.
   */
  public static ViewFeedbackOptionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFeedbackOptionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewFeedbackOptionItemBinding)bind(component, view, io.valvonia.sdk.R.layout.view_feedback_option_item);
  }
}
