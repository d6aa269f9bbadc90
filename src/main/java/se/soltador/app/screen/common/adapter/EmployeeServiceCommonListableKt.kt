/*
 * Decides whether two service items show the same service by comparing six fields of their
 * serviceInfo: name, original price, duration, add-on flag, description and campaign end date.
 */
@file:JvmName("EmployeeServiceCommonListableKt")

package se.soltador.app.screen.common.adapter

fun areServiceInfosEqual(serviceCommonEmployeeServiceListable1: ServiceCommonEmployeeServiceListable, serviceCommonEmployeeServiceListable2: ServiceCommonEmployeeServiceListable): Boolean {
    // The == operator calls equals, so each field is compared by value and two null values match.
    // The && chain stops at the first mismatch. Any other ServiceInfo field is ignored, so items
    // that differ only there count as equal.
    return (serviceCommonEmployeeServiceListable1.serviceInfo.name == serviceCommonEmployeeServiceListable2.serviceInfo.name &&
        serviceCommonEmployeeServiceListable1.serviceInfo.originalPrice == serviceCommonEmployeeServiceListable2.serviceInfo.originalPrice &&
        serviceCommonEmployeeServiceListable1.serviceInfo.duration == serviceCommonEmployeeServiceListable2.serviceInfo.duration &&
        serviceCommonEmployeeServiceListable1.serviceInfo.isAddon == serviceCommonEmployeeServiceListable2.serviceInfo.isAddon &&
        serviceCommonEmployeeServiceListable1.serviceInfo.description == serviceCommonEmployeeServiceListable2.serviceInfo.description &&
        serviceCommonEmployeeServiceListable1.serviceInfo.campaignEndDate == serviceCommonEmployeeServiceListable2.serviceInfo.campaignEndDate)
}
