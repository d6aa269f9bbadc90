/*
 * Runs one of six booking-details actions against a captured view model when invoked with no
 * arguments, picking the action by the int kind and reading its input from the untyped payload.
 * Kinds 0 to 4 cast the payload to BookingDetails and every other kind casts it to BundleBooking,
 * so a payload of the wrong type fails the cast. Kinds 2 and 3 hand off to startRebooking. The
 * others build a BookingDetailsInteraction (payment flow, calendar event, share text or bundle
 * navigation) and publish it by setting a copy of the current UI state that carries it. invoke
 * always returns Unit.
 */
package se.soltador.app.screen.bookings.bookingdetails;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

import se.soltador.app.common.general.DeeplinkParser;
import se.soltador.app.common.model.AboutEmployee;
import se.soltador.app.common.model.AppServerEnvironment;
import se.soltador.app.common.model.AppliedBookingBundle;
import se.soltador.app.common.model.AppliedBookingBundleKt;
import se.soltador.app.common.model.BookingDetails;
import se.soltador.app.common.model.BookingPerformer;
import se.soltador.app.common.model.CalendarEvent;
import se.soltador.app.common.model.CampaignDetails;
import se.soltador.app.common.model.CompanyInfoAnalytics;
import se.soltador.app.common.model.CompanyInfoAnalyticsKt;
import se.soltador.app.common.model.EmployeeDetails;
import se.soltador.app.common.model.PartialAddress;
import se.soltador.app.common.model.PlaceDetails;
import se.soltador.app.common.model.Service;
import se.soltador.app.screen.account.myaccount.bundles.BundleBooking;
import se.soltador.app.screen.booking.checkout.common.model.BundleToApplyInfo;
import se.soltador.app.screen.booking.checkout.common.model.CheckoutV2Manager;
import se.soltador.app.screen.booking.checkout.CheckoutCallback;
import se.soltador.app.screen.bookings.bookingdetails.model.BookingDetailsData;
import se.soltador.app.utils.DateTimeUtils;
import se.soltador.app.utils.FormatUtils;

public final class BookingDetailsActionLambda implements Function0 {
    public final int kind;
    public final BookingDetailsViewModel viewModel;
    public final Object payload;

