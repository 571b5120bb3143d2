/*
 * Sets app-wide Glide defaults: images decode as ARGB_8888 and are scaled with centerInside, so
 * they fit inside the target view without being cropped.
 */
package io.valvonia.sdk.util

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

@Suppress("unused")
@GlideModule
class MyAppGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDefaultRequestOptions(
            RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .centerInside()
        )
    }

}
