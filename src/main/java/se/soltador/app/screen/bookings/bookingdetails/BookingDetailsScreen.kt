/*
 * Renders the booking details screen from the view model's current state. The scaffold shows a
 * skeleton while loading, and once data is present it shows the booking body, then optional review
 * and bundle sections, then the action column. A dialog chosen by state.dialogToShow is composed
 * beside the scaffold. One-shot interactions and snackbar messages held in state are consumed by
 * keyed LaunchedEffects, which call the navigation callbacks or platform helpers and then clear
 * their field through model.updateState. Pull to refresh calls tryAgain, and every ON_RESUME calls
 * onResume.
 */
package se.soltador.app.screen.bookings.bookingdetails

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import se.soltador.app.common.model.BookingReviewStatus
import se.soltador.app.common.ui.composeui.ReviewCard
import se.soltador.app.common.ui.composeui.StarRating
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.BookingActionColumn
import se.soltador.app.screen.account.myaccount.bundles.BundleBooking
import se.soltador.app.screen.account.myaccount.bundles.components.PunchCard
import se.soltador.app.screen.booking.checkout.components.BookingCardRow
import se.soltador.app.screen.booking.checkout.components.CheckoutServiceSectionView
import se.soltador.app.screen.booking.checkout.components.GiftCardSection
import se.soltador.app.screen.booking.checkout.components.PriceSummary
import se.soltador.app.screen.booking.checkout.payment.PaymentOptionBase
import se.soltador.app.screen.bookings.bookingdetails.dialog.CancelBookingConfirmationDialog
import se.soltador.app.screen.bookings.bookingdetails.dialog.EditReviewDialog
import se.soltador.app.screen.bookings.bookingdetails.model.BookingDetailsData
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.launchAddToCalendar
import se.soltador.app.screen.booking.timepicker.PickTimeModel
import se.soltador.app.screen.place.details.PlaceArgs
import se.soltador.app.utils.CustomTabUtils
import se.soltador.app.utils.GeneralUtils
import se.soltador.design.components.avatar.MerchantLogoPlaceholder
import se.soltador.design.components.avatar.MerchantLogoSize
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.components.BDSpanStyle
import se.soltador.design.mp.components.Icon
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.components.generic.InfoBox
import se.soltador.design.mp.components.scaffold.Scaffold
import se.soltador.design.mp.components.skeleton.PulsatingSkeleton
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.colors.ColorPrimitives

/**
 * Height in dp of the first skeleton bar only. It is stored as a Float and turned into dp with .dp
 * where it is used.
 */
private const val SkeletonHeight = 28f

