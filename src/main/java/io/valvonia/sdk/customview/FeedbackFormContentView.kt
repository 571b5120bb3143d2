/*
 * Shows a themed feedback form described by a Form and reports what the user does through a
 * Listener. Assigning mData restyles the card and the scroll-view constraints, then pushes texts,
 * theme values and ratings into the data binding. initialize wires the star bar, number rating,
 * options, comment box and buttons so that each change re-runs reloadViewsVisibility, which works
 * out every section's visibility and animation length from the form settings and the current
 * selections, and may auto-submit. The mData setter reads mInTabletMode, so tablet mode should be
 * set before the data for corners, widths and margins to match.
 */
package io.valvonia.sdk.customview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.shape.CornerFamily
import io.valvonia.sdk.BR
import io.valvonia.sdk.R
import io.valvonia.sdk.databinding.ViewFeedbackFormContentBinding
import io.valvonia.sdk.model.Form
import io.valvonia.sdk.util.extension.clickWithDebounce
import io.valvonia.sdk.util.extension.hideKeyboard
import io.valvonia.sdk.util.extension.parseColorHex
import io.valvonia.sdk.util.extension.setBackgroundColorHexForDrawable
import io.valvonia.sdk.util.extension.setBlinkClickAnimation
import io.valvonia.sdk.util.extension.setBorderColorHexForDrawable
import io.valvonia.sdk.util.extension.setFontSizeSP
import io.valvonia.sdk.util.extension.setFontWithName
import io.valvonia.sdk.util.extension.setTextColorHex
import timber.log.Timber

class FeedbackFormContentView : BaseCustomView<ViewFeedbackFormContentBinding> {

    /**
     * Each assignment is mirrored into the binding and announced, so views bound to isSubmitting
     * refresh at once.
     */
    var mIsSubmitting: Boolean = false
        set(value) {
            field = value
            mBinding.isSubmitting = value
            mBinding.notifyPropertyChanged(BR.isSubmitting)
        }

    /**
     * Collapsing only works in tablet mode: while mInTabletMode is false, assignments are dropped
     * and the previous value stays, so the header and close handlers cannot collapse a phone
     * layout.
     */
    var mIsCollapsed: Boolean = false
        set(value) {
            if (!mInTabletMode) return
            field = value
            mBinding.isCollapsed = value
            mBinding.notifyPropertyChanged(BR.isCollapsed)
        }

    /**
     * Never changed inside this class; onSubmitClick and the close button read it to pick between
     * submitting and the after-submission actions.
     */
    var mIsSubmittedForm: Boolean = false

    /**
     * Only consulted after submission, to choose between asking for the original form and closing
     * the dialog.
     */
    var mIsUsingExtraForm: Boolean = false

    var mInTabletMode: Boolean = false
        set(value) {
            field = value
            mBinding.inTabletMode = value
            mBinding.notifyPropertyChanged(BR.inTabletMode)
        }

