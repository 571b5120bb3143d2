/*
 * Launches ExampleActivity with a slug from the example.slug property and pumps the main looper
 * until the SDK's form request job is done. It then prints the dialog's title, question, visible
 * sections and button label, or the latest toast text when no dialog was found. One stub server is
 * started before the test, and its address goes into valvonia.baseUrl. BaseApiManager reads that
 * property on each request, so every SDK call reaches the stub.
 */
package io.valvonia.example

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.valvonia.sdk.ValvoNiaSdk
import io.valvonia.sdk.customview.FeedbackFormContentView
import java.time.Duration
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.StubFeedbackServer

/**
 * Runs the example under Robolectric (the host) against the stub server and prints what the shown
 * dialog holds: mvn -B test -Dtest=ExampleRunner -Dexample.slug=<slug>
 */
@RunWith(RobolectricTestRunner::class)
class ExampleRunner {
    @Test
    fun run() {
        val slug = System.getProperty("example.slug") ?: "star"
        val intent = Intent(RuntimeEnvironment.getApplication(), ExampleActivity::class.java)
            .putExtra(ExampleActivity.EXTRA_SLUG, slug)
        // setup() takes the activity through create, start and resume, so onCreate has already
        // handed the slug to the SDK.
        val activity = Robolectric.buildActivity(ExampleActivity::class.java, intent).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // wait for the form request, its preloads and the slide-in
        for (i in 0 until 500) {
            // `?.isActive != true` also holds for a null job, so a job that never started ends the
            // wait too.
            if (ValvoNiaSdk.mRequestFormJob?.isActive != true) break
            // idleFor moves the main looper's clock on by 50 ms and runs whatever falls due, while
            // the short real sleep lets background threads progress; 500 rounds cap the real wait
            // at about 5 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val dialog = content.findViewWithTag<FeedbackFormContentView>("feedback-dialog")
        if (dialog == null) {
            val toast = (ShadowToast.getLatestToast()?.view as? TextView)?.text
            println("No dialog shown for '$slug'" + (toast?.let { " (toast: $it)" } ?: ""))
            return
        }
        with(dialog.mBinding) {
            println("Form '$slug'")
            println("  title:    ${tvTitle.text}")
            println("  question: ${tvQuestion.text}")
            val sections = listOf(
                "image" to imvImage, "star rating" to ratingBar, "number rating" to viewNumberRating,
                "instruction" to tvInstruction, "options" to viewFeedbackOptions,
                "second question" to tvQuestion2, "comment" to edtComment, "fineprint" to tvFineprint,
                "button" to btnAction
            ).filter { it.second.visibility == View.VISIBLE }.map { it.first }
            println("  visible:  ${sections.joinToString(", ")}")
            // btnAction is a LoadingButton, and its own binding holds the label text view.
            println("  button:   ${btnAction.mBinding.btnAction.text}")
        }
    }

    companion object {
        private var server: StubFeedbackServer? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubFeedbackServer.start()
            System.setProperty("valvonia.baseUrl", server!!.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.stop()
        }
    }
}
