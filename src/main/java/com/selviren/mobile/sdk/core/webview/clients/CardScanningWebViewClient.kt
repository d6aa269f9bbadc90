/*
 * Lets a web page ask for a card scan: a native scan activity is launched, the requesting thread
 * blocks, and the scan result comes back as the web response. interceptCardScanRequest registers
 * this client with CardScanningObservable, starts the activity and waits on a CountDownLatch.
 * onCardScanResult stores a PgwCardScanResponse in cardScanResponse and counts the latch down,
 * which releases the waiting thread. That thread then builds the response and clears the field, so
 * each result serves one request.
 */
package com.selviren.mobile.sdk.core.webview.clients

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.webkit.WebResourceResponse
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.communication.PgwCardScanResponse
import com.selviren.mobile.sdk.core.di.SdkComponent
import com.selviren.mobile.sdk.core.di.analyticsEvent
import com.selviren.mobile.sdk.core.di.errorEvent
import com.selviren.mobile.sdk.core.di.sendEvent
import com.selviren.mobile.sdk.core.io.assets.base.AssetManager
import com.selviren.mobile.sdk.core.io.assets.manager.config.ConfigManager
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigFile
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.natives.cardscan.CardScanningObservable
import com.selviren.mobile.sdk.core.natives.cardscan.CardScanningObserver
import com.selviren.mobile.sdk.core.natives.cardscan.KlarnaCardScanStartActivity
import com.selviren.mobile.sdk.core.natives.cardscan.KlarnaCreditCard
import com.selviren.mobile.sdk.core.util.CardScanUtils
import com.selviren.mobile.sdk.core.webview.clients.pgw.PgwWebViewClient
import java.util.concurrent.CountDownLatch

internal open class CardScanningWebViewClient(parentComponent: SdkComponent?, val context: Context) : PgwWebViewClient(), CardScanningObserver {

    private var cardScanResponse: PgwCardScanResponse? = null
    /**
     * Count of one, so a single countDown releases the wait; once at zero it stays open.
     */
    private var countDownLatch = CountDownLatch(1)

    private fun isCardScanningSupported(): Boolean {
        return try {
            val isRegularMobile = CardScanUtils.isDeviceSupported()

            // All four checks must pass: a supported device, the "card-scanning" feature, the
            // config flag and a camera; a null feature manager or config asset gives false.
            isRegularMobile && apiFeaturesManager?.isFeatureEnabled("card-scanning", 1) == true && AssetManager.getAsset<ConfigFile>(configManager ?: ConfigManager.createDefault(null))?.isCardScanningEnabled == true && context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
        } catch (e: Throwable) {
            val description = "Failed to check if card scanning is supported, exception: ${e.message}"
            logError(description)
            sendEvent(errorEvent("failedToCheckIfCardScanningIsSupported", description))
            // Any exception counts as unsupported, after it is logged and reported.
            false
        }
    }

    override fun interceptCardScanRequest(url: String?): WebResourceResponse? {
        // When unsupported, null is returned, so this method supplies no response.
        return if (isCardScanningSupported()) {

            try {
                sendEvent(analyticsEvent(name = Analytics.Event.CARD_SCANNING_REQUESTED))
                CardScanningObservable.getInstance().register(this)

                context.startActivity(Intent(context, KlarnaCardScanStartActivity::class.java).apply {
                    putExtra("session_id", analyticsManager?.analyticsContext?.sessionId)
                })

                // make sure count down latch is initialized
                if (countDownLatch.count == 0L) {
                    // A latch left at zero by an earlier scan would let await return at once, so a
                    // fresh one is made.
                    countDownLatch = CountDownLatch(1)
                }

                // this will pause the current thread until countdown is reached
                countDownLatch.await()

            } catch (e: Throwable) {
                val description = "Failed to start card scanning, exception: ${e.message}"
                logError(description)
                sendEvent(errorEvent("failedToProcessCardScanning", description))
            }

            // If starting the scan threw, cardScanResponse may still be null and is passed on as
            // such.
            val response = createResponse(url, cardScanResponse)
            // Cleared so the next request cannot reuse this scan's result.
            cardScanResponse = null
            response
        } else {
            null
        }
    }

    override fun onCardScanResult(card: KlarnaCreditCard?) {
        try {
            cardScanResponse = if (card != null) {
                PgwCardScanResponse(
                    null,
                    card.cardNumber,
                    card.expiryMonth,
                    card.expiryYear,
                    card.cvv
                )
            } else {
                // A cancelled or empty scan still produces a response, with every field null.
                PgwCardScanResponse(null, null, null, null, null)
            }

        } catch (e: Throwable) {
            val description = "Failed to create card scanning result response, exception: ${e.message}"
            logError(description)
            sendEvent(errorEvent("failedToProcessCardScanning", description))
        }

        // Runs even if building the response threw, so the waiting thread is still released.
        countDownLatch.countDown()
    }

    override fun interceptRequest(url: String?): WebResourceResponse? {
        // Ordinary requests get a response built from whether scanning is available.
        return createResponse(url, isCardScanningSupported())
    }
}
