/*
 * Adds the stored access token to each outgoing request as an mpauthorization header, then checks
 * the response for a 401. When a 401 arrives and the session repository still reports a logged-in
 * user, an automatic-logout event is sent to analytics. The session is then ended, and the
 * response is passed on unchanged.
 */
package se.soltador.app.retrofit.network.v2

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import se.soltador.app.DependencyProvider
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.analytics.EventProperty
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import kotlin.coroutines.EmptyCoroutineContext

internal class AuthTokenInterceptor(
    private val userSessionRepository: UserSessionRepository,
) : Interceptor {

    /**
     * Resolved once when the interceptor is built, not on every request.
     */
    private val analyticsManager: AnalyticsManager = DependencyProvider.provideAnalyticsManager()

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val tokenSet = userSessionRepository.tokenStore.tokenSet
        val accessToken = tokenSet?.accessToken

        // The token set and its access token must both be non-null, or the request goes out
        // without the header.
        val request: Request = if (tokenSet != null && accessToken != null) {
            originalRequest.newBuilder()
                .header("mpauthorization", accessToken)
                .build()
        } else {
            originalRequest
        }

        val response = chain.proceed(request)

        // The server rejected the session while the user is still logged in locally: end the session.
        if (response.code == 401 && userSessionRepository.isLoggedIn()) {
            analyticsManager.logEventProperties(
                Analytic.Event.LOGGED_OUT_AUTOMATICALLY.eventName,
                listOf(
                    EventProperty("url", originalRequest.url.toString()),
                    EventProperty("origin", "default")
                )
            )
            // runBlocking holds the OkHttp thread until the session is terminated, so the caller
            // only receives the 401 after that.
            runBlocking(EmptyCoroutineContext) { userSessionRepository.terminateSession() }
        }

        return response
    }
}
