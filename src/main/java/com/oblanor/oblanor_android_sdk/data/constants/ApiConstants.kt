/*
 * Groups the fixed strings for the remote endpoints. FORM_PATH_URL and COMPACT_DEPLOYMENT_PATH_URL
 * are relative paths, ending in "?key=" and "/", rather than full URLs.
 */
package com.oblanor.oblanor_android_sdk.data.constants

object ApiConstants {
    const val OBLANOR_APP_DOMAIN = "app.feedback-vendor.example"
    const val BASE_URL_NOT_USED = "http://localhost"
    const val OBLANOR_POST_URL = "https://survey.feedback-vendor.example/api/1/data"
    const val OBLANOR_POST_SCREENSHOT_B64 = "https://mjolnir.feedback-vendor.example/screen/mobile"
    const val OBLANOR_METRICS_URL = "https://metrics.feedback-vendor.example/datapoints"
    const val FORM_PATH_URL = "survey/public/json-stream?key="
    const val COMPACT_DEPLOYMENT_PATH_URL = "pastease/mobile/compact/"
}
