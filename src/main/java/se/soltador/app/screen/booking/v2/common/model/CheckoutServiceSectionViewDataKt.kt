/*
 * Turns selected services into checkout service-section rows, one per service in input order, and
 * makes each either a bundle-usage row or a priced row. The JvmName annotation fixes the Java
 * class name that holds this top-level function.
 */
@file:JvmName("CheckoutServiceSectionViewDataKt")

package se.soltador.app.screen.booking.v2.common.model

import se.soltador.app.common.model.Service
import se.soltador.app.common.model.resolvePriceLabels

fun List<Service>.buildServiceSectionViewData(
    bundleToApplyInfo: BundleToApplyInfo?,
    employeeId: Int?,
): ArrayList<CheckoutServiceSectionViewData> {
    val data = this

    val result = ArrayList<CheckoutServiceSectionViewData>(data.size)

    data.forEach { service ->
        val viewData = if (bundleToApplyInfo != null && service.id == bundleToApplyInfo.serviceId) {
            BookingServiceSectionViewData.ServicePaidWithBundleViewData(
                name = bundleToApplyInfo.serviceName,
                usage = bundleToApplyInfo.currentUsageCount,
                maxUsages = bundleToApplyInfo.maxUsages
            )
        } else {
            // Price, discounted price and duration labels depend on the employee id given, which
            // may be null.
            val (servicePrice, discountedPrice, durationText) = service.resolvePriceLabels(employeeId)

            BookingServiceSectionViewData.ServicePaidWithMoneyViewData(
                name = service.name,
                price = servicePrice,
                length = durationText,
                discountedPrice = discountedPrice,
                campaignDetails = service.campaignDetails
            )
        }

        result.add(viewData)
    }

    return result
}
