/*
 * Shows and hides the soft keyboard, either for an activity's focused view or for a given
 * EditText, and derives a device identifier. getDeviceUUID tries three sources in order. First is
 * the telephony device id, when READ_PHONE_STATE is granted. Next is the secure Android ID. Last
 * is a random UUID kept in Hawk, so later calls return that same value. CacheUtils.saveDeviceUUID
 * stores whatever this returns.
 */
package io.valvonia.sdk.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.orhanobut.hawk.Hawk
import java.util.UUID

object DeviceUtils {

    private val LOG_TAG = "DeviceUtils"

    /**
     * Hide the keyboard.
     */
    fun hideKeyboard(activity: Activity?) {
        // Only when a view has focus:
        val currentFocusedView = activity?.window?.currentFocus
        // Nothing happens when no view has focus, because the window token comes from the focused
        // view.
        currentFocusedView?.let {
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * Hide the keyboard.
     */
    fun hideKeyboard(context: Context?, editText: EditText?) {
        if (context == null || editText == null) return
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    fun showKeyboard(activity: Activity?) {
        // Only when a view has focus:
        val view = activity?.window?.currentFocus
        if (view != null) {
            val inputMethodManager = activity.getSystemService(
                Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun showKeyboard(context: Context?, editText: EditText?) {
        // A null context gives a null manager, so the call is skipped; unlike hideKeyboard,
        // editText is not checked for null here.
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    fun getDeviceUUID(context: Context?): String {
        try {
            //1st preference using device IMEI number
            if (
                context != null &&
                (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED)
            ) {
                val uuid =
                    (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.deviceId
                // A null or blank device id falls through to the Android ID instead of being
                // returned.
                if (!uuid.isNullOrBlank()) {
                    return uuid
                }
            }

            //2nd preference using android ID
            val uuid = Settings.Secure.getString(context?.contentResolver, Settings.Secure.ANDROID_ID)
            if (!uuid.isNullOrBlank()) {
                return uuid
            }

            //3rd preference using random, but still unique UUID
            val randomUUID: String? = Hawk.get(Constants.KEY_RANDOM_UUID)
            if (!randomUUID.isNullOrBlank()) {
                return randomUUID
            }
            val newRandomUUID = UUID.randomUUID().toString()
            Hawk.put(Constants.KEY_RANDOM_UUID, newRandomUUID)
            return newRandomUUID
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after an exception in the chain above, so callers get the same empty string
        // they would see when nothing is stored.
        return ""
    }

}
