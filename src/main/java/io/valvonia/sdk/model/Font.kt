package io.valvonia.sdk.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Font configuration model with the fields id, name, file and file_url.
 */
@Parcelize
data class Font(
    val id: Long? = null,
    val name: String? = null,
    val file: String? = null,
    val file_url: String? = null
) : Parcelable
