/*
 * Builds the JSON body for a notify-user request from a survey key, an email and an optional list
 * of feedback items. It then posts the body through a fresh PostDataService to a URL built from
 * the given domain. The service's result is rewrapped as a Success or Error with the same content,
 * so callers get a ResponseSource<Boolean>.
 */
package com.oblanor.oblanor_android_sdk.domain.usecases.postfeedback

import com.oblanor.oblanor_android_sdk.data.models.post.DataModel
import com.oblanor.oblanor_android_sdk.data.network.ResponseSource
import com.oblanor.oblanor_android_sdk.data.network.services.PostDataService

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import storage.DatabaseHolder

class PostEmailNotification {

    /**
     * Serializes the list with the shared DatabaseHolder.gson, then parses that text back into an JsonArray
     * for the request body.
     */
    private fun provideDataListAsJson(
        feedback: List<DataModel>
    ): JsonArray {
        val gson: Gson = DatabaseHolder.gson
        // Round-tripping through text gives a JsonArray that can be added directly into the
        // request's JsonObject.
        val jsonArray = JsonParser.parseString(gson.toJson(feedback)).asJsonArray
        return jsonArray
    }

    suspend operator fun invoke(
        domain: String?,
        surveyKey: String?,
        email: String?,
        feedback: List<DataModel>?
    ): ResponseSource<Boolean> {

        val params = JsonObject()

        // Only a non-null feedback list adds the feedback array; both branches set surveyKey and
        // email.
        feedback?.let {
            params.addProperty("surveyKey", surveyKey)
            params.addProperty("email", email)
            params.add("feedback", provideDataListAsJson(feedback))
            params
        } ?: apply {
            params.addProperty("surveyKey", surveyKey)
            params.addProperty("email", email)
        }

        val webUrl = "https://$domain/survey/public/notify-user"
        return when (val result = PostDataService().postEmailNotificationData(webUrl, params)
        ) {
            is ResponseSource.Error -> ResponseSource.Error(result.exception)
            is ResponseSource.Success -> ResponseSource.Success(result.data)
        }
    }
}
