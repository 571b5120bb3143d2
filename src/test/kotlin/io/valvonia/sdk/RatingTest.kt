/*
 * Drives the feedback form with a finger's taps on real views, then checks visibility, texts and
 * what the test server recorded. FormTestBase turns a star count into a tap position on the rating
 * bar and presses the action button. After each input it waits for the SDK's submit job, then
 * gives the main looper one more second before results are read. answer reads the latest recorded
 * form request, so each check of it refers to the form shown last. Of the ratings these tests try,
 * only 1 submits without a press.
 */
package io.valvonia.sdk

import android.util.Pair
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import io.valvonia.sdk.customview.FeedbackFormContentView
import io.valvonia.sdk.util.setAnimatedVisibility
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Helpers for the form input tests: a user's taps, star rating and button press, the answer the stub got. */
abstract class FormTestBase : SdkTestBase() {
    /** A finger's tap at x (a disabled view ignores it, unlike performClick). */
    protected fun View.tap(x: Float = 1f) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
        .forEach { dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, 1f, 0)) }

    /**
     * Aims 0.3 of a star short of the chosen star's right edge, inside the padded content width,
     * so the tap falls within that star and not on a border. With 5 stars over 500 px and no
     * padding, 4 stars gives 500 × 3.7 / 5 = 370, inside the fourth star's 300–400 span.
     */
    protected fun FeedbackFormContentView.rate(stars: Int) = mBinding.ratingBar.run {
        tap(paddingLeft + (width - paddingLeft - paddingRight) * (stars - 0.3f) / numStars)
        settle()
    }

    protected fun FeedbackFormContentView.press() {
        // The action button is a view with its own binding, and the tap goes to the button inside
        // it.
        mBinding.btnAction.mBinding.btnAction.tap()
        settle()
    }

    protected fun settle() {
        // A submit job that is null counts as finished, as does one no longer active. The second
        // of looper time then runs what the main thread has queued by then.
        waitUntil { ValvoNiaSdk.mSubmitFormJob?.isActive != true }
        idle(1000)
    }

    /**
     * Throws if no form has been requested yet. Gives null until the latest request has been
     * submitted, and its values are strings as the server records them.
     */
    protected fun answer() = server.requests().last()["answer"] as Map<*, *>?

    protected fun FeedbackFormContentView.texts() =
        mBinding.run { listOf(tvTitle.text, tvQuestion.text, btnAction.mBinding.btnAction.text).map { it.toString() } }

    /** Runs block with the server unreachable (a closed port). */
    protected fun offline(block: () -> Unit) {
        val url = System.getProperty("valvonia.baseUrl")
        // Binding port 0 takes a free port, and closing the socket at once leaves nothing
        // listening there, so requests to this URL are refused.
        System.setProperty("valvonia.baseUrl", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/")
        // Restoring in finally keeps later code on the test server even when block fails. This
        // needs the property to be set already, since System.setProperty rejects a null value.
        try { block() } finally { System.setProperty("valvonia.baseUrl", url) }
    }
}

class RatingTest : FormTestBase() {
    @Test
    fun starRatingSwapsTextsAtFiveRevealsSectionsAndAutoSubmits() {
        launch()
        val d = showForm("star")!!
        val b = d.mBinding
        val sections = listOf(b.tvInstruction, b.tvQuestion2, b.edtComment, b.tvFineprint, b.btnAction)
        fun texts() = listOf(b.tvInstruction.text, b.tvQuestion2.text, b.edtComment.hint).map { it.toString() }
        assertEquals(sections.map { GONE }, sections.map { it.visibility })
        // Ratings of 4 and 3 show the default texts and 5 shows the texts for a top rating. None
        // of the three sends an answer.
        d.rate(4)
        assertEquals(sections.map { VISIBLE }, sections.map { it.visibility })
        assertEquals(listOf("Tap a star to rate", "What could we do better?", "Tell us more"), texts())
        d.rate(5)
        assertEquals(listOf("Glad you love it!", "What do you like most?", "Tell us what you love"), texts())
        d.rate(3)
        assertEquals("Tap a star to rate", texts()[0])
        assertNull(answer())
        d.rate(1)
        // Rating 1 submits at once, is recorded with auto as "1", and moves the dialog to the
        // reply form.
        assertEquals(listOf("1", "1"), listOf(answer()!!["rating"], answer()!!["auto"]))
        assertEquals("Thank you", d.texts()[0])
        View(activity).run { // a section faded out to INVISIBLE fades back in when shown
            activity.addContentView(this, ViewGroup.LayoutParams(10, 10))
            setAnimatedVisibility(Pair(INVISIBLE, 0L))
            idle()
            setAnimatedVisibility(Pair(VISIBLE, 0L))
            idle()
            assertEquals(1f, alpha)
        }
    }

    @Test
    fun numberRatingRowsSelectRevealAndAutoSubmit() {
        launch()
        val d = showForm("number")!!
        val n = d.mBinding.viewNumberRating.mBinding
        // Rows are tagged with their Int value, and findViewWithTag matches a tag by equals, so a
        // boxed Int finds the row.
        fun row(value: Int) = n.layoutNumbers.findViewWithTag<TextView>(value)
        assertEquals(listOf("1", "2", "3", "4", "5"), (1..5).map { row(it).text.toString() })
        assertEquals(5, n.layoutNumbers.childCount)
        assertEquals(listOf("Not likely", "Very likely"), listOf(n.tvLeft.text.toString(), n.tvRight.text.toString()))
        assertEquals(listOf(GONE, GONE), listOf(d.mBinding.tvQuestion2.visibility, d.mBinding.btnAction.visibility))
        row(2).tap()
        row(3).tap()
        settle()
        // Tapping 2 and then 3 leaves only 3 selected. Selecting alone reveals the second question
        // and the button but submits nothing.
        assertEquals(listOf(false, false, true, false, false), (1..5).map { row(it).isSelected })
        assertEquals(listOf(VISIBLE, VISIBLE), listOf(d.mBinding.tvQuestion2.visibility, d.mBinding.btnAction.visibility))
        assertNull(answer())
        row(1).tap()
        settle()
        assertEquals(listOf("1", "1"), listOf(answer()!!["rating"], answer()!!["auto"]))
    }
}
