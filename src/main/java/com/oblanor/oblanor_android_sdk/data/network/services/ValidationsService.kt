/*
 * Checks an email address against a caller-given validation endpoint and reports the verdict as a
 * ResponseSource. Each service instance builds one Retrofit interface from the shared client.
 * validateEmail sends the address, reads the allowMail field of the JSON body and returns
 * Success(Unit) or an Error.
 */
package com.oblanor.oblanor_android_sdk.data.network.services

import client.RetrofitClient
import com.oblanor.oblanor_android_sdk.data.network.ResponseSource
import com.oblanor.oblanor_android_sdk.data.network.ResponseSource.Error
import com.oblanor.oblanor_android_sdk.data.network.ResponseSource.Success
import com.oblanor.oblanor_android_sdk.data.network.api.OblanorValidationsAPI

internal class ValidationsService {

    private val retrofit: OblanorValidationsAPI =
        RetrofitClient.getInstance().create(OblanorValidationsAPI::class.java)

    suspend fun validateEmail(
        url: String,
        email: String,
    ): ResponseSource<Unit> {
        return try {
            val response = retrofit.validateEmail(url, email)
            if (response.isSuccessful) {
                val isValid = response.body()?.get("allowMail")
                // A missing body, a missing field or false all give Error; for example
                // {"allowMail": true} gives Success, while {} gives Error.
                if (isValid?.asBoolean == true) {
                    Success(Unit)
                } else {
                    Error(Exception("Email is not valid"))
                }
            } else {
                Error(Exception("Email validation response not successful"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The original exception is dropped, so any exception thrown inside the try, not only
            // a network failure, reaches callers as "Network error".
            Error(Exception("Network error"))
        }
    }
}
