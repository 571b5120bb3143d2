/*
 * Gives custom views a shared setup: each constructor calls initialize, which asks the subclass to
 * inflate its data binding and makes the view clickable. Whenever the view's size changes to a
 * non-zero width and height, onVisible runs, which calls the subclass's refreshView hook.
 */
package io.valvonia.sdk.customview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding

abstract class BaseCustomView<T: ViewDataBinding> : FrameLayout {

    /**
     * Set only by initialize, so reading it before a constructor finishes throws.
     */
    lateinit var mBinding: T

    constructor(context: Context) : super(context){
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initialize(attrs)
    }

    /**
     * This runs inside the superclass constructor, before the subclass's own property
     * initializers.
     */
    open fun initialize(attrs: AttributeSet? = null) {
        val inflater = LayoutInflater.from(context)
        mBinding = inflateViewBinding(inflater)
        isClickable = true
    }

    abstract fun inflateViewBinding(layoutInflater: LayoutInflater): T

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // A size such as 0x50 skips the refresh.
        if (w > 0 && h > 0) {
            onVisible()
        }
    }

    open fun onVisible() {
        refreshView()
    }

    open fun refreshView() {}

    /**
     * Reads the attributes with no default style, applies f, then recycles the array, so f must
     * not keep it.
     */
    inline fun AttributeSet.extractAndRecycle(context: Context, arrayId: IntArray, f: TypedArray.() -> Unit) =
            context.theme.obtainStyledAttributes(this, arrayId, 0, 0).apply(f).recycle()
}
