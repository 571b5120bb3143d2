/*
 * Renders a list of Option items as tappable text views inside the binding's layoutOptions
 * container and tracks which option slugs are selected. The setData binding adapter stores the
 * theme, the multi-select flag and the data, then rebuilds every child. Each click computes a new
 * slug list and assigns it to mSelectedSlugs. That setter refreshes each child's selected state
 * and colors, then reports the list through mOnSelectedOptionsChanged. Assigning mTheme re-themes
 * the children that already exist without rebuilding them.
 */
package io.valvonia.sdk.customview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import io.valvonia.sdk.R
import io.valvonia.sdk.databinding.ViewFeedbackOptionItemBinding
import io.valvonia.sdk.databinding.ViewFeedbackOptionsBinding
import io.valvonia.sdk.model.Option
import io.valvonia.sdk.model.Theme
import io.valvonia.sdk.util.extension.parseColorHex
import io.valvonia.sdk.util.extension.setFontSizeSP
import io.valvonia.sdk.util.extension.setFontWithName
import io.valvonia.sdk.util.extension.setTextColorHex
import kotlin.jvm.JvmStatic

class FeedbackOptionsView : BaseCustomView<ViewFeedbackOptionsBinding> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(
            context, attrs, defStyleAttr, defStyleRes
        )

    /**
     * Read inside each click handler, so a change takes effect on the next tap without a rebuild.
     */
    var mAllowMultiSelect: Boolean = false

    override fun inflateViewBinding(layoutInflater: LayoutInflater): ViewFeedbackOptionsBinding =
        ViewFeedbackOptionsBinding.inflate(layoutInflater, this, true)

    override fun initialize(attrs: AttributeSet?) {
        super.initialize(attrs)
        // Builds from whatever mData holds at this point; when it is null the container is only
        // cleared.
        rebuildOptionsView()
    }

    var mTheme: Theme? = null
        set(value) {
            field = value
            mBinding.layoutOptions.children.forEach { optionView ->
                DataBindingUtil.bind<ViewFeedbackOptionItemBinding?>(optionView)?.tvOptionName?.let {
                    applyOptionTheme(it)
                }
            }
        }

    /**
     * Has no setter, so assigning it alone changes nothing on screen until rebuildOptionsView
     * runs, as setData does.
     */
    var mData: List<Option>? = null

    var mSelectedSlugs: List<String>? = null
        set(value) {
            field = value
            // Runs on every assignment, even when the list is unchanged, so the callback can fire
            // with an identical list.
            reloadSelectedState()
            mOnSelectedOptionsChanged?.invoke(value)
        }

    var mOnSelectedOptionsChanged: ((List<String>?) -> Unit)? = null

    private fun rebuildOptionsView() {
        mBinding.layoutOptions.let { optionsView ->
            optionsView.removeAllViews()

            val inflater = LayoutInflater.from(optionsView.context)
            mData?.forEach { option ->
                val optionItemView = inflater.inflate(R.layout.view_feedback_option_item, null)
                DataBindingUtil.bind<ViewFeedbackOptionItemBinding?>(optionItemView)?.also {
                    it.tvOptionName.let { tv ->
                        tv.text = option.title
                        tv.tag = option.slug
                        // A null selection list means no option starts selected.
                        tv.isSelected = mSelectedSlugs?.contains(option.slug) ?: false

                        applyOptionTheme(tv)

                        tv.setOnClickListener {
                            // An option with a null slug can never be selected by tapping.
                            option.slug?.let { optionSlug ->
                                // Toggle the slug when multi-select, otherwise select only this one
                                val newSlugs = if (mAllowMultiSelect) {
                                    // toMutableList copies the list, so the list passed earlier to
                                    // the callback is not changed in place.
                                    val currentSlugs =
                                        mSelectedSlugs?.toMutableList() ?: mutableListOf()
                                    // For example, with ["a"] selected, tapping unselected "b"
                                    // gives ["a", "b"], and tapping selected "a" then gives ["b"].
                                    if (tv.isSelected) {
                                        currentSlugs.remove(optionSlug)
                                    } else {
                                        currentSlugs.add(optionSlug)
                                    }
                                    currentSlugs
                                } else {
                                    // In single-select mode, tapping an already selected option
                                    // still yields a one-item list, so the selection never becomes
                                    // empty.
                                    mutableListOf(optionSlug)
                                }

                                // Goes through the setter, which redraws the selection and
                                // notifies the listener.
                                mSelectedSlugs = newSlugs
                            }
                        }
                    }
                }

                optionsView.addView(
                    optionItemView,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                )
            }
        }
    }

    private fun reloadSelectedState() {
        mBinding.layoutOptions.children.forEach { optionView ->
            val slug = optionView.tag as? String
            optionView.isSelected = mSelectedSlugs?.contains(slug) ?: false
            (optionView as? AppCompatTextView)?.let {
                applyOptionTheme(it)
            }
        }
    }

    private fun applyOptionTheme(textView: AppCompatTextView) {
        // Text options
        val strTextColor = if (textView.isSelected) {
            // Selected and unselected states read separate theme colors, so this must run again
            // whenever isSelected changes.
            mTheme?.option_selected_text_color
        } else {
            mTheme?.option_text_color
        }
        textView.setTextColorHex(
            strTextColor,
            R.color.color_text_dark_grey
        )

        // When the theme has no size or font, the view keeps its current ones.
        mTheme?.option_fontsize?.let { textView.setFontSizeSP(it) }
        mTheme?.option_font?.let { textView.setFontWithName(it) }

        // Card options
        val strBgColor = if (textView.isSelected) {
            mTheme?.option_selected_bg_color
        } else {
            mTheme?.option_bg_color
        }
        val strBorderColor = if (textView.isSelected) {
            mTheme?.option_selected_border_color
        } else {
            mTheme?.option_border_color
        }

        // Apply border and background colors to the background drawable
        (textView.background as? GradientDrawable)?.let { drawable ->
            drawable.mutate()
            val borderSize =
                textView.resources.getDimensionPixelSize(R.dimen.default_line_height)
            // With no theme border color, the stroke uses line_color; a missing background color
            // falls back to white.
            drawable.setStroke(
                borderSize,
                strBorderColor?.parseColorHex() ?: ContextCompat.getColor(
                    textView.context,
                    R.color.line_color
                )
            )

            drawable.setColor(
                strBgColor?.parseColorHex() ?: ContextCompat.getColor(
                    textView.context,
                    R.color.white
                )
            )
        }
    }

    companion object {

        @JvmStatic
        @BindingAdapter("optionTheme", "optionData", "optionAllowMultiSelect")
        fun FeedbackOptionsView.setData(
            theme: Theme?,
            data: List<Option>?,
            allowMultiSelect: Boolean?
        ) {
            mTheme = theme
            // A null flag counts as single-select.
            mAllowMultiSelect = allowMultiSelect == true
            mData = data
            // Runs after theme, flag and data are all set, so new children are themed and selected
            // from the final values.
            rebuildOptionsView()
        }
    }
}
