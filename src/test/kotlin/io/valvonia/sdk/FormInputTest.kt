/*
 * Drives feedback forms through the FormTestBase helpers to check two things. First, the options
 * the list shows as selected must be exactly what is sent as selected_options. Second, a mandatory
 * comment must keep the action button disabled until the comment holds non-blank text.
 */
package io.valvonia.sdk

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.view.children
import io.valvonia.sdk.customview.LoadingButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class FormInputTest : FormTestBase() {
    /** Taps the options, checks that what shows selected is what gets sent, and returns it. */
    private fun choose(slug: String, vararg taps: String): String {
        val d = showForm(slug)!!
        val options = d.mBinding.viewFeedbackOptions.mBinding.layoutOptions
        // These forms must show the options list with the action button gone.
        assertEquals(listOf(VISIBLE, GONE), listOf(d.mBinding.viewFeedbackOptions.visibility, d.mBinding.btnAction.visibility))
        taps.forEach { options.findViewWithTag<View>(it).tap() }
        idle(1000)
        // Selected children are joined by their slug tags in child order, not in tap order.
        val shown = options.children.filter { it.isSelected }.joinToString(",") { it.tag as String }
        d.press()
        assertEquals(shown, answer()!!["selected_options"])
        return shown
    }

    @Test
    fun singleSelectReplacesMultiSelectTogglesAndSlugsAreSentJoined() {
        launch()
        // Single select: tapping price and then speed leaves only speed selected.
        assertEquals("speed", choose("options", "price", "speed"))
        // The first dialog is dismissed before the next form is shown.
        ValvoNiaSdk.forceDismiss(activity)
        idle(1000)
        // Multi select toggles: bugs is tapped twice and ends unselected, which gives ui,docs.
        assertEquals("ui,docs", choose("multi", "bugs", "ui", "docs", "bugs"))
    }

    @Test
    fun mandatoryCommentKeepsButtonDisabledUntilNotBlank() {
        launch()
        val d = showForm("comment")!!
        val button = d.mBinding.btnAction.mBinding.btnAction
        assertEquals(VISIBLE, d.mBinding.btnAction.visibility)
        assertFalse(button.isEnabled)
        // Whitespace alone counts as blank, so the button stays disabled and nothing is sent.
        d.mBinding.edtComment.setText(" \n ")
        d.press()
        assertFalse(button.isEnabled)
        assertNull(answer())
        d.mBinding.edtComment.setText("Great app")
        idle()
        assertTrue(button.isEnabled)
        d.press()
        assertEquals("Great app", answer()!!["free_text"])
        with(LoadingButton(activity)) { // a disabled button keeps a listener detached, whatever loading does
            mEnable = false
            setOnClickListener {}
            mIsLoading = true
            mIsLoading = false
            assertFalse(mBinding.btnAction.hasOnClickListeners())
            mEnable = true
            assertTrue(mBinding.btnAction.hasOnClickListeners())
        }
    }
}
