/*
 * Checks helpers the SDK offers besides the dialog: coloured toasts, hex digests, the clock
 * corrected by the server's time, and the device id. The toast test counts Robolectric's shown
 * toasts. The clock test makes one real form request to the test server, and the device id test
 * writes Settings.Secure directly.
 */
package io.valvonia.sdk

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.provider.Settings
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.valvonia.sdk.api.ApiManager
import io.valvonia.sdk.manager.DateTimeManager
import io.valvonia.sdk.util.DeviceUtils
import io.valvonia.sdk.util.ToastUtils
import io.valvonia.sdk.util.extension.md5
import io.valvonia.sdk.util.extension.sha256
import java.util.UUID
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Job 13: the utilities the SDK exposes. */
class UtilitiesTest : SdkTestBase() {
    @Test
    fun toastsShowTheirColourOnlyForAMessageOnAnAvailableContext() {
        launch()
        val shows: List<(Context?, String?, Int) -> Unit> =
            listOf(ToastUtils::showSuccess, ToastUtils::showError, ToastUtils::showInfo, ToastUtils::showWarning)
        // Each show call is paired with the colour it must give the toast's rounded background.
        val colours = listOf(R.color.toast_success, R.color.toast_error, R.color.toast_info, R.color.toast_warning)
        for ((show, colour) in shows.zip(colours)) {
            show(activity, "Saved", 0)
            val view = ShadowToast.getLatestToast().view as TextView
            assertEquals("Saved", view.text.toString())
            assertEquals(ContextCompat.getColor(activity, colour), (view.background as GradientDrawable).color!!.defaultColor)
            val count = ShadowToast.shownToastCount()
            // A blank message and a null context each show nothing, so the count stays the same.
            show(activity, " ", 0)
            show(null, "Saved", 0)
            assertEquals(count, ShadowToast.shownToastCount())
        }
        activity.finish()
        // Once the activity is finishing, no toast shows: the total stays at the 4 from the loop,
        // one per helper.
        shows.forEach { it(activity, "Saved", 0) }
        assertEquals(4, ShadowToast.shownToastCount())
    }

    @Test
    fun hashesMatchKnownVectors() {
        // Lowercase hex digests of "abc".
        assertEquals("900150983cd24fb0d6963f7d28e17f72", "abc".md5())
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", "abc".sha256())
    }

    @Test
    fun serverTimeOffsetIsSavedFromEachResponse() {
        fun offset() = DateTimeManager.getCurrentTimestamp() - System.currentTimeMillis() / 1000
        // Saving a server time an hour ahead sets a 3600 s offset, and saving null leaves it as it
        // was. The check allows 1 s for the clock ticking between calls.
        DateTimeManager.saveServerTimestamp(System.currentTimeMillis() / 1000 + 3600)
        DateTimeManager.saveServerTimestamp(null)
        assertTrue(abs(offset() - 3600) <= 1)
        // The test server stamps each response with its current time, so one request brings the
        // offset back to about 0.
        runBlocking { ApiManager.requestForm("star", 0, null) }
        assertTrue(abs(offset()) <= 1)
        // The minute timestamp matches the seconds timestamp divided by 60, to within one minute.
        assertTrue(abs(DateTimeManager.getCurrentTimestampInMinute() - DateTimeManager.getCurrentTimestamp() / 60) <= 1)
    }

    @Test
    fun deviceUuidIsAndroidIdElseAStoredRandomUuid() {
        val app = RuntimeEnvironment.getApplication()
        // ANDROID_ID is used as the device id when it is set.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-id")
        assertEquals("android-id", DeviceUtils.getDeviceUUID(app))
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, null)
        // Without ANDROID_ID the id is a random UUID in canonical form. A second call returns the
        // same value, so it is kept.
        val random = DeviceUtils.getDeviceUUID(app)
        assertEquals(random, UUID.fromString(random).toString())
        assertEquals(random, DeviceUtils.getDeviceUUID(app))
    }
}
