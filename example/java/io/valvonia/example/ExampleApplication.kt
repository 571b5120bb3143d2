package io.valvonia.example

import android.app.Application
import io.valvonia.sdk.ValvoNiaSdk

/**
 * The example host app: it starts the SDK with the app secret that the stub server knows.
 */
class ExampleApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        ValvoNiaSdk.init(this, APP_SECRET)
    }

    companion object {
        const val APP_SECRET = "example-secret"
    }
}
