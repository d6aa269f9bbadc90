/*
 * Defines the closed set of row models that make up a place details list: section headers, text
 * blocks, photos, services and categories, employees, reviews, booking days and slots, contact
 * rows, bundles, certificates and promotions. Each row is an immutable value. Data classes compare
 * by their constructor properties, and the object rows are single shared instances. Many rows also
 * implement interfaces from the common adapter package so shared rendering code can treat them
 * alike. Several rows rename one of their own properties to meet such an interface, for example
 * subtitle becoming openingHours.
 */
package se.soltador.app.screen.place.placedetails.adapter

import java.time.LocalDate
import java.time.LocalDateTime
import se.soltador.app.common.model.AboutEmployee
import se.soltador.app.common.model.AuthoredReview
import se.soltador.app.common.model.AvailabilitySlotDetails
import se.soltador.app.common.model.EmployeeSettings
import se.soltador.app.common.model.PartialAddress
import se.soltador.app.common.model.PhoneNumberInfo
import se.soltador.app.common.model.RatingAverage
import se.soltador.app.common.model.ServiceInfo
import se.soltador.app.common.ui.composeui.Tag
import se.soltador.app.retrofit.api.bundles.UserPlaceBundle
import se.soltador.app.screen.common.adapter.AddressContactPlaceCommonListable
import se.soltador.app.screen.common.adapter.BigResultCommonListable
import se.soltador.app.screen.common.adapter.ContactPlaceCommonListable
import se.soltador.app.screen.common.adapter.DirectionsContactPlaceCommonListable
import se.soltador.app.screen.common.adapter.EmailContactPlaceCommonListable
import se.soltador.app.screen.common.adapter.EmployeeCommonEmployeeServiceListable
import se.soltador.app.screen.common.adapter.MapImageContactPlaceCommonListable
import se.soltador.app.screen.common.adapter.OpeningHoursContactPlaceCommonListable
import se.soltador.app.screen.common.adapter.PhoneNumberContactPlaceCommonListable
import se.soltador.app.screen.common.adapter.PlaceDetailsSchedule
import se.soltador.app.screen.common.adapter.ServiceCategoryCommonEmployeeServiceListable
import se.soltador.app.screen.common.adapter.ServiceCommonEmployeeServiceListable
import se.soltador.app.screen.common.adapter.SlotCapacityInfo
import se.soltador.app.screen.common.adapter.WebsiteContactPlaceCommonListable
import se.soltador.app.screen.common.adapter.WorkScheduleContactPlaceCommonListable
import se.soltador.app.screen.common.adapter.WorkScheduleInfoContactPlaceCommonListable
import se.soltador.app.screen.place.common.RatingPlaceCommonListable
import se.soltador.app.screen.place.common.ReviewPlaceCommonListable
import se.soltador.app.screen.place.placedetails.PlaceDetailsTabType
import se.soltador.design.components.rating.RatingInfo

/**
 * Because the class is sealed, a when over it can be exhaustive without an else branch.
 * ContactPlaceDetailsListable and PromotionPlaceDetailsListable are abstract rather than sealed,
 * so a when can only be exhaustive by matching those parents as a whole.
 */
sealed class PlaceDetailsListable {

    /**
     * The header variants below carry the same title and differ only by class, so the header style
     * is chosen by type rather than by a field. Only the tab variant adds data.
     */
    sealed class SectionPlaceDetailsListable : PlaceDetailsListable() {
        abstract val title: String

        /**
         * Pairs a section title with the PlaceDetailsTabType it belongs to.
         */
        data class TabSectionPlaceDetailsListable(
            override val title: String,
            val tabType: PlaceDetailsTabType
        ) : SectionPlaceDetailsListable()

        data class DefaultListSectionPlaceDetailsListable(
            override val title: String,
        ) : SectionPlaceDetailsListable()

        data class SmallSectionPlaceDetailsListable(
            override val title: String,
        ) : SectionPlaceDetailsListable()

        data class SeparatedListSectionPlaceDetailsListable(
            override val title: String,
        ) : SectionPlaceDetailsListable()
    }

    data class MediumTitlePlaceDetailsListable(
        val title: String
    ) : PlaceDetailsListable()

    data class InfoPlaceDetailsListable(
        val textContent: String
    ) : PlaceDetailsListable()

    data class DescriptionPlaceDetailsListable(
        val textContent: String
    ) : PlaceDetailsListable()

