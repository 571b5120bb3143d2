/*
 * Parcelable holder of a single nullable string en, defaulting to null.
 */
package io.valvonia.sdk.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Description(
    val en: String? = null
) : Parcelable