/**
 * Entry composable that wires the view model to the UI. All user events go to model methods by
 * reference, and all navigation leaves through the callbacks passed in, so this function holds no
 * navigation logic of its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BookingDetailsScreen(
    model: BookingDetailsViewModel,
    navigateBack: () -> Unit,
    navigateBackBookingCancelled: (Int) -> Unit,
    navigateToActivatePayment: () -> Unit,
    navigateToCheckout: () -> Unit,
    navigateToChangeTime: (PickTimeModel) -> Unit,
    navigateToBundle: (Int) -> Unit,
    navigateToPlaceDetails: (PlaceArgs) -> Unit,
    showSnackbar: (SnackbarData) -> Unit
) {
    // A single snapshot read once per composition. The body, the dialogs and the effect keys all
    // come from it, while the effect bodies read model.currentState again.
    val state = model.currentState

    // The scaffold gets the loading state and the skeleton as loading content. The pull-to-refresh
    // gesture is routed to model.tryAgain.
    Scaffold(
        header = {
            Icon(Icons.Ui.arrowBack, null, navigateBack)
        },
        containerColor = BokaTheme.colors.background.primary,
        contentPadding = PaddingValues(),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
        loadingState = state.loadingState,
        onPullToRefresh = model::tryAgain,
        loadingContent = { BookingDetailsSkeleton() }
    ) {
        // When bookingDetailsData is null the content lambda draws nothing. Every section below
        // therefore needs loaded data.
        state.bookingDetailsData?.let { data ->
            BookingDetailsBody(
                data = data,
                onDetailsClick = model::onViewMoreClick,
                onTermsClick = model::onTermsLinkClicked
            )
            // The review section is added only when the booking carries a review status. Its
            // padding matches the action column's.
            data.reviewStatus?.let {
                ReviewSection(
                    status = it,
                    onRatingChanged = model::onReviewScoreSelected,
                    onEditClick = model::onEditReviewClick,
                    modifier = Modifier.padding(horizontal = BokaTheme.spacing.medium)
                )
            }
            // The bundle section takes the whole data object as well as the bundle, because the
            // punch card shows the place image and name from the booking.
            data.bundle?.let {
                BundleSection(
                    data,
                    it,
                    onDetailsClick = model::onBundleClick
                )
            }
            // The actions the view model builds (pay, add to calendar, book again, edit time,
            // cancel, share) stand last, as BookingDetailsContent draws them.
            if (data.actions.isNotEmpty()) {
                BookingActionColumn(
                    actions = data.actions,
                    modifier = Modifier.padding(horizontal = BokaTheme.spacing.medium)
                )
            }
        }
    }

    // This sits outside the scaffold content, so it is evaluated whether or not the details have
    // loaded. A null dialog composes nothing.
    when (val dialog = state.dialogToShow) {
        null -> Unit
        is BookingDetailsDialog.CancelBookingConfirmationDialog -> {
            // The arguments are positional: loading flag, then confirm (cancelBooking), then
            // dismiss. Their order must match the dialog's parameters.
            CancelBookingConfirmationDialog(
                dialog.isLoading,
                model::cancelBooking,
                model::dismissDialog
            )
        }

        is BookingDetailsDialog.ReviewOptionsDialog -> {
            // The rating, text and loading flag come from the dialog state. The three callbacks
            // open the review link, delete the review, or dismiss, in that positional order.
            EditReviewDialog(
                dialog.rating,
                dialog.text,
                dialog.isLoading,
                model::onOpenReviewLink,
                model::onDeleteReviewClick,
                model::dismissDialog
            )
        }
    }

    // Captured once and used for opening URLs, sharing, launching the calendar and handling the
    // calendar result.
    val context = LocalContext.current
    // Registered on every composition, outside any condition, so the OpenCalendarApp branch below
    // always has a launcher to pass on. The activity result is discarded: whatever the result
    // code, CalendarResultHandler is called with showSnackbar and context.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
        CalendarResultHandler(showSnackbar, context)
    }
    // With no pending interaction no effect is composed. A non-null one starts an effect keyed on
    // that exact value.
    state.interaction?.let { interaction ->
        LaunchedEffect(interaction) {
            // Each interaction maps to one callback or helper. OpenUrl, Share and OpenCalendarApp
            // are handled here with the context, and the rest are handed to the screen's
            // navigation callbacks.
            when (interaction) {
                is BookingDetailsInteraction.OpenActivatePaymentFlow -> navigateToActivatePayment()
                is BookingDetailsInteraction.OpenCheckout -> navigateToCheckout()
                is BookingDetailsInteraction.OpenChangeTime -> navigateToChangeTime(interaction.model)
                is BookingDetailsInteraction.NavigateBackCancelBooking -> navigateBackBookingCancelled(interaction.bookingId)
                is BookingDetailsInteraction.OpenUrl -> CustomTabUtils.openUrlWithDefaultAnimation(context, interaction.url)
                is BookingDetailsInteraction.NavigateToBundle -> navigateToBundle(interaction.bundleId)
                is BookingDetailsInteraction.Share -> GeneralUtils.share(context, interaction.text)
                is BookingDetailsInteraction.OpenCalendarApp -> launchAddToCalendar(context, launcher, interaction.event)
                is BookingDetailsInteraction.NavigateToPlaceDetails -> navigateToPlaceDetails(interaction.args)
            }
            // The effect is keyed on the interaction, so a new interaction restarts it even while
            // the old one is still set. Only the interaction handled here is cleared. The
            // state is re-read here rather than taken from the captured copy, so changes made
            // while handling are kept.
            if (model.currentState.interaction == interaction) {
                model.updateState(model.currentState.copy(interaction = null))
            }
        }
    }
    // The snackbar is shown once per distinct message value, then the field is cleared. Unlike the
    // interaction above, the clear has no equality check, so it sets snackbarMessage to null
    // whatever the state holds at that moment.
    state.snackbarMessage?.let { snackbar ->
        LaunchedEffect(snackbar) {
            showSnackbar(snackbar)
            model.updateState(model.currentState.copy(snackbarMessage = null))
        }
    }
    // Runs on every resume, including the first one after the screen is created, so model.onResume
    // sees both initial entry and returns from other screens.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        model.onResume()
    }
}

/**
 * Lays out the booking summary in this order: a full-width card row, then a padded column with
 * cancellation info, services, gift cards, price and payment. The rows between services and gift
 * cards are separated by dividers.
 */
