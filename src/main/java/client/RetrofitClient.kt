package client

import com.oblanor.oblanor_android_sdk.data.network.OblanorInterceptor
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import storage.DatabaseHolder

/**
 * The survey SDK's Retrofit. Its calls name full URLs on the survey vendor's hosts; when the
 * system property [BASE_URL_PROPERTY] is set (e.g. "http://127.0.0.1:8080/"), every call goes to
 * that server instead, keeping its path and query.
 */
object RetrofitClient {

    const val BASE_URL_PROPERTY = "oblanor.baseUrl"
    private const val DEFAULT_BASE_URL = "https://survey.feedback.example/"

    private val baseUrlOverride = Interceptor { chain ->
        val request = chain.request()
        val base = System.getProperty(BASE_URL_PROPERTY)?.toHttpUrl()
        if (base == null) {
            chain.proceed(request)
        } else {
            val url = request.url.newBuilder()
                .scheme(base.scheme)
                .host(base.host)
                .port(base.port)
                .build()
            chain.proceed(request.newBuilder().url(url).build())
        }
    }

    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL)
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(OblanorInterceptor())
                    .addInterceptor(baseUrlOverride)
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create(DatabaseHolder.networkGson))
            .build()
    }

    @JvmStatic
    fun getInstance(): Retrofit = retrofit
}
