package se.soltador.app.common.model

/**
 * All services of the place followed by their add-on services, each add-on once by id.
 */
fun PlaceDetails.collectAllServices() =
  serviceCategories.map {  categorie ->
    categorie.services.filterIsInstance<Service>()
  }.flatten().let { services ->
    services + services.mapNotNull { it.addonServices }.flatten().distinctBy { it.id }
  }

/**
 * Reduces the full place details to the fields a preview carries. The rating is null when the
 * place has no review summary.
 */
fun PlaceDetails.toPlacePreview() = with(this) {
  PlacePreview(
    id = id,
    name = about.name,
    timezone = contact.timezone,
    location = contact.location,
    address = contact.address,
    logoUrl = about.profileImageURL,
    heroImagesUrls = about.images,
    rating = reviewSummary?.ratingSummary,
    settings = placeSettings.let {
      // Settings are copied field by field, so a setting added to the place settings stays out of
      // the preview until it is listed here. The package type is passed as its value.
      PlacePreviewSettings(
        displayReviews = it.displayReviews,
        displayCertificates = it.displayCertificates,
        acceptsGiftCards = it.acceptsGiftCards,
        acceptsWellnessCards = it.acceptsWellnessCards,
        acceptsKlarna = it.acceptsKlarna,
        acceptsQliro = it.acceptsQliro,
        isCampaignAvailable = it.isCampaignAvailable,
        displayServicesAsCalendarList = it.displayServicesAsCalendarList,
        placePackageType = it.placePackageType.value,
        bundles = it.bundles
      )
    },
    isActive = isActive,
    temporaryInfoBannerText = about.temporaryInfoBannerText,
    searchResultText = about.searchResultText,
    associations = about.associations,
    lastMinuteDiscount = about.lastMinuteDiscount,
  )
}
