/*
 * Sends feedback, email-notification, metrics and base64 screenshot payloads by HTTP POST and
 * returns each outcome as a ResponseSource instead of throwing. Two Retrofit interfaces are
 * created from the shared client when the service is constructed: one for the feedback-related
 * calls and one for metrics. Each suspend method makes one call. It maps a 2xx status to Success,
 * maps any other status to Error with a fixed message, and turns a thrown exception into Error.
 * Only the screenshot call reads the response body.
 */
package com.oblanor.oblanor_android_sdk.data.network.services

import client.RetrofitClient
import com.google.gson.JsonObject
import com.oblanor.oblanor_android_sdk.data.models.metrics.MetricsModel
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import com.oblanor.oblanor_android_sdk.data.network.ResponseSource
import com.oblanor.oblanor_android_sdk.data.network.ResponseSource.Error
import com.oblanor.oblanor_android_sdk.data.network.ResponseSource.Success
import com.oblanor.oblanor_android_sdk.data.network.api.OblanorMetricsAPI
import com.oblanor.oblanor_android_sdk.data.network.api.OblanorPostFeedbackAPI

class PostDataService {

    private val feedbackRetrofit: OblanorPostFeedbackAPI =
        RetrofitClient
            .getInstance()
            .create(OblanorPostFeedbackAPI::class.java)

    private val metricsRetrofit: OblanorMetricsAPI =
        RetrofitClient
            .getInstance()
            .create(OblanorMetricsAPI::class.java)

    suspend fun postData(data: FeedbackPostModel?): ResponseSource<Boolean> {
        return try {
            // The endpoint is fixed here rather than supplied by the caller, and a null data is
            // passed through unchanged.
            val response = feedbackRetrofit.postFeedbackData("https://survey.feedback.example/api/1/data", data)

            // This inner return leaves the function directly, so the try expression's own value is
            // used only when the catch branch runs.
            return if (response.isSuccessful) {
                Success(true)
            } else {
                Error(Exception("POST feedback data not successful."))
            }

        } catch (e: Exception) {
            Error(e)
        }
    }

    /**
     * Unlike postData, the caller chooses the endpoint through url.
     */
    suspend fun postEmailNotificationData(
        url: String,
        json: JsonObject,
    ): ResponseSource<Boolean> {
        return try {
            val response = feedbackRetrofit.postEmailNotification(url, json)

            return if (response.isSuccessful) {
                Success(true)
            } else {
                Error(Exception("POST email notification data not successful."))
            }
        } catch (e: Exception) {
            Error(e)
        }
    }

    /**
     * Success carries Unit because only the status matters; a null metricsModel is passed through
     * unchanged.
     */
    suspend fun postMetricsData(metricsModel: MetricsModel?): ResponseSource<Unit> {
        return try {
            val response = metricsRetrofit.postMetrics("https://metrics.feedback.example/datapoints", metricsModel)

            return if (response.isSuccessful) {
                Success(Unit)
            } else {
                Error(Exception("POST metrics not successful."))
            }
        } catch (e: Exception) {
            Error(e)
        }
    }

    suspend fun postScreenShotBase64(pictureEncoded: JsonObject): ResponseSource<JsonObject> {
        return try {
            val response = feedbackRetrofit.postScreenShotBase64("https://mjolnir.feedback.example/screen/mobile", pictureEncoded)

            return if (response.isSuccessful) {
                // A 2xx response with a null body still yields Error, so Success here always holds
                // a non-null JsonObject.
                response.body()?.let {
                    Success(it)
                } ?: run {
                    Error(Exception("PostScreenShot body is empty or null."))
                }
            } else {
                Error(Exception("POST encoded picture not successful."))
            }
        } catch (e: Exception) {
            // The trace is printed before wrapping, which postData, postEmailNotificationData and
            // postMetricsData do not do.
            e.printStackTrace()
            Error(e)
        }
    }
}
