/*
 * Encodes an optional Bitmap as base64 and posts it in a JSON object under the key base64 through
 * the injected PostDataService. On success it returns the token string from the response.
 */
package com.oblanor.oblanor_android_sdk.domain.usecases.postfeedback

import android.graphics.Bitmap

import com.oblanor.oblanor_android_sdk.core.ex.convertToBase64
import com.oblanor.oblanor_android_sdk.data.network.ResponseSource
import com.oblanor.oblanor_android_sdk.data.network.services.PostDataService

import com.google.gson.JsonObject
class PostEncodedScreenshot(
    private val postDataService: PostDataService = PostDataService()
) {
    suspend operator fun invoke(
        screenshot: Bitmap?
    ): ResponseSource<String> {
        val base64 = screenshot.convertToBase64()
        val params = JsonObject()
        params.addProperty("base64", base64)
        // The try covers both the request and the token lookup, so a thrown exception or a
        // response without a string token comes back as an Error instead of propagating.
        return try {
            val requestResult = postDataService.postScreenShotBase64(params)
            when (requestResult) {
                is ResponseSource.Success -> ResponseSource.Success(
                    data = requestResult.data.get("token").asString
                )
                is ResponseSource.Error -> ResponseSource.Error(exception = requestResult.exception)
            }
        }catch (e: Exception) { ResponseSource.Error(e) }
    }
}
