/*
 * Null-tolerant Context helpers: a null receiver makes the availability check return true and the
 * others return false or 0, instead of throwing.
 */
package io.valvonia.sdk.util.extension

import android.app.Activity
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import io.valvonia.sdk.R

/**
 * Any non-Activity Context counts as available; only an Activity that is finishing or destroyed is
 * reported unavailable.
 */
fun Context?.isUnavailable(): Boolean =
    this == null ||
            (this as? Activity)?.isFinishing == true ||
            (this as? Activity)?.isDestroyed == true

fun Context?.isThisATablet(): Boolean =
    this?.resources?.getBoolean(R.bool.isTablet) ?: false

fun Context?.getScreenWidth(): Int =
    this?.resources?.displayMetrics?.widthPixels ?: 0

fun Context?.getScreenHeight(): Int =
    this?.resources?.displayMetrics?.heightPixels ?: 0

val Context?.isNotificationEnabled: Boolean
    get() = this?.let { ctx ->
        NotificationManagerCompat.from(ctx).areNotificationsEnabled()
    } ?: false
