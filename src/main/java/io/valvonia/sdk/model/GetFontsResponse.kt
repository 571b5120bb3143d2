package io.valvonia.sdk.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Response model holding an app id and its fonts.
 */
@Parcelize
data class GetFontsResponse(
    val app_id: Long? = null,
    val fonts: List<Font>? = null
) : Parcelable
