/*
 * Converts exceptions thrown by network calls into RawNetworkResult values, logging each to Timber
 * and all except plain I/O and cancellation to the Datadog logger. An HTTP 401 becomes
 * LogoutError. Other HTTP errors become a GenericError with their status code and, where the error
 * body parses as JSON, the server's ErrorResponse. Known client-side failures get fixed 9xxx
 * codes, plain I/O failures become NetworkError, and cancellation becomes a GenericError with no
 * code. parseGenericError does the body parsing and is called from the HTTP branch inside a try,
 * so a bad body falls back to the exception message.
 */
@file:JvmName("NetworkResultParsingKt")

package se.soltador.app.retrofit.network

import com.datadog.android.log.Logger
import com.fasterxml.jackson.core.JacksonException
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.json.JsonMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException
import okhttp3.ResponseBody
import okhttp3.internal.http2.StreamResetException
import retrofit2.HttpException
import timber.log.Timber

/**
 * Reads the body as an ErrorResponse, ignoring unknown JSON properties; a null body yields a
 * GenericError with only the code. Parse failures are not caught here, so they propagate out of
 * this function to the caller.
 */
fun parseGenericError(code: Int, body: ResponseBody?): RawNetworkResult.GenericError {
    val stream = body?.source()?.inputStream()
    return if (stream != null) {
        val objectMapper = JsonMapper().apply {
            registerKotlinModule()
            configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        }
        RawNetworkResult.GenericError(
            code = code,
            response = objectMapper.readValue(stream, ErrorResponse::class.java)
        )
    } else {
        RawNetworkResult.GenericError(
            code = code
        )
    }
}

fun Throwable.toRawNetworkResult(
    dataDog: Logger
) : RawNetworkResult<Nothing> {
    val throwable = this
    Timber.e(throwable)
    // Branch order matters: JacksonException, SSLHandshakeException, SocketTimeoutException and
    // StreamResetException are all IOException subtypes, so they must be checked before the
    // IOException branch or they would become NetworkError.
    return when (throwable) {
        is HttpException -> {
            val code = throwable.code()
            if (code == 401) {
                dataDog.e(
                    "handleHttpException LogoutError",
                    throwable
                )
                RawNetworkResult.LogoutError
            } else {
                dataDog.e(
                    "handleHttpException GenericError",
                    throwable
                )
                val errorBody = throwable.response()?.errorBody()
                if (errorBody != null) {
                    try {
                        parseGenericError(
                            code,
                            errorBody
                        )
                    } catch (parsingError: Throwable) {
                        // If the body cannot be parsed, the status code is kept and the
                        // exception's own message becomes the error text, while hasParsingFailed
                        // stays false.
                        RawNetworkResult.GenericError(
                            code = code,
                            response = ErrorResponse(message = throwable.message),
                            hasParsingFailed = false
                        )
                    }
                } else {
                    RawNetworkResult.GenericError(
                        code = code,
                        response = ErrorResponse(message = throwable.message),
                        hasParsingFailed = false
                    )
                }
            }
        }

        // Client-side failures are reported with internal 9xxx codes
        is JacksonException -> {
            dataDog.e(
                "9001",
                throwable
            )
            RawNetworkResult.GenericError(
                code = 9_001,
                response = ErrorResponse(message = throwable.message),
                hasParsingFailed = true
            )
        }
        is SSLHandshakeException -> {
            dataDog.e(
                "9002",
                throwable
            )
            RawNetworkResult.GenericError(
                code = 9_002,
                response = ErrorResponse(message = throwable.message),
                hasParsingFailed = false
            )
        }
        is SocketTimeoutException -> {
            dataDog.e(
                "9003",
                throwable
            )
            RawNetworkResult.GenericError(
                code = 9_003,
                response = ErrorResponse(message = throwable.message),
                hasParsingFailed = false
            )
        }
        is StreamResetException -> {
            dataDog.e(
                "9004",
                throwable
            )
            RawNetworkResult.GenericError(
                code = 9_004,
                response = ErrorResponse(message = throwable.message),
                hasParsingFailed = false
            )
        }
        is IOException -> {
            // Any other IOException, such as a dropped connection, maps to NetworkError without a
            // Datadog log.
            RawNetworkResult.NetworkError
        }
        is CancellationException -> {
            RawNetworkResult.GenericError(
                code = null,
                response = ErrorResponse(message = throwable.message)
            )
        }
        else -> {
            dataDog.e(
                "9999",
                throwable
            )
            RawNetworkResult.GenericError(
                code = 9_999,
                response = ErrorResponse(message = throwable.message),
                hasParsingFailed = false
            )
        }
    }
}
