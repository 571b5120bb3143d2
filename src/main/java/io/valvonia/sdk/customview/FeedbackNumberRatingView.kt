/*
 * A themed numeric rating bar: a row of tappable number cells running from a minimum to a maximum,
 * with optional text labels on the left and right. Data binding calls setData, which stores the
 * theme, range and labels and rebuilds the whole row, while initialize builds it once with the
 * default 1..5 range. Tapping a cell records the rating, walks every cell to update its selected
 * state and styling, then invokes mOnRatingChanged. Any theme value that is missing falls back to
 * a resource color or to the view's existing font settings.
 */
package io.valvonia.sdk.customview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import io.valvonia.sdk.R
import io.valvonia.sdk.databinding.ViewFeedbackRatingNumberBinding
import io.valvonia.sdk.databinding.ViewNumberRatingItemBinding
import io.valvonia.sdk.model.Theme
import io.valvonia.sdk.util.extension.gone
import io.valvonia.sdk.util.extension.parseColorHex
import io.valvonia.sdk.util.extension.setFontSizeSP
import io.valvonia.sdk.util.extension.setFontWithName
import io.valvonia.sdk.util.extension.setTextColorHex
import io.valvonia.sdk.util.extension.visible

class FeedbackNumberRatingView : BaseCustomView<ViewFeedbackRatingNumberBinding> {
    var mTheme: Theme? = null
    var mLabelLeft: String? = null
    var mLabelRight: String? = null
    var mRatingMin = 1
    var mRatingMax = 5
    /**
     * Starts at 0, outside the default 1..5 range, and rebuildRatingView never reads it, so it
     * only reflects the last tap.
     */
    var mRatingCurrent = 0
    /**
     * Called with the tapped number after every cell has been restyled, including when the same
     * number is tapped again.
     */
    var mOnRatingChanged: ((Int) -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr : Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr : Int, defStyleRes : Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun inflateViewBinding(layoutInflater: LayoutInflater): ViewFeedbackRatingNumberBinding {
        return ViewFeedbackRatingNumberBinding.inflate(layoutInflater, this, true)
    }

    /**
     * Builds the row straight away with the default range and no labels, before any binding data
     * arrives.
     */
    override fun initialize(attrs: AttributeSet?) {
        super.initialize(attrs)
        rebuildRatingView()
    }

    /**
     * Discards and recreates every cell on each call, so a selection made earlier is not carried
     * over to the new cells. If mRatingMin is greater than mRatingMax, the range is empty and only
     * the labels remain.
     */
    private fun rebuildRatingView() {
        mBinding.apply {
            tvLeft.text = mLabelLeft
            if (mLabelLeft.isNullOrBlank()) tvLeft.gone() else tvLeft.visible()
            applyLabelTheme(tvLeft)

            tvRight.text = mLabelRight
            if (mLabelRight.isNullOrBlank()) tvRight.gone() else tvRight.visible()
            applyLabelTheme(tvRight)

            layoutNumbers.removeAllViews()
            val inflater = LayoutInflater.from(layoutNumbers.context)
            // For example, min 0 and max 10 give 11 cells, where only 0 counts as first and only
            // 10 as last.
            for (rating in mRatingMin..mRatingMax) {
                val isFirstItem = rating == mRatingMin
                val isLastItem = rating == mRatingMax

                // Inflated with no parent, so its layout params come only from the addView call
                // below.
                val itemView = inflater.inflate(R.layout.view_number_rating_item, null)
                val itemBinding = DataBindingUtil.bind<ViewNumberRatingItemBinding?>(itemView)
                itemBinding?.let {
                    // The tag stores the rating so that setSelectedRating can match cells by value
                    // rather than by child index.
                    it.tvNumber.tag = rating
                    it.tvNumber.text = rating.toString()
                    it.tvNumber.setOnClickListener {
                        setSelectedRating(rating)
                    }
                    applyRatingTheme(it.tvNumber, isFirstItem, isLastItem)
                }

                val params = LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Zero width plus weight 1 splits the row width evenly among all cells.
                params.weight = 1f
                // Overlap neighbouring items so adjacent borders collapse into one line
                params.marginStart = if (isFirstItem) 0
                else -layoutNumbers.resources.getDimensionPixelSize(R.dimen.default_line_height)
                layoutNumbers.addView(itemView, params)
            }
        }
    }

    /**
     * Children that yield no binding are skipped. A cell without an Int tag reads as -1, so it is
     * never selected and its corners follow mRatingMin and mRatingMax.
     */
    private fun setSelectedRating(selectedRating: Int) {
        mRatingCurrent = selectedRating
        mBinding.layoutNumbers.children.forEach { rowView ->
            val binding = DataBindingUtil.bind<ViewNumberRatingItemBinding?>(rowView) ?: return@forEach
            val itemRating = binding.tvNumber.tag as? Int ?: -1
            // This must run before applyRatingTheme, which picks colors from isSelected.
            binding.tvNumber.isSelected = itemRating == selectedRating
            applyRatingTheme(
                binding.tvNumber,
                itemRating == mRatingMin,
                itemRating == mRatingMax
            )
        }
        mOnRatingChanged?.invoke(selectedRating)
    }

    private fun applyLabelTheme(view: AppCompatTextView) {
        // Falls back to the grey resource color when there is no theme or no label color.
        view.setTextColorHex(mTheme?.scale_label_color, R.color.color_text_grey)
        mTheme?.scale_label_fontsize?.let { view.setFontSizeSP(it) }
        mTheme?.scale_label_font?.let { view.setFontWithName(it) }
    }

    /**
     * Rounds only the outer corners: the first cell gets its left corners rounded and the last
     * cell its right corners.
     */
    private fun applyRatingTheme(view: AppCompatTextView, isFirstItem: Boolean, isLastItem: Boolean) {
        val textColorHex = if (view.isSelected) mTheme?.rating_number_selected_text_color
        else mTheme?.rating_number_text_color
        view.setTextColorHex(textColorHex, R.color.color_text_dark_grey)
        mTheme?.rating_number_font?.let { view.setFontWithName(it) }
        mTheme?.rating_number_fontsize?.let { view.setFontSizeSP(it) }

        val bgColorHex = if (view.isSelected) mTheme?.rating_number_selected_bg_color
        else mTheme?.rating_number_bg_color
        val bdColorHex = if (view.isSelected) mTheme?.rating_number_selected_border_color
        else mTheme?.rating_number_border_color
        (view.background as? GradientDrawable)?.let {
            // Drawables inflated from the same resource share state, so mutate keeps each cell's
            // colors and radii separate.
            it.mutate()
            // The stroke width is the same dimension as the negative margin in rebuildRatingView,
            // so neighbouring borders land exactly on top of each other.
            it.setStroke(
                view.resources.getDimensionPixelSize(R.dimen.default_line_height),
                bdColorHex?.parseColorHex() ?: ContextCompat.getColor(view.context, R.color.line_color)
            )
            it.setColor(bgColorHex?.parseColorHex() ?: ContextCompat.getColor(view.context, R.color.white))

            val defaultCornerRadius = view.resources.getDimension(R.dimen.default_radius)
            val topLeftRadius = if (isFirstItem) defaultCornerRadius else 0f
            val topRightRadius = if (isLastItem) defaultCornerRadius else 0f
            val bottomRightRadius = if (isLastItem) defaultCornerRadius else 0f
            val bottomLeftRadius = if (isFirstItem) defaultCornerRadius else 0f
            // Takes an x,y pair for each corner, clockwise from top-left. A single cell (min equal
            // to max) is both first and last, so all four corners are rounded.
            it.cornerRadii = floatArrayOf(
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
            )
        }
    }

    companion object {
        @JvmStatic
        @BindingAdapter(
            value = ["numberRatingTheme", "numberRatingMin", "numberRatingMax", "numberRatingLabelLeft", "numberRatingLabelRight"]
        )
        /**
         * A null min or max falls back to 1 or 5. The listener and current rating are left
         * untouched, and the row is rebuilt whenever any bound value changes.
         */
        fun FeedbackNumberRatingView.setData(
            theme: Theme?,
            ratingMin: Int?,
            ratingMax: Int?,
            labelLeft: String?,
            labelRight: String?
        ) {
            mTheme = theme
            mRatingMin = ratingMin ?: 1
            mRatingMax = ratingMax ?: 5
            mLabelLeft = labelLeft
            mLabelRight = labelRight

            rebuildRatingView()
        }
    }
}
