/*
 * Checks what pressing the action button does once a form is answered. That covers the answer sent
 * and the reply form shown, a failed submit left open to retry, a follow-up form, the store page
 * or in-app review, and a form URL opened in Custom Tabs. Each test rates or presses through
 * FormTestBase, then reads the dialog's texts, the recorded answer and the activities the shadow
 * saw started.
 */
package io.valvonia.sdk

import android.view.View.GONE
import android.view.View.INVISIBLE
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

class SubmitTest : FormTestBase() {
    /**
     * Gives null when no toast has been shown.
     */
    private fun toast() = (ShadowToast.getLatestToast()?.view as TextView?)?.text?.toString()

    @Test
    fun submitSendsAnswerShowsLoadingThenReplyFormAndToastsFailure() {
        launch()
        val d = showForm("star", debug = true, eventTag = "tag")!!
        val b = d.mBinding
        d.rate(4)
        b.edtComment.setText("Nice")
        offline { d.press() }
        // The failed submit sends no answer and shows the connection error in a toast, and the
        // inputs end up enabled again.
        assertTrue(toast()!!.contains("Failed to connect"))
        assertNull(answer())
        fun inputs() = b.run { listOf(ratingBar.isClickable, edtComment.isFocusable, viewFeedbackOptions.isClickable, viewNumberRating.isClickable) }
        assertEquals(listOf(true, true, true, true), inputs())
        // performClick plus the pending-binding runs make the in-flight state visible before the
        // submit ends: the button goes INVISIBLE and every input is disabled.
        b.btnAction.mBinding.btnAction.performClick()
        b.executePendingBindings()
        b.btnAction.mBinding.executePendingBindings()
        assertEquals(INVISIBLE, b.btnAction.mBinding.btnAction.visibility)
        assertEquals(listOf(false, false, false, false), inputs())
        settle()
        // Every answer key is present, and any the form did not fill is null. Rating, auto and
        // debug are strings.
        assertEquals(mapOf("slug" to "star", "rating" to "4", "selected_options" to null, "free_text" to "Nice", "auto" to "0", "debug" to "1", "event_tag" to "tag"), answer())
        assertEquals(listOf("Thank you", "Your rating was sent.", "Close"), d.texts())
        assertEquals(GONE, b.ratingBar.visibility)
    }

    @Test
    fun extraFormReplacesReplyThenGoesBackToItThenCloses() {
        launch()
        val d = showForm("extra")!!
        d.rate(3)
        // The extra form replaces the reply. Its button leads back to the reply, and the reply's
        // button closes the dialog.
        d.press()
        assertEquals(listOf("One more thing", "We will read every answer.", "Back"), d.texts())
        d.press()
        assertEquals(listOf("Thank you", "Your rating was sent.", "Close"), d.texts())
        d.press()
        assertNull(dialog())
    }

    @Test
    fun afterSubmitOpensStoreUrlOrWithAutoReviewStartsInAppReviewAndCloses() {
        launch()
        val store = "https://play.google.com/store/apps/details?id=io.valvonia.example"
        var d = showForm("review")!!
        d.rate(3)
        d.press()
        assertEquals("Rate in store", d.texts()[2])
        d.press()
        // The press starts an activity for the store page and closes the dialog.
        assertEquals(store, shadowOf(activity).nextStartedActivity.dataString)
        assertNull(dialog())
        d = showForm("auto-review")!!
        d.rate(3)
        d.press()
        assertEquals("The store review opens now.", d.texts()[1])
        // With auto review the reply says the review opens now, and the in-app review flow runs
        // and logs that it found no store on the test device. The next press then closes the
        // dialog without starting any activity.
        assertTrue(ShadowLog.getLogsForTag("InAppReviewManager").any { "PLAY_STORE_NOT_FOUND" in it.msg })
        d.press()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(dialog())
    }

    @Test
    fun formUrlOpensInCustomTabsOnEveryPress() {
        launch()
        val d = showForm("url")!!
        // Both presses open the form URL, even the offline one, so two Custom Tabs intents are
        // queued, each carrying a session extra.
        offline { d.press() }
        d.press()
        repeat(2) {
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals("https://example.com/survey", intent.dataString)
            assertTrue(intent.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        }
        // The online press still moves the form on to its reply.
        assertEquals("Thank you", d.texts()[0])
    }
}
