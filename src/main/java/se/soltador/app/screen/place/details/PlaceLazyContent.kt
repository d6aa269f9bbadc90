/*
 * Turns the place screen's UI states into a sequence of lazy-list items and routes user actions
 * back out through callbacks. The top-level extension function passes its arguments by position
 * into PlaceLazyContent and then invokes that object on the receiver scope, so the two parameter
 * lists must stay in the same order. PlaceLazyContent's invoke emits items top to bottom and stops
 * at one of two loading stages. It stops while the place is unknown, and again while the place is
 * known but its full content is not yet loaded. Once everything is loaded, it emits services, a
 * link to the full page, employees, ratings, about cards and related places. Item keys are strings
 * built from ids, dates or indices, and Compose lazy lists reject duplicate keys, so new keys need
 * a prefix that no other item uses.
 */
package se.soltador.app.screen.place.details

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import java.time.LocalDate
import se.soltador.app.common.model.AuthoredReview
import se.soltador.app.common.model.Bundle
import se.soltador.app.common.model.EmployeeDetails
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.common.model.Service
import se.soltador.app.common.model.fromPartialPlaceDetails
import se.soltador.app.prod.R
import se.soltador.app.retrofit.api.bundles.UserPlaceBundle
import se.soltador.app.screen.mapplace.MapPlaceModel
import se.soltador.app.screen.place.details.model.CompanyOutboundLink
import se.soltador.app.screen.place.details.model.DailyScheduleSlot
import se.soltador.app.screen.place.details.ui.AboutDescription
import se.soltador.app.screen.place.details.ui.AddressCard
import se.soltador.app.screen.place.details.ui.ContactCard
import se.soltador.app.screen.place.details.ui.EmployeeCard
import se.soltador.app.screen.place.details.ui.LinksCard
import se.soltador.app.screen.place.details.ui.PlaceHeader
import se.soltador.app.screen.place.details.ui.SectionHeader
import se.soltador.app.screen.place.details.ui.SlotCard
import se.soltador.app.screen.place.details.ui.bundleCard
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel
import se.soltador.app.screen.place.mediagallery.MediaGalleryModel
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

/**
 * The place page's list: header, sticky tabs, then the services, employees, rating and about
 * sections and the related places, each built from the view model's state of that section.
 */
@Suppress("LongParameterList")
fun LazyListScope.placeLazyContent(
  state: PlaceUiState,
  goToMediaGallery: (MediaGalleryModel) -> Unit,
  openMap: (MapPlaceModel) -> Unit,
  serviceState: PlaceServiceUiState,
  onTabSelect: (Int) -> Unit,
  onServiceSelect: (Int) -> Unit,
  onServiceInfoClick: (Service) -> Unit,
  onSlotClick: (DailyScheduleSlot) -> Unit,
  onSlotInfoClick: (DailyScheduleSlot) -> Unit,
  onCheckoutBundle: (Bundle) -> Unit,
  onBundleInfoClick: (Bundle) -> Unit,
  onPurchasedBundleClick: (UserPlaceBundle) -> Unit,
  onReviewsMore: (Int?) -> Unit,
  employeeState: PlaceEmployeeUiState,
  ratingState: PlaceRatingTabUiState,
  aboutState: PlaceAboutTabUiState,
  onEmployeeSelect: (EmployeeDetailsModel) -> Unit,
  onReviewEmployeeClick: (AuthoredReview) -> Unit,
  onServiceCategoryClick: (Int, Boolean) -> Unit,
  onCalendarViewHeaderClick: (LocalDate, Boolean) -> Unit,
  onEmployeeClick: (EmployeeDetails) -> Unit,
  onCall: (String) -> Unit,
  onSendEmail: (String) -> Unit,
  onOpenUrl: (CompanyOutboundLink) -> Unit,
  onOpenOtherPlace: (PartialPlaceDetails) -> Unit,
  onLoadMoreCalendarDays: () -> Unit,
  onRetry: () -> Unit,
  onToggleGiftCardSectionVisibility: () -> Unit,
  onExpandReviewClick: (String) -> Unit,
) = PlaceLazyContent(
  state, goToMediaGallery, openMap, serviceState, onTabSelect, onServiceSelect, onServiceInfoClick,
  onSlotClick, onSlotInfoClick, onCheckoutBundle, onBundleInfoClick, onPurchasedBundleClick,
  onReviewsMore, employeeState, ratingState, aboutState, onEmployeeSelect, onReviewEmployeeClick,
  onServiceCategoryClick, onCalendarViewHeaderClick, onEmployeeClick, onCall, onSendEmail, onOpenUrl,
  onOpenOtherPlace, onLoadMoreCalendarDays, onRetry, onToggleGiftCardSectionVisibility,
  onExpandReviewClick,
).invoke(this)

