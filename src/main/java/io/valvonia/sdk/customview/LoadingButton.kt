/*
 * Wraps an inner action button in a custom view whose text, loading state, enabled state and theme
 * are set through properties or data binding adapters. Each property setter writes into the
 * generated binding and notifies it so the layout rebinds. Loading and enabled state also decide
 * whether the click listener is attached to the inner button: the last non-null listener is
 * remembered and reattached only when the button is enabled and not loading.
 */
package io.valvonia.sdk.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.BindingAdapter
import io.valvonia.sdk.BR
import io.valvonia.sdk.databinding.ViewLoadingButtonBinding
import io.valvonia.sdk.model.Theme
import io.valvonia.sdk.util.extension.setBackgroundColorHexForDrawable
import io.valvonia.sdk.util.extension.setBlinkClickAnimation
import io.valvonia.sdk.util.extension.setFontSizeSP
import io.valvonia.sdk.util.extension.setFontWithName
import io.valvonia.sdk.util.extension.setTextColorHex

class LoadingButton : BaseCustomView<ViewLoadingButtonBinding> {

    var mButtonText: String? = null
        set(value) {
            field = value
            mBinding.text = value
            mBinding.notifyPropertyChanged(BR.text)
        }

    var mIsLoading: Boolean = false
        set(value) {
            field = value
            mBinding.isLoading = value
            mBinding.notifyPropertyChanged(BR.isLoading)
            // Clicks are detached while loading. When loading ends, the remembered listener is
            // reattached unless the button is disabled.
            setButtonClickEnable(!value)
        }

    /**
     * Enabling calls back into setOnClickListener, whose guard still keeps clicks detached while
     * mIsLoading is true; for example, enabling during loading attaches nothing until loading
     * ends.
     */
    var mEnable: Boolean = true
        set(value) {
            field = value
            mBinding.enable = value
            mBinding.notifyPropertyChanged(BR.enable)
            setButtonClickEnable(value)
        }

    /**
     * A null theme passes null to both color setters, while font size and font are applied only
     * when present, so their earlier values stay.
     */
    var mTheme: Theme? = null
        set(value) {
            field = value
            with(mBinding.btnAction) {
                setBackgroundColorHexForDrawable(value?.button_bg_color)
                setTextColorHex(value?.button_text_color)
                value?.button_fontsize?.let { setFontSizeSP(it) }
                value?.button_font?.let { setFontWithName(it) }
            }
        }

    /**
     * Survives disable and loading cycles because passing null never overwrites it.
     */
    private var mCurrentClickListener: OnClickListener? = null

    /**
     * These adapters map a null bound value to the property default: loading becomes false and
     * enabled becomes true.
     */
    companion object {
        @BindingAdapter("buttonText")
        @JvmStatic
        fun LoadingButton.setButtonText(text: String?){
            mButtonText = text
        }

        @BindingAdapter("buttonTheme")
        @JvmStatic
        fun LoadingButton.applyTheme(theme: Theme?){
            mTheme = theme
        }

        @BindingAdapter("buttonLoading")
        @JvmStatic
        fun LoadingButton.setLoading(loading: Boolean?){
            mIsLoading = loading ?: false
        }

        @BindingAdapter("buttonEnable")
        @JvmStatic
        fun LoadingButton.setEnable(enable: Boolean?){
            mEnable = enable ?: true
        }
    }

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)

    override fun inflateViewBinding(layoutInflater: LayoutInflater): ViewLoadingButtonBinding {
        // Inflates with this view as parent and attaches at once, so the layout's root becomes a
        // child of this view.
        return ViewLoadingButtonBinding.inflate(layoutInflater, this, true)
    }

    private fun setButtonClickEnable(enable: Boolean) {
        if (enable) {
            mCurrentClickListener?.let { setOnClickListener(it) }
        } else {
            // Passing null clears the inner button's touch and click listeners but keeps
            // mCurrentClickListener for a later restore.
            setOnClickListener(null)
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Remember the last non-null listener so it can be restored when re-enabled; it is
        // attached only while enabled and not loading
        l?.let {
            mCurrentClickListener = it
        }
        // A non-null listener given while disabled or loading is only stored, not attached.
        when (l) {
            null -> {
                mBinding.btnAction.setOnTouchListener(null)
                mBinding.btnAction.setOnClickListener(null)
            }

            else -> if (mEnable && !mIsLoading) mBinding.btnAction.setBlinkClickAnimation().setOnClickListener(l)
        }
    }
}