    data class PhotosGalleryPlaceDetailsListable(
        val photos: List<String>
    ) : PlaceDetailsListable()

    /**
     * Holds the same serviceInfo as ServicePlaceDetailsListable plus a preformatted
     * firstAvailableTime string. Both variants satisfy ServiceCommonEmployeeServiceListable
     * through serviceInfo alone.
     */
    data class ServiceAvailabilityPlaceDetailsListable(
        override val serviceInfo: ServiceInfo,
        val firstAvailableTime: String
    ) : PlaceDetailsListable(), ServiceCommonEmployeeServiceListable

    data class ServicePlaceDetailsListable(
        override val serviceInfo: ServiceInfo,
    ) : PlaceDetailsListable(), ServiceCommonEmployeeServiceListable

    /**
     * The id, name and expansion state come from the shared category interface. isBundles is
     * specific to this screen.
     */
    data class ServiceCategoryPlaceDetailsListable(
        override val categoryId: Int,
        override val categoryName: String,
        override val isExpanded: Boolean,
        val isBundles: Boolean
    ) : PlaceDetailsListable(), ServiceCategoryCommonEmployeeServiceListable

    /**
     * ratingAverage and employeeSettings may be null, so consumers must handle an employee with no
     * rating or no settings. canTriggerClick is a per-row flag separate from isBookable.
     */
    data class EmployeePlaceDetailsListable(
        override val employeeId: Int,
        override val aboutEmployee: AboutEmployee,
        override val ratingAverage: RatingAverage?,
        override val isBookable: Boolean,
        val employeeSettings: EmployeeSettings?,
        val hasCertificate: Boolean,
        val canTriggerClick: Boolean
    ) : PlaceDetailsListable(), EmployeeCommonEmployeeServiceListable

    /**
     * A singleton row with no data, so every occurrence is the same instance and equal to each
     * other.
     */
    object AllReviewsPlaceDetailsListable : PlaceDetailsListable()

    object DirectionsPlaceDetailsListable : PlaceDetailsListable(),
        DirectionsContactPlaceCommonListable

    data class ReviewDescriptionPlaceDetailsListable(
        val text: String
    ) : PlaceDetailsListable()

    data class FilterCheckPlaceDetailsListable(
        val isChecked: Boolean
    ) : PlaceDetailsListable()

    /**
     * The by clause forwards every BigResultCommonListable member to the wrapped value, and
     * equality compares that wrapped value.
     */
    data class RelatedPlaceDetailsListable(
        val bigResultCommonListable: BigResultCommonListable
    ) : PlaceDetailsListable(), BigResultCommonListable by bigResultCommonListable

    /**
     * date keeps the real LocalDate while dateToDisplay is already formatted. All fields are vals,
     * so showing a day as expanded or fully booked means building a new instance, for example with
     * copy.
     */
    data class SlotDayPlaceDetailsListable(
        val date: LocalDate,
        val dateToDisplay: String,
        val isFullyBooked: Boolean,
        val isExpanded: Boolean
    ) : PlaceDetailsListable()

    /**
     * Display text arrives preformatted as strings. employeeName, duration, price, originalPrice
     * and description may each be null and must be handled as absent.
     */
    data class SlotPlaceDetailsListable(
        val availabilitySlotDetails: AvailabilitySlotDetails,
        val timeToDisplay: String,
        val slotCapacityInfo: SlotCapacityInfo,
        val serviceName: String,
        val supportsWellnessCard: Boolean,
        val employeeName: String?,
        val duration: String?,
        val price: String?,
        val originalPrice: String?,
        val description: String?,
        val hideEmployee: Boolean,
        val waitlistEnabled: Boolean,
        val inWaitlist: Boolean,
        val tags: List<Tag>
    ) : PlaceDetailsListable()

    /**
     * inLoadingState lets the same row show either an idle or a loading state.
     */
    data class LoadMoreDaysPlaceDetailsListable(
        val inLoadingState: Boolean
    ) : PlaceDetailsListable()

    data class AssociationPlaceDetailsListable(
        val imageURL: String,
        val displayName: String?,
        val readMoreUrl: String?
    ) : PlaceDetailsListable()

    data class MapImagePlaceDetailsListable(
        override val url: String
    ) : PlaceDetailsListable(), MapImageContactPlaceCommonListable

