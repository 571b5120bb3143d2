/*
 * Declares the typed view handles and bindable state for the feedback form layout, leaving every
 * setter abstract for a subclass. The constructor receives the root, the local field count and
 * each view from the layout, and stores the views in public final fields. Each bindable property
 * pairs a protected field with an abstract setter and a getter that only reads the field, so a
 * getter returns null until a value is stored. The static inflate and bind methods tie the class
 * to R.layout.view_feedback_form_content. bind goes through the layout mapper, which checks the
 * root tag before building the concrete binding.
 */
package io.valvonia.sdk.databinding;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import io.valvonia.sdk.customview.FeedbackNumberRatingView;
import io.valvonia.sdk.customview.FeedbackOptionsView;
import io.valvonia.sdk.customview.LoadingButton;
import io.valvonia.sdk.model.Option;
import io.valvonia.sdk.model.Theme;

import java.util.List;

public abstract class ViewFeedbackFormContentBinding extends ViewDataBinding {
  /**
   * View handles from the layout; each is final, assigned once in the constructor and annotated
   * non-null for callers.
   */
  @NonNull
  public final LoadingButton btnAction;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatEditText edtComment;

  @NonNull
  public final AppCompatImageView imvImage;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvFineprint;

  @NonNull
  public final AppCompatTextView tvInstruction;

  @NonNull
  public final AppCompatTextView tvQuestion;

  @NonNull
  public final AppCompatTextView tvQuestion2;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleHeader;

  /**
   * Typed as plain View, so only View methods are reachable through this handle without a cast.
   */
  @NonNull
  public final View viewDumb;

  @NonNull
  public final FeedbackOptionsView viewFeedbackOptions;

  @NonNull
  public final FeedbackNumberRatingView viewNumberRating;

  /**
   * Backing fields for the bindable properties; all are reference types, so each starts as null,
   * and the getters below return the current field value.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mQuestion;

  @Bindable
  protected String mQuestion2;

  @Bindable
  protected String mInstruction;

  @Bindable
  protected Theme mTheme;

  /**
   * Boxed Integer rather than int, so an unset minimum reads as null instead of 0; mRatingMax
   * behaves the same way.
   */
  @Bindable
  protected Integer mRatingMin;

  @Bindable
  protected Integer mRatingMax;

  @Bindable
  protected String mScaleLabelLeft;

  @Bindable
  protected String mScaleLabelRight;

  /**
   * getOptions returns this field's list object itself, so a caller holding it shares that list
   * with the binding.
   */
  @Bindable
  protected List<Option> mOptions;

  @Bindable
  protected Boolean mOptionsAllowMultiSelect;

  @Bindable
  protected String mCommentPlaceholder;

  @Bindable
  protected String mFineprint;

  @Bindable
  protected String mButtonText;

  @Bindable
  protected String mImageFileUrl;

  /**
   * The Boolean properties can be null as well as true or false, so code reading them has to
   * handle null before unboxing.
   */
  @Bindable
  protected Boolean mAllowButtonClick;

  @Bindable
  protected Boolean mIsLeftAlignment;

  @Bindable
  protected Boolean mIsCollapsed;

  @Bindable
  protected Boolean mIsSubmitting;

  @Bindable
  protected Boolean mInTabletMode;

  /**
   * Visibility properties are android.util.Pair values of an Integer and a Long, read through
   * first and second.
   */
  @Bindable
  protected Pair<Integer, Long> mImageVisibility;

  @Bindable
  protected Pair<Integer, Long> mQuestionVisibility;

  @Bindable
  protected Pair<Integer, Long> mQuestion2Visibility;

  @Bindable
  protected Pair<Integer, Long> mInstructionVisibility;

  @Bindable
  protected Pair<Integer, Long> mStarRatingVisibility;

  @Bindable
  protected Pair<Integer, Long> mNumberRatingVisibility;

  @Bindable
  protected Pair<Integer, Long> mOptionsVisibility;

  @Bindable
  protected Pair<Integer, Long> mCommentVisibility;

  @Bindable
  protected Pair<Integer, Long> mFineprintVisibility;

  @Bindable
  protected Pair<Integer, Long> mButtonVisibility;

  /**
   * Unlike the visibility pairs, the first component here is a Float rather than an Integer.
   */
  @Bindable
  protected Pair<Float, Long> mCloseButtonRotation;

  @Bindable
  protected Boolean mIntrusiveStyle;

