/*
 * Gives the SDK tests one shared test server, one example activity per test, and waits that
 * advance Robolectric's main looper. launch sets the controller that activity, dialog and the
 * teardown all use, so it must come before them. showForm and waitUntil poll SDK jobs that run off
 * the main thread, alternating looper time with real sleeps.
 */
package io.valvonia.sdk

import android.os.Looper
import android.view.ViewGroup
import io.valvonia.example.ExampleActivity
import io.valvonia.sdk.customview.FeedbackFormContentView
import java.time.Duration
import org.junit.After
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stub.server.StubFeedbackServer

/**
 * Runs the SDK as the example app joins it: the stub server starts before the example Application
 * (which calls ValvoNiaSdk.init) is created, and each test's activity is destroyed afterwards.
 */
@RunWith(RobolectricTestRunner::class)
abstract class SdkTestBase {
    protected lateinit var controller: ActivityController<ExampleActivity>
    protected val activity: ExampleActivity get() = controller.get()
    protected val server: StubFeedbackServer get() = stubServer!!

    protected fun launch(): ExampleActivity {
        controller = Robolectric.buildActivity(ExampleActivity::class.java).setup()
        return activity
    }

    protected fun dialog(): FeedbackFormContentView? =
        activity.findViewById<ViewGroup>(android.R.id.content)?.findViewWithTag("feedback-dialog")

    /** Shows the form and waits until its request, preloads and slide-in are done. */
    protected fun showForm(slug: String, debug: Boolean = false, eventTag: String? = null): FeedbackFormContentView? {
        ValvoNiaSdk.showFeedbackDialog(activity, slug, eventTag, debug)
        // Returns after the request job ends, or if it was never started, plus a further second of
        // looper time. Gives null when no dialog was added.
        waitUntil { ValvoNiaSdk.mRequestFormJob?.isActive != true }
        idle(1000)
        return dialog()
    }

    /**
     * Moves the main looper's clock forward by millis and runs the tasks due by then.
     */
    protected fun idle(millis: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    protected fun waitUntil(condition: () -> Boolean) {
        // Allows at most 500 rounds of 50 ms looper time and 10 ms real sleep before failing,
        // about 5 s of real time. The sleep gives background threads time to move on.
        repeat(500) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("condition not met in time")
    }

    @After
    fun destroyActivity() {
        // Tests that never called launch have no controller to destroy.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        idle(1000)
    }

    companion object {
        private var stubServer: StubFeedbackServer? = null

        @BeforeClass
        @JvmStatic
        fun startStubServer() {
            // Skips starting a second server while the static field holds one.
            if (stubServer == null) {
                stubServer = StubFeedbackServer.start()
                System.setProperty("valvonia.baseUrl", stubServer!!.baseUrl())
            }
        }
    }
}