    /**
     * Each contact row extends this class and also implements one specific contact interface from
     * the common adapter package.
     */
    abstract class ContactPlaceDetailsListable : PlaceDetailsListable(),
        ContactPlaceCommonListable {

        data class WebsiteContactPlaceDetailsListable(
            val url: String
        ) : ContactPlaceDetailsListable(), WebsiteContactPlaceCommonListable {
            /**
             * websiteUrl is declared in the body, so it is left out of equals, hashCode and copy.
             * Because it is derived from url, copy(url = x) still yields websiteUrl equal to x.
             */
            override val websiteUrl = url
        }

        data class AddressContactPlaceDetailsListable(
            override val address: PartialAddress
        ) : ContactPlaceDetailsListable(), AddressContactPlaceCommonListable

        data class EmailContactPlaceDetailsListable(
            override val email: String
        ) : ContactPlaceDetailsListable(), EmailContactPlaceCommonListable

        data class PhoneNumberContactPlaceDetailsListable(
            val phoneNumberInfo: PhoneNumberInfo
        ) : ContactPlaceDetailsListable(), PhoneNumberContactPlaceCommonListable {
            /**
             * Exposes phoneNumberInfo under the interface's name phoneNumber. As a body property
             * it is derived, not compared.
             */
            override val phoneNumber: PhoneNumberInfo = phoneNumberInfo
        }

        data class OpeningHoursContactPlaceDetailsListable(
            override val title: String,
            val subtitle: String,
        ) : ContactPlaceDetailsListable(), OpeningHoursContactPlaceCommonListable {
            /**
             * The interface's openingHours is simply the subtitle text.
             */
            override val openingHours = subtitle
        }

        data class WorkScheduleInfoContactPlaceDetailsListable(
            override val title: String,
            val subtitle: String,
        ) : ContactPlaceDetailsListable(), WorkScheduleInfoContactPlaceCommonListable {
            /**
             * The interface's scheduleInfo is simply the subtitle text.
             */
            override val scheduleInfo = subtitle
        }

        data class WorkScheduleContactPlaceDetailsListable(
            val schedule: PlaceDetailsSchedule,
            val isExpanded: Boolean
        ) : ContactPlaceDetailsListable(), WorkScheduleContactPlaceCommonListable {
            /**
             * The interface's isOpen reports the row's expansion state. A collapsed row has isOpen
             * false.
             */
            override val isOpen = isExpanded
        }
    }

    data class RatingPlaceDetailsListable(
        val ratingInfo: RatingInfo
    ) : PlaceDetailsListable(), RatingPlaceCommonListable

    /**
     * isExpanded is the only defaulted parameter here and comes before isEmployeeClickable. A
     * caller that leaves it out must therefore pass isEmployeeClickable by name.
     */
    data class ReviewPlaceDetailsListable(
        override val authoredReview: AuthoredReview,
        override val currentDateTime: LocalDateTime,
        val showAssociatedEmployee: Boolean,
        val isExpanded: Boolean = false,
        val isEmployeeClickable: Boolean
    ) : PlaceDetailsListable(), ReviewPlaceCommonListable {
        /**
         * Mirrors showAssociatedEmployee under the interface's property name.
         */
        override val isShowAssociatedEmployee = showAssociatedEmployee
    }

    data class BundlePlaceDetailsListable(val bundle: BundleInfo) : PlaceDetailsListable()

    data class CertificatePlaceDetailsListable(
        val title: String,
        val url: String,
        val mimeType: String,
        val employeeName: String
    ) : PlaceDetailsListable()

    /**
     * timeFilter may be null, meaning the row carries only the query text.
     */
    data class SearchQueryPlaceDetailsListable(val query: String, val timeFilter: String?) :
        PlaceDetailsListable()

    /**
     * A data-less singleton row, compared by identity like the other object rows.
     */
    object BundlePromoListable : PlaceDetailsListable()

    data class BundleApplyPlaceDetailsListable(val bundle: UserPlaceBundle) : PlaceDetailsListable()

    /**
     * Abstract rather than sealed. Every promotion must supply a url, and the two variants below
     * differ only by type.
     */
    abstract class PromotionPlaceDetailsListable : PlaceDetailsListable() {
        abstract val url: String

        data class GiftCardPromotionPlaceDetailsListable(
            override val url: String
        ) : PromotionPlaceDetailsListable()

        data class ValueCardPromotionPlaceDetailsListable(
            override val url: String
        ) : PromotionPlaceDetailsListable()
    }
}
