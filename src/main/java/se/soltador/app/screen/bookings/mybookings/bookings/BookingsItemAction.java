/*
 * Per-booking actions on one booking preview, selected by mode. Modes 0 and 2 set a Details
 * interaction; mode 2 first logs a book-again event and sets the BookingDetailsModel flag to true
 * instead of false. Mode 1 starts the checkout manager with data copied from the preview, then
 * sets OpenActivatePaymentFlow. Any other mode builds a share text containing a deep link. Every
 * branch ends by replacing the view model's state with a copy whose only changed field is the
 * interaction.
 */
package se.soltador.app.screen.bookings.mybookings.bookings;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

import se.soltador.app.common.general.DeeplinkParser;
import se.soltador.app.common.model.AboutEmployee;
import se.soltador.app.common.model.AppServerEnvironment;
import se.soltador.app.common.model.AppliedBookingBundle;
import se.soltador.app.common.model.AppliedBookingBundleKt;
import se.soltador.app.common.model.AppliedGiftCardPreview;
import se.soltador.app.common.model.BookingPerformer;
import se.soltador.app.common.model.CampaignDetails;
import se.soltador.app.common.model.CompanyInfoAnalytics;
import se.soltador.app.common.model.EmployeeDetails;
import se.soltador.app.common.model.MyBookingsBookingPreview;
import se.soltador.app.common.model.MyBookingsPlacePreview;
import se.soltador.app.common.model.PartialAddress;
import se.soltador.app.common.model.Service;
import se.soltador.app.manager.analytics.Analytic;
import se.soltador.app.prod.R;
import se.soltador.app.screen.booking.checkout.CheckoutCallback;
import se.soltador.app.screen.booking.checkout.common.model.BundleToApplyInfo;
import se.soltador.app.screen.booking.checkout.common.model.CheckoutV2Manager;
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsModel;
import se.soltador.app.screen.bookings.mybookings.BookingsAnalytics;

/**
 * viewModel receives the new state, preview is the booking acted on and mode picks the branch, so
 * one instance serves one booking and one action.
 */
public final class BookingsItemAction implements Function0<Unit> {

    public final BookingsViewModel viewModel;
    public final MyBookingsBookingPreview preview;
    public final int mode;

    public BookingsItemAction(BookingsViewModel bookingsViewModel, MyBookingsBookingPreview myBookingsBookingPreview, int mode) {
        this.mode = mode;
        this.viewModel = bookingsViewModel;
        this.preview = myBookingsBookingPreview;
    }

