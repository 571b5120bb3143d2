package io.valvonia.sdk.util.extension

import android.app.Activity
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import io.valvonia.sdk.R

/**
 * Null, finishing or destroyed activities count as unavailable; any other context fails only when
 * null.
 */
val Context?.isUnavailable: Boolean
    get() = this == null ||
            (this as? Activity)?.isFinishing == true ||
            (this as? Activity)?.isDestroyed == true

val Context?.isThisATablet: Boolean
    get() = this?.resources?.getBoolean(R.bool.isTablet) ?: false

val Context?.screenWidth: Int
    get() = this?.resources?.displayMetrics?.widthPixels ?: 0

val Context?.screenHeight: Int
    get() = this?.resources?.displayMetrics?.heightPixels ?: 0

/**
 * A null context reports notifications as disabled.
 */
val Context?.isNotificationEnabled: Boolean
    get() = this?.let { ctx ->
        NotificationManagerCompat.from(ctx).areNotificationsEnabled()
    } ?: false
