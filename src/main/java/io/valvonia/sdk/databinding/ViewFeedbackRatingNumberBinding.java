/*
 * Declares the binding for view_feedback_rating_number and exposes the numbers row plus the left
 * and right text views, each set once in the constructor. Both inflate overloads end in
 * ViewDataBinding.inflateInternal.
 */
package io.valvonia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewFeedbackRatingNumberBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutNumbers;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvRight;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the implementation
   * passes 0.
   */
  protected ViewFeedbackRatingNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutNumbers, AppCompatTextView tvLeft, AppCompatTextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNumbers = layoutNumbers;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @NonNull
  public static ViewFeedbackRatingNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFeedbackRatingNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, which is created through the
    // data binder mapper.
    return ViewDataBinding.<ViewFeedbackRatingNumberBinding>inflateInternal(inflater, io.valvonia.sdk.R.layout.view_feedback_rating_number, root, attachToRoot, component);
  }
}
