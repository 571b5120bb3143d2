/*
 * Checks the SDK from the example application's start to the dialog's removal. It covers the
 * device id and fonts saved at init, the settings sent with a form request, which forms show and
 * where, and how closing, activity destruction and request errors are handled. Most tests launch
 * the example activity and show a form by slug through the base class. They then read the view
 * tree, the files under the app's fonts directory and the requests the test server recorded. Font
 * checks compare the saved file byte for byte with the copy in the test resources, so a partial
 * file never counts as saved.
 */
package io.valvonia.sdk

import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import io.valvonia.example.ExampleActivity
import io.valvonia.example.ExampleApplication
import io.valvonia.sdk.util.CacheUtils
import io.valvonia.sdk.util.DeviceUtils
import java.io.File
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Jobs 1-3, 11 and 12: init, caller settings, showing, laying out and closing the dialog, debug errors. */
class SdkLifecycleTest : SdkTestBase() {
    private val fontBytes = javaClass.getResourceAsStream("/stub-server/files/dejavu-sans-mono.ttf")!!.readBytes()
    private fun fontsDir() = File(RuntimeEnvironment.getApplication().filesDir, "fonts")
    private fun fontSaved() = File(fontsDir(), "dejavu-sans-mono.ttf").let { it.exists() && it.readBytes().contentEquals(fontBytes) }
    /**
     * Throws when no dialog is shown. The cast fails unless the dialog's parent gave it
     * FrameLayout parameters.
     */
    private fun params() = dialog()!!.layoutParams as FrameLayout.LayoutParams

    @Test
    fun initStoresTheDeviceUuidAndSavesTheServerFonts() {
        // No activity is launched here: init ran when the example Application was created, so the
        // id and the font download come from that alone.
        val uuid = CacheUtils.getDeviceUUID()
        assertNotEquals("", uuid)
        assertEquals(DeviceUtils.getDeviceUUID(RuntimeEnvironment.getApplication()), uuid)
        // The download finishes off the test thread, so the test polls until the saved bytes
        // match.
        waitUntil { fontSaved() }
    }

    @Test
    fun settingsAreSentAndIgnoredWhileADialogShows() {
        launch()
        ValvoNiaSdk.setLanguage("vi")
        ValvoNiaSdk.setUserId("user-1")
        ValvoNiaSdk.setMetadata("meta-1")
        val logged = mutableListOf<String>()
        val handler = object : Handler() {
            // The logger may publish from another thread, so this method and the later check lock
            // the same list.
            override fun publish(record: LogRecord) = synchronized(logged) { logged += record.message; Unit }
            override fun flush() {}
            override fun close() {}
        }
        Logger.getLogger("okhttp3.OkHttpClient").addHandler(handler)
        assertNotNull(showForm("star"))
        Logger.getLogger("okhttp3.OkHttpClient").removeHandler(handler)
        // the device log gets the request lines, not the secret, the user id or the bodies
        synchronized(logged) { assertTrue(logged.any { "POST" in it } && logged.none { ExampleApplication.APP_SECRET in it || "user-1" in it || "slug" in it }) }
        // The language and user id travel as headers of the form request; metadata is checked only
        // through its getter below.
        val sent = server.requests().last()
        assertEquals(listOf("vi", "user-1"), listOf(sent["X-Lang"], sent["X-App-User-Id"]))
        // These calls come while the dialog is shown, so the getters still return the first three
        // values.
        ValvoNiaSdk.setLanguage("en")
        ValvoNiaSdk.setUserId("user-2")
        ValvoNiaSdk.setMetadata("meta-2")
        with(ValvoNiaSdk) { assertEquals(listOf("vi", "user-1", "meta-1"), listOf(getCurrentLanguage(), getCurrentUserId(), getCurrentMetadata())) }
    }

