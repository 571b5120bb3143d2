package io.valvonia.sdk.api

import com.google.gson.Gson
import com.google.gson.JsonElement
import okhttp3.ResponseBody

abstract class BaseApiManager {

    abstract suspend fun getStandardHeaders(): HashMap<String, String>

    abstract suspend fun getStandardParams(): HashMap<String, String>

    /**
     * Made per request from the system property valvonia.baseUrl; unset or blank means production.
     */
    private fun service() = BaseApiService.create(System.getProperty("valvonia.baseUrl").orEmpty())

    protected fun HashMap<String, String>.toRequestJson(): JsonElement = Gson().toJsonTree(this)

    /**
     * Sends the standard headers plus the given ones, and the standard params inside the JSON body.
     */
    suspend fun <T> postGeneric(
        url: String,
        headers: HashMap<String, String>,
        json: JsonElement,
        clazz: Class<T>
    ): ApiResult<T> {
        return try {
            getStandardParams().forEach { (key, value) -> json.asJsonObject.addProperty(key, value) }
            val body = service().postGeneric(url, getStandardHeaders().apply { putAll(headers) }, json)
            ApiResultHandler.handleSuccess(body, clazz, Gson())
        } catch (e: Exception) {
            ApiResultHandler.handleException(e)
        }
    }

    suspend fun downloadGeneric(fileUrl: String): ApiResult<ResponseBody> {
        return try {
            ApiResult.success(service().downloadGeneric(fileUrl))
        } catch (e: Exception) {
            ApiResultHandler.handleException(e)
        }
    }
}
