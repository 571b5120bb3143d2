package io.valvonia.sdk.util.extension

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.valvonia.sdk.util.DeviceUtils
import io.valvonia.sdk.util.GlideApp
import java.io.File
import timber.log.Timber

private const val CLICK_DEBOUNCE_MS = 600L

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * The size is forced only when both sides are known; before layout they are 0.
 */
fun ImageView.load(url: String?, width: Int, height: Int) {
    val request = GlideApp.with(this).load(url)
    (if (width > 0 && height > 0) request.override(width, height) else request).into(this)
}

/**
 * Dims the view while pressed. The touch is not consumed, so clicks still happen.
 */
@SuppressLint("ClickableViewAccessibility")
fun <T : View> T.setBlinkClickAnimation(): T {
    var restAlpha = alpha
    setOnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                restAlpha = view.alpha
                view.alpha = restAlpha * 0.5f
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.alpha = restAlpha
        }
        false
    }
    return this
}

/**
 * Runs action once per burst: clicks within CLICK_DEBOUNCE_MS of the last accepted one are ignored.
 */
fun View.clickWithDebounce(action: () -> Unit) {
    var lastClickTime = -CLICK_DEBOUNCE_MS
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= CLICK_DEBOUNCE_MS) {
            lastClickTime = now
            action()
        }
    }
}

fun EditText.hideKeyboard() = DeviceUtils.hideKeyboard(context, this)

/**
 * Null when the text is no colour, e.g. "" or "#12".
 */
fun String.parseColorHex(): Int? = try {
    Color.parseColor(this)
} catch (e: Exception) {
    null
}

fun View.setBackgroundColorHexForDrawable(colorHex: String?) {
    val color = colorHex?.parseColorHex() ?: return
    (background as? GradientDrawable)?.apply {
        mutate()
        setColor(color)
    }
}

fun View.setBorderColorHexForDrawable(colorHex: String?, borderWidth: Int) {
    val color = colorHex?.parseColorHex() ?: return
    (background as? GradientDrawable)?.apply {
        mutate()
        setStroke(borderWidth, color)
    }
}

/**
 * Without a usable colour the default resource colour is used, and without one the colour stays.
 */
fun TextView.setTextColorHex(colorHex: String?, defaultColorResId: Int? = null) {
    val color = colorHex?.parseColorHex()
        ?: defaultColorResId?.let { ContextCompat.getColor(context, it) }
        ?: return
    setTextColor(color)
}

fun TextView.setFontSizeSP(size: Int) = setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())

/**
 * Uses the font file that ValvoNiaSdk.preloadFont saved as filesDir/fonts/<name>, when it is there.
 */
fun TextView.setFontWithName(name: String) {
    try {
        val file = File(context.filesDir, "fonts/$name")
        if (file.exists()) {
            typeface = Typeface.createFromFile(file)
        }
    } catch (e: Exception) {
        Timber.e(e)
    }
}
