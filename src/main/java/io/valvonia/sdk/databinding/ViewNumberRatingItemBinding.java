/*
 * Declares the binding for a number rating item whose single exposed view, the AppCompatTextView
 * tvNumber, is set once in the constructor; no inflate helpers are declared here.
 */
package io.valvonia.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ViewNumberRatingItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvNumber;

  protected ViewNumberRatingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNumber = tvNumber;
  }
}
