/*
 * Holds a suspending entry point that takes a font file URL.
 */
package io.valvonia.sdk.manager

object FontManager {

    suspend fun preloadFonts(fileUrl: String) {
    }

}
