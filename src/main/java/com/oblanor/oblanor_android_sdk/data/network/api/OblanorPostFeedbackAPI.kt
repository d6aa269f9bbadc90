/*
 * Retrofit POST calls that send feedback, a Base64 screenshot and an email notification, each to a
 * URL the caller supplies.
 */
package com.oblanor.oblanor_android_sdk.data.network.api

import retrofit2.Response
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import com.google.gson.JsonObject
interface OblanorPostFeedbackAPI {
    @POST
    suspend fun postFeedbackData(
        @Url url: String,
        @Body data: FeedbackPostModel?
    ): Response<Unit>

    /**
     * Only this call reads a JSON body back, as a JsonObject.
     */
    @POST
    suspend fun postScreenShotBase64(
        @Url url: String,
        @Body pictureEncoded: JsonObject
    ): Response<JsonObject>

    @POST
    suspend fun postEmailNotification(
        @Url url: String,
        @Body json: JsonObject
    ): Response<Unit>
}
