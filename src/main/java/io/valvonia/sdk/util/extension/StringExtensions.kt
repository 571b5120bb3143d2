/*
 * Hashes strings to lowercase hex through MessageDigest, and opens a string as a URL in a Custom
 * Tab that shows the page title.
 */
package io.valvonia.sdk.util.extension

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import java.security.MessageDigest

fun String.md5(): String =
    hashString(this, "MD5")

fun String.sha256(): String =
    hashString(this, "SHA-256")

// Digests the UTF-8 bytes of input and returns them as lowercase hex.
private fun hashString(input: String, algorithm: String): String {
    return MessageDigest.getInstance(algorithm)
        .digest(input.toByteArray())
        .fold("", { str, it -> str + "%02x".format(it) })
}

fun String.openUrlWithCustomTabs(context: Context) {
    val builder = CustomTabsIntent.Builder()
        .setShowTitle(true)
        .setUrlBarHidingEnabled(true)

    val customTabsIntent = builder.build()
    customTabsIntent.launchUrl(context, Uri.parse(this))
}