    @Test
    fun showsOneThemedFormAtTheBottomAfterItsPreloads() {
        launch()
        // A form without a title or a theme gives no dialog.
        assertNull(showForm("no-title"))
        assertNull(showForm("no-theme"))
        waitUntil { fontSaved() }
        fontsDir().deleteRecursively()
        server.cutDownloads(100) // a font download broken off partway fails and leaves no file
        // The finally block restores whole downloads for the rest of the run even if the show
        // fails. The form itself still shows without its font.
        try { assertNotNull(showForm("image")) } finally { server.cutDownloads(-1) }
        assertFalse(File(fontsDir(), "dejavu-sans-mono.ttf").exists())
        ValvoNiaSdk.forceDismiss(activity)
        idle(1000)
        val count = server.requests().size
        // The second call is made before the first has finished, and only the first is requested:
        // exactly one new request is recorded, and it is for "image".
        ValvoNiaSdk.showFeedbackDialog(activity, "image", "tag", true)
        ValvoNiaSdk.showFeedbackDialog(activity, "star", null, false)
        waitUntil { ValvoNiaSdk.mRequestFormJob?.isActive != true }
        idle(1000)
        // On a phone the dialog spans the width, wraps its height and sits at the bottom.
        params().run { assertEquals(listOf(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM), listOf(width, height, gravity)) }
        // Showing the form downloaded the font again, after the cut download had left none.
        assertTrue(fontSaved())
        // No font file is written to the directory above fonts.
        assertFalse(File(fontsDir().parentFile, "escape.ttf").exists())
        val sent = server.requests().drop(count).single()
        // debug travels as "1", and the device id header matches the one saved at init.
        assertEquals(listOf("image", "1", "tag", CacheUtils.getDeviceUUID()), listOf(sent["slug"], sent["debug"], sent["event_tag"], sent["X-Device-Uuid"]))
        assertNotNull(sent["install_timestamp"])
        // A show made while a dialog is displayed sends no request, so the count grows only by the
        // one image request.
        showForm("star")
        assertEquals(count + 1, server.requests().size)
    }

    @Test
    fun closeButtonForceDismissAndDestructionRemoveTheDialog() {
        launch()
        showForm("star")!!.mBinding.btnClose.performClick()
        idle(1000)
        assertNull(dialog())
        // An intrusive form takes the full height.
        assertEquals(MATCH_PARENT, showForm("intrusive")!!.layoutParams.height)
        ValvoNiaSdk.forceDismiss(activity)
        idle(1000)
        assertNull(dialog())
        assertNotNull(showForm("star"))
        // Destroying a second activity leaves the dialog in the first one in place, and that
        // dialog stays registered as the current one.
        Robolectric.buildActivity(ExampleActivity::class.java).setup().pause().stop().destroy() // one on top goes away
        idle(1000)
        assertEquals(0f, dialog()!!.translationY)
        assertSame(dialog(), ValvoNiaSdk.mCurrentFeedbackDialogView)
        // Destroying the activity that holds the dialog removes the dialog and clears the SDK's
        // reference to it.
        controller.pause().stop().destroy()
        idle(1000)
        assertNull(dialog())
        assertNull(ValvoNiaSdk.mCurrentFeedbackDialogView)
        launch() // a live activity for the base class to destroy
    }

    @Test
    @Config(qualifiers = "sw800dp")
    fun tabletDialogCollapsesUnlessIntrusive() {
        // Under the sw800dp qualifier, a non-intrusive dialog is 30 % of the screen width, sits at
        // the bottom and starts collapsed.
        launch()
        val screen = activity.resources.displayMetrics.widthPixels
        val view = showForm("image")!! // slides in after its preloads, centred at 75 % of the width
        assertEquals(0f, view.translationY)
        params().run { assertEquals(listOf((screen * 0.3f).toInt(), Gravity.BOTTOM), listOf(width, gravity)) }
        // translationX puts the dialog's centre at 75 % of the width. On a 1600 px screen the
        // dialog is 480 px wide and moves 1200 − 240 = 960 px, checked to within half a pixel for
        // rounding.
        assertEquals(screen * 0.75f - view.width / 2f, view.translationX, 0.5f)
        val content = view.mBinding.scrollView
        assertEquals(View.GONE, content.visibility)
        // While the dialog is collapsed, the close button expands the content instead of closing
        // it. A second press collapses it, and a tap on the header expands it again.
        for ((tap, shown) in listOf(view.mBinding.btnClose to View.VISIBLE, view.mBinding.btnClose to View.GONE, view.mBinding.layoutHeader to View.VISIBLE)) {
            tap.performClick()
            idle(1000)
            assertEquals(shown, content.visibility)
        }
        ValvoNiaSdk.forceDismiss(activity)
        idle(1000)
        val intrusive = showForm("intrusive")!!
        // An intrusive form is 60 % wide, centred and shown expanded, and its close button removes
        // it at once.
        params().run { assertEquals(listOf((screen * 0.6f).toInt(), Gravity.CENTER), listOf(width, gravity)) }
        assertEquals(View.VISIBLE, intrusive.mBinding.scrollView.visibility)
        intrusive.mBinding.btnClose.performClick()
        idle(1000)
        assertNull(dialog())
    }

    @Test
    fun failedRequestShowsAnErrorToastOnlyInDebug() {
        launch()
        // The request for "unknown" fails with a 404, and that code shows in the debug toast.
        // Without debug, the toast count stays the same.
        assertNull(showForm("unknown", debug = true))
        assertTrue((ShadowToast.getLatestToast().view as TextView).text.contains("404"))
        val count = ShadowToast.shownToastCount()
        assertNull(showForm("unknown"))
        assertEquals(count, ShadowToast.shownToastCount())
    }
}
