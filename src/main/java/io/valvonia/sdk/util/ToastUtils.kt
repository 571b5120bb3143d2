/*
 * Shows styled toasts in four variants that differ only in background color, each with white text
 * and a corner radius taken from resources. Every method returns early on a null or blank message.
 * It also shows nothing when the context is null or isUnavailable reports true. The private
 * helpers resolve color and dimension resources against that same context.
 */
package io.valvonia.sdk.util

import android.content.Context
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.muddzdev.styleabletoast.StyleableToast
import io.valvonia.sdk.R
import io.valvonia.sdk.util.extension.isUnavailable

object ToastUtils {

    /**
     * duration is passed to StyleableToast's length and defaults to Toast.LENGTH_SHORT.
     */
    fun showSuccess(context: Context?, message: String?, duration: Int = Toast.LENGTH_SHORT) {
        // The message check comes first, so no resources are resolved for an empty toast.
        if (message.isNullOrBlank()) return
        (if (context?.isUnavailable() == false) context else null)?.let {
            // This block runs only when isUnavailable() returns exactly false; a null context
            // makes that comparison false and skips the toast.
            StyleableToast.Builder(it)
                .text(message)
                .length(duration)
                .textColor(getColorFromResId(R.color.white, it))
                .cornerRadius(getDimensionFromResId(R.dimen.toast_radius, it))
                .backgroundColor(getColorFromResId(R.color.toast_success, it))
                .show()
        }

    }

    /**
     * Same as showSuccess, but with the error background color.
     */
    fun showError(context: Context?, message: String?, duration: Int = Toast.LENGTH_SHORT) {
        if (message.isNullOrBlank()) return
        (if (context?.isUnavailable() == false) context else null)?.let {
            StyleableToast.Builder(it)
                .text(message)
                .length(duration)
                .textColor(getColorFromResId(R.color.white, it))
                .cornerRadius(getDimensionFromResId(R.dimen.toast_radius, it))
                .backgroundColor(getColorFromResId(R.color.toast_error, it))
                .show()
        }
    }

    /**
     * Same as showSuccess, but with the info background color.
     */
    fun showInfo(context: Context?, message: String?, duration: Int = Toast.LENGTH_SHORT) {
        if (message.isNullOrBlank()) return
        (if (context?.isUnavailable() == false) context else null)?.let {
            StyleableToast.Builder(it)
                .text(message)
                .length(duration)
                .textColor(getColorFromResId(R.color.white, it))
                .cornerRadius(getDimensionFromResId(R.dimen.toast_radius, it))
                .backgroundColor(getColorFromResId(R.color.toast_info, it))
                .show()
        }
    }


    /**
     * Same as showSuccess, but with the warning background color.
     */
    fun showWarning(context: Context?, message: String?, duration: Int = Toast.LENGTH_SHORT) {
        if (message.isNullOrBlank()) return
        (if (context?.isUnavailable() == false) context else null)?.let {
            StyleableToast.Builder(it)
                .text(message)
                .length(duration)
                .textColor(getColorFromResId(R.color.white, it))
                .cornerRadius(getDimensionFromResId(R.dimen.toast_radius, it))
                .backgroundColor(getColorFromResId(R.color.toast_warning, it))
                .show()
        }
    }

    /**
     * Get dimension
     */
    private fun getDimensionFromResId(dimenId: Int, context: Context) = context.resources.getDimensionPixelSize(dimenId)

    /**
     * Get color
     */
    private fun getColorFromResId(colorResId: Int, context: Context) = ContextCompat.getColor(context, colorResId)

}
