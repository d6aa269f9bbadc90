/*
 * Builds and sends card-added analytics events for the screen given at construction, using the
 * analytics manager held by BaseAnalytics.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.retrofit.api.booking.RawGiftCardType
import se.soltador.app.screen.common.viewmodel.BaseAnalytics

class GiftCardWellnessCardAnalytics(
    manager: AnalyticsManager,
    private val screen: Analytic.Screen,
) : BaseAnalytics(manager) {

    override fun getScreen() = screen

    fun giftCardAdded(giftCardType: RawGiftCardType, amount: Long, placeId: Int?, placeName: String?) {
        // Type and amount are always sent, while place id and name are added only when present, so
        // a card with no place yields two properties.
        val properties = buildList {
            add(AnalyticEntity(Analytic.Property.CARD_TYPE, giftCardType))
            add(AnalyticEntity(Analytic.Property.CARD_VALUE, amount))
            if (placeId != null) {
                add(AnalyticEntity(Analytic.Property.COMPANY_ID, placeId))
            }
            if (placeName != null) {
                add(AnalyticEntity(Analytic.Property.COMPANY_NAME, placeName))
            }
        }
        // Wellness cards (UGCW) are reported under their own event name
        val eventName = if (giftCardType == RawGiftCardType.UGCW) "wellness_card_added" else "gift_card_added"
        // The spread operator passes the list as separate vararg properties.
        analyticsManager.logCustomScreenEvent(eventName, screen, *properties.toTypedArray())
    }
}