    /**
     * The setter reads mData again after assigning the field, so every lookup below sees the new
     * form; a null form styles everything as non-intrusive with default ratings and empty texts.
     */
    var mData: Form? = null
        set(value) {
            field = value
            val theme = mData?.theme
            val isIntrusiveStyle = mData?.instrusive_style == 1

            val radius = resources.getDimension(R.dimen.default_radius)

            // Card View Style
            mBinding.cardView.run {
                // Top corners are always rounded; the bottom ones are rounded only for an
                // intrusive form in tablet mode (a floating card) and are squared otherwise, so
                // the card sits flush against the bottom edge.
                shapeAppearanceModel = shapeAppearanceModel
                    .toBuilder()
                    .setTopLeftCorner(CornerFamily.ROUNDED, radius)
                    .setTopRightCorner(CornerFamily.ROUNDED, radius)
                    .apply {
                        if (mInTabletMode && isIntrusiveStyle) {
                            setBottomLeftCorner(CornerFamily.ROUNDED, radius)
                            setBottomRightCorner(CornerFamily.ROUNDED, radius)
                        } else {
                            setBottomRightCornerSize(0f)
                            setBottomLeftCornerSize(0f)
                        }
                    }
                    .build()
            }

            // Scroll View Height
            (mBinding.scrollView.layoutParams as? ConstraintLayout.LayoutParams)
                ?.let { params ->
                    params.height = if (isIntrusiveStyle && !mInTabletMode) 0 else ViewGroup.LayoutParams.WRAP_CONTENT

                    // A height of 0 (match constraints) together with the top re-anchored to the
                    // header's bottom stretches the scroll view over the space between the header
                    // and its bottom constraint for intrusive phone forms. The clone is taken
                    // after the height change, so applyTo keeps it.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(mBinding.layoutRoot)
                    if (isIntrusiveStyle && !mInTabletMode) {
                        constraintSet.clear(R.id.scroll_view, ConstraintSet.TOP)
                        constraintSet.connect(R.id.scroll_view, ConstraintSet.TOP, R.id.layout_header, ConstraintSet.BOTTOM)
                    }
                    constraintSet.constrainPercentWidth(
                        R.id.scroll_view,
                        if (mInTabletMode && isIntrusiveStyle) 0.8f else 1f
                    )
                    constraintSet.applyTo(mBinding.layoutRoot)
                }

            // Only this branch sets the bottom margin, and it is not undone when the conditions
            // change later; layoutParams is assigned back so the view lays itself out again with
            // the new margin.
            if (mInTabletMode && isIntrusiveStyle) {
                (mBinding.btnAction.layoutParams as? ConstraintLayout.LayoutParams)
                    ?.let { params ->
                        params.bottomMargin = resources.getDimensionPixelSize(R.dimen.space_l)
                        mBinding.btnAction.layoutParams = params
                    }
            }

            mBinding.intrusiveStyle = isIntrusiveStyle
            mBinding.theme = theme
            // Falls back to false when there is no form, so alignment defaults to the non-left
            // layout.
            mBinding.isLeftAlignment = mData?.checkIfLeftAlignment() ?: false

            // The card colour changes only when the hex string parses; otherwise the card keeps
            // its current background.
            theme?.body_bg_color?.let {
                it.parseColorHex()?.let { color ->
                    mBinding.cardView.setCardBackgroundColor(color)
                }
            }

            // The header title and the body title share the same title colour, size and font
            // settings.
            mBinding.apply {
                applyTextTheme(
                    textView = tvTitleHeader,
                    textColorHex = theme?.title_color,
                    fontSize = theme?.title_fontsize,
                    font = theme?.title_font
                )
                // The close icon is tinted only when the colour parses; an unparsable value leaves
                // the previous tint in place.
                theme?.close_icon_color?.let {
                    it.parseColorHex()?.let { colorInt ->
                        btnClose.setColorFilter(colorInt)
                    }
                }
                imageFileUrl = mData?.image_file_url
                title = mData?.title
                applyTextTheme(
                    textView = tvTitle,
                    textColorHex = theme?.title_color,
                    fontSize = theme?.title_fontsize,
                    font = theme?.title_font
                )
                question = mData?.question
                applyTextTheme(
                    textView = tvQuestion,
                    textColorHex = theme?.question_color,
                    fontSize = theme?.question_fontsize,
                    font = theme?.question_font
                )
                // Star colours are applied before the rating so the tinted layers are the ones
                // drawn.
                applyCustomStarColor(ratingBar)
                // A read-only rating of 3 shows three filled stars and switches the bar to
                // indicator mode so the user cannot change it; 0 or null leaves an empty,
                // interactive bar.
                ratingBar.rating = (mData?.read_only_rating ?: 0).toFloat()
                ratingBar.setIsIndicator((mData?.read_only_rating ?: 0) > 0)
                // Defaults 1 and 5 apply when the form leaves the rating range unset.
                ratingMin = mData?.rating_min ?: 1
                ratingMax = mData?.rating_max ?: 5
                scaleLabelLeft = mData?.scale_label_left
                scaleLabelRight = mData?.scale_label_right
                // This must follow the rating assignment above: a read-only rating of 5 on a form
                // that shows stars picks the 5-star instruction right away.
                instruction = getStringWithRating(
                    strFiveStar = mData?.instruction_5_star,
                    strOther = mData?.instruction
                )
                applyTextTheme(
                    textView = tvInstruction,
                    textColorHex = theme?.instruction_color,
                    fontSize = theme?.instruction_fontsize,
                    font = theme?.instruction_font
                )
                options = mData?.options
                optionsAllowMultiSelect = mData?.options_multiselect ?: false
                question2 = getStringWithRating(
                    strFiveStar = mData?.secondary_question_5_star,
                    strOther = mData?.secondary_question
                )
                applyTextTheme(
                    textView = tvQuestion2,
                    textColorHex = theme?.secondary_question_color,
                    fontSize = theme?.secondary_question_fontsize,
                    font = theme?.secondary_question_font
                )
                // The placeholder follows the same rating rule as the instruction and secondary
                // question.
                commentPlaceholder = getStringWithRating(
                    strFiveStar = mData?.comment_placeholder_5_star,
                    strOther = mData?.comment_placeholder
                )
                applyEditTextTheme(
                    editText = edtComment,
                    textColorHex = theme?.textarea_text_color,
                    fontSize = theme?.textarea_fontsize,
                    font = theme?.textarea_font,
                    borderColorHex = theme?.textarea_border_color,
                    focusBorderColorHex = theme?.textarea_focus_border_color,
                    backgroundColorHex = theme?.textarea_bg_color,
                    focusBackgroundColorHex = theme?.textarea_focus_bg_color,
                    placeHolderColorHex = theme?.textarea_placeholder_color
                )
                fineprint = mData?.fineprint
                applyTextTheme(
                    textView = tvFineprint,
                    textColorHex = theme?.fineprint_color,
                    fontSize = theme?.fineprint_fontsize,
                    font = theme?.fineprint_font
                )
                // The button state is recomputed for the new form, then notifyChange refreshes
                // every binding field set above. Section visibility is not touched here;
                // reloadViewsVisibility has to be called for that.
                buttonText = mData?.button_text
                checkButtonAvailable()
                notifyChange()
            }
        }