@Composable
private fun BookingDetailsBody(
    data: BookingDetailsData,
    onDetailsClick: () -> Unit,
    onTermsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Arguments are positional. The fifth is always null. The last is the click handler, which
        // is null when the place is inactive, so an inactive place gives a card row with no
        // details action.
        BookingCardRow(
            data.placeImageUrl,
            data.placeName,
            data.startDate,
            data.addressLabel,
            null,
            data.status,
            PaddingValues(
                horizontal = BokaTheme.spacing.medium,
                vertical = BokaTheme.spacing.medium
            ),
            Modifier.fillMaxWidth(),
            if (data.placeIsActive) onDetailsClick else null
        )

        // The card row carries its own padding. This column adds the same horizontal padding to
        // everything under it.
        Column(
            modifier = Modifier.padding(horizontal = BokaTheme.spacing.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Cancellation info appears only when the data asks for it. A null deadline selects
            // the bold, inverse-coloured "non-cancelable" box. Otherwise the deadline string is
            // formatted into a transparent box with no padding.
            if (data.shouldShowCancellationInfo) {
                val cancellationDeadline = data.cancellationDeadline
                if (cancellationDeadline == null) {
                    InfoBox(
                        modifier = Modifier.padding(bottom = BokaTheme.spacing.medium),
                        description = stringResource(R.string.booking_non_cancelable_info),
                        padding = PaddingValues(BokaTheme.spacing.medium),
                        backgroundColor = BokaTheme.colors.background.infoBold,
                        textColor = BokaTheme.colors.content.inverse
                    )
                } else {
                    InfoBox(
                        modifier = Modifier.padding(bottom = BokaTheme.spacing.medium),
                        description = stringResource(R.string.checkout_completed_cancel_booking_info, cancellationDeadline),
                        padding = PaddingValues(0.dp),
                        backgroundColor = Color.Transparent
                    )
                }
            }

            // This divider sits above the first service and each item adds one below itself. For
            // example, two services and one gift card draw four dividers in total.
            BDHorizontalDivider()
            data.services.forEach { service ->
                CheckoutServiceSectionView(service)
                BDHorizontalDivider()
            }

            // Each gift card is drawn from its value label, type and code, with the fourth
            // argument always null, and is followed by a divider.
            data.giftCards.forEach { giftCard ->
                GiftCardSection(
                    giftCard.valueLabel,
                    giftCard.type,
                    giftCard.code,
                    null
                )
                BDHorizontalDivider()
            }


            // The price summary always shows, with larger top spacing to set it apart from the
            // item list above.
            PriceSummary(
                modifier = Modifier.padding(top = BokaTheme.spacing.large),
                price = data.priceLabel
            )

            // Payment method and terms are only shown when both the method name and its image are known
            val paymentMethodName = data.paymentMethodName
            // The two properties are copied into locals so the null check below smart-casts them
            // to non-null for PaymentOptionBase.
            val paymentOptionImage = data.paymentMethodImage
            if (paymentMethodName != null && paymentOptionImage != null) {
                PaymentOptionBase(
                    stringResource(R.string.payment_method_title),
                    paymentMethodName,
                    paymentOptionImage,
                    contentPadding = PaddingValues(top = BokaTheme.spacing.medium)
                )

                // The terms text and its highlighted part both come from string resource ids in
                // data.terms. Only the highlighted part is styled as a link and calls
                // onTermsClick.
                InfoBox(
                    modifier = Modifier.padding(top = BokaTheme.spacing.medium),
                    description = stringResource(data.terms.text),
                    padding = PaddingValues(BokaTheme.spacing.medium),
                    backgroundColor = BokaTheme.colors.background.info,
                    textColor = BokaTheme.colors.content.primary,
                    styledDescriptionParts = arrayOf(
                        stringResource(data.terms.highlight) to
                            BDSpanStyle.LINK(BokaTheme.colors.content.link, onTermsClick)
                    )
                )
            }
        }
    }
}

/**
 * A fixed placeholder layout shown while loading, with no dependence on data. It has a logo
 * placeholder beside five stacked bars, then one wide bar, a divider, two bars, another divider
 * and a final bar. Strong and subtle skeleton colours alternate to suggest headings and secondary
 * text.
 */
