/*
 * Posts a feedback model through a new PostDataService and reduces the outcome to a
 * ResponseSource<Boolean>.
 */
package com.oblanor.oblanor_android_sdk.domain.usecases.postfeedback

import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import com.oblanor.oblanor_android_sdk.data.network.ResponseSource
import com.oblanor.oblanor_android_sdk.data.network.services.PostDataService

class PostFeedbackData {
    suspend operator fun invoke(data: FeedbackPostModel?): ResponseSource<Boolean> {
        val result: ResponseSource<Boolean>
        when (val postDataResponse = PostDataService().postData(data)) {
            is ResponseSource.Error  -> {
                result = ResponseSource.Error(postDataResponse.exception)
            }
            is ResponseSource.Success -> {
                // The successful response's payload is discarded, so a Success here always carries
                // true and never false.
                val dataSuccess = true
                result = ResponseSource.Success(dataSuccess)
            }
        }
        return result
    }
}
