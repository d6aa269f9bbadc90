/*
 * Retrofit POST that checks an email address at a URL the caller supplies.
 */
package com.oblanor.oblanor_android_sdk.data.network.api

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url
import com.google.gson.JsonObject
interface OblanorValidationsAPI {

    @POST
    @FormUrlEncoded
    suspend fun validateEmail(
        @Url url: String,
        @Field("email") email: String
    ): Response<JsonObject>

}
