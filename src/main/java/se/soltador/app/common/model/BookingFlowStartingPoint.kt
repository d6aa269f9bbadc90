/*
 * Values name the screen or event a booking flow was entered from, and because each is Parcelable
 * it can travel in an Android Bundle or Intent between screens.
 */
package se.soltador.app.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Being sealed, a when over these cases can be exhaustive, so adding a case makes such whens fail
 * to compile until they handle it.
 */
sealed class BookingFlowStartingPoint : Parcelable {

    @Parcelize
    data object MyBundles : BookingFlowStartingPoint()
    @Parcelize
    data object MapResults : BookingFlowStartingPoint()
    @Parcelize
    data object SearchResults : BookingFlowStartingPoint()
    @Parcelize
    data object MyGiftCards : BookingFlowStartingPoint()
    @Parcelize
    data object SearchAutocomplete : BookingFlowStartingPoint()
    @Parcelize
    data object SistaMinuten : BookingFlowStartingPoint()
    @Parcelize
    data object BookingDetailsReviewEmployee : BookingFlowStartingPoint()
    @Parcelize
    data object BookingDetailsChangeTime : BookingFlowStartingPoint()
    @Parcelize
    data object BookingDetailsBookAgain : BookingFlowStartingPoint()
    @Parcelize
    data object BookingDetailsActionFailed : BookingFlowStartingPoint()
    @Parcelize
    data object BookingDetailsViewMore: BookingFlowStartingPoint()
    /**
     * The only case with a payload; two values are equal only when their strings match.
     */
    @Parcelize
    data class FromNotification(val notificationStartingPoint: String) : BookingFlowStartingPoint()
    @Parcelize
    data object CompanyDetailsDeeplink : BookingFlowStartingPoint()
    @Parcelize
    data object ThankYou : BookingFlowStartingPoint()
    @Parcelize
    data object Favorites : BookingFlowStartingPoint()
    @Parcelize
    data object RelatedCompany : BookingFlowStartingPoint()
    @Parcelize
    data object MyWellnessCards : BookingFlowStartingPoint()
    @Parcelize
    data object HomeRecentlyViewed: BookingFlowStartingPoint()
    @Parcelize
    data object Waitlist: BookingFlowStartingPoint()

}
