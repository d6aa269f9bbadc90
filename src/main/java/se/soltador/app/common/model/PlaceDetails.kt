/*
 * Holds a place's details as bound by Jackson from the named JSON properties, and derives lighter
 * models from them. Employees are indexed by id on first use, and card links are withheld whenever
 * isSistaMinuten is true. Extension functions flatten the bookable services with their add-ons and
 * map the details into a PlacePreview, setting search-specific fields to null.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.screen.place.details.model.CompanyOutboundLink
import se.soltador.app.screen.place.mediagallery.MediaType
import se.soltador.design.model.createRatingInfo

@Keep
data class PlaceDetails(
  @JsonProperty("id") val id: Int,
  @JsonProperty("active") val isActive: Boolean,
  @JsonProperty("about") val about: PlaceDetailsAbout,
  @JsonProperty("contact") val contact: PlaceDetailsContact,
  @JsonProperty("serviceGroups") val serviceCategories: List<ServiceCategory>,
  @JsonProperty("settings") val placeSettings: PlaceDetailsSettings,
  @JsonProperty("employees") val employees: List<EmployeeDetails>?,
  @JsonProperty("shareUrl") val shareUrl: String,
  @JsonProperty("reviewSummary") val reviewSummary: ReviewSummary?,
  @JsonProperty("giftCardUrl") private val giftCardUrl: String?,
  @JsonProperty("valueCardUrl") private val valueCardUrl: String?
) {

  /**
   * Built once, on first access; a null employee list gives an empty map, and for duplicate ids
   * the last employee wins.
   */
  val employeeMap: Map<Int, EmployeeDetails> by lazy {
    employees.orEmpty().associateBy(EmployeeDetails::id)
  }

  fun giftCardUrl(isSistaMinuten: Boolean): CompanyOutboundLink.CompanyWebsite? {
    // When isSistaMinuten is true, the result is null even if the place has a gift card URL.
    val giftCard = if (isSistaMinuten) null else giftCardUrl
    return giftCard?.let(CompanyOutboundLink::CompanyWebsite)
  }

  fun valueCardUrl(isSistaMinuten: Boolean): CompanyOutboundLink.CompanyWebsite? {
    // Same rule as the gift card link: isSistaMinuten true hides the value card link.
    val valueCard = if (isSistaMinuten) null else valueCardUrl
    return valueCard?.let(CompanyOutboundLink::CompanyWebsite)
  }

  /**
   * Determines whether the employee cell should be clickable: the employee needs a description,
   * at least five ratings or any certificates.
   */
  fun isEmployeeClickable(employeeId: Int): Boolean {
    // An unknown id leaves employee null, which makes all three checks below false.
    val employee = employees?.find { employee ->
      employee.id == employeeId
    }

    val hasAbout = employee?.aboutEmployee?.description != null

    // A missing employee or missing rating counts counts as 0, so it never reaches the threshold
    // of 5.
    val hasRating = (employee?.ratingCounts?.countForRating(null) ?: 0) >= 5

    // For a null employee, isNullOrEmpty is true, so hasCertificates becomes false.
    val hasCertificates = !employee?.certificates.isNullOrEmpty()

    return hasAbout || hasRating || hasCertificates
  }

  fun toPartialPlaceDetails(): PartialPlaceDetails {
    // A null image list becomes an empty list, and each URL becomes an image with no caption.
    return  PartialPlaceDetails(
      id = id,
      name = about.name,
      address = contact.address,
      location = contact.location,
      icon = about.profileImageURL,
      rating = reviewSummary?.ratingSummary?.run {
        // Rating is null unless both the review summary and its rating summary exist; star counts
        // are never passed.
        createRatingInfo(
          score = score,
          ratingCount = ratingCount,
          starCounts = null
        )
      },
      images = about.images.orEmpty().map { imageUrl ->
        MediaType.ImageMedia(
          url = imageUrl,
          text = null
        )
      },
      timezone = contact.timezone,
      subscriptionType =  placeSettings.placePackageType
    )
  }
}

/**
 * All services of the place followed by their add-on services, each add-on once by id.
 */
fun PlaceDetails.collectAllServices() =
  serviceCategories.map {  categorie ->
    categorie.services.filterIsInstance<Service>()
  }.flatten().let { services ->
    services + services.mapNotNull { it.addonServices }.flatten().distinctBy { it.id }
  }

fun PlaceDetails.toPlacePreview() = with(this) {
  PlacePreview(
    id = id,
    name = about.name,
    timezone = contact.timezone,
    location = contact.location,
    partialAddress = contact.address,
    profileImageURL = about.profileImageURL,
    images = about.images,
    topSearch = null,
    ratingSummary = reviewSummary?.ratingSummary,
    placeSettings = placeSettings.let {
      // Copies the settings field by field, except that only the type is taken from
      // placePackageType.
      PlacePreviewSettings(
        displayReviews = it.displayReviews,
        displayCertificates = it.displayCertificates,
        acceptsGiftCards = it.acceptsGiftCards,
        acceptsWellnessCards = it.acceptsWellnessCards,
        acceptsKlarna = it.acceptsKlarna,
        acceptsQliro = it.acceptsQliro,
        isCampaignAvailable = it.isCampaignAvailable,
        displayServicesAsCalendarList = it.displayServicesAsCalendarList,
        privatePlacePackageType = it.placePackageType.type,
        bundles = it.bundles
      )
    },
    matchedServices = null,
    firstAvailableTime = null,
    newServices = null,
    isActive = isActive,
    temporaryInfoBannerText = about.temporaryInfoBannerText,
    searchResultText = about.searchResultText,
    associations = about.associations,
    lastMinuteDiscount = about.lastMinuteDiscount,
    searchRelatedServiceCount = null,
  )
}