    @Override
    public final Unit invoke() {
        switch (this.mode) {
            case 0: {
                BookingsUiState state = this.viewModel.getState();
                // copy takes every field positionally and only the eighth argument, the
                // interaction, differs from the current state. Adding a BookingsUiState field
                // therefore means updating all four copy calls in this class.
                this.viewModel.setState(state.copy(state.isUpcoming(), state.getPage(), state.getNextPageToLoad(), state.getBanner(), state.getAllBookings(), state.getActiveOrFinishedBookings(), state.getErrorStateAvailable(), new BookingsInteraction.Details(new BookingDetailsModel(this.preview.getId(), false)), state.getShowCanceledBookings(), state.getShowCanceledBookingsButton(), state.getHasOnlinePaymentOptions(), state.isSnackbarError(), state.getLoadingState()));
                return Unit.INSTANCE;
            }
            case 1: {
                MyBookingsPlacePreview placePreview = this.preview.getPlacePreview();
                BookingPerformer bookingPerformer = this.preview.getBookingPerformer();
                AboutEmployee aboutEmployee = null;
                // aboutEmployee stays null unless the performer is a BookingPerformerSelected with
                // non-null employee details; otherwise employeeName and avatarURL are null too.
                BookingPerformer.BookingPerformerSelected bookingPerformerSelected = bookingPerformer instanceof BookingPerformer.BookingPerformerSelected ? (BookingPerformer.BookingPerformerSelected) bookingPerformer : null;
                EmployeeDetails employeeDetails;
                if (bookingPerformerSelected != null && (employeeDetails = bookingPerformerSelected.getEmployeeDetails()) != null) {
                    aboutEmployee = employeeDetails.getAboutEmployee();
                }
                // The checkout data goes to the instance returned by
                // CheckoutV2Manager.Companion.getInstance, not into the UI state.
                CheckoutV2Manager checkoutV2Manager = CheckoutV2Manager.Companion.getInstance();
                int id = this.preview.getId();
                int placeId = placePreview.getId();
                PartialAddress partialAddress = placePreview.getPartialAddress();
                String shareUrl = placePreview.getShareUrl();
                String profileImageURL = placePreview.getProfileImageURL();
                String placeName = placePreview.getName();
                String timezone = placePreview.getTimezone();
                OffsetDateTime startDateTime = this.preview.getStartDateTime();
                OffsetDateTime endDateTime = this.preview.getEndDateTime();
                OffsetDateTime cancellationDeadline = this.preview.getCancellationDeadline();
                String employeeName = aboutEmployee != null ? aboutEmployee.getName() : null;
                String avatarURL = aboutEmployee != null ? aboutEmployee.getAvatarURL() : null;
                List<Service> services = this.preview.getServices();
                Iterable<Service> servicesWithCampaigns = this.preview.getServices();
                // Campaign ids are collected in service order, skipping services with no campaign
                // details or no id and keeping duplicates. For example, services with campaigns 5,
                // none and 5 give [5, 5].
                ArrayList campaignIds = new ArrayList<>();
                for (Service service : servicesWithCampaigns) {
                    CampaignDetails campaignDetails = service.getCampaignDetails();
                    Integer campaignId = campaignDetails != null ? campaignDetails.getId() : null;
                    if (campaignId != null) {
                        campaignIds.add(campaignId);
                    }
                }
                String currency = placePreview.getPlaceSettings().getCurrency();
                String countryCode = placePreview.getPlaceSettings().getCountryCode();
                AppliedBookingBundle appliedBundle = this.preview.getAppliedBundle();
                // A booking without an applied bundle passes null as bundleToApplyInfo.
                BundleToApplyInfo bundleToApplyInfo = appliedBundle != null ? AppliedBookingBundleKt.toBundleToApplyInfo(appliedBundle) : null;
                // The analytics info reuses the place id and name read above, plus the place
                // package type.
                CompanyInfoAnalytics companyInfoAnalytics = new CompanyInfoAnalytics(placePreview.getId(), placePreview.getName(), placePreview.getPlaceSettings().getPlacePackageType());
                List<AppliedGiftCardPreview> appliedGiftCards = this.preview.getAppliedGiftCards();
                // A null gift card list is treated as empty, so giftCards is then an empty list,
                // never null. collectionSizeOrDefault sizes the list to the source's size, or to
                // 10 if the source is not a collection.
                Iterable giftCardPreviews = appliedGiftCards == null ? EmptyList.INSTANCE : appliedGiftCards;
                ArrayList giftCards = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(giftCardPreviews, 10));
                for (AppliedGiftCardPreview giftCard : (Iterable<AppliedGiftCardPreview>) giftCardPreviews) {
                    giftCards.add(giftCard.toGiftCard());
                }
                // Checkout is started before the state changes, so startBookingCheckout has
                // returned before OpenActivatePaymentFlow is set. The state is then read again,
                // not reused from an earlier read.
                checkoutV2Manager.startBookingCheckout(id, placeId, partialAddress, shareUrl, profileImageURL, bundleToApplyInfo, placeName, timezone, startDateTime, endDateTime, cancellationDeadline, employeeName, avatarURL, services, campaignIds, giftCards, companyInfoAnalytics, currency, countryCode);
                BookingsUiState current = this.viewModel.getState();
                this.viewModel.setState(current.copy(current.isUpcoming(), current.getPage(), current.getNextPageToLoad(), current.getBanner(), current.getAllBookings(), current.getActiveOrFinishedBookings(), current.getErrorStateAvailable(), BookingsInteraction.OpenActivatePaymentFlow.INSTANCE, current.getShowCanceledBookings(), current.getShowCanceledBookingsButton(), current.getHasOnlinePaymentOptions(), current.isSnackbarError(), current.getLoadingState()));
                return Unit.INSTANCE;
            }
            case 2: {
                BookingsAnalytics bookingsAnalytics = this.viewModel.getAnalytics();
                Analytic.Event event = Analytic.Event.BOOK_AGAIN_CLICKED;
                // The event is logged before the state changes. The screen name depends on
                // analytics.upcoming, as in BookingsScreenAction.
                bookingsAnalytics.getAnalyticsManager().logScreenEvent(event, bookingsAnalytics.getUpcoming() ? Analytic.Screen.MY_BOOKINGS_UPCOMING : Analytic.Screen.MY_BOOKINGS_FINISHED);
                BookingsUiState state = this.viewModel.getState();
                // Only the true flag in BookingDetailsModel sets this apart from mode 0, which
                // passes the same preview id with false.
                this.viewModel.setState(state.copy(state.isUpcoming(), state.getPage(), state.getNextPageToLoad(), state.getBanner(), state.getAllBookings(), state.getActiveOrFinishedBookings(), state.getErrorStateAvailable(), new BookingsInteraction.Details(new BookingDetailsModel(this.preview.getId(), true)), state.getShowCanceledBookings(), state.getShowCanceledBookingsButton(), state.getHasOnlinePaymentOptions(), state.isSnackbarError(), state.getLoadingState()));
                return Unit.INSTANCE;
            }
            // Every mode other than 0, 1 and 2 lands here, including negative values.
            default: {
                BookingsViewModel bookingsViewModel = this.viewModel;
                BookingPerformer bookingPerformer = this.preview.getBookingPerformer();
                BookingPerformer.BookingPerformerSelected bookingPerformerSelected = bookingPerformer instanceof BookingPerformer.BookingPerformerSelected ? (BookingPerformer.BookingPerformerSelected) bookingPerformer : null;
                // employeeId stays null unless the performer is a selected one with details, and
                // buildShareUrl then receives null.
                Integer employeeId = null;
                if (bookingPerformerSelected != null) {
                    EmployeeDetails employeeDetails = bookingPerformerSelected.getEmployeeDetails();
                    if (employeeDetails != null) {
                        employeeId = employeeDetails.getId();
                    }
                }
                Iterable<Service> services = this.preview.getServices();
                // Service ids keep the preview's service order, duplicates included.
                ArrayList serviceIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(services, 10));
                for (Service service : services) {
                    serviceIds.add(Integer.valueOf(service.getId()));
                }
                int placeId = this.preview.getPlacePreview().getId();
                // The share link is built for the server environment currently stored in the
                // preference manager.
                AppServerEnvironment environment = bookingsViewModel.getPreferenceManager().getServerEnvironment();
                String shareUrl = DeeplinkParser.INSTANCE.buildShareUrl(placeId, employeeId, serviceIds, environment);
                String placeName = this.preview.getPlacePreview().getName();
                // CheckoutCallback(14) turns each service into its text, and the results are
                // joined with ", " and no prefix or postfix. A limit of -1 means no truncation, so
                // the "..." marker is never added.
                String serviceNames = CollectionsKt.joinToString(this.preview.getServices(), ", ", "", "", -1, "...", (kotlin.jvm.functions.Function1) new CheckoutCallback(14));
                BookingsUiState current = this.viewModel.getState();
                // formatString fills share_with_a_friend_share_link_text with the service names,
                // place name and URL, in that order. The Share interaction carries the full text,
                // not the URL alone.
                this.viewModel.setState(current.copy(current.isUpcoming(), current.getPage(), current.getNextPageToLoad(), current.getBanner(), current.getAllBookings(), current.getActiveOrFinishedBookings(), current.getErrorStateAvailable(), new BookingsInteraction.Share(bookingsViewModel.getStringProvider().formatString(R.string.share_with_a_friend_share_link_text, serviceNames, placeName, shareUrl)), current.getShowCanceledBookings(), current.getShowCanceledBookingsButton(), current.getHasOnlinePaymentOptions(), current.isSnackbarError(), current.getLoadingState()));
                return Unit.INSTANCE;
            }
        }
    }
}
