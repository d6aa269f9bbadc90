package com.oblanor.oblanor_android_sdk.domain.usecases.postfeedback

import com.oblanor.oblanor_android_sdk.data.models.post.DataModel
import com.oblanor.oblanor_android_sdk.data.network.ResponseSource
import com.oblanor.oblanor_android_sdk.data.network.services.PostDataService

import sf.i_2
import sf.o_2
import sf.r_2

import rm.d_2

class PostEmailNotification {

    /**
     * Serializes the list with the shared d_2.a instance, then parses that text back into an o_2
     * for the request body.
     */
    private fun provideDataListAsJson(
        feedback: List<DataModel>
    ): o_2 {
        val gson: i_2 = d_2.a
        val jsonArray = dm.d_2.o(gson.h(feedback)).h()
        return jsonArray
    }

    suspend operator fun invoke(
        domain: String?,
        surveyKey: String?,
        email: String?,
        feedback: List<DataModel>?
    ): ResponseSource<Boolean> {

        val params = r_2()

        // surveyKey and email are set in both branches. The "feedback" entry is added only when a
        // list is given, so a null list posts without that key.
        feedback?.let {
            params.o("surveyKey", surveyKey)
            params.o("email", email)
            params.m("feedback", provideDataListAsJson(feedback))
            params
        } ?: apply {
            params.o("surveyKey", surveyKey)
            params.o("email", email)
        }

        val webUrl = "https://$domain/survey/public/notify-user"
        return when (val result = PostDataService().postEmailNotificationData(webUrl, params)
        ) {
            is ResponseSource.Error -> ResponseSource.Error(result.exception)
            is ResponseSource.Success -> ResponseSource.Success(result.data)
        }
    }
}
