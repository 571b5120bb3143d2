/*
 * Keeps a server-relative clock by storing the offset between a server timestamp and device time,
 * both in seconds, in Hawk, then adding that offset to device time on each read.
 */
package io.valvonia.sdk.manager

import com.orhanobut.hawk.Hawk
import java.util.concurrent.TimeUnit

object DateTimeManager {

    private const val SLUG_DIFFERENT_TIMESTAMP_FROM_SERVER = "different-timestamp-from-server"

    fun saveServerTimestamp(timestamp: Long?) {
        timestamp?.let {
            val deviceTimestamp = System.currentTimeMillis().toSeconds()
            // Example: server 1000 and device 990 store 10; a null timestamp keeps the previous
            // offset.
            val difference = it - deviceTimestamp
            Hawk.put(SLUG_DIFFERENT_TIMESTAMP_FROM_SERVER, difference)
        }
    }

    fun getCurrentTimestamp(): Long {
        val difference = Hawk.get(SLUG_DIFFERENT_TIMESTAMP_FROM_SERVER, 0L)
        return System.currentTimeMillis().toSeconds() + difference
    }

    /**
     * Current timestamp, in minutes
     */
    fun getCurrentTimestampInMinute() = getCurrentTimestamp() / 60

    private fun Long.toSeconds(): Long = TimeUnit.MILLISECONDS.toSeconds(this)

    private fun Long.toMillis(): Long = TimeUnit.SECONDS.toMillis(this)

}
