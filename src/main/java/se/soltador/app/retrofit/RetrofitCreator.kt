package se.soltador.app.retrofit

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.AppServerEnvironment
import se.soltador.app.retrofit.network.RequestUserAgent
import se.soltador.app.retrofit.network.v2.AuthTokenInterceptor
import se.soltador.app.retrofit.network.v2.api.NetworkResultCallAdapterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the one Retrofit the app's services are created from, for the server environment stored
 * by PreferenceManager (chosen on the developer server screen), or at the URL that
 * [SERVER_URL_PROPERTY] sets, so a run can point the app at another backend.
 */
object RetrofitCreator {

    /**
     * Unknown JSON fields are ignored and dates are read and written as ISO text.
     */
    val objectMapper: ObjectMapper = jacksonObjectMapper()
        .registerModule(JavaTimeModule())
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        .configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false)

    fun create(environment: AppServerEnvironment): Retrofit {
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("User-Agent", RequestUserAgent.get())
                        .build()
                )
            }
            .addInterceptor(AuthTokenInterceptor(DependencyProvider.provideUserSessionRepository()))
            .build()

        return Retrofit.Builder()
            .baseUrl(serverBaseUrl(environment))
            .client(client)
            .addCallAdapterFactory(NetworkResultCallAdapterFactory())
            .addConverterFactory(JacksonConverterFactory.create(objectMapper))
            .build()
    }

    /**
     * Built on first use for the environment stored at that time; a change of environment takes
     * effect when the app starts again.
     */
    @JvmField
    val instance: Retrofit = create(DependencyProvider.providePreferenceManager().getServerEnvironment())

    @JvmField
    val retrofit: Retrofit = instance

    fun getRetrofit(): Retrofit = instance
}
