package com.renbetia.core.network.di

import com.renbetia.core.network.ApiService
import com.renbetia.core.network.AuthTokenProvider
import com.renbetia.core.network.BuildConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.io.InterruptedIOException
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okio.Buffer
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Provides the shared [Json], the OkHttp client that signs requests and the Retrofit [ApiService].
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * Unknown keys are skipped; the other settings stay at their defaults, so absent required keys
     * fail and fields equal to their default are not encoded.
     */
    @Provides @Singleton
    fun provideJson(): Json = Json { ignoreUnknownKeys = true }

    /**
     * Adds `Authorization: Bearer <token>` when [AuthTokenProvider.tokenForRequest] picks one, from
     * the path, the "branch" query parameter and the "branch" field of a JSON body.
     */
    @Provides @Singleton
    fun provideOkHttpClient(tokens: AuthTokenProvider, json: Json): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val req = chain.request()
                val bodyBranch = req.body?.takeIf { it.contentType()?.subtype == "json" }?.let { body ->
                    val raw = Buffer().also { body.writeTo(it) }.readUtf8()
                    runCatching { json.parseToJsonElement(raw).jsonObject["branch"]?.jsonPrimitive?.contentOrNull }.getOrNull()
                }
                val token = try {
                    tokens.tokenForRequest(req.url.encodedPath, req.url.queryParameter("branch"), bodyBranch)
                } catch (e: InterruptedException) {
                    throw InterruptedIOException(e.message)
                }
                chain.proceed(if (token == null) req else req.newBuilder().header("Authorization", "Bearer $token").build())
            }
            .build()

    /**
     * The JVM property lila.api.base_url, when set, points the API at another server.
     */
    @Provides @Singleton
    fun provideApiService(client: OkHttpClient, json: Json): ApiService =
        Retrofit.Builder()
            .baseUrl(System.getProperty("lila.api.base_url") ?: BuildConfig.API_BASE_URL)
            .client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(ApiService::class.java)
}