    public BookingDetailsActionLambda(BookingDetailsViewModel bookingDetailsViewModel, Object obj, int i) {
        this.kind = i;
        this.viewModel = bookingDetailsViewModel;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.payload;
        BookingDetailsViewModel bookingDetailsViewModel = this.viewModel;
        // employeeId is filled only by kind 4 and list only by kind 0; both start null so those
        // cases can pass null when nothing is found.
        Integer employeeId = null;
        List list = null;
        // kind selects the booking action to run on the view model
        switch (i) {
            case 0:
                BookingDetails bookingDetails = (BookingDetails) obj;
                PlaceDetails placeDetails = bookingDetails.getPlaceDetails();
                BookingPerformer bookingPerformer = bookingDetails.getBookingPerformer();
                // Only a BookingPerformerSelected carries employee details; for any other
                // performer, or when the details or their about section are missing, employee name
                // and avatar go to checkout as null.
                BookingPerformer.BookingPerformerSelected bookingPerformerSelected = bookingPerformer instanceof BookingPerformer.BookingPerformerSelected ? (BookingPerformer.BookingPerformerSelected) bookingPerformer : null;
                EmployeeDetails employeeDetails = bookingPerformerSelected == null ? null : bookingPerformerSelected.getEmployeeDetails();
                AboutEmployee aboutEmployee = employeeDetails == null ? null : employeeDetails.getAboutEmployee();
                CheckoutV2Manager.Companion.getClass();
                CheckoutV2Manager checkoutV2Manager = CheckoutV2Manager.Companion.getInstance();
                int id = bookingDetails.getId();
                // Unlike the nullable employee fields, the place's contact, about and place
                // settings are dereferenced without checks, so this case expects them to be
                // present.
                int placeId = placeDetails.getId();
                PartialAddress address2 = placeDetails.getContact().getAddress();
                String shareUrl2 = placeDetails.getShareUrl();
                String profileImageURL = placeDetails.getAbout().getProfileImageURL();
                String placeName = placeDetails.getAbout().getName();
                String timezone = placeDetails.getContact().getTimezone();
                OffsetDateTime startDateTime2 = bookingDetails.getStartDateTime();
                OffsetDateTime endDateTime2 = bookingDetails.getEndDateTime();
                OffsetDateTime cancellationDeadline = bookingDetails.getCancellationDeadline();
                String employeeName = aboutEmployee == null ? null : aboutEmployee.getName();
                String avatarURL = aboutEmployee == null ? null : aboutEmployee.getAvatarURL();
                List<Service> services = bookingDetails.getServices();
                // Campaign ids are collected in service order, skipping services with no campaign
                // details or a null id; two services in the same campaign add that id twice, and
                // with no campaigns the list is empty rather than null.
                Iterable iterable = (Iterable) bookingDetails.getServices();
                ArrayList campaignIds = new ArrayList();
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    CampaignDetails campaignDetails = ((Service) it.next()).getCampaignDetails();
                    Integer campaignId = campaignDetails == null ? null : campaignDetails.getId();
                    if (campaignId != null) {
                        campaignIds.add(campaignId);
                    }
                }
                String currency = placeDetails.getPlaceSettings().getCurrency();
                String countryCode = placeDetails.getPlaceSettings().getCountryCode();
                AppliedBookingBundle appliedBundle = bookingDetails.getAppliedBundle();
                // A booking with no applied bundle passes a null bundle to checkout instead of a
                // converted BundleToApplyInfo.
                BundleToApplyInfo bundleToApplyInfo = appliedBundle == null ? null : AppliedBookingBundleKt.toBundleToApplyInfo(appliedBundle);
                CompanyInfoAnalytics companyInfoAnalytics = CompanyInfoAnalyticsKt.fromPlaceDetails(bookingDetails.getPlaceDetails());
                // Gift cards come from the data already loaded into the UI state; if that data or
                // its gift card list is null, checkout gets the Kotlin EmptyList instead.
                BookingDetailsData bookingDetailsData = bookingDetailsViewModel.getUiState().data;
                if (bookingDetailsData != null) {
                    list = bookingDetailsData.giftCards;
                }
                // Checkout is started before the UI state switches to OpenActivatePaymentFlow, so
                // the manager has this booking's details by the time the interaction is published.
                checkoutV2Manager.startBookingCheckout(id, placeId, address2, shareUrl2, profileImageURL, bundleToApplyInfo, placeName, timezone, startDateTime2, endDateTime2, cancellationDeadline, employeeName, avatarURL, services, campaignIds, list == null ? EmptyList.INSTANCE : list, companyInfoAnalytics, currency, countryCode);
                bookingDetailsViewModel.setUiState(BookingDetailsUiState.copy$default(bookingDetailsViewModel.getUiState(), null, null, false, BookingDetailsInteraction.OpenActivatePaymentFlow.INSTANCE, false, null, null, null, 503));
                break;
            case 1:
                BookingDetails bookingDetails2 = (BookingDetails) obj;
                DateTimeUtils dateTimeUtils = DateTimeUtils.INSTANCE;
                OffsetDateTime startDateTime = bookingDetails2.getStartDateTime();
                dateTimeUtils.getClass();
                // Calendar times are epoch milliseconds taken from the booking's offset
                // date-times.
                long epochMillis = DateTimeUtils.toEpochMillis(startDateTime);
                // Without an end time the event lasts 15 minutes: a start of 1,000,000 ms gives an
                // end of 1,900,000 ms. When the booking has an end time, its millis replace that
                // default.
                long millis = TimeUnit.MINUTES.toMillis(15L) + epochMillis;
                OffsetDateTime endDateTime = bookingDetails2.getEndDateTime();
                if (endDateTime != null) {
                    millis = DateTimeUtils.toEpochMillis(endDateTime);
                }
                long endMillis = millis;
                String name = bookingDetails2.getPlaceDetails().getAbout().getName();
                PartialAddress address = bookingDetails2.getPlaceDetails().getContact().getAddress();
                // Location defaults to an empty string when the place has no address or
                // formatAddress returns null, so the calendar event never gets a null location.
                String str = "";
                if (address != null) {
                    FormatUtils.INSTANCE.getClass();
                    String formatAddress = FormatUtils.formatAddress(address);
                    if (formatAddress != null) {
                        str = formatAddress;
                    }
                }
                String str2 = str;
                String shareUrl = bookingDetails2.getPlaceDetails().getShareUrl();
                // The event carries the place name, formatted address, start and end millis and
                // the share URL, in that constructor order.
                CalendarEvent calendarEvent = new CalendarEvent(name, str2, epochMillis, endMillis, shareUrl);
                BookingDetailsUiState uiState = bookingDetailsViewModel.getUiState();
                bookingDetailsViewModel.setUiState(BookingDetailsUiState.copy$default(uiState, null, null, false, new BookingDetailsInteraction.OpenCalendarApp(calendarEvent), false, null, null, null, 503));
                break;
            case 2:
                // Kind 2 rebooks with the flag false, while kind 3 passes true after logging a
                // click; what the flag changes is decided inside startRebooking.
                bookingDetailsViewModel.startRebooking((BookingDetails) obj, false);
                break;
            case 3:
                BookingDetails bookingDetails3 = (BookingDetails) obj;
                BookingDetailsAnalytics bookingDetailsAnalytics = bookingDetailsViewModel.analytics;
                // The time-change click is logged with the analytics object's stored properties
                // before rebooking starts.
                bookingDetailsAnalytics.analyticsManager.logEvent("change_booking_time_click", bookingDetailsAnalytics.properties);
                bookingDetailsViewModel.startRebooking(bookingDetails3, true);
                break;
            case 4:
                BookingDetails bookingDetails4 = (BookingDetails) obj;
                // employeeId stays null unless a selected performer with employee details exists,
                // and buildShareUrl then receives null for it.
                BookingPerformer bookingPerformer2 = bookingDetails4.getBookingPerformer();
                BookingPerformer.BookingPerformerSelected bookingPerformerSelected2 = bookingPerformer2 instanceof BookingPerformer.BookingPerformerSelected ? (BookingPerformer.BookingPerformerSelected) bookingPerformer2 : null;
                if (bookingPerformerSelected2 != null) {
                    EmployeeDetails employeeDetails2 = bookingPerformerSelected2.getEmployeeDetails();
                    if (employeeDetails2 != null) {
                        employeeId = employeeDetails2.getId();
                    }
                }
                List<Service> services2 = bookingDetails4.getServices();
                // The id list is pre-sized from the services; collectionSizeOrDefault uses the
                // collection's size and falls back to 10 only for non-collection iterables.
                int collectionSize = CollectionsKt.collectionSizeOrDefault(services2, 10);
                ArrayList arrayList = new ArrayList(collectionSize);
                Iterator it2 = services2.iterator();
                while (it2.hasNext()) {
                    arrayList.add(Integer.valueOf(((Service) it2.next()).getId()));
                }
                DeeplinkParser deeplinkParser = DeeplinkParser.INSTANCE;
                int placeId2 = bookingDetails4.getPlaceDetails().getId();
                // The share link is built for the server environment currently stored in the
                // settings repository.
                AppServerEnvironment serverEnvironment = bookingDetailsViewModel.settingsRepository.getServerEnvironment();
                deeplinkParser.getClass();
                String buildShareUrl = DeeplinkParser.buildShareUrl(placeId2, employeeId, arrayList, serverEnvironment);
                String name2 = bookingDetails4.getPlaceDetails().getAbout().getName();
                String serviceNames = CollectionsKt.L(bookingDetails4.getServices(), ", ", null, null, new CheckoutCallback(9), 30);
                BookingDetailsUiState uiState2 = bookingDetailsViewModel.getUiState();
                // Format arguments go to the share_with_a_friend_share_link_text string in this
                // order: service names, place name, link.
                Object[] objArr = {serviceNames, name2, buildShareUrl};
                String shareText = bookingDetailsViewModel.resourceProvider.getString(se.soltador.app.prod.R.string.share_with_a_friend_share_link_text, objArr);
                bookingDetailsViewModel.setUiState(BookingDetailsUiState.copy$default(uiState2, null, null, false, new BookingDetailsInteraction.Share(shareText), false, null, null, null, 503));
                break;
            default:
                // Every kind outside 0 to 4, negatives included, treats the payload as a
                // BundleBooking and requests navigation to that bundle by its id.
                BundleBooking bundleBooking = (BundleBooking) obj;
                float contentPadding = BookingDetailsScreenKt.contentPadding;
                int bundleId = bundleBooking.getId();
                bookingDetailsViewModel.setUiState(BookingDetailsUiState.copy$default(bookingDetailsViewModel.getUiState(), null, null, false, new BookingDetailsInteraction.NavigateToBundle(bundleId), false, null, null, null, 503));
                break;
        }
        return Unit.INSTANCE;
    }
}
