/*
 * Binds thirty-two layout variables of a feedback form to its views through one shared dirty-bit
 * mask. Each setter stores its value, sets its own bit under the object lock and asks for a
 * rebind. executeBindings later takes and clears the mask in one locked step and derives a few
 * values: text gravity, whether inputs are enabled, width fractions, and collapse and header
 * visibility. It then pushes each value only to the views whose bits are set. invalidateAll sets
 * one extra bit that every apply step tests, so it forces every view to refresh at once.
 */
package io.valvonia.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.valvonia.sdk.BR;
import io.valvonia.sdk.R;

/**
 * Declares no view or variable fields of its own. It uses the view fields that the superclass
 * constructor fills from the bindings array, and the m-prefixed variable fields it inherits.
 * executeBindings copies those variable fields into locals before using them.
 */
public class ViewFeedbackFormContentBindingImpl extends ViewFeedbackFormContentBinding  {

    /**
     * Null, so mapBindings has no included sub-layout bindings to create for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the views that have an id but no binding expression to fixed slots 15 to 18. These
     * slots follow the slots 0 to 14 that hold the fifteen bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Together with slots 0 to 14, these four entries fill the 19-slot array that the public
        // constructor requests from mapBindings.
        sViewsWithIds.put(R.id.layout_root, 15);
        sViewsWithIds.put(R.id.layout_header, 16);
        sViewsWithIds.put(R.id.view_dumb, 17);
        sViewsWithIds.put(R.id.layout_content, 18);
    }

    public ViewFeedbackFormContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns a 19-element array. The size must cover
        // the highest slot used, 18, or the casts in the private constructor index past the end of
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ViewFeedbackFormContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which fits onFieldChange
        // ignoring every change. Each cast pairs a slot with the view type the layout has there,
        // in the order the superclass constructor takes its parameters. Slot 0 is the card view
        // that the layout roots on.
        super(bindingComponent, root, 0
            , (io.valvonia.sdk.customview.LoadingButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.RatingBar) bindings[7]
            , (android.widget.ScrollView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[17]
            , (io.valvonia.sdk.customview.FeedbackOptionsView) bindings[9]
            , (io.valvonia.sdk.customview.FeedbackNumberRatingView) bindings[10]
            );
        // Clears the tags of the fifteen bound views, which held the markers mapBindings used to
        // find them. The id-only views in slots 15 to 18 are left alone.
        this.btnAction.setTag(null);
        this.btnClose.setTag(null);
        this.cardView.setTag(null);
        this.edtComment.setTag(null);
        this.imvImage.setTag(null);
        this.ratingBar.setTag(null);
        this.scrollView.setTag(null);
        this.tvFineprint.setTag(null);
        this.tvInstruction.setTag(null);
        this.tvQuestion.setTag(null);
        this.tvQuestion2.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTitleHeader.setTag(null);
        this.viewFeedbackOptions.setTag(null);
        this.viewNumberRating.setTag(null);
        // Links the root view back to this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass pushes every variable to the
        // views, nulls included.
        invalidateAll();
    }

    /**
     * Overwrites the mask with bit 32 alone instead of ORing into it. Every apply step in
     * executeBindings tests bit 32, so any pending variable bits that get dropped are still
     * covered by the full refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000000L;
        }
        // Asks for a later executeBindings pass instead of binding immediately.
        requestRebind();
    }

    /**
     * Returns true while any bit is set. Bits clear only at the start of executeBindings, so this
     * stays true from a setter call until the next bind pass. It checks only this binding's own
     * mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a value to the typed setter whose BR id matches. The casts are unchecked. A Boolean
     * or String id given another type throws ClassCastException. For Pair ids only the Pair type
     * itself is checked, not its element types, so a wrong element type fails later wherever the
     * element is used.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts true, so any matched id returns true even when the value is null.
        boolean variableSet = true;
        if (BR.numberRatingVisibility == variableId) {
            setNumberRatingVisibility((android.util.Pair<java.lang.Integer, java.lang.Long>) variable);
        }
        else if (BR.intrusiveStyle == variableId) {
            setIntrusiveStyle((java.lang.Boolean) variable);
        }
        else if (BR.optionsVisibility == variableId) {
            setOptionsVisibility((android.util.Pair<java.lang.Integer, java.lang.Long>) variable);
        }
        else if (BR.question == variableId) {
            setQuestion((java.lang.String) variable);
        }
        else if (BR.scaleLabelLeft == variableId) {
            setScaleLabelLeft((java.lang.String) variable);
        }
        else if (BR.questionVisibility == variableId) {
            setQuestionVisibility((android.util.Pair<java.lang.Integer, java.lang.Long>) variable);
        }
        else if (BR.isLeftAlignment == variableId) {
            setIsLeftAlignment((java.lang.Boolean) variable);
        }
        else if (BR.isSubmitting == variableId) {
            setIsSubmitting((java.lang.Boolean) variable);
        }
        else if (BR.closeButtonRotation == variableId) {
            setCloseButtonRotation((android.util.Pair<java.lang.Float, java.lang.Long>) variable);
        }
        else if (BR.buttonText == variableId) {
            setButtonText((java.lang.String) variable);
        }
        else if (BR.allowButtonClick == variableId) {
            setAllowButtonClick((java.lang.Boolean) variable);
        }
        else if (BR.scaleLabelRight == variableId) {
            setScaleLabelRight((java.lang.String) variable);
        }
        else if (BR.optionsAllowMultiSelect == variableId) {
            setOptionsAllowMultiSelect((java.lang.Boolean) variable);
        }
        else if (BR.commentPlaceholder == variableId) {
            setCommentPlaceholder((java.lang.String) variable);
        }
        else if (BR.inTabletMode == variableId) {
            setInTabletMode((java.lang.Boolean) variable);
        }
        else if (BR.imageVisibility == variableId) {
            setImageVisibility((android.util.Pair<java.lang.Integer, java.lang.Long>) variable);
        }
        else if (BR.fineprint == variableId) {
            setFineprint((java.lang.String) variable);
        }
        else if (BR.ratingMin == variableId) {
            setRatingMin((java.lang.Integer) variable);
        }
        else if (BR.fineprintVisibility == variableId) {
            setFineprintVisibility((android.util.Pair<java.lang.Integer, java.lang.Long>) variable);
        }
        else if (BR.buttonVisibility == variableId) {
            setButtonVisibility((android.util.Pair<java.lang.Integer, java.lang.Long>) variable);
        }
        else if (BR.instructionVisibility == variableId) {
            setInstructionVisibility((android.util.Pair<java.lang.Integer, java.lang.Long>) variable);
        }
        else if (BR.question2Visibility == variableId) {
            setQuestion2Visibility((android.util.Pair<java.lang.Integer, java.lang.Long>) variable);
        }
        else if (BR.commentVisibility == variableId) {
            setCommentVisibility((android.util.Pair<java.lang.Integer, java.lang.Long>) variable);
        }
        else if (BR.theme == variableId) {
            setTheme((io.valvonia.sdk.model.Theme) variable);
        }
        else if (BR.starRatingVisibility == variableId) {
            setStarRatingVisibility((android.util.Pair<java.lang.Integer, java.lang.Long>) variable);
        }
        else if (BR.question2 == variableId) {
            setQuestion2((java.lang.String) variable);
        }
        else if (BR.imageFileUrl == variableId) {
            setImageFileUrl((java.lang.String) variable);
        }
        else if (BR.options == variableId) {
            setOptions((java.util.List<io.valvonia.sdk.model.Option>) variable);
        }
        else if (BR.instruction == variableId) {
            setInstruction((java.lang.String) variable);
        }
        else if (BR.isCollapsed == variableId) {
            setIsCollapsed((java.lang.Boolean) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.ratingMax == variableId) {
            setRatingMax((java.lang.Integer) variable);
        }
        else {
            // Only this branch returns false, and it leaves all state untouched, so a caller can
            // tell that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value and then sets bit 0 under the lock. notifyPropertyChanged informs property
     * observers of this binding, and requestRebind asks for a bind pass. Every setter below
     * follows the same steps with its own bit, from bit 0 here up to bit 31 for ratingMax. A null
     * Pair is kept and later handed on as null.
     */
    @Override
    public void setNumberRatingVisibility(@Nullable android.util.Pair<java.lang.Integer, java.lang.Long> NumberRatingVisibility) {
        this.mNumberRatingVisibility = NumberRatingVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.numberRatingVisibility);
        super.requestRebind();
    }
    /**
     * Bit 1 is part of the tablet-mode block's mask, so a change here reruns that block and
     * recomputes the action button width. The value itself is read only when tablet mode is true.
     */
    @Override
    public void setIntrusiveStyle(@Nullable java.lang.Boolean IntrusiveStyle) {
        this.mIntrusiveStyle = IntrusiveStyle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.intrusiveStyle);
        super.requestRebind();
    }
    @Override
    public void setOptionsVisibility(@Nullable android.util.Pair<java.lang.Integer, java.lang.Long> OptionsVisibility) {
        this.mOptionsVisibility = OptionsVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.optionsVisibility);
        super.requestRebind();
    }
    @Override
    public void setQuestion(@Nullable java.lang.String Question) {
        this.mQuestion = Question;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.question);
        super.requestRebind();
    }
    /**
     * Bit 4 is one of five bits that send all number-rating data in a single call. A left-label
     * change therefore also resends theme, minimum, maximum and the right label.
     */
    @Override
    public void setScaleLabelLeft(@Nullable java.lang.String ScaleLabelLeft) {
        this.mScaleLabelLeft = ScaleLabelLeft;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.scaleLabelLeft);
        super.requestRebind();
    }
    @Override
    public void setQuestionVisibility(@Nullable android.util.Pair<java.lang.Integer, java.lang.Long> QuestionVisibility) {
        this.mQuestionVisibility = QuestionVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.questionVisibility);
        super.requestRebind();
    }
    /**
     * Bit 6 drives the gravity of five text views through the derived textGravity.
     */
    @Override
    public void setIsLeftAlignment(@Nullable java.lang.Boolean IsLeftAlignment) {
        this.mIsLeftAlignment = IsLeftAlignment;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.isLeftAlignment);
        super.requestRebind();
    }
    /**
     * Bit 7 drives both the button's loading state and whether the comment box, star rating,
     * option list and number rating accept touch and focus.
     */
    @Override
    public void setIsSubmitting(@Nullable java.lang.Boolean IsSubmitting) {
        this.mIsSubmitting = IsSubmitting;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.isSubmitting);
        super.requestRebind();
    }
    /**
     * Bit 8 sends the rotation Pair unchanged to setAnimatedRotation on the close button.
     */
    @Override
    public void setCloseButtonRotation(@Nullable android.util.Pair<java.lang.Float, java.lang.Long> CloseButtonRotation) {
        this.mCloseButtonRotation = CloseButtonRotation;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.closeButtonRotation);
        super.requestRebind();
    }
    @Override
    public void setButtonText(@Nullable java.lang.String ButtonText) {
        this.mButtonText = ButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.buttonText);
        super.requestRebind();
    }
    /**
     * Bit 10 passes the Boolean to LoadingButton.setEnable as given, null included. Unlike
     * isSubmitting or isCollapsed, it is never unboxed here.
     */
    @Override
    public void setAllowButtonClick(@Nullable java.lang.Boolean AllowButtonClick) {
        this.mAllowButtonClick = AllowButtonClick;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.allowButtonClick);
        super.requestRebind();
    }
    @Override
    public void setScaleLabelRight(@Nullable java.lang.String ScaleLabelRight) {
        this.mScaleLabelRight = ScaleLabelRight;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.scaleLabelRight);
        super.requestRebind();
    }
    /**
     * Bit 12 makes the option list receive theme, options and this flag again, all in one call.
     */
    @Override
    public void setOptionsAllowMultiSelect(@Nullable java.lang.Boolean OptionsAllowMultiSelect) {
        this.mOptionsAllowMultiSelect = OptionsAllowMultiSelect;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.optionsAllowMultiSelect);
        super.requestRebind();
    }
    @Override
    public void setCommentPlaceholder(@Nullable java.lang.String CommentPlaceholder) {
        this.mCommentPlaceholder = CommentPlaceholder;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.commentPlaceholder);
        super.requestRebind();
    }
    /**
     * Bit 14 triggers recalculation of both the image width fraction and the action button width
     * fraction.
     */
    @Override
    public void setInTabletMode(@Nullable java.lang.Boolean InTabletMode) {
        this.mInTabletMode = InTabletMode;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.inTabletMode);
        super.requestRebind();
    }
    @Override
    public void setImageVisibility(@Nullable android.util.Pair<java.lang.Integer, java.lang.Long> ImageVisibility) {
        this.mImageVisibility = ImageVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.imageVisibility);
        super.requestRebind();
    }
    @Override
    public void setFineprint(@Nullable java.lang.String Fineprint) {
        this.mFineprint = Fineprint;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.fineprint);
        super.requestRebind();
    }
    @Override
    public void setRatingMin(@Nullable java.lang.Integer RatingMin) {
        this.mRatingMin = RatingMin;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.ratingMin);
        super.requestRebind();
    }
    @Override
    public void setFineprintVisibility(@Nullable android.util.Pair<java.lang.Integer, java.lang.Long> FineprintVisibility) {
        this.mFineprintVisibility = FineprintVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.fineprintVisibility);
        super.requestRebind();
    }
    @Override
    public void setButtonVisibility(@Nullable android.util.Pair<java.lang.Integer, java.lang.Long> ButtonVisibility) {
        this.mButtonVisibility = ButtonVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BR.buttonVisibility);
        super.requestRebind();
    }
    @Override
    public void setInstructionVisibility(@Nullable android.util.Pair<java.lang.Integer, java.lang.Long> InstructionVisibility) {
        this.mInstructionVisibility = InstructionVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.instructionVisibility);
        super.requestRebind();
    }
    @Override
    public void setQuestion2Visibility(@Nullable android.util.Pair<java.lang.Integer, java.lang.Long> Question2Visibility) {
        this.mQuestion2Visibility = Question2Visibility;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(BR.question2Visibility);
        super.requestRebind();
    }
    @Override
    public void setCommentVisibility(@Nullable android.util.Pair<java.lang.Integer, java.lang.Long> CommentVisibility) {
        this.mCommentVisibility = CommentVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(BR.commentVisibility);
        super.requestRebind();
    }
    /**
     * Bit 23 reaches three views: the action button theme, the option list and the number rating
     * view.
     */
    @Override
    public void setTheme(@Nullable io.valvonia.sdk.model.Theme Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(BR.theme);
        super.requestRebind();
    }
    @Override
    public void setStarRatingVisibility(@Nullable android.util.Pair<java.lang.Integer, java.lang.Long> StarRatingVisibility) {
        this.mStarRatingVisibility = StarRatingVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(BR.starRatingVisibility);
        super.requestRebind();
    }
    @Override
    public void setQuestion2(@Nullable java.lang.String Question2) {
        this.mQuestion2 = Question2;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(BR.question2);
        super.requestRebind();
    }
    @Override
    public void setImageFileUrl(@Nullable java.lang.String ImageFileUrl) {
        this.mImageFileUrl = ImageFileUrl;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(BR.imageFileUrl);
        super.requestRebind();
    }
    /**
     * Bit 27 resends the list together with theme and multi-select. The list reference itself is
     * handed on, and this class does not inspect its contents.
     */
    @Override
    public void setOptions(@Nullable java.util.List<io.valvonia.sdk.model.Option> Options) {
        this.mOptions = Options;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(BR.options);
        super.requestRebind();
    }
    @Override
    public void setInstruction(@Nullable java.lang.String Instruction) {
        this.mInstruction = Instruction;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(BR.instruction);
        super.requestRebind();
    }
    /**
     * Bit 29 feeds the scroll view visibility and, together with the title, the header title
     * visibility.
     */
    @Override
    public void setIsCollapsed(@Nullable java.lang.Boolean IsCollapsed) {
        this.mIsCollapsed = IsCollapsed;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(BR.isCollapsed);
        super.requestRebind();
    }
    /**
     * Bit 30 sets the text of both title views and re-derives the header title visibility.
     */
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    /**
     * Bit 31 is the last variable bit. Bit 32 right above it is the full-rebind bit that
     * invalidateAll uses.
     */
    @Override
    public void setRatingMax(@Nullable java.lang.Integer RatingMax) {
        this.mRatingMax = RatingMax;
        synchronized(this) {
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(BR.ratingMax);
        super.requestRebind();
    }

    /**
     * Always returns false. The superclass was given 0 local fields, so no observable value is
     * registered whose change could dirty this binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs a single bind pass in three phases. It snapshots and clears the mask, derives values
     * from the flags that are set, then applies each value to its views under the same bits.
     * Branch bits from 33 up are ORed only into the local copy and never written back to
     * mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        // Holds this pass's copy of the mask. Later steps add branch bits to this local copy,
        // never to the shared field.
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the mask inside one lock means a setter that runs during this
            // pass sets a fresh bit and triggers its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read into a local once, so later steps in this pass use the same value
        // even if a setter replaces the field partway through.
        android.util.Pair<java.lang.Integer, java.lang.Long> numberRatingVisibility = mNumberRatingVisibility;
        java.lang.Boolean intrusiveStyle = mIntrusiveStyle;
        android.util.Pair<java.lang.Integer, java.lang.Long> optionsVisibility = mOptionsVisibility;
        java.lang.String question = mQuestion;
        java.lang.String scaleLabelLeft = mScaleLabelLeft;
        android.util.Pair<java.lang.Integer, java.lang.Long> questionVisibility = mQuestionVisibility;
        java.lang.Boolean isLeftAlignment = mIsLeftAlignment;
        java.lang.Boolean isSubmitting = mIsSubmitting;
        android.util.Pair<java.lang.Float, java.lang.Long> closeButtonRotation = mCloseButtonRotation;
        java.lang.String buttonText = mButtonText;
        java.lang.Boolean allowButtonClick = mAllowButtonClick;
        java.lang.String scaleLabelRight = mScaleLabelRight;
        java.lang.Boolean optionsAllowMultiSelect = mOptionsAllowMultiSelect;
        java.lang.String commentPlaceholder = mCommentPlaceholder;
        java.lang.Boolean inTabletMode1 = mInTabletMode;
        android.util.Pair<java.lang.Integer, java.lang.Long> imageVisibility = mImageVisibility;
        java.lang.String fineprint = mFineprint;
        java.lang.Integer ratingMin = mRatingMin;
        android.util.Pair<java.lang.Integer, java.lang.Long> fineprintVisibility = mFineprintVisibility;
        android.util.Pair<java.lang.Integer, java.lang.Long> buttonVisibility = mButtonVisibility;
        android.util.Pair<java.lang.Integer, java.lang.Long> instructionVisibility = mInstructionVisibility;
        android.util.Pair<java.lang.Integer, java.lang.Long> question2Visibility = mQuestion2Visibility;
        android.util.Pair<java.lang.Integer, java.lang.Long> commentVisibility = mCommentVisibility;
        io.valvonia.sdk.model.Theme theme = mTheme;
        android.util.Pair<java.lang.Integer, java.lang.Long> starRatingVisibility = mStarRatingVisibility;
        java.lang.String question2 = mQuestion2;
        java.lang.String imageFileUrl = mImageFileUrl;
        java.util.List<io.valvonia.sdk.model.Option> options = mOptions;
        java.lang.String instruction = mInstruction;
        java.lang.Boolean collapsed = mIsCollapsed;
        java.lang.String title = mTitle;
        java.lang.Integer ratingMax = mRatingMax;
        // Derived values start at their defaults and are computed only when their input bits are
        // set. A skipped value is never applied, because each apply step tests the same mask as
        // the block that computes it, for example 0x100000040 for textGravity.
        boolean leftAligned = false;
        int textGravity = 0;
        boolean submitting = false;
        boolean inputEnabled = false;
        boolean inTabletMode = false;
        float imageWidthPercent = 0.0F;
        boolean isCollapsed = false;
        int scrollViewVisibility = 0;
        boolean titleEmpty = false;
        boolean intrusive = false;
        boolean notCollapsed = false;
        boolean hideTitleHeader = false;
        int titleHeaderVisibility = 0;
        boolean intrusiveInTablet = false;
        float buttonWidthPercent = 0.0F;
        // safeUnbox turns a null Boolean into false, so a null isLeftAlignment centers the text.
        // Bits 34 and 33 record the true and false branch, and no later step in this pass reads
        // them.
        if ((dirtyFlags & 0x100000040L) != 0) {
            leftAligned = androidx.databinding.ViewDataBinding.safeUnbox(isLeftAlignment);
            if((dirtyFlags & 0x100000040L) != 0) {
                if(leftAligned) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }


                // Gravity.START when left aligned, otherwise Gravity.CENTER
                textGravity = ((leftAligned) ? (8388611) : (17));
        }
        if ((dirtyFlags & 0x100000080L) != 0) {
            // A null isSubmitting unboxes to false, which leaves every input enabled.
            submitting = androidx.databinding.ViewDataBinding.safeUnbox(isSubmitting);
            // inputs stay interactive only while nothing is being submitted
            inputEnabled = !submitting;
        }
        // Runs when tablet mode, the intrusive style or a full rebind is flagged. The inner steps
        // record the image branch in bits 40 or 39, which nothing reads again. They also set bit
        // 44 for tablet true or bit 43 for false, and bit 44 alone later lets the intrusive flag
        // be read.
        if ((dirtyFlags & 0x100004002L) != 0) {
            inTabletMode = androidx.databinding.ViewDataBinding.safeUnbox(inTabletMode1);
            if((dirtyFlags & 0x100004000L) != 0) {
                if(inTabletMode) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
            }
            if((dirtyFlags & 0x100004002L) != 0) {
                if(inTabletMode) {
                        dirtyFlags |= 0x100000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000L;
                }
            }
            if ((dirtyFlags & 0x100004000L) != 0) {
                // getFraction with base 1 and parent base 1 returns the fraction resource as a
                // plain float. A resource written as 50% would give 0.5 here.
                imageWidthPercent = ((inTabletMode) ? (this.imvImage.getResources().getFraction(R.fraction.imageview_tablet_fraction, 1, 1)) : (this.imvImage.getResources().getFraction(R.fraction.imageview_mobile_fraction, 1, 1)));
            }
        }
        if ((dirtyFlags & 0x120000000L) != 0) {
            // A null isCollapsed counts as expanded, so the scroll view is VISIBLE. Only a true
            // value gives GONE. Bits 38 and 37 record the branch and are not read later.
            isCollapsed = androidx.databinding.ViewDataBinding.safeUnbox(collapsed);
            if((dirtyFlags & 0x120000000L) != 0) {
                if(isCollapsed) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }


                scrollViewVisibility = ((isCollapsed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // isEmpty is true for both a null title and a zero-length title. Bit 36 marks an empty
        // title and bit 35 a non-empty one. Bit 35 alone decides whether the collapse state is
        // read again below.
        if ((dirtyFlags & 0x160000000L) != 0) {
            titleEmpty = android.text.TextUtils.isEmpty(title);
            if((dirtyFlags & 0x160000000L) != 0) {
                if(titleEmpty) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }
        }
        // Bit 44 was set above only if tablet mode is true in this pass. Outside tablet mode,
        // intrusive keeps its default false and intrusiveStyle is never unboxed.
        if ((dirtyFlags & 0x100000000000L) != 0) {
            intrusive = androidx.databinding.ViewDataBinding.safeUnbox(intrusiveStyle);
        }
        // Runs only for a non-empty title. For an empty title, notCollapsed stays false, which has
        // no effect because an empty title already fixes the header visibility below. The inner
        // branch bits repeat the earlier ones and are not read.
        if ((dirtyFlags & 0x800000000L) != 0) {
            isCollapsed = androidx.databinding.ViewDataBinding.safeUnbox(collapsed);
            if((dirtyFlags & 0x120000000L) != 0) {
                if(isCollapsed) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }


                notCollapsed = !isCollapsed;
        }
        // Example: with a non-empty title and collapsed true, titleEmpty is false and notCollapsed
        // is false, so hideTitleHeader is false and the header shows. Changing collapsed to false
        // or null gives true and GONE. A null title gives GONE whatever the collapse state. Bits
        // 46 and 45 are not read again.
        if ((dirtyFlags & 0x160000000L) != 0) {
            // the header title only shows while collapsed and a title is set
            hideTitleHeader = ((titleEmpty) ? (true) : (notCollapsed));
            if((dirtyFlags & 0x160000000L) != 0) {
                if(hideTitleHeader) {
                        dirtyFlags |= 0x400000000000L;
                }
                else {
                        dirtyFlags |= 0x200000000000L;
                }
            }


                titleHeaderVisibility = ((hideTitleHeader) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: tablet true with intrusive true takes the button tablet fraction. Tablet true
        // with intrusive false or null, or tablet false, takes the mobile fraction. The mask
        // matches the tablet block's, so both inputs were computed in this same pass. Bits 42 and
        // 41 are not read again.
        if ((dirtyFlags & 0x100004002L) != 0) {
            intrusiveInTablet = ((inTabletMode) ? (intrusive) : (false));
            if((dirtyFlags & 0x100004002L) != 0) {
                if(intrusiveInTablet) {
                        dirtyFlags |= 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                }
            }


                buttonWidthPercent = ((intrusiveInTablet) ? (this.btnAction.getResources().getFraction(R.fraction.button_tablet_fraction, 1, 1)) : (this.btnAction.getResources().getFraction(R.fraction.button_mobile_fraction, 1, 1)));
        }
        // From here, each apply step runs only when one of its input bits or bit 32 is set.
        // Visibility Pairs go to setAnimatedVisibility unchanged, null included.
        if ((dirtyFlags & 0x100080000L) != 0) {
            io.valvonia.sdk.util.MyBindingAdapterKt.setAnimatedVisibility(this.btnAction, buttonVisibility);
        }
        // Tested separately from isSubmitting, so enabling the button and showing its loading
        // state are independent inputs.
        if ((dirtyFlags & 0x100000400L) != 0) {
            io.valvonia.sdk.customview.LoadingButton.setEnable(this.btnAction, allowButtonClick);
        }
        // setLoading gets the raw nullable Boolean, while the four input views get the unboxed
        // inputEnabled. Under one bit, the loading state and input interactivity always update
        // together.
        if ((dirtyFlags & 0x100000080L) != 0) {
            io.valvonia.sdk.customview.LoadingButton.setLoading(this.btnAction, isSubmitting);
            this.edtComment.setClickable(inputEnabled);
            this.edtComment.setFocusable(inputEnabled);
            this.edtComment.setFocusableInTouchMode(inputEnabled);
            this.ratingBar.setClickable(inputEnabled);
            this.ratingBar.setFocusable(inputEnabled);
            this.ratingBar.setFocusableInTouchMode(inputEnabled);
            this.viewFeedbackOptions.setClickable(inputEnabled);
            this.viewFeedbackOptions.setFocusable(inputEnabled);
            this.viewFeedbackOptions.setFocusableInTouchMode(inputEnabled);
            this.viewNumberRating.setClickable(inputEnabled);
            this.viewNumberRating.setFocusable(inputEnabled);
            this.viewNumberRating.setFocusableInTouchMode(inputEnabled);
        }
        if ((dirtyFlags & 0x100000200L) != 0) {
            io.valvonia.sdk.customview.LoadingButton.setButtonText(this.btnAction, buttonText);
        }
        // Only theme changes and full rebinds restyle the button. Text and enable changes leave
        // its theme alone.
        if ((dirtyFlags & 0x100800000L) != 0) {
            io.valvonia.sdk.customview.LoadingButton.applyTheme(this.btnAction, theme);
        }
        // Applies the button width fraction derived from the tablet and intrusive flags. It reruns
        // on exactly the same bits that recomputed it.
        if ((dirtyFlags & 0x100004002L) != 0) {
            io.valvonia.sdk.util.MyBindingAdapterKt.setLayoutConstraintWidthPercent(this.btnAction, buttonWidthPercent);
        }
        if ((dirtyFlags & 0x100000100L) != 0) {
            io.valvonia.sdk.util.MyBindingAdapterKt.setAnimatedRotation(this.btnClose, closeButtonRotation);
        }
        if ((dirtyFlags & 0x100400000L) != 0) {
            io.valvonia.sdk.util.MyBindingAdapterKt.setAnimatedVisibility(this.edtComment, commentVisibility);
        }
        if ((dirtyFlags & 0x100002000L) != 0) {
            this.edtComment.setHint(commentPlaceholder);
        }
        if ((dirtyFlags & 0x100008000L) != 0) {
            io.valvonia.sdk.util.MyBindingAdapterKt.setAnimatedVisibility(this.imvImage, imageVisibility);
        }
        // The URL and the image's visibility are applied under separate bits, so changing one does
        // not resend the other. The URL reaches loadImageUrl as given, null included.
        if ((dirtyFlags & 0x104000000L) != 0) {
            io.valvonia.sdk.util.MyBindingAdapterKt.loadImageUrl(this.imvImage, imageFileUrl);
        }
        // Applies the image fraction computed under bit 14 or 32. An intrusive-style change alone
        // does not resend it.
        if ((dirtyFlags & 0x100004000L) != 0) {
            io.valvonia.sdk.util.MyBindingAdapterKt.setLayoutConstraintWidthPercent(this.imvImage, imageWidthPercent);
        }
        if ((dirtyFlags & 0x101000000L) != 0) {
            io.valvonia.sdk.util.MyBindingAdapterKt.setAnimatedVisibility(this.ratingBar, starRatingVisibility);
        }
        if ((dirtyFlags & 0x120000000L) != 0) {
            // Uses plain setVisibility rather than the animated helper used for the other views,
            // so collapsing changes the scroll view's visibility without going through that
            // helper.
            this.scrollView.setVisibility(scrollViewVisibility);
        }
        if ((dirtyFlags & 0x100040000L) != 0) {
            io.valvonia.sdk.util.MyBindingAdapterKt.setAnimatedVisibility(this.tvFineprint, fineprintVisibility);
        }
        // Five text views share one gravity value. The header title is not among them, so its
        // gravity stays as the layout defines it.
        if ((dirtyFlags & 0x100000040L) != 0) {
            this.tvFineprint.setGravity(textGravity);
            this.tvInstruction.setGravity(textGravity);
            this.tvQuestion.setGravity(textGravity);
            this.tvQuestion2.setGravity(textGravity);
            this.tvTitle.setGravity(textGravity);
        }
        if ((dirtyFlags & 0x100010000L) != 0) {
            // Fineprint text and fineprint visibility update under separate bits, bit 16 and bit
            // 18.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFineprint, fineprint);
        }
        if ((dirtyFlags & 0x100100000L) != 0) {
            io.valvonia.sdk.util.MyBindingAdapterKt.setAnimatedVisibility(this.tvInstruction, instructionVisibility);
        }
        if ((dirtyFlags & 0x110000000L) != 0) {
            // Instruction text uses bit 28 and its visibility uses bit 20, so either can change
            // alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInstruction, instruction);
        }
        if ((dirtyFlags & 0x100000020L) != 0) {
            io.valvonia.sdk.util.MyBindingAdapterKt.setAnimatedVisibility(this.tvQuestion, questionVisibility);
        }
        if ((dirtyFlags & 0x100000008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestion, question);
        }
        if ((dirtyFlags & 0x100200000L) != 0) {
            io.valvonia.sdk.util.MyBindingAdapterKt.setAnimatedVisibility(this.tvQuestion2, question2Visibility);
        }
        if ((dirtyFlags & 0x102000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestion2, question2);
        }
        // One title value fills both the body title and the header title, so they always show the
        // same text.
        if ((dirtyFlags & 0x140000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleHeader, title);
        }
        // Reruns when the collapse state, the title or a full rebind changes. These are the same
        // three bits that derived titleHeaderVisibility.
        if ((dirtyFlags & 0x160000000L) != 0) {
            this.tvTitleHeader.setVisibility(titleHeaderVisibility);
        }
        if ((dirtyFlags & 0x100000004L) != 0) {
            io.valvonia.sdk.util.MyBindingAdapterKt.setAnimatedVisibility(this.viewFeedbackOptions, optionsVisibility);
        }
        // Mask 0x108801000 covers bits 12, 23 and 27 plus bit 32. A change to multi-select, theme
        // or options therefore resends all three together in one call.
        if ((dirtyFlags & 0x108801000L) != 0) {
            io.valvonia.sdk.customview.FeedbackOptionsView.setData(this.viewFeedbackOptions, theme, options, optionsAllowMultiSelect);
        }
        if ((dirtyFlags & 0x100000001L) != 0) {
            io.valvonia.sdk.util.MyBindingAdapterKt.setAnimatedVisibility(this.viewNumberRating, numberRatingVisibility);
        }
        // Mask 0x180820810 covers bits 4, 11, 17, 23 and 31, meaning left label, right label,
        // minimum, theme and maximum, plus bit 32. Any one of them changing resends all five
        // values at once.
        if ((dirtyFlags & 0x180820810L) != 0) {
            io.valvonia.sdk.customview.FeedbackNumberRatingView.setData(this.viewNumberRating, theme, ratingMin, ratingMax, scaleLabelLeft, scaleLabelRight);
        }
    }
    // bits 0-31 mark changed variables, bit 32 a full rebind, higher bits the branch taken per expression
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
