/*
 * Shows that a Retrofit interface built with NetworkResultCallAdapterFactory returns a
 * NetworkResult for both a 200 and a 409. Neither status reaches onFailure. MockWebServer answers
 * the calls in the order its responses were queued. await turns the asynchronous callback into a
 * value the test can assert on.
 */
package se.soltador.app.retrofit.network.v2.api

import android.app.Application
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import se.soltador.app.retrofit.network.ErrorResponse
import se.soltador.app.retrofit.network.NetworkResult

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkResultCallAdapterFactoryTest {
    interface Api {
        @GET("ping")
        fun ping(): Call<NetworkResult<ResponseBody>>
    }

    /**
     * Blocks for up to ten seconds. onFailure completes the future exceptionally, so get rethrows
     * that failure wrapped in an ExecutionException and fails the test; a silent call ends in a
     * TimeoutException.
     */
    private fun Call<NetworkResult<ResponseBody>>.await(): NetworkResult<ResponseBody> {
        val result = CompletableFuture<NetworkResult<ResponseBody>>()
        enqueue(object : Callback<NetworkResult<ResponseBody>> {
            override fun onResponse(call: Call<NetworkResult<ResponseBody>>, response: Response<NetworkResult<ResponseBody>>) {
                // The adapter puts its NetworkResult in the body, so even the 409 arrives here,
                // not in onFailure.
                result.complete(response.body())
            }
            override fun onFailure(call: Call<NetworkResult<ResponseBody>>, t: Throwable) {
                result.completeExceptionally(t)
            }
        })
        return result.get(10, TimeUnit.SECONDS)
    }

    @Test
    fun callsAnswerWithResultsInsteadOfFailures() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("pong"))
            // Queued second, so it answers the second ping.
            server.enqueue(MockResponse().setResponseCode(409).setBody("""{"message":"Slot taken"}"""))
            val api = Retrofit.Builder().baseUrl(server.url("/"))
                .addCallAdapterFactory(NetworkResultCallAdapterFactory())
                .build().create(Api::class.java)

            // The body stays a raw ResponseBody because Retrofit reads that type without any
            // converter factory being added.
            assertEquals("pong", (api.ping().await() as NetworkResult.Success).value.string())
            assertEquals(NetworkResult.Error.ServerError(409, ErrorResponse("Slot taken"), false), api.ping().await())
        }
    }
}
