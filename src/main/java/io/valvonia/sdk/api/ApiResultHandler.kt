/*
 * Turns raw JSON from the API into an ApiResult, saving any server timestamp first, and wraps
 * exceptions as failures.
 */
package io.valvonia.sdk.api

import com.google.gson.Gson
import com.google.gson.JsonElement
import io.valvonia.sdk.manager.DateTimeManager
import java.lang.reflect.Type

internal object ApiResultHandler {

    fun <T> handleSuccess(
        data: JsonElement,
        type: Type,
        gson: Gson
    ): ApiResult<T> {
        // Any error here, such as a non-numeric timestamp or a Gson type mismatch, is caught and
        // yields Success with null data, not Failure. Callers must therefore check data for null.
        val result: T? = try {
            if (data.isJsonObject && data.asJsonObject.has("timestamp")) {
                val timestamp = data.asJsonObject.get("timestamp").asLong
                DateTimeManager.saveServerTimestamp(timestamp)
            }
            gson.fromJson(data, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return ApiResult.success(result)
    }

    fun <T> handleException(
        e: Exception
    ): ApiResult<T> {
        return ApiResult.failure(e)
    }
}
