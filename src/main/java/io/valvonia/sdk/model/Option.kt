/*
 * Parcelable model with nullable id, slug and title, all defaulting to null.
 */
package io.valvonia.sdk.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Option(
    val id: Long? = null,
    val slug: String? = null,
    val title: String? = null
) : Parcelable
