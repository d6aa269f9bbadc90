/*
 * Defines the two kinds of checkout service row: paid from a bundle, with usage against a maximum,
 * or paid with money, with formatted price strings and campaign details.
 */
package se.soltador.app.screen.booking.v2.common.model

import se.soltador.app.common.model.CampaignDetails

sealed interface BookingServiceSectionViewData : CheckoutServiceSectionViewData {
    data class ServicePaidWithBundleViewData(
        val name: String,
        val usage: Int,
        val maxUsages: Int
    ) : BookingServiceSectionViewData

    data class ServicePaidWithMoneyViewData(
        val name: String,
        val price: String?,
        val length: String?,
        val discountedPrice: String?,
        val campaignDetails: CampaignDetails?
    ) : BookingServiceSectionViewData
}
