/*
 * Stores and reads the user id, language code and device UUID in Hawk under fixed keys, and offers
 * generic typed get and save helpers. Each string getter returns an empty string when its key
 * holds nothing. getDeviceUUID only returns a real value after saveDeviceUUID has run.
 */
package io.valvonia.sdk.util

import android.content.Context
import com.orhanobut.hawk.Hawk

object CacheUtils {

    private const val SLUG_APP_USER_ID = "app-user-id"
    private const val SLUG_LANGUAGE_CODE = "lang-code"
    private const val SLUG_DEVICE_UUID = "device-uuid"

    inline fun <T> getObject(key: String): T? = if (Hawk.contains(key)) Hawk.get(key) else null

    inline fun <T> saveObject(key: String, value: T) {
        Hawk.put(key, value)
    }

    fun saveUserId(userId: String?) {
        // A null or blank id deletes the stored entry instead of saving it, so getUserId then
        // falls back to an empty string.
        if (userId.isNullOrBlank())
            Hawk.delete(SLUG_APP_USER_ID)
        else
            Hawk.put(SLUG_APP_USER_ID, userId)
    }

    fun getUserId(): String {
        return Hawk.get<String>(SLUG_APP_USER_ID) ?: ""
    }

    fun saveLanguageCode(code: String) = Hawk.put(SLUG_LANGUAGE_CODE, code)
    fun getLanguageCode(): String {
        return Hawk.get<String>(SLUG_LANGUAGE_CODE) ?: ""
    }

    fun saveDeviceUUID(context: Context) {
        saveObject(SLUG_DEVICE_UUID, DeviceUtils.getDeviceUUID(context))
    }

    fun getDeviceUUID(): String = getObject<String>(SLUG_DEVICE_UUID) ?: ""

}
