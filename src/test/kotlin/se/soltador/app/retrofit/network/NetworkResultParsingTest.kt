/*
 * Checks how toRawNetworkResult maps thrown errors. HTTP 401 becomes LogoutError, and other HTTP
 * codes become GenericError with the message read from the JSON body. Client-side failures get
 * codes of their own: 9001 for a JSON parse error, with the parsing flag set, and 9003 for a
 * socket timeout.
 */
package se.soltador.app.retrofit.network

import android.app.Application
import com.datadog.android.log.Logger
import com.fasterxml.jackson.core.JsonParseException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import java.net.SocketTimeoutException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkResultParsingTest {
    private val logger = Logger.Builder().build()

    /**
     * Builds a retrofit HttpException whose error body is the given JSON.
     */
    private fun httpError(code: Int, json: String) =
        HttpException(Response.error<Any>(code, json.toResponseBody("application/json".toMediaType())))

    @Test
    fun unauthorisedEndsTheSessionAndOtherCodesCarryTheServerMessage() {
        assertEquals(RawNetworkResult.LogoutError, httpError(401, "{}").toRawNetworkResult(logger))
        assertEquals(
            RawNetworkResult.GenericError(409, ErrorResponse("Slot taken"), false),
            httpError(409, """{"message":"Slot taken","extra":1}""").toRawNetworkResult(logger)
        )
    }

    @Test
    fun clientFailuresGetTheirOwnCodesBeforeThePlainNetworkError() {
        val parsing = JsonParseException(null, "bad json").toRawNetworkResult(logger)
        assertEquals(9_001, (parsing as RawNetworkResult.GenericError).code)
        assertEquals(true, parsing.hasParsingFailed)
        assertEquals(9_003, (SocketTimeoutException("slow").toRawNetworkResult(logger) as RawNetworkResult.GenericError).code)
    }
}
