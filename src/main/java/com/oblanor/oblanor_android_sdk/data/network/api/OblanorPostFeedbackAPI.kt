package com.oblanor.oblanor_android_sdk.data.network.api

import bp.c0_2
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import fp.a_2
import fp.o_2
import fp.y_2
import sf.r_2

interface OblanorPostFeedbackAPI {
    @o_2
    suspend fun postFeedbackData(
        @y_2 url: String,
        @a_2 data: FeedbackPostModel
    ): c0_2<Unit>

    /**
     * The request body and the result share the same type.
     */
    @o_2
    suspend fun postScreenShotBase64(
        @y_2 url: String,
        @a_2 pictureEncoded: r_2
    ): c0_2<r_2>

    @o_2
    suspend fun postEmailNotification(
        @y_2 url: String,
        @a_2 json: r_2
    ): c0_2<Unit>
}
