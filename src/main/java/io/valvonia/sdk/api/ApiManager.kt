/*
 * Builds the request headers and common parameters for the SDK's backend calls, and offers one
 * suspend method per call. Each request method puts its arguments into a string map and turns it
 * into JSON with toRequestJson. It then hands that JSON to postGeneric with an endpoint
 * identifier, an empty extra-header map and the model class to decode. downloadFile goes through
 * downloadGeneric instead.
 */
package io.valvonia.sdk.api

import android.os.Build
import com.orhanobut.hawk.Hawk
import io.valvonia.sdk.ValvoNiaSdk
import io.valvonia.sdk.model.Form
import io.valvonia.sdk.model.GetFontsResponse
import io.valvonia.sdk.util.CacheUtils
import io.valvonia.sdk.util.Constants
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody

internal object ApiManager : BaseApiManager() {

    /**
     * Builds a fresh map on each call, so changes to the cached user ID or language show up on the
     * next request. A null app secret or package name is sent as an empty string.
     */
    override suspend fun getStandardHeaders(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["X-Device-Uuid"] = CacheUtils.getDeviceUUID()
        headers["X-OS"] = "android"
        headers["X-Sdk-Platform"] = "android"
        headers["X-Version"] = "0.3.0"
        headers["X-OS-Version"] = Build.VERSION.RELEASE
        headers["X-App-Version"] = "1.0.2"
        headers["X-Build-Number"] = "3"
        headers["X-App-Secret"] = ValvoNiaSdk.mAppSecret.orEmpty()
        headers["X-Package-Id"] = ValvoNiaSdk.mAppPackageName.orEmpty()
        headers["X-App-User-Id"] = CacheUtils.getUserId()
        headers["X-Lang"] = CacheUtils.getLanguageCode()
        return headers
    }

    override suspend fun getStandardParams(): HashMap<String, String> {
        // The install time is read before the check below, so a call made before any value is
        // stored sends "0", and later calls send the stored seconds.
        val map = hashMapOf(
            "install_timestamp" to Hawk.get(Constants.SLUG_INSTALL_TIMESTAMP, 0L).toString()
        )
        // Record the first-seen install time once, in seconds
        if (Hawk.get<Long>(Constants.SLUG_INSTALL_TIMESTAMP) == null) {
            Hawk.put(
                Constants.SLUG_INSTALL_TIMESTAMP,
                TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
            )
        }
        return map
    }

    suspend fun requestForm(
        slug: String,
        debug: Int,
        eventTag: String?
    ): ApiResult<Form> {
        val params = hashMapOf(
            "slug" to slug,
            "debug" to debug.toString()
        )

        // event_tag is left out of the body entirely when null, rather than sent empty.
        if (eventTag != null) {
            params["event_tag"] = eventTag
        }

        val json = params.toRequestJson()
        return postGeneric("8vs2qwFD1rlSFWIa13Wc", hashMapOf(), json, Form::class.java)
    }

    suspend fun submitForm(
        formId: Long,
        slug: String,
        rating: Int? = null,
        selectedOptions: String? = null,
        freeText: String? = null,
        debug: Int,
        auto: Boolean,
        eventTag: String?
    ): ApiResult<Form> {
        // formId goes out as request_id, and auto is sent as "1" or "0". The optional fields below
        // are added only when they have a value.
        val params = hashMapOf(
            "request_id" to formId.toString(),
            "slug" to slug,
            "debug" to debug.toString(),
            "auto" to if (auto) "1" else "0",
        )

        if(eventTag != null) {
            params["event_tag"] = eventTag
        }

        // Blank strings are dropped just like null, so freeText "  " sends no free_text key at
        // all.
        if (!selectedOptions.isNullOrBlank()) {
            params["selected_options"] = selectedOptions
        }

        if (!freeText.isNullOrBlank()) {
            params["free_text"] = freeText
        }

        if (rating != null) {
            params["rating"] = rating.toString()
        }

        val json = params.toRequestJson()
        return postGeneric("LXvcFSTTOqxxmJX9qQar", hashMapOf(), json, Form::class.java)
    }

    suspend fun downloadFile(fileUrl: String): ApiResult<ResponseBody> {
        return downloadGeneric(fileUrl)
    }

    /**
     * Posts an empty parameter map, so this request carries no call-specific fields.
     */
    suspend fun getPreloadFonts(): ApiResult<GetFontsResponse> {
        val params = hashMapOf<String, String>()
        val json = params.toRequestJson()
        return postGeneric("JyrS9vA9Va4vI7HOhMgK", hashMapOf(), json, GetFontsResponse::class.java)
    }
}
