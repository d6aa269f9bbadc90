/*
 * Maps services one-to-one, in order, to checkout rows: a service matching the bundle's serviceId
 * becomes a bundle-paid row, and every other service becomes a priced row.
 */
package se.soltador.app.screen.booking.checkout.common.model

import se.soltador.app.common.model.Service
import se.soltador.app.common.model.resolvePriceLabels

fun List<Service>.toServiceSectionViewDataList(
    bundleToApply: BundleToApplyInfo?,
    placeLengthId: Int?
): ArrayList<CheckoutServiceSectionViewData> {
    return mapTo(ArrayList(size)) { service ->
        if (bundleToApply != null && service.id == bundleToApply.serviceId) {
            BookingServiceSectionViewData.ServicePaidWithBundleViewData(
                name = bundleToApply.serviceName,
                usage = bundleToApply.currentUsageCount,
                maxUsages = bundleToApply.maxUsages
            )
        } else {
            // Triple order is price, original price, length, resolved for the given place length
            // id.
            val priceLabelPair = service.resolvePriceLabels(placeLengthId)
            BookingServiceSectionViewData.ServicePaidWithMoneyViewData(
                name = service.name,
                length = priceLabelPair.third,
                price = priceLabelPair.first,
                originalPrice = priceLabelPair.second,
                campaignDetails = service.campaignDetails,
            )
        }
    }
}
