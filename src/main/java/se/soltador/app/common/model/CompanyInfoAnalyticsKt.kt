/*
 * Builds CompanyInfoAnalytics from three place models. Each source keeps the name and package type
 * under different fields, so each needs its own mapping.
 */
@file:JvmName("CompanyInfoAnalyticsKt")

package se.soltador.app.common.model

fun PlaceDetails.fromPlaceDetails() =
    CompanyInfoAnalytics(id, about.name, placeSettings.placePackageType)

fun PlacePreview.fromPlacePreview() =
    CompanyInfoAnalytics(id, name, placeSettings.placePackageType)

fun PartialPlaceDetails.fromPartialPlaceDetails() =
    CompanyInfoAnalytics(id, name, subscriptionType)