  /**
   * Hands the component, root and local field count to ViewDataBinding before storing any view,
   * and the view arguments fill the fields in the order they are declared.
   */
  protected ViewFeedbackFormContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingButton btnAction, AppCompatImageView btnClose, MaterialCardView cardView,
      AppCompatEditText edtComment, AppCompatImageView imvImage, ConstraintLayout layoutContent,
      ConstraintLayout layoutHeader, ConstraintLayout layoutRoot, RatingBar ratingBar,
      ScrollView scrollView, AppCompatTextView tvFineprint, AppCompatTextView tvInstruction,
      AppCompatTextView tvQuestion, AppCompatTextView tvQuestion2, AppCompatTextView tvTitle,
      AppCompatTextView tvTitleHeader, View viewDumb, FeedbackOptionsView viewFeedbackOptions,
      FeedbackNumberRatingView viewNumberRating) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.btnClose = btnClose;
    this.cardView = cardView;
    this.edtComment = edtComment;
    this.imvImage = imvImage;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.layoutRoot = layoutRoot;
    this.ratingBar = ratingBar;
    this.scrollView = scrollView;
    this.tvFineprint = tvFineprint;
    this.tvInstruction = tvInstruction;
    this.tvQuestion = tvQuestion;
    this.tvQuestion2 = tvQuestion2;
    this.tvTitle = tvTitle;
    this.tvTitleHeader = tvTitleHeader;
    this.viewDumb = viewDumb;
    this.viewFeedbackOptions = viewFeedbackOptions;
    this.viewNumberRating = viewNumberRating;
  }

  /**
   * Abstract, so what happens on a new title, including any view refresh, is up to the subclass;
   * getTitle only reads mTitle.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setQuestion(@Nullable String question);

  @Nullable
  public String getQuestion() {
    return mQuestion;
  }

  public abstract void setQuestion2(@Nullable String question2);

  @Nullable
  public String getQuestion2() {
    return mQuestion2;
  }

  public abstract void setInstruction(@Nullable String instruction);

  @Nullable
  public String getInstruction() {
    return mInstruction;
  }

  public abstract void setTheme(@Nullable Theme theme);

  @Nullable
  public Theme getTheme() {
    return mTheme;
  }

  public abstract void setRatingMin(@Nullable Integer ratingMin);

  @Nullable
  public Integer getRatingMin() {
    return mRatingMin;
  }

  public abstract void setRatingMax(@Nullable Integer ratingMax);

  @Nullable
  public Integer getRatingMax() {
    return mRatingMax;
  }

  public abstract void setScaleLabelLeft(@Nullable String scaleLabelLeft);

  @Nullable
  public String getScaleLabelLeft() {
    return mScaleLabelLeft;
  }

  public abstract void setScaleLabelRight(@Nullable String scaleLabelRight);

  @Nullable
  public String getScaleLabelRight() {
    return mScaleLabelRight;
  }

  public abstract void setOptions(@Nullable List<Option> options);

  @Nullable
  public List<Option> getOptions() {
    return mOptions;
  }

  public abstract void setOptionsAllowMultiSelect(@Nullable Boolean optionsAllowMultiSelect);

  @Nullable
  public Boolean getOptionsAllowMultiSelect() {
    return mOptionsAllowMultiSelect;
  }

  public abstract void setCommentPlaceholder(@Nullable String commentPlaceholder);

  @Nullable
  public String getCommentPlaceholder() {
    return mCommentPlaceholder;
  }

  public abstract void setFineprint(@Nullable String fineprint);

  @Nullable
  public String getFineprint() {
    return mFineprint;
  }

  public abstract void setButtonText(@Nullable String buttonText);

  @Nullable
  public String getButtonText() {
    return mButtonText;
  }

  public abstract void setImageFileUrl(@Nullable String imageFileUrl);

  @Nullable
  public String getImageFileUrl() {
    return mImageFileUrl;
  }

  public abstract void setAllowButtonClick(@Nullable Boolean allowButtonClick);

  @Nullable
  public Boolean getAllowButtonClick() {
    return mAllowButtonClick;
  }

  public abstract void setIsLeftAlignment(@Nullable Boolean isLeftAlignment);

  @Nullable
  public Boolean getIsLeftAlignment() {
    return mIsLeftAlignment;
  }

  public abstract void setIsCollapsed(@Nullable Boolean isCollapsed);

  @Nullable
  public Boolean getIsCollapsed() {
    return mIsCollapsed;
  }

  public abstract void setIsSubmitting(@Nullable Boolean isSubmitting);

  @Nullable
  public Boolean getIsSubmitting() {
    return mIsSubmitting;
  }

  public abstract void setInTabletMode(@Nullable Boolean inTabletMode);

  @Nullable
  public Boolean getInTabletMode() {
    return mInTabletMode;
  }

  /**
   * One of ten setters taking an Integer-Long pair; the subclass decides how each pair is applied
   * to its view.
   */
  public abstract void setImageVisibility(@Nullable Pair<Integer, Long> imageVisibility);

  @Nullable
  public Pair<Integer, Long> getImageVisibility() {
    return mImageVisibility;
  }

  public abstract void setQuestionVisibility(@Nullable Pair<Integer, Long> questionVisibility);

  @Nullable
  public Pair<Integer, Long> getQuestionVisibility() {
    return mQuestionVisibility;
  }

  public abstract void setQuestion2Visibility(@Nullable Pair<Integer, Long> question2Visibility);

  @Nullable
  public Pair<Integer, Long> getQuestion2Visibility() {
    return mQuestion2Visibility;
  }

  public abstract void setInstructionVisibility(
      @Nullable Pair<Integer, Long> instructionVisibility);

  @Nullable
  public Pair<Integer, Long> getInstructionVisibility() {
    return mInstructionVisibility;
  }

  public abstract void setStarRatingVisibility(@Nullable Pair<Integer, Long> starRatingVisibility);

  @Nullable
  public Pair<Integer, Long> getStarRatingVisibility() {
    return mStarRatingVisibility;
  }

  public abstract void setNumberRatingVisibility(
      @Nullable Pair<Integer, Long> numberRatingVisibility);

  @Nullable
  public Pair<Integer, Long> getNumberRatingVisibility() {
    return mNumberRatingVisibility;
  }

  public abstract void setOptionsVisibility(@Nullable Pair<Integer, Long> optionsVisibility);

  @Nullable
  public Pair<Integer, Long> getOptionsVisibility() {
    return mOptionsVisibility;
  }

  public abstract void setCommentVisibility(@Nullable Pair<Integer, Long> commentVisibility);

  @Nullable
  public Pair<Integer, Long> getCommentVisibility() {
    return mCommentVisibility;
  }

  public abstract void setFineprintVisibility(@Nullable Pair<Integer, Long> fineprintVisibility);

  @Nullable
  public Pair<Integer, Long> getFineprintVisibility() {
    return mFineprintVisibility;
  }

  public abstract void setButtonVisibility(@Nullable Pair<Integer, Long> buttonVisibility);

  @Nullable
  public Pair<Integer, Long> getButtonVisibility() {
    return mButtonVisibility;
  }

  /**
   * Takes a Float-Long pair, unlike the ten visibility setters.
   */
  public abstract void setCloseButtonRotation(
      @Nullable Pair<Float, Long> closeButtonRotation);

  @Nullable
  public Pair<Float, Long> getCloseButtonRotation() {
    return mCloseButtonRotation;
  }

  public abstract void setIntrusiveStyle(@Nullable Boolean intrusiveStyle);

  @Nullable
  public Boolean getIntrusiveStyle() {
    return mIntrusiveStyle;
  }

  /**
   * Supplies DataBindingUtil's default component and forwards to the four-argument form.
   */
  @NonNull
  public static ViewFeedbackFormContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates view_feedback_form_content through ViewDataBinding.inflateInternal; with attachToRoot
   * true the inflated layout is added to root, as with LayoutInflater.
   */
  @Deprecated
  @NonNull
  public static ViewFeedbackFormContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFeedbackFormContentBinding>inflateInternal(inflater, io.valvonia.sdk.R.layout.view_feedback_form_content, root, attachToRoot, component);
  }

  /**
   * Parentless form: the two-argument overload passes a null root and false, so the caller
   * attaches getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ViewFeedbackFormContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFeedbackFormContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFeedbackFormContentBinding>inflateInternal(inflater, io.valvonia.sdk.R.layout.view_feedback_form_content, null, false, component);
  }

  /**
   * Binds an already inflated view whose root must be tagged layout/view_feedback_form_content_0;
   * another tag throws IllegalArgumentException and no tag throws RuntimeException.
   */
  public static ViewFeedbackFormContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the mapper returning a subclass of this type for this layout id.
   */
  @Deprecated
  public static ViewFeedbackFormContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewFeedbackFormContentBinding)bind(component, view, io.valvonia.sdk.R.layout.view_feedback_form_content);
  }
}
