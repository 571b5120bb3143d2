package io.valvonia.sdk.api

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmSuppressWildcards
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Stops Kotlin from putting wildcard generic types into the Java signatures that Retrofit reads
 * for these parameters.
 */
@JvmSuppressWildcards
interface BaseApiService {

    @GET(value = GENERIC_URL)
    suspend fun getGeneric(
        @Path(value = "url", encoded = true) url: String,
        @HeaderMap headers: MutableMap<String, String> = hashMapOf(),
        @QueryMap params: MutableMap<String, String> = hashMapOf()
    ): JsonElement

    @POST
    suspend fun postGeneric(
            @Url url: String,
            @HeaderMap headers: MutableMap<String, String> = hashMapOf(),
            @Body params: JsonElement
    ): JsonElement

    /**
     * The body is not buffered into memory, so the caller reads the stream and must close the
     * ResponseBody.
     */
    @Streaming
    @GET
    suspend fun downloadGeneric(@Url fileUrl: String): ResponseBody

    companion object {

        /**
         * With encoded = true, slashes in the path value are not escaped, so a whole relative path
         * such as "v1/items" fits into this one placeholder.
         */
        const val GENERIC_URL = "{url}"

        // PRODUCTION
        private const val PRODUCTION_URL = "https://valvonia.io"

        /**
         * A blank customBaseUrl falls back to production. A custom URL that has a path must end
         * with "/" or Retrofit rejects it.
         */
        fun create(customBaseUrl: String = ""): BaseApiService {
            val client = getOkHttpClient()

            val gsonBuilder = GsonBuilder()
            // Date fields are written and parsed with day precision only, e.g. "2024-03-01", so
            // any time of day is dropped.
            gsonBuilder.setDateFormat("yyyy-MM-dd")

            val retrofit = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                .baseUrl(getBaseUrl(customBaseUrl))
                .client(client)
                .build()

            return retrofit.create(BaseApiService::class.java)
        }

        private fun getBaseUrl(customBaseUrl: String = ""): String {
            if (customBaseUrl.isNotBlank()) {
                return customBaseUrl
            }

            return PRODUCTION_URL
        }

        private fun getOkHttpClient(): OkHttpClient {
            // Pins apply only to the host "valvonia.io". The connection is accepted when any one
            // of the listed hashes matches a certificate in the served chain.
            val client = OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .certificatePinner(
                            CertificatePinner.Builder()
                                    .add(
                                            "valvonia.io",
                                            // Replace with your first leaf cert hash
                                            "sha256/JRrKUXErnR95gnBhbSzFniqYfG4Mvjj62Pqc86ve58w=",    // Leaf Cert
                                            // Replace with your first intermediate cert hash
                                            "sha256/jQJTbIh0grw0/1TkHSumWb+Fs0Ggogr621gT3PvPKG0=",    // Intermediate Cert
                                            // Replace with your first root cert hash
                                            "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=",    // Root Cert
                                    )
                                    .build()
                    )
                    // Request and response lines only: headers (the app secret, the user id) and
                    // bodies stay out of the device log.
                    .addInterceptor(HttpLoggingInterceptor().apply {
                            level = HttpLoggingInterceptor.Level.BASIC
                    })
                    .build()

            return client
        }

    }
}
