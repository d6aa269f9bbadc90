package se.soltador.app.screen.place.details

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import se.soltador.app.common.model.Bundle
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.common.model.Service
import se.soltador.app.common.model.ServiceCategory
import se.soltador.app.retrofit.api.bundles.UserPlaceBundle
import se.soltador.app.screen.place.details.model.DailySchedule
import se.soltador.app.screen.place.details.model.DailyScheduleSlot

/**
 * Builds the whole place screen as one lazy list, so it can be passed wherever a LazyListScope
 * builder is expected. The order of the item calls is the order on screen. Keys must be unique
 * across every section, because the lazy list rejects duplicate keys.
 */
class PlaceLazyContent(
  val uiState: PlaceUiState,
  val goToMediaGallery: (List<String>) -> Unit,
  val onAddressClick: (PartialPlaceDetails) -> Unit,
  val serviceUiState: PlaceServiceUiState,
  val onTabSelected: (Int) -> Unit,
  val onServiceClick: (Service) -> Unit,
  val onServiceInfoClick: (Service) -> Unit,
  val onSlotClick: (DailyScheduleSlot) -> Unit,
  val onSlotInfoClick: (DailyScheduleSlot) -> Unit,
  val onBundleClick: (Bundle) -> Unit,
  val onBundleInfoClick: (Bundle) -> Unit,
  val onPurchasedBundleClick: (UserPlaceBundle) -> Unit,
  val showMoreReviews: (Int) -> Unit,
  val employeeUiState: PlaceEmployeeUiState,
  val ratingUiState: PlaceRatingTabUiState,
  val aboutUiState: PlaceAboutTabUiState,
  val onSelectEmployee: (EmployeeId) -> Unit,
  val onEmployeeClicked: (UserId?) -> Unit,
  val onServiceCategoryClick: (ServiceCategory, Boolean) -> Unit,
  val onCalendarViewHeaderClick: (DailySchedule, Boolean) -> Unit,
  val onEmployeeInfoClicked: (EmployeeInfo) -> Unit,
  val onCallNumber: (String) -> Unit,
  val onSendEmail: (String) -> Unit,
  val onGiftCardUrlClick: (String) -> Unit,
  val onPlaceClick: (BaseSearchResultItem) -> Unit,
  val onCalendarLoadMoreDaysClick: () -> Unit,
  val onGoToFullPlacePageClick: () -> Unit,
  val onGiftCardSectionToggle: () -> Unit,
  val onReviewExpanded: (UserId?) -> Unit,
) : (LazyListScope) -> Unit {
  /**
   * stickyHeader is an experimental foundation API and needs this opt-in.
   */
  @OptIn(ExperimentalFoundationApi::class)
  override fun invoke(lazyListScope: LazyListScope): Unit {
    val placeDetails = uiState.placeDetails

    // Until place details exist, only the loading item is emitted, with no header or tabs.
    if (placeDetails == null) {
      lazyListScope.item {
        PlaceLoadingContent()
      }
    } else if (uiState.showHeaderOnly) {
      lazyListScope.item {
        PlaceHeader(placeDetails, goToMediaGallery, onAddressClick)
      }
      lazyListScope.item {
        PlaceHeaderOnlyContent()
      }
    } else {
      val tabs = uiState.tabs
      val isSistaMinuten = uiState.isSistaMinuten
      val selectedTab = uiState.selectedTab
      val myPlaceClickableMap = uiState.employeeClickableMap
      val fullPlaceDetailsLoaded = uiState.fullPlaceDetailsLoaded
      lazyListScope.item {
        PlaceHeaderWithRating(placeDetails, goToMediaGallery, showMoreReviews, onAddressClick)
      }
      lazyListScope.stickyHeader(key = "tabs") {
        PlaceTabs(
          fullPlaceDetailsLoaded = fullPlaceDetailsLoaded,
          tabs = tabs,
          selectedTabIndex = selectedTab,
          onTabSelected = onTabSelected
        )
      }
      // Until the full details load, one skeleton stands in for every section below the tabs,
      // including employees, rating and about.
      if (!fullPlaceDetailsLoaded) {
        lazyListScope.item {
          PlaceContentSkeleton(hasSistaMinuten = isSistaMinuten)
        }
      } else {
        val serviceUiState = this.serviceUiState
        // Reads the name from the service state's own place details, not from uiState. The fixed
        // fallback keeps the notice text non-null.
        val placeName = serviceUiState.placeDetails?.name ?: "\uD83D\uDE42"
        var isWithoutSmtRef = serviceUiState.isWithoutSmtRef
        when (val content = serviceUiState.content) {
          is PlaceServiceTabContent.CalendarDays -> {
            val dailySchedules = content.dailySchedules
            val infoText = content.infoText
            if (infoText != null) {
              lazyListScope.placeMessageItem(infoText)
            }
            val giftCardLink = content.giftCardLink
            if (giftCardLink != null || content.valueCardLink != null) {
              lazyListScope.giftCardSection(
                giftCardLink,
                content.valueCardLink,
                content.giftCardSectionExpanded,
                this.onGiftCardSectionToggle,
                this.onGiftCardUrlClick,
                this.onGiftCardUrlClick,
              )
            }
            val bundleCategory = content.bundleCategory
            if (bundleCategory != null) {
              // Shares the "category-" prefix with the day headers further down, so a bundle
              // category id must never equal a schedule date string.
              lazyListScope.item(key = "category-" + bundleCategory.id, contentType = "sectionHeader") {
                BundleCategoryHeader(bundleCategory)
              }
              for (bundle in bundleCategory.bundles) {
                lazyListScope.item(key = "bundle-" + bundle.id, contentType = "bundles") {
                  BundleItem(bundle, onBundleClick, onBundleInfoClick)
                }
              }
            }
            // Copies the flag into a val so the item lambda captures the value as it was when the
            // list was built.
            val headerWithoutSmtRef = isWithoutSmtRef
            lazyListScope.item(key = "categorySectionHeader") {
              ServicesSectionHeader(headerWithoutSmtRef)
            }
            if (dailySchedules.isEmpty()) {
              lazyListScope.item(key = "servicesEmptyText") {
                ServicesEmptyText()
              }
            } else {
              dailySchedules.forEachIndexed { index, schedule ->
                val expanded = content.expandedDays[schedule.date] == true
                // Reads expandedDays again at click time and passes the negation, so the callback
                // receives the state the day should switch to.
                val onHeaderClick: () -> Unit = {
                  onCalendarViewHeaderClick(schedule, content.expandedDays[schedule.date] != true)
                }
                val isFirst = index == 0
                lazyListScope.item(key = "category-" + schedule.date, contentType = "categoryHeader") {
                  DailyScheduleHeader(isFirst, schedule, expanded, onHeaderClick)
                }
                if (expanded) {
                  schedule.slots.forEachIndexed { slotIndex, slot ->
                    val slotWithoutSmtRef = isWithoutSmtRef
                    lazyListScope.item(key = "slot-" + slot.id, contentType = "services") {
                      SlotItem(slotIndex, slot, slotWithoutSmtRef, onSlotInfoClick, onSlotClick)
                    }
                  }
                }
              }
              // The load-more button is only offered when at least one day is already listed.
              if (content.hasMoreDays) {
                lazyListScope.item(key = "loadMoreDaysButton") {
                  LoadMoreDaysButton(content, onCalendarLoadMoreDaysClick)
                }
              }
            }
            if (isWithoutSmtRef) {
              lazyListScope.item(key = "place-without-smt-ref") {
                PlaceWithoutSmtRefNotice(placeName, onGoToFullPlacePageClick)
              }
            }
          }
          is PlaceServiceTabContent.ServiceCategories -> {
            val categories = content.categories
            val valueCardLink = content.valueCardLink
            val searchRelated = content.searchRelated
            val purchasedBundles = content.purchasedBundles
            val query = content.searchParams?.query
            // Search results are listed first when the place was opened from a search.
            val showSearchRelated = query != null && !query.isBlank() && searchRelated.isNotEmpty()
            val infoText = content.infoText
            if (infoText != null) {
              lazyListScope.placeMessageItem(infoText)
            }
            if (purchasedBundles.isNotEmpty()) {
              lazyListScope.item(key = "purchasedBundlesSectionHeader") {
                PurchasedBundlesSectionHeader()
              }
              // Keyed by position, so item state follows the index rather than the bundle if the
              // list is reordered.
              lazyListScope.itemsIndexed(
                items = purchasedBundles,
                key = { index, _ -> "purchasedBundle-$index" }
              ) { index, bundle ->
                PurchasedBundleItem(index, bundle, purchasedBundles, onPurchasedBundleClick)
              }
            }
            if (showSearchRelated) {
              // Cannot be null here, because showSearchRelated already required a non-null query.
              val searchQuery = query!!
              val noPurchasedBundles = purchasedBundles.isEmpty()
              lazyListScope.item(key = "searchRelatedSectionHeader") {
                SearchRelatedSectionHeader(searchQuery, noPurchasedBundles)
              }
              val searchWithoutSmtRef = isWithoutSmtRef
              lazyListScope.itemsIndexed(
                items = searchRelated,
                key = { index, _ -> "searchRelated-$index" }
              ) { index, serviceOrBundle ->
                SearchRelatedItem(
                  index,
                  serviceOrBundle,
                  searchQuery,
                  onServiceClick,
                  onServiceInfoClick,
                  onBundleClick,
                  onBundleInfoClick,
                  searchWithoutSmtRef,
                  searchRelated,
                )
              }
            } else {
              val giftCardLink = content.giftCardLink
              if (giftCardLink != null || valueCardLink != null) {
                lazyListScope.giftCardSection(
                  giftCardLink,
                  content.valueCardLink,
                  content.giftCardSectionExpanded,
                  this.onGiftCardSectionToggle,
                  this.onGiftCardUrlClick,
                  this.onGiftCardUrlClick,
                )
              }
            }
            val headerWithoutSmtRef = isWithoutSmtRef
            lazyListScope.item(key = "categorySectionHeader") {
              ServicesSectionHeader(headerWithoutSmtRef)
            }
            if (categories.isEmpty()) {
              lazyListScope.item(key = "servicesEmptyText") {
                ServicesEmptyText()
              }
            } else {
              categories.forEachIndexed { index, category ->
                val expanded = content.expandedCategories[category.id] == true
                val isFirst = index == 0
                // Unlike the calendar days, this passes the current expanded state captured at
                // build time, not the state to switch to.
                val onHeaderClick: () -> Unit = {
                  onServiceCategoryClick(category, expanded)
                }
                lazyListScope.item(key = "category-" + category.id, contentType = "categoryHeader") {
                  ServiceCategoryHeader(isFirst, category, expanded, onHeaderClick)
                }
                if (expanded) {
                  category.services.forEachIndexed { serviceIndex, serviceOrBundle ->
                    val itemWithoutSmtRef = isWithoutSmtRef
                    if (serviceOrBundle is Service) {
                      lazyListScope.item(
                        key = "service-c" + category.id + "-s" + serviceOrBundle.id,
                        contentType = "services"
                      ) {
                        ServiceItem(serviceOrBundle, onServiceClick, onServiceInfoClick, itemWithoutSmtRef, serviceIndex)
                      }
                    } else if (serviceOrBundle is Bundle) {
                      // Bundle keys carry no category id, so a bundle listed in two expanded
                      // categories would produce a duplicate key.
                      lazyListScope.item(key = "bundle-" + serviceOrBundle.id, contentType = "bundles") {
                        BundleItem(serviceOrBundle, onBundleClick, onBundleInfoClick, serviceIndex)
                      }
                    }
                  }
                }
              }
            }
            if (showSearchRelated) {
              val giftCardLink = content.giftCardLink
              if (giftCardLink != null || valueCardLink != null) {
                lazyListScope.giftCardSection(
                  giftCardLink,
                  content.valueCardLink,
                  content.giftCardSectionExpanded,
                  this.onGiftCardSectionToggle,
                  this.onGiftCardUrlClick,
                  this.onGiftCardUrlClick,
                )
              }
            }
            if (isWithoutSmtRef) {
              lazyListScope.item(key = "place-without-smt-ref") {
                PlaceWithoutSmtRefNotice(placeName, onGoToFullPlacePageClick)
              }
            }
          }
          // With no service content, the services section is skipped, but the employee, rating and
          // about sections are still emitted.
          null -> {}
        }
        val employeeUiState = this.employeeUiState
        if (employeeUiState.showEmployees) {
          lazyListScope.item(key = "employeeSectionHeader") {
            EmployeeSectionHeader()
          }
          lazyListScope.itemsIndexed(
            items = employeeUiState.employees,
            key = { index, _ -> "employee-$index" }
          ) { index, employee ->
            EmployeeItem(index, employee, employeeUiState, onEmployeeInfoClicked, onSelectEmployee)
          }
        }
        lazyListScope.item(key = "ratingSectionHeader") {
          RatingSectionHeader()
        }
        val ratingInfo = this.ratingUiState.ratingInfo
        // The full rating card needs at least 5 ratings. With 4, or with no rating info, the empty
        // state is shown instead.
        if (ratingInfo != null && ratingInfo.ratingCount >= 5) {
          lazyListScope.item(key = "bigRatingCard", contentType = "bigRatingCard") {
            BigRatingCard(
              uiState = ratingUiState,
              showMoreReviews = showMoreReviews,
              employeeClickableMap = myPlaceClickableMap,
              onEmployeeClicked = onEmployeeClicked,
              onReviewExpanded = onReviewExpanded
            )
          }
        } else {
          // Has no key, so this item is identified by its position.
          lazyListScope.item {
            NoRatingContent()
          }
        }
        val onAddressCardClick: () -> Unit = {
          onAddressClick(placeDetails)
        }
        val aboutState = this.aboutUiState
        val about = aboutState.about
        val publicContactDetails = aboutState.contact
        lazyListScope.item(key = "aboutSectionHeader") {
          AboutSectionHeader()
        }
        if (aboutState.description != null || aboutState.highlights.isNotEmpty()) {
          lazyListScope.item(key = "aboutMainCard") {
            AboutMainCard(aboutState, onGiftCardUrlClick)
          }
        }
        // Instagram images take priority only when the contact has an Instagram entry and images
        // were fetched. Both branches reuse one key because only one of them is ever emitted.
        if (publicContactDetails?.instagram != null && aboutState.instagramImages.isNotEmpty()) {
          lazyListScope.item(key = "aboutImages") {
            AboutInstagramImages(aboutState, goToMediaGallery)
          }
        } else if (aboutState.images.isNotEmpty()) {
          lazyListScope.item(key = "aboutImages") {
            AboutImages(aboutState, goToMediaGallery)
          }
        }
        if (publicContactDetails?.address != null || publicContactDetails?.location != null) {
          lazyListScope.item(key = "aboutAddressCard") {
            AboutAddressCard(aboutState, onAddressCardClick)
          }
        }
        // The weekly schedule wins over the extra schedule info. Both branches share a key because
        // only one is emitted.
        if (about?.weeklySchedule != null) {
          lazyListScope.item(key = "aboutWeeklySchedule") {
            AboutWeeklySchedule(aboutState)
          }
        } else if (about?.scheduleExtraInfo != null) {
          lazyListScope.item(key = "aboutWeeklySchedule") {
            AboutScheduleExtraInfo(aboutState)
          }
        }
        // Shown when either emails or phones is non-null, even if that list is empty.
        if (publicContactDetails?.emails != null || publicContactDetails?.phones != null) {
          lazyListScope.item(key = "aboutContactCard") {
            AboutContactCard(aboutState, onSendEmail, onCallNumber)
          }
        }
        if (aboutState.links.isNotEmpty()) {
          lazyListScope.item(key = "aboutLinksCard") {
            AboutLinksCard(aboutState, onGiftCardUrlClick)
          }
        }
        val list = aboutState.relatedPlaces
        if (list.isNotEmpty()) {
          lazyListScope.item(key = "relatedPlacesHeader") {
            RelatedPlacesHeader()
          }
          list.forEachIndexed { index, relatedPlace ->
            lazyListScope.item(key = "place-" + relatedPlace.id) {
              RelatedPlaceItem(relatedPlace, index, list, onPlaceClick)
            }
          }
        }
      }
    }
  }

}
