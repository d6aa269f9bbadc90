/*
 * Builds web addresses for the terms pages and the gift card purchase pages. The development host
 * is used only for DEVELOPMENT, and every other environment gets the production host. Each address
 * passes through AddSessionTokenUtils.appendSessionToken, which is a suspend call, so every
 * function here suspends. The two purchase addresses also get utm_source and utm_campaign query
 * parameters through RequestURL.buildUrl, added after the session token.
 */
package se.soltador.app.utils

import se.soltador.app.common.general.RequestURL
import se.soltador.app.common.model.AppServerEnvironment

object RequestUtils {
    suspend fun getGiftCardTermsUrl(appServerEnvironment: AppServerEnvironment): String {
        val urlString: String
        // Any environment other than DEVELOPMENT, including ones added later to the enum, falls
        // through to the production host.
        when (appServerEnvironment) {
            AppServerEnvironment.DEVELOPMENT ->
                urlString = "https://www.salon-app-dev.example/articles/terms-giftcard-consumer"
            else ->
                urlString = "https://www.salon-app.example/articles/terms-giftcard-consumer"
        }
        return AddSessionTokenUtils.appendSessionToken(urlString)
    }

    suspend fun getOnlinePaymentTermsUrl(appServerEnvironment: AppServerEnvironment): String {
        val urlString: String
        when (appServerEnvironment) {
            AppServerEnvironment.DEVELOPMENT ->
                urlString = "https://www.salon-app-dev.example/articles/terms-online-payment"
            else ->
                urlString = "https://www.salon-app.example/articles/terms-online-payment"
        }
        return AddSessionTokenUtils.appendSessionToken(urlString)
    }

    suspend fun getBookingTermsUrl(appServerEnvironment: AppServerEnvironment): String {
        val urlString: String
        when (appServerEnvironment) {
            AppServerEnvironment.DEVELOPMENT ->
                urlString = "https://www.salon-app-dev.example/articles/terms-booking-consumer"
            else ->
                urlString = "https://www.salon-app.example/articles/terms-booking-consumer"
        }
        return AddSessionTokenUtils.appendSessionToken(urlString)
    }

    suspend fun getUniversalGiftCardURL(appServerEnvironment: AppServerEnvironment, utmCampaign: String): String {
        val baseUrl = when (appServerEnvironment) {
            AppServerEnvironment.DEVELOPMENT ->
                "https://www.salon-app-dev.example/giftcards/buy"
            else ->
                "https://www.salon-app.example/giftcards/buy"
        }
        // The token is added to the bare address first, and buildUrl then adds the tracking
        // parameters to that tokenised address.
        val tokenUrl = AddSessionTokenUtils.appendSessionToken(baseUrl)
        val params = listOf(
            Pair("utm_source", "mp_android_app"),
            Pair("utm_campaign", utmCampaign)
        )
        // utm_source is always the same fixed value, while utm_campaign is taken as passed in by
        // the caller.
        return RequestURL.buildUrl(baseUrl = tokenUrl, parameters = params)
    }

    suspend fun getWellnessCardURL(appServerEnvironment: AppServerEnvironment, utmCampaign: String): String {
        // Unlike the other addresses, this base already carries a ugctype query parameter before
        // the token and the tracking parameters are added.
        val baseUrl = when (appServerEnvironment) {
            AppServerEnvironment.DEVELOPMENT ->
                "https://www.salon-app-dev.example/giftcards/buy?ugctype=wellness"
            else ->
                "https://www.salon-app.example/giftcards/buy?ugctype=wellness"
        }
        val tokenUrl = AddSessionTokenUtils.appendSessionToken(baseUrl)
        val params = listOf(
            Pair("utm_source", "mp_android_app"),
            Pair("utm_campaign", utmCampaign)
        )
        return RequestURL.buildUrl(baseUrl = tokenUrl, parameters = params)
    }
}