    /**
     * Truncates the bar's value, so a rating of 3.5 counts as 3.
     */
    private val mCurrentRatingStar: Int
        get() = mBinding.ratingBar.rating.toInt()

    /**
     * Read live from the number-rating view each time, so it always matches what is currently
     * selected.
     */
    private val mCurrentRatingNumber: Int
        get() = mBinding.viewNumberRating.mRatingCurrent

    var mListener: Listener? = null

    /**
     * Callbacks through which the host reacts to link opening, closing, going back to the original
     * form, store reviews and submissions.
     */
    interface Listener {
        fun onLaunchUrlClick(url: String)

        fun onCloseDialogClick()

        fun onShowOriginalFormClick()

        fun onGoToStoreReviewClick(storeUrl: String)

        /**
         * Ratings are null when their input is not shown; isAutoSubmit tells a rating-triggered
         * submit from a button press.
         */
        fun onSubmitClick(
            starRating: Int? = null,
            numberRating: Int? = null,
            selectedOptions: String? = null,
            comment: String? = null,
            isAutoSubmit: Boolean
        )
    }

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attributeSet: AttributeSet?
    ) : super(context, attributeSet)

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr)

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attributeSet, defStyleAttr, defStyleRes)

    /**
     * Attaching to this view makes the inflated layout its child.
     */
    override fun inflateViewBinding(layoutInflater: LayoutInflater): ViewFeedbackFormContentBinding =
        ViewFeedbackFormContentBinding.inflate(layoutInflater, this, true)

    /**
     * True only when the form shows stars and exactly five are selected; a number rating of 5 does
     * not count.
     */
    private fun checkCurrent5StarRating() =
        mData?.checkShouldShowRatingStar() == true && mBinding.ratingBar.rating == 5f

    /**
     * With five stars and no 5-star text configured, the general text is used; any other rating
     * always uses the general text.
     */
    private fun getStringWithRating(strFiveStar: String?, strOther: String?) =
        if (checkCurrent5StarRating()) {
            strFiveStar ?: strOther
        } else {
            strOther
        }

    @SuppressLint("ClickableViewAccessibility")
    override fun initialize(attrs: AttributeSet?) {
        super.initialize(attrs)
        // A header tap only expands: when collapsed it flips mIsCollapsed to false and refreshes;
        // when already expanded it does nothing.
        mBinding.layoutHeader.setOnClickListener {
            if (!mIsCollapsed) return@setOnClickListener
            mIsCollapsed = !mIsCollapsed
            reloadViewsVisibility(true)
        }
        // A number-rating change closes the keyboard, reveals the sections that depend on a
        // selection, then checks the auto-submit list against the new number.
        mBinding.viewNumberRating.mOnRatingChanged = {
            hideCommentKeyboard()
            reloadViewsVisibility(true)
            checkAutoSubmitRating(it)
        }
        mBinding.viewFeedbackOptions.mOnSelectedOptionsChanged = {
            hideCommentKeyboard()
            reloadViewsVisibility(true)
        }
        // Only user changes are handled, so the programmatic rating set by the mData setter never
        // swaps texts or auto-submits.
        mBinding.ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) {
                hideCommentKeyboard()
                mBinding.instruction = getStringWithRating(
                    strFiveStar = mData?.instruction_5_star,
                    strOther = mData?.instruction
                )
                mBinding.question2 = getStringWithRating(
                    strFiveStar = mData?.secondary_question_5_star,
                    strOther = mData?.secondary_question
                )
                mBinding.commentPlaceholder = getStringWithRating(
                    strFiveStar = mData?.comment_placeholder_5_star,
                    strOther = mData?.comment_placeholder
                )
                // These three fields were assigned one by one, so each is announced for the bound
                // views to redraw.
                mBinding.notifyPropertyChanged(BR.instruction)
                mBinding.notifyPropertyChanged(BR.question2)
                mBinding.notifyPropertyChanged(BR.commentPlaceholder)

                reloadViewsVisibility(true)
                // The star value is truncated before the auto-submit check, as in
                // mCurrentRatingStar.
                checkAutoSubmitRating(rating.toInt())
            }
        }
        mBinding.edtComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Every edit re-checks whether a mandatory comment is now filled.
                checkButtonAvailable()
            }
        })
        // The keyboard is hidden before submitting so the comment box loses focus first.
        mBinding.btnAction.setBlinkClickAnimation().clickWithDebounce {
            hideCommentKeyboard()
            onSubmitClick(false)
        }
        mBinding.btnClose.setBlinkClickAnimation().setOnClickListener {
            hideCommentKeyboard()
            // In tablet mode, for a non-intrusive form that has not been submitted, the close
            // button toggles collapse instead of closing; in every other case it asks the listener
            // to close the dialog.
            if (mInTabletMode && (mData?.checkIntrusiveStyle() != true) && !mIsSubmittedForm) {
                mIsCollapsed = !mIsCollapsed
                reloadViewsVisibility(true)
            } else {
                mListener?.onCloseDialogClick()
            }
        }
        // Touching any of these views drops the comment box's keyboard and focus.
        setupHideKeyboardOnTouchOutside(
            mBinding.layoutRoot,
            mBinding.layoutContent,
            mBinding.imvImage,
            mBinding.tvTitle,
            mBinding.tvInstruction,
            mBinding.tvQuestion,
            mBinding.tvQuestion2,
            mBinding.tvFineprint,
            mBinding.btnAction,
            mBinding.btnClose,
            mBinding.ratingBar,
            mBinding.viewNumberRating,
            mBinding.viewFeedbackOptions
        )
    }

    /**
     * Clearing focus also fires the focus listener from applyEditTextTheme, which brings back the
     * unfocused background and border colours.
     */
    private fun hideCommentKeyboard() {
        val edtComment = mBinding.edtComment
        edtComment.hideKeyboard()
        edtComment.clearFocus()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupHideKeyboardOnTouchOutside(vararg views: View) {
        for (view in views) {
            // Returning false leaves the touch unconsumed, so clicks and rating drags on these
            // views still work. This replaces any touch listener already set on them.
            view.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    hideCommentKeyboard()
                }
                return@setOnTouchListener false
            }
        }
    }

    /**
     * A non-blank form URL is opened first on every press, whatever the submission state; the
     * branches below then decide whether to submit, open the store review, return to the original
     * form or close.
     */
    private fun onSubmitClick(isAutoSubmit: Boolean) {
        val url = mData?.url
        if (!url.isNullOrBlank()) {
            mListener?.onLaunchUrlClick(url)
        }
        if (!mIsSubmittedForm) {
            mListener?.onSubmitClick(
                starRating = if (mData?.checkShouldShowRatingStar() == true) {
                    mCurrentRatingStar
                } else {
                    null
                },
                numberRating = if (mData?.checkShouldShowRatingNumber() == true) {
                    mCurrentRatingNumber
                } else {
                    null
                },
                selectedOptions = mBinding.viewFeedbackOptions.mSelectedSlugs?.joinToString(","),
                comment = mBinding.edtComment.text?.toString(),
                isAutoSubmit = isAutoSubmit
            )
        } else if (mData?.checkNeedAutoLaunchStoreReview() != true && !mData?.android_review_url.isNullOrBlank()) {
            mData?.android_review_url?.let {
                mListener?.onGoToStoreReviewClick(it)
            }
        } else {
            if (mIsUsingExtraForm) {
                mListener?.onShowOriginalFormClick()
            } else {
                mListener?.onCloseDialogClick()
            }
        }
    }

    /**
     * Star and number ratings are checked against the same list: with auto_submit = [1, 2],
     * choosing 2 submits at once with isAutoSubmit true.
     */
    private fun checkAutoSubmitRating(currentRating: Int) {
        if (mData?.auto_submit?.contains(currentRating) == true) {
            onSubmitClick(true)
        }
    }

    /**
     * An empty star bar reads 0, so any selected star counts.
     */
    private fun isSelectedAnyRatingStar() = mCurrentRatingStar > 0

    private fun isSelectedAnyRatingNumber() = mCurrentRatingNumber > 0

    /**
     * A null or empty selection means no option is chosen.
     */
    private fun isSelectedAnyOption() = !mBinding.viewFeedbackOptions.mSelectedSlugs.isNullOrEmpty()

    /**
     * The button is allowed unless the comment box is shown, the comment is mandatory (exactly 1)
     * and the text is blank; for example, a mandatory comment holding only spaces keeps it
     * disabled.
     */
    private fun checkButtonAvailable() {
        mBinding.allowButtonClick =
            (
                (mData?.show_comment != true) || (mData?.comment_mandatory != 1) ||
                    (!mBinding.edtComment.text?.toString().isNullOrBlank())
                )
        mBinding.notifyPropertyChanged(BR.allowButtonClick)
    }

    /**
     * Showing takes 300 ms and hiding 100 ms when animated; without animation every change is
     * immediate.
     */
    private fun getAnimationDuration(visibility: Int, withAnimation: Boolean) =
        if (!withAnimation) {
            0L
        } else {
            if (visibility == View.VISIBLE) {
                300L
            } else {
                100L
            }
        }

    /**
     * Each section gets a Pair of visibility and animation duration, and each is announced so the
     * binding can run the change.
     */
    fun reloadViewsVisibility(withAnimation: Boolean) {
        Timber.d("reloadViewsVisibility: withAnimation=$withAnimation")
        val shouldShowRatingStar = mData?.checkShouldShowRatingStar() == true
        val shouldShowRatingNumber = mData?.checkShouldShowRatingNumber() == true
        val shouldShowOptions = !mData?.options.isNullOrEmpty()
        // When the form has no rating and no options, the dependent sections appear right away;
        // otherwise they wait until some input has been chosen.
        val shouldShowViewWhenNoInputs =
            !shouldShowRatingStar && !shouldShowRatingNumber && !shouldShowOptions
        val shouldShowViewWhenInputChosen =
            (shouldShowRatingStar && isSelectedAnyRatingStar()) ||
                (shouldShowRatingNumber && isSelectedAnyRatingNumber()) ||
                (shouldShowOptions && isSelectedAnyOption())
        val shouldShowView =
            shouldShowViewWhenNoInputs || shouldShowViewWhenInputChosen

        mBinding.run {
            // The close icon turns 45 degrees while collapsed, over 150 ms when animated.
            setCloseButtonRotation(
                Pair(
                    if (mIsCollapsed) 45f else 0f,
                    if (withAnimation) 150L else 0L
                )
            )
            notifyPropertyChanged(BR.closeButtonRotation)
            // The image section depends only on whether an image URL is present, not on any input.
            val imageVisibility = if (!mData?.image_file_url.isNullOrBlank()) View.VISIBLE else View.GONE
            setImageVisibility(
                Pair(imageVisibility, getAnimationDuration(visibility = imageVisibility, withAnimation))
            )
            notifyPropertyChanged(BR.imageVisibility)

            val questionVisibility = if (!mData?.question.isNullOrBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setQuestionVisibility(
                Pair(questionVisibility, getAnimationDuration(visibility = questionVisibility, withAnimation))
            )
            notifyPropertyChanged(BR.questionVisibility)

            // The instruction text follows the current star rating, so its visibility is judged on
            // the text that will be shown.
            val instruction = getStringWithRating(
                strFiveStar = mData?.instruction_5_star,
                strOther = mData?.instruction
            )
            // Beyond the usual rule, the instruction also shows on a form with options but no
            // ratings, even before an option is picked.
            val instructionVisibility = if (!instruction.isNullOrBlank() &&
                (shouldShowView || (!shouldShowRatingStar && !shouldShowRatingNumber && shouldShowOptions))
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setInstructionVisibility(
                Pair(instructionVisibility, getAnimationDuration(visibility = instructionVisibility, withAnimation))
            )
            notifyPropertyChanged(BR.instructionVisibility)

            // Rating inputs depend only on the form settings, so they stay visible after a choice
            // is made.
            val starRatingVisibility = if (shouldShowRatingStar) View.VISIBLE else View.GONE
            setStarRatingVisibility(
                Pair(starRatingVisibility, getAnimationDuration(starRatingVisibility, withAnimation))
            )
            notifyPropertyChanged(BR.starRatingVisibility)

            val numberRatingVisibility = if (shouldShowRatingNumber) View.VISIBLE else View.GONE
            setNumberRatingVisibility(
                Pair(numberRatingVisibility, getAnimationDuration(numberRatingVisibility, withAnimation))
            )
            notifyPropertyChanged(BR.numberRatingVisibility)

            val question2 = getStringWithRating(
                strFiveStar = mData?.secondary_question_5_star,
                strOther = mData?.secondary_question
            )
            // The secondary question, like the fine print below, needs non-blank text and a shown
            // or chosen input.
            val question2Visibility = if (!question2.isNullOrBlank() &&
                (shouldShowView)
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setQuestion2Visibility(
                Pair(question2Visibility, getAnimationDuration(visibility = question2Visibility, withAnimation))
            )
            notifyPropertyChanged(BR.question2Visibility)

            // Options appear after a shown rating has been chosen, or straight away when the form
            // has no rating at all.
            val optionsVisibility = if (shouldShowOptions &&
                (
                    (shouldShowRatingStar && isSelectedAnyRatingStar()) ||
                        (shouldShowRatingNumber && isSelectedAnyRatingNumber()) ||
                        (!shouldShowRatingNumber && !shouldShowRatingStar)
                    )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setOptionsVisibility(
                Pair(optionsVisibility, getAnimationDuration(visibility = optionsVisibility, withAnimation))
            )
            notifyPropertyChanged(BR.optionsVisibility)

            // The comment box needs show_comment set and the same input condition as the other
            // dependent sections.
            val commentVisibility = if ((mData?.show_comment == true) && shouldShowView) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setCommentVisibility(
                Pair(commentVisibility, getAnimationDuration(visibility = commentVisibility, withAnimation))
            )
            notifyPropertyChanged(BR.commentVisibility)

            val fineprintVisibility = if (!mData?.fineprint.isNullOrBlank() &&
                (shouldShowView)
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setFineprintVisibility(
                Pair(fineprintVisibility, getAnimationDuration(visibility = fineprintVisibility, withAnimation))
            )
            notifyPropertyChanged(BR.fineprintVisibility)

            // The action button also hides while collapsed, so a collapsed card shows no submit
            // control.
            val buttonVisibility =
                if (!mData?.button_text.isNullOrBlank() && shouldShowView && !mIsCollapsed) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            setButtonVisibility(
                Pair(buttonVisibility, getAnimationDuration(visibility = buttonVisibility, withAnimation))
            )
            notifyPropertyChanged(BR.buttonVisibility)
        }
    }

    /**
     * Every style value is optional; size, font and hint colour are left unchanged when null,
     * while the text, background and border colours are passed on as they are.
     */
    private fun applyEditTextTheme(
        editText: EditText,
        textColorHex: String? = null,
        fontSize: Int? = null,
        font: String? = null,
        borderColorHex: String? = null,
        focusBorderColorHex: String? = null,
        backgroundColorHex: String? = null,
        focusBackgroundColorHex: String? = null,
        placeHolderColorHex: String? = null
    ) {
        editText.setTextColorHex(textColorHex)
        if (fontSize != null) {
            editText.setFontSizeSP(fontSize)
        }
        if (font != null) {
            editText.setFontWithName(font)
        }
        if (placeHolderColorHex != null) {
            placeHolderColorHex.parseColorHex()?.let { colorInt ->
                editText.setHintTextColor(colorInt)
            }
        }
        editText.setBackgroundColorHexForDrawable(backgroundColorHex)
        editText.setBorderColorHexForDrawable(
            colorHex = borderColorHex,
            borderWidth = editText.resources.getDimensionPixelSize(R.dimen.default_line_height)
        )
        // Setting this listener replaces any earlier focus listener; the focused colours apply
        // while editing and the plain ones return when focus leaves.
        editText.setOnFocusChangeListener { _, hasFocus ->
            editText.setBackgroundColorHexForDrawable(if (hasFocus) focusBackgroundColorHex else backgroundColorHex)
            editText.setBorderColorHexForDrawable(
                colorHex = if (hasFocus) focusBorderColorHex else borderColorHex,
                borderWidth = editText.resources.getDimensionPixelSize(R.dimen.default_line_height)
            )
        }
    }

    /**
     * Text colour is always passed on; size and font change only when given. The background goes
     * through setBackgroundColor when isUsingGradientDrawable is false and the hex parses, or
     * through the drawable helper when it is true.
     */
    private fun applyTextTheme(
        textView: TextView,
        textColorHex: String? = null,
        fontSize: Int? = null,
        font: String? = null,
        backgroundColorHex: String? = null,
        isUsingGradientDrawable: Boolean = false
    ) {
        textView.setTextColorHex(textColorHex)
        if (fontSize != null) {
            textView.setFontSizeSP(fontSize)
        }
        if (font != null) {
            textView.setFontWithName(font)
        }
        if (!isUsingGradientDrawable) {
            if (backgroundColorHex != null) {
                backgroundColorHex.parseColorHex()?.let { colorInt ->
                    textView.setBackgroundColor(colorInt)
                }
            }
        } else {
            textView.setBackgroundColorHexForDrawable(backgroundColorHex)
        }
    }

    /**
     * Layers are read by index from the bar's progress drawable, with index 2 taking the selected
     * colour and indexes 1 and 0 the normal colour. mutate keeps the tint from reaching other bars
     * that share the drawable state.
     */
    private fun applyCustomStarColor(ratingBar: RatingBar) {
        if (ratingBar.progressDrawable !is LayerDrawable) return
        val stars = ratingBar.progressDrawable as LayerDrawable
        stars.mutate()
        mData?.theme?.selected_star_color?.let {
            it.parseColorHex()?.let { colorInt ->
                setRatingStarColor(stars.getDrawable(2), colorInt)
            }
        }
        mData?.theme?.normal_star_color?.let {
            it.parseColorHex()?.let { colorInt ->
                setRatingStarColor(stars.getDrawable(1), colorInt)
                setRatingStarColor(stars.getDrawable(0), colorInt)
            }
        }
    }

    /**
     * Tints the drawable through DrawableCompat.
     */
    private fun setRatingStarColor(drawable: Drawable, @ColorInt color: Int) {
        DrawableCompat.setTint(drawable, color)
    }
}
