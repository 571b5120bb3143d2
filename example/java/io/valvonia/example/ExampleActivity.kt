package io.valvonia.example

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import io.valvonia.sdk.ValvoNiaSdk

/**
 * The example screen: when started with a form slug it shows that feedback form in debug mode.
 */
class ExampleActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
        intent.getStringExtra(EXTRA_SLUG)?.let {
            ValvoNiaSdk.showFeedbackDialog(this, it, "example", true)
        }
    }

    companion object {
        const val EXTRA_SLUG = "slug"
    }
}