@Composable
private fun BookingDetailsSkeleton() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = BokaTheme.spacing.medium)
            .padding(horizontal = BokaTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
        horizontalAlignment = Alignment.Start
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium)) {
            MerchantLogoPlaceholder(MerchantLogoSize.S)
            Column(
                verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small)
            ) {
                // The tallest bar at 28dp, standing where a heading line sits. The other bars are
                // 24dp or 12dp high.
                PulsatingSkeleton(
                    color = ColorPrimitives.skeletonStrong,
                    height = SkeletonHeight.dp,
                    width = 80.dp
                )
                PulsatingSkeleton(
                    color = ColorPrimitives.skeletonStrong,
                    height = 24.dp,
                    width = 185.dp
                )
                PulsatingSkeleton(
                    color = ColorPrimitives.skeletonSubtle,
                    height = 12.dp,
                    width = 165.dp
                )
                PulsatingSkeleton(
                    color = ColorPrimitives.skeletonStrong,
                    height = 12.dp,
                    width = 135.dp
                )
                PulsatingSkeleton(
                    color = ColorPrimitives.skeletonSubtle,
                    height = 12.dp,
                    width = 135.dp
                )
            }
        }

        // This and the following bars get extra xsmall top padding on top of the column's medium
        // spacing.
        PulsatingSkeleton(
            modifier = Modifier.padding(
                top = BokaTheme.spacing.xsmall
            ),
            color = ColorPrimitives.skeletonStrong,
            height = 12.dp,
            width = 250.dp
        )

        BDHorizontalDivider()

        PulsatingSkeleton(
            modifier = Modifier.padding(
                top = BokaTheme.spacing.xsmall
            ),
            color = ColorPrimitives.skeletonSubtle,
            height = 12.dp,
            width = 150.dp
        )
        PulsatingSkeleton(
            modifier = Modifier.padding(
                top = BokaTheme.spacing.xsmall
            ),
            color = ColorPrimitives.skeletonSubtle,
            height = 12.dp,
            width = 125.dp
        )

        BDHorizontalDivider()

        PulsatingSkeleton(
            modifier = Modifier.padding(
                top = BokaTheme.spacing.xsmall
            ),
            color = ColorPrimitives.skeletonSubtle,
            height = 12.dp,
            width = 150.dp
        )
    }
}

/**
 * Shows a header row with the title, plus an action icon for posted reviews, and below it either
 * the authored review or an open star rating.
 */
@Composable
private fun ReviewSection(
    status: BookingReviewStatus,
    onRatingChanged: (Int) -> Unit,
    onEditClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.reviews),
                style = BokaTheme.typography.title.medium,
                textAlign = TextAlign.Start
            )

            // The "more" icon, which opens the edit options, appears only for the Posted subtype.
            // Other authored statuses still show the review card, but with no icon.
            if (status is BookingReviewStatus.AuthoredReviewBookingReviewStatus.BookingReviewStatusPosted) {
                Icon(Icons.Ui.more, null, onEditClick)
            }
        }
        // Every authored status shares one branch and is drawn with ReviewCard, the second
        // argument set to true. An open status gets an interactive star rating.
        when (status) {
            is BookingReviewStatus.AuthoredReviewBookingReviewStatus -> {
                ReviewCard(status.review, true)
            }

            is BookingReviewStatus.BookingReviewStatusOpen -> {
                // The rating callback passes on the value field of its argument as an Int, which
                // is what onReviewScoreSelected receives.
                StarRating(true, { onRatingChanged(it.value) }, Modifier)
            }
        }
    }
}

/**
 * Draws the bundle title with extra large top padding, then a punch card that mixes place fields
 * from the booking data with name, price, usage and validity from the bundle.
 */
@Composable
private fun BundleSection(data: BookingDetailsData, booking: BundleBooking, onDetailsClick: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .padding(top = BokaTheme.spacing.xlarge)
                .padding(horizontal = BokaTheme.spacing.medium),
            text = stringResource(id = R.string.booking_details_bundle),
            style = BokaTheme.typography.title.medium,
            textAlign = TextAlign.Start
        )

        // Arguments are positional. The second is always null. The card gets medium inner padding,
        // a small top margin, and onDetailsClick as its click action. The trailing lambda is
        // empty, so it adds nothing.
        PunchCard(
            data.placeImageUrl,
            null,
            data.placeName,
            booking.name,
            booking.durationLabel,
            booking.priceLabel,
            booking.originalPriceLabel,
            booking.leftToUse,
            booking.quantity,
            booking.validity,
            PaddingValues(all = BokaTheme.spacing.medium),
            Modifier.padding(top = BokaTheme.spacing.small),
            onDetailsClick
        ) {}
    }
}