/**
 * Both a holder of the screen's states and callbacks and a function of LazyListScope, so it can be
 * passed or invoked wherever a list-content lambda is expected. Property names differ from the
 * extension function's parameter names and are matched only by position. For example, the
 * extension's onRetry becomes onGoToFullPlacePageClick, onOpenUrl becomes onGiftCardUrlClick and
 * onReviewsMore becomes showMoreReviews.
 */
class PlaceLazyContent(
  val uiState: PlaceUiState,
  val goToMediaGallery: (MediaGalleryModel) -> Unit,
  val openMap: (MapPlaceModel) -> Unit,
  val serviceUiState: PlaceServiceUiState,
  val onTabSelected: (Int) -> Unit,
  val onServiceClick: (Int) -> Unit,
  val onServiceInfoClick: (Service) -> Unit,
  val onSlotClick: (DailyScheduleSlot) -> Unit,
  val onSlotInfoClick: (DailyScheduleSlot) -> Unit,
  val onBundleClick: (Bundle) -> Unit,
  val onBundleInfoClick: (Bundle) -> Unit,
  val onPurchasedBundleClick: (UserPlaceBundle) -> Unit,
  val showMoreReviews: (Int?) -> Unit,
  val employeeUiState: PlaceEmployeeUiState,
  val ratingUiState: PlaceRatingTabUiState,
  val aboutUiState: PlaceAboutTabUiState,
  val onSelectEmployee: (EmployeeDetailsModel) -> Unit,
  val onEmployeeClicked: (AuthoredReview) -> Unit,
  val onServiceCategoryClick: (Int, Boolean) -> Unit,
  val onCalendarViewHeaderClick: (LocalDate, Boolean) -> Unit,
  val onEmployeeInfoClicked: (EmployeeDetails) -> Unit,
  val onCallNumber: (String) -> Unit,
  val onSendEmail: (String) -> Unit,
  val onGiftCardUrlClick: (CompanyOutboundLink) -> Unit,
  val onPlaceClick: (PartialPlaceDetails) -> Unit,
  val onCalendarLoadMoreDaysClick: () -> Unit,
  val onGoToFullPlacePageClick: () -> Unit,
  val onGiftCardSectionToggle: () -> Unit,
  val onReviewExpanded: (String) -> Unit,
) : (LazyListScope) -> Unit {
  /** Padding of the cards in every section. */
  private val itemModifier: Modifier
    // The getter is @Composable because it reads theme spacing, so it can only be read inside item
    // content lambdas and not directly in invoke. It builds a new Modifier on each read.
    @Composable get() = Modifier.padding(horizontal = BokaTheme.spacing.large, vertical = BokaTheme.spacing.small)

  // stickyHeader is experimental foundation API, which is why the opt-in is needed here.
  @OptIn(ExperimentalFoundationApi::class)
  override fun invoke(lazyListScope: LazyListScope): Unit {
    // Read once into a local so the null check below smart-casts it for every lambda that captures
    // it.
    val placeDetails = uiState.place

    // Until the place is known, only the loading item is emitted, with no header or tabs.
    if (placeDetails == null) {
      // This item has no key, and it is the only item emitted in this state.
      lazyListScope.item {
        PlaceScreenSkeleton(isCompact = false, isLoading = true, modifier = Modifier.fillMaxWidth())
      }
      return
    }
    // When the place has no location, the address click does nothing.
    val onAddressClick: () -> Unit = {
      placeDetails.location?.let { openMap(MapPlaceModel(placeDetails.name, placeDetails.fromPartialPlaceDetails(), it)) }
    }
    // The header shows the rating tab's ratingInfo when present and falls back to the place's own
    // rating otherwise. A rating click opens the reviews with null, the same argument the rating
    // section's show-more uses.
    lazyListScope.item(key = "header") {
      PlaceDetailsColumn(
        details = placeDetails,
        address = placeDetails.address,
        info = ratingUiState.ratingInfo ?: placeDetails.rating,
        onImageClick = { index -> goToMediaGallery(MediaGalleryModel(placeDetails.images, index, false)) },
        onAddressClick = onAddressClick,
        onRatingClick = { showMoreReviews(null) },
        modifier = Modifier.fillMaxWidth(),
      )
    }
    // The tabs are emitted before this flag is checked, so the sticky header is already visible
    // during loading and receives isLoaded to reflect that.
    val fullPlaceDetailsLoaded = uiState.hasLoadedAllContent
    lazyListScope.stickyHeader(key = "tabs") {
      PlaceTabsStickyHeader(
        isLoaded = fullPlaceDetailsLoaded,
        tabItems = uiState.tabs.map { it.title },
        selectedIndex = uiState.selectedTab,
        onTabSelected = onTabSelected,
      )
    }
    // The second skeleton is compact on a sista minuten page; with the header and tabs already
    // shown, nothing else follows.
    if (!fullPlaceDetailsLoaded) {
      lazyListScope.item {
        PlaceScreenSkeleton(isCompact = uiState.isSistaMinuten, isLoading = true, modifier = Modifier.fillMaxWidth())
      }
      return
    }
    lazyListScope.item(key = "categorySectionHeader") {
      SectionHeader(title = stringResource(R.string.services), iconRes = Icons.Calendar.calendar)
    }
    // content is a sealed type or null; both variants carry their own banner text, and null
    // content gives no banner.
    val content = serviceUiState.content
    val infoText = when (content) {
      is PlaceServiceTabContent.CalendarDays -> content.temporaryInfoBannerText
      is PlaceServiceTabContent.ServiceCategories -> content.temporaryInfoBannerText
      null -> null
    }
    infoText?.let { lazyListScope.addTemporaryInfoBanner(it) }
    // With null content this is an empty list, which skips the purchased-bundles section entirely.
    val purchasedBundles = content?.purchasedBundles.orEmpty()
    if (purchasedBundles.isNotEmpty()) {
      lazyListScope.item(key = "purchasedBundlesSectionHeader") {
        SectionHeader(title = stringResource(R.string.place_purchased_bundles), iconRes = Icons.Payment.bundle)
      }
      // The row renderer is built once outside the item lambdas and called with each index. Keys
      // are index based ("purchasedBundle-0", "purchasedBundle-1", …), so a reordered list keeps
      // positions rather than bundle identities.
      val purchasedItem = PurchasedBundlesItem(purchasedBundles, purchasedBundles, onPurchasedBundleClick)
      lazyListScope.itemsIndexed(items = purchasedBundles, key = { index, _ -> "purchasedBundle-$index" }) { index, _ ->
        purchasedItem(this, index)
      }
    }
    // The section is shown when at least one of the two links exists. The same URL callback serves
    // both the gift card link and the value card link.
    if (content != null && (content.giftCardLink != null || content.valueCardLink != null)) {
      lazyListScope.addGiftCardSection(
        content.giftCardLink,
        content.valueCardLink,
        content.isGiftCardSectionExpanded,
        onGiftCardSectionToggle,
        onGiftCardUrlClick,
        onGiftCardUrlClick,
      )
    }
    when (content) {
      is PlaceServiceTabContent.CalendarDays -> {
        // In calendar mode, the bundle category and its bundles come before the days.
        val bundleCategory = content.bundleCategory
        if (bundleCategory != null) {
          lazyListScope.item(key = "bundleCategory-" + bundleCategory.id) {
            PlaceSectionItems(1, bundleCategory)(this)
          }
          for (bundle in bundleCategory.bundles) {
            // Keys here are "bundle-" plus the id. The categories branch uses "bundle-c…-b…", and
            // only one branch runs per pass, so the two never meet.
            lazyListScope.item(key = "bundle-" + bundle.id, contentType = "bundles") {
              bundleCard(bundle, onBundleClick, onBundleInfoClick, itemModifier)
            }
          }
        }
        // A day missing from categoryVisibilityStates yields null, and null == true is false, so
        // unknown days start collapsed.
        content.days.forEach { schedule ->
          val expanded = content.categoryVisibilityStates[schedule.date] == true
          lazyListScope.item(key = "category-" + schedule.date, contentType = "categoryHeader") {
            // The callback receives the state the day should switch to.
            CollapsibleHeader(title = schedule.label, expanded = expanded, onClick = { onCalendarViewHeaderClick(schedule.date, !expanded) })
          }
          if (expanded) {
            for (slot in schedule.slots) {
              // slotKey must be unique across all expanded days, since every slot of every day
              // shares the "slot-" prefix.
              lazyListScope.item(key = "slot-" + slot.slotKey, contentType = "services") {
                SlotCard(slot, false, { onSlotInfoClick(slot) }, { onSlotClick(slot) }, itemModifier)
              }
            }
          }
        }
        // The load-more button is offered while the server has further days.
        if (content.hasNextDateToLoad) {
          lazyListScope.item(key = "loadMoreDaysButton") {
            // GalleryOrShowMoreContent is applied with the item scope as its receiver, and the
            // button calls onCalendarLoadMoreDaysClick.
            with(GalleryOrShowMoreContent(content, onCalendarLoadMoreDaysClick, 1)) { this@item.invoke() }
          }
        }
      }
      is PlaceServiceTabContent.ServiceCategories -> {
        // A null or blank search term skips the search section even when searchResults is
        // non-empty.
        val query = content.searchParams?.searchTerm
        val searchRelated = content.searchResults
        // Search results are listed first when the place was opened from a search.
        if (!query.isNullOrBlank() && searchRelated.isNotEmpty()) {
          lazyListScope.item(key = "searchRelatedSectionHeader") {
            SectionHeader(title = stringResource(R.string.place_search_results, query), iconRes = Icons.Ui.search)
          }
          // Each callback adapts a search result to the narrower screen callback. Service
          // selection forwards only the id, while info and bundle clicks forward the item itself.
          val searchItem = SearchRelatedItem(
            searchRelated, query, { onServiceInfoClick(it as Service) }, { onServiceClick(it.id) },
            { onBundleInfoClick(it as Bundle) }, { onBundleClick(it as Bundle) }, uiState.isSistaMinuten, searchRelated,
          )
          lazyListScope.itemsIndexed(items = searchRelated, key = { index, _ -> "searchRelated-$index" }) { index, _ ->
            searchItem(this, index)
          }
        }
        // Expansion works as it does for calendar days: a category id missing from the map means
        // collapsed. The click passes the toggled value, so an open category reports false.
        for (category in content.categories) {
          val expanded = content.categoryVisibilityStates[category.id] == true
          lazyListScope.item(key = "category-" + category.id, contentType = "categoryHeader") {
            CollapsibleHeader(title = category.name, expanded = expanded, onClick = { onServiceCategoryClick(category.id, !expanded) })
          }
          if (expanded) {
            for (serviceOrBundle in category.services) {
              // A category's services list mixes Service and Bundle entries, and an entry of any
              // other type emits no item.
              if (serviceOrBundle is Service) {
                // The category id is part of the key so that one service listed in two categories
                // stays distinct. For example, service 7 in categories 3 and 4 gives
                // "service-c3-s7" and "service-c4-s7".
                lazyListScope.item(key = "service-c" + category.id + "-s" + serviceOrBundle.id, contentType = "services") {
                  ServiceContent(serviceOrBundle, { onServiceClick(it.id) }, onServiceInfoClick, uiState.isSistaMinuten, itemModifier)
                }
              } else if (serviceOrBundle is Bundle) {
                lazyListScope.item(key = "bundle-c" + category.id + "-b" + serviceOrBundle.id, contentType = "bundles") {
                  bundleCard(serviceOrBundle, onBundleClick, onBundleInfoClick, itemModifier)
                }
              }
            }
          }
        }
      }
      // With no service content, the services section is only its header; the employee, rating
      // and about sections are still emitted.
      null -> {}
    }
    // A sista minuten page refers to the place's full page, which reloads it without sista minuten.
    if (serviceUiState.isSistaMinuten) {
      // This reads the flag from serviceUiState, whereas the skeleton and the service rows above
      // read uiState.isSistaMinuten.
      lazyListScope.item(key = "place-without-smt-ref") {
        ReferPlaceContent(placeDetails.name, onGoToFullPlacePageClick)
      }
    }
    // Shadows the property with a local so the employee lambdas below capture this value.
    val employeeUiState = this.employeeUiState
    if (employeeUiState.shouldBeShown) {
      lazyListScope.item(key = "employeeSectionHeader") {
        SectionHeader(title = stringResource(R.string.employees), iconRes = Icons.User.avatar)
      }
      // Employee keys are index based. Each card's action button is shown only for bookable
      // employees and opens the employee details, seeded with this place's id and analytics data
      // and with the description collapsed.
      lazyListScope.itemsIndexed(items = employeeUiState.employees, key = { index, _ -> "employee-$index" }) { _, employee ->
        val about = employee.aboutEmployee
        EmployeeCard(
          title = about.name,
          jobTitle = about.jobTitle,
          description = about.description,
          imageUrl = about.avatarURL,
          ratingAverage = employee.ratingSummary,
          tags = employee.tags,
          modifier = itemModifier,
          onInfoClick = { onEmployeeInfoClicked(employee) },
          onActionButtonClick = {
            onSelectEmployee(
              EmployeeDetailsModel(
                employeeId = employee.id,
                placeId = placeDetails.id,
                companyInfoAnalytics = placeDetails.fromPartialPlaceDetails(),
                profileImageURL = about.avatarURL,
                employeeName = about.name,
                isBookable = employee.isBookable,
                showDescriptionExpanded = false,
                preferredStepForButton = null,
              )
            )
          },
          showActionButton = employee.isBookable,
        )
      }
    }
    // Once content is loaded, the rating header and card are always emitted, unlike the employee
    // section, which depends on shouldBeShown.
    lazyListScope.item(key = "ratingSectionHeader") {
      SectionHeader(title = stringResource(R.string.ratings), iconRes = Icons.Shapes.star)
    }
    lazyListScope.item(key = "bigRatingCard", contentType = "bigRatingCard") {
      // A review's employee link is offered only for employees the place lets the user open.
      @Suppress("UNCHECKED_CAST")
      PlaceRatingTabContent(
        state = ratingUiState,
        onShowMoreClick = { showMoreReviews(null) },
        employeeClickableMap = uiState.employeeClickableMap as Map<Int?, Boolean>,
        onReviewPrimaryClick = onEmployeeClicked,
        onReviewSecondaryClick = { onReviewExpanded(it.id) },
      )
    }
    // about, contact and description may each be null. Each about card below checks only the
    // fields it needs, so the about header can appear with no cards under it.
    val aboutState = this.aboutUiState
    val about = aboutState.about
    val publicContactDetails = aboutState.contact
    lazyListScope.item(key = "aboutSectionHeader") {
      SectionHeader(title = stringResource(R.string.about), iconRes = Icons.Shapes.info)
    }
    aboutState.description?.let { description ->
      lazyListScope.item(key = "aboutMainCard") {
        AboutDescription(description = description, horizontalPadding = BokaTheme.spacing.large)
      }
    }
    // The card appears when either the address or the location is present. Its map action opens
    // the location handed back by the card under the place's own name.
    if (publicContactDetails?.address != null || publicContactDetails?.location != null) {
      lazyListScope.item(key = "aboutAddressCard") {
        AddressCard(
          address = publicContactDetails.address,
          location = publicContactDetails.location,
          openMap = { openMap(MapPlaceModel(placeDetails.name, placeDetails.fromPartialPlaceDetails(), it)) },
          modifier = itemModifier,
        )
      }
    }
    // A weekly schedule takes priority, and scheduleExtraInfo is used only when there is no
    // schedule. Both branches use the key "aboutWeeklySchedule", which is fine because at most one
    // of them runs.
    if (about?.weeklySchedule != null) {
      lazyListScope.item(key = "aboutWeeklySchedule") {
        with(AboutScheduleItem(aboutState, 0)) { this@item.invoke() }
      }
    } else if (about?.scheduleExtraInfo != null) {
      lazyListScope.item(key = "aboutWeeklySchedule") {
        with(AboutScheduleItem(aboutState, 1)) { this@item.invoke() }
      }
    }
    // This tests only for non-null lists, so an empty but present list of emails or phones still
    // shows the card.
    if (publicContactDetails?.emails != null || publicContactDetails?.phones != null) {
      lazyListScope.item(key = "aboutContactCard") {
        ContactCard(publicContactDetails.emails, publicContactDetails.phones, onSendEmail, onCallNumber, itemModifier)
      }
    }
    // Every about link goes through the same callback that the gift card section uses.
    if (aboutState.links.isNotEmpty()) {
      lazyListScope.item(key = "aboutLinksCard") {
        LinksCard(aboutState.links, onGiftCardUrlClick, itemModifier)
      }
    }
    // Each related place is keyed "place-" plus its id. Clicking the whole row, its rating link or
    // its address opens that same place.
    val list = aboutState.relatedPlaces
    if (list.isNotEmpty()) {
      lazyListScope.item(key = "relatedPlacesHeader") {
        SectionHeader(title = stringResource(R.string.place_related_places), iconRes = Icons.Payment.merchant)
      }
      for (relatedPlace in list) {
        lazyListScope.item(key = "place-" + relatedPlace.id) {
          PlaceHeader(
            name = relatedPlace.name,
            address = relatedPlace.address,
            logo = relatedPlace.icon,
            info = relatedPlace.rating,
            onRatingLinkClicked = { onPlaceClick(relatedPlace) },
            onAddressClick = { onPlaceClick(relatedPlace) },
            modifier = Modifier.fillMaxWidth().clickable { onPlaceClick(relatedPlace) },
          )
        }
      }
    }
  }

}
