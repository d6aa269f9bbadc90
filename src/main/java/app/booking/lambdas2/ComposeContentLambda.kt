/*
 * Draws one of several pieces of Compose UI, chosen by the integer variant, so a single class can
 * serve as the content lambda for list items, columns and sheets. Callers capture up to three
 * values in first, second and third. invoke forwards the receiver scope, composer and change flags
 * to content, which calls render. render casts the captured values and the scope to the types that
 * variant expects, and some larger variants are handed to private helpers. No type is checked
 * before casting, so the values must match the chosen variant, and any variant outside 0 to 16
 * falls to the links section.
 */
@file:Suppress("UNCHECKED_CAST")

package app.booking.lambdas2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import se.soltador.app.common.model.AppLocation
import se.soltador.app.common.model.Association
import se.soltador.app.common.model.BookingReviewStatus
import se.soltador.app.common.model.Bundle
import se.soltador.app.common.model.MyBookingsPaymentMethod
import se.soltador.app.common.model.PartialAddress
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.common.model.PhoneNumberInfo
import se.soltador.app.feature.search.shared.ui.company.CompanyDetails
import se.soltador.app.prod.R
import se.soltador.app.screen.account.login.welcome.EmailAccountLoginStepContent
import se.soltador.app.screen.account.login.welcome.EmailAccountLoginStepUiState
import se.soltador.app.screen.account.myaccount.bundles.components.BundleInfoSummaryBox
import se.soltador.app.screen.booking.checkout.BookingCheckoutUiState
import se.soltador.app.screen.booking.checkout.activatepayment.ActivatePaymentUiState
import se.soltador.app.screen.booking.checkout.cardverification.CardVerificationWebViewFactory
import se.soltador.app.screen.booking.checkout.components.AndroidViewWithPreviewInfo
import se.soltador.app.screen.booking.checkout.landing.components.CheckoutButtonSection
import se.soltador.app.screen.booking.checkout.landing.components.CheckoutSummaryItemRow
import se.soltador.app.screen.booking.checkout.payment.PaymentOptionImage
import se.soltador.app.screen.booking.checkout.payment.PaymentOptionImageView
import se.soltador.app.screen.booking.checkout.qliro.QliroPaymentUiState
import se.soltador.app.screen.booking.checkout.qliro.QliroPaymentViewModel
import se.soltador.app.screen.booking.checkout.qliro.QliroWebViewFactory
import se.soltador.app.screen.bookings.bookingdetails.v2.components.BookingReviewCard
import se.soltador.app.screen.bookings.bookingdetails.v2.components.BookingReviewLabel
import se.soltador.app.screen.place.details.PlaceAboutTabUiState
import se.soltador.app.screen.place.details.PlaceScreen
import se.soltador.app.screen.place.details.model.CompanyOutboundLink
import se.soltador.app.screen.place.details.model.DailyScheduleSlot
import se.soltador.app.screen.place.details.ui.AssociationCard
import se.soltador.app.screen.place.details.ui.BundleCard
import se.soltador.app.screen.place.details.ui.ContactCard
import se.soltador.app.screen.place.details.ui.LinksSection
import se.soltador.app.screen.place.details.ui.renderAddressCard
import se.soltador.app.utils.DateTimeUtils
import se.soltador.app.utils.FormatUtils
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.mp.components.util.LoadingState
import se.soltador.design.theme.BokaTheme

/**
 * Composable content for list items, sheets and scaffolds; [variant] selects what is drawn
 * from the captured [first], [second] and [third] values.
 */
class ComposeContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val variant: Int,
) : Function3<Any?, Composer, Int, Unit> {

    /**
     * Takes second before first, so a call with a string, an object and a string picks this
     * overload. The arguments are reordered into the primary constructor unchanged.
     */
    constructor(second: String?, first: Any?, third: String?, variant: Int) : this(first, second, third, variant)

    /**
     * Same reordering as above, but with the captured object last.
     */
    constructor(second: String?, third: String?, first: Any?, variant: Int) : this(first, second, third, variant)

    /**
     * Fixes variant to 7, the card-verification web view, which reads first and third as callbacks
     * and second as the token.
     */
    constructor(first: Function1<*, *>?, third: Function1<*, *>?, second: String?) : this(first, second, third, 7)

    /**
     * Typed as a composable lambda so that invoke can hand it the composer and change flags. It
     * only passes the received scope on to render.
     */
    private val content: @Composable (Any?) -> Unit = { scope -> render(scope) }

    /**
     * The scope is the receiver of whatever slot this object fills, for example a ColumnScope or a
     * LazyItemScope. The result of content is dropped and Unit is returned.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        // A composable lambda is compiled to a function taking the composer and the change flags.
        (content as Function3<Any?, Composer, Int, Any?>).invoke(scope, composer, changed)
    }

    @Composable
    private fun render(scope: Any?) {
        // Each branch casts the scope as well as the values. Variants 0 to 4, 7, 10, 15 and 16
        // expect a ColumnScope, variants 5, 6, 8, 9 and 11 to 14 a LazyItemScope, and the fallback
        // does not read the scope.
        when (variant) {
            // first holds the image, second the main text and third an optional subtitle; see
            // direct.
            0 -> direct(scope as ColumnScope, second as String, third as String?, first as PaymentOptionImage)
            // Variant 1 fills a dropdown menu with one item per option, and picking an item
            // reports it and closes the menu.
            1 -> {
                val options = (first as List<String>)
                val onSelect = (second as (String) -> Unit)
                val expanded = (third as MutableState<Boolean>)
                val columnScope = (scope as ColumnScope)
                columnScope.apply {
                    for (option in options) {
                        // Choosing an item first calls onSelect with that option and then writes
                        // false to expanded, so whoever reads that state sees the menu as closed.
                        DropdownMenuItem(
                            text = { Text(option) },
                            onClick = {
                                onSelect(option)
                                expanded.value = false
                            },
                            modifier = Modifier,
                        )
                        // Compares by value, so with options [a, b, a] a divider follows only b.
                        // With distinct options a divider separates each pair and none trails the
                        // last item. An empty list draws nothing and never reaches last().
                        if (options.last() != option) {
                            BDHorizontalDivider(Modifier.fillMaxWidth())
                        }
                    }
                }
            }
            // second is the main line, third an optional subtitle and first an optional caption;
            // see title.
            2 -> title(scope as ColumnScope, second as String, third as String?, first as String?)
            // Draws the company header followed by one card per association; see company.
            3 -> company(
                scope as ColumnScope,
                first as PartialPlaceDetails,
                second as List<Association>,
                third as (Association) -> Unit,
            )
            4 -> {
                val state = (first as EmailAccountLoginStepUiState)
                val onPrimaryAction = (second as () -> Unit)
                val onSecondaryAction = (third as () -> Unit)
                val columnScope = (scope as ColumnScope)
                columnScope.apply {
                    // A null resource id yields a null message, so no string lookup happens when
                    // there is no error.
                    val errorMessage = state.errorMessageRes?.let { stringResource(it) }
                    // Loading is true only for LoadingState.LOADING, and every other state passes
                    // false. The last argument is passed as null.
                    EmailAccountLoginStepContent(
                        state.emailState,
                        errorMessage,
                        state.loadingState == LoadingState.LOADING,
                        onPrimaryAction,
                        onSecondaryAction,
                        state.isContinueEnabled,
                        null,
                    )
                }
            }
            // Variant 5 is a summary row with the bundle icon, a title from third, the count from
            // first and an optional subtitle from second.
            5 -> {
                val subtitle = (second as String?)
                val count = (first as Int)
                val rowTitle = (third as String)
                val lazyItemScope = (scope as LazyItemScope)
                lazyItemScope.apply {
                    // A null subtitle passes no slot at all, rather than an empty Text.
                    val subtitleContent: (@Composable () -> Unit)? =
                        if (subtitle == null) null else { { Text(subtitle) } }
                    // The count is shown as its plain decimal text, so 3 is drawn as 3.
                    val countContent: @Composable () -> Unit = { Text(count.toString()) }
                    CheckoutSummaryItemRow(
                        title = { Text(rowTitle) },
                        icon = { Icon(painter = painterResource(Icons.Ui.bundle), contentDescription = null) },
                        modifier = Modifier.padding(horizontal = BokaTheme.spacing.xl),
                        subtitle = subtitleContent,
                        value = countContent,
                    )
                }
            }
            // second and third are the bundle name and validity, and first is the payment method;
            // all three may be null.
            6 -> paymentSummary(
                scope as LazyItemScope,
                second as String?,
                third as String?,
                first as MyBookingsPaymentMethod?,
            )
            7 -> {
                // Both callbacks are read as Function1 of unknown types and handed on untouched;
                // only the factory uses them.
                val onVerificationCallback = first as Function1<*, *>
                val timeoutCallback = third as Function1<*, *>
                val threeDsToken = second as String
                val columnScope = (scope as ColumnScope)
                columnScope.apply {
                    // Remembered, not saved: after activity recreation or process death the new
                    // WebView's factory receives a fresh false and loads the page again.
                    val hasLoadedUrl = remember("hasLoadedUrl") { mutableStateOf(false) }
                    // The keys include every value the factory closes over, so a new token or
                    // callback builds a new factory. hasLoadedUrl is the same remembered object on
                    // each pass, so on its own it never changes the key.
                    val factory = remember(onVerificationCallback, timeoutCallback, hasLoadedUrl, threeDsToken) {
                        CardVerificationWebViewFactory(threeDsToken, onVerificationCallback, timeoutCallback, hasLoadedUrl)
                    }
                    // The label string is passed along with the factory, and the view fills the
                    // available size.
                    AndroidViewWithPreviewInfo("3DS verification", factory, Modifier.fillMaxSize())
                }
            }
            // Variant 8 draws the pay button section for activating a payment, framed by a divider
            // above and below.
            8 -> {
                val paymentMethod = (first as ActivatePaymentUiState)
                val seeTerms = (second as (ActivatePaymentUiState) -> Unit)
                val openDialog = (third as () -> Unit)
                val lazyItemScope = (scope as LazyItemScope)
                lazyItemScope.apply {
                    BDHorizontalDivider()
                    // termsToUse and formattedPrice run on each recomposition of this item and
                    // feed the payment methods and terms annotation slots.
                    val availablePaymentMethods = paymentMethod.termsToUse()
                    val termsLinkAnnotation = paymentMethod.summary.formattedPrice()
                    // When the state has no call to action, the generic pay text is used and
                    // ctaIcon below is null as well.
                    val value = paymentMethod.callToAction?.let { stringResource(id = it.textRes) }
                        ?: stringResource(R.string.generic_pay)
                    val isButtonLoading = paymentMethod.loadingState == LoadingState.LOADING
                    CheckoutButtonSection(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(BokaTheme.colors.background.primary, RectangleShape)
                            .padding(BokaTheme.spacing.xl)
                            .navigationBarsPadding(),
                        termsAnnotation = termsLinkAnnotation,
                        ctaText = value,
                        openDialog = { seeTerms(paymentMethod) },
                        onClickButton = openDialog,
                        paymentMethods = availablePaymentMethods,
                        ctaIcon = paymentMethod.callToAction?.image,
                        isButtonLoading = isButtonLoading,
                    )
                    BDHorizontalDivider()
                }
            }
            // Variant 9 draws the same button section for booking checkout, reading properties
            // where variant 8 calls functions.
            9 -> {
                val checkoutUiState = (first as BookingCheckoutUiState)
                val seeTerms = (second as (BookingCheckoutUiState) -> Unit)
                val openDialog = (third as () -> Unit)
                val lazyItemScope = (scope as LazyItemScope)
                // Uses the state's own call to action and falls back to defaultCallToAction. If
                // both are null, the icon is null and the text falls back to the finish-booking
                // string.
                val bookingPaymentState = checkoutUiState.callToAction ?: checkoutUiState.defaultCallToAction
                lazyItemScope.apply {
                    BDHorizontalDivider()
                    CheckoutButtonSection(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(BokaTheme.colors.background.primary, RectangleShape)
                            .padding(BokaTheme.spacing.xl)
                            .navigationBarsPadding(),
                        paymentMethods = checkoutUiState.termsToUse,
                        termsAnnotation = checkoutUiState.summary.formattedPrice,
                        openDialog = { seeTerms(checkoutUiState) },
                        onClickButton = openDialog,
                        ctaIcon = bookingPaymentState?.image,
                        ctaText = stringResource(bookingPaymentState?.textRes ?: R.string.checkout_finish_booking),
                        isButtonLoading = checkoutUiState.loadingState == LoadingState.LOADING,
                    )
                    BDHorizontalDivider()
                }
            }
            // Variant 10 hosts the payment web view, built from the view model and the current UI
            // state.
            10 -> {
                val uiState = (first as QliroPaymentUiState)
                val viewModel = (second as QliroPaymentViewModel)
                val columnScope = (scope as ColumnScope)
                columnScope.apply {
                    // The session id is embedded in the label, so each session's view carries its
                    // own tag.
                    val tag = "Qliro ${uiState.sessionId} rendering"
                    // remember compares keys with equals, so a uiState that differs from the last
                    // one, or a different view model, builds a new factory. An equal state reuses
                    // the old one.
                    val factory = remember(viewModel, uiState) { QliroWebViewFactory(viewModel, uiState) }
                    AndroidViewWithPreviewInfo(tag, factory, Modifier.fillMaxSize())
                }
            }
            // Shows either the rating card or the review label, depending on status; see
            // bookingReview.
            11 -> bookingReview(
                scope as LazyItemScope,
                first as BookingReviewStatus,
                second as (Int) -> Unit,
                third as () -> Unit,
            )
            12 -> {
                val aboutPlaceUiState = (first as PlaceAboutTabUiState)
                val navigateToWebsite = (second as (String) -> Unit)
                val expandAbout = (third as (PhoneNumberInfo) -> Unit)
                val lazyItemScope = (scope as LazyItemScope)
                lazyItemScope.apply {
                    val info = aboutPlaceUiState.contactInfo
                    // navigateToWebsite handles email taps and expandAbout handles phone taps,
                    // each passed through unchanged.
                    ContactCard(
                        emails = info.emails,
                        phones = info.phones,
                        onEmailClick = navigateToWebsite,
                        onPhoneClick = expandAbout,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = BokaTheme.spacing.m, vertical = BokaTheme.spacing.xs),
                    )
                }
            }
            // Variant 13 draws the whole place screen for the given details; see
            // renderPlaceDetails.
            13 -> renderPlaceDetails(
                scope as LazyItemScope,
                first as PartialPlaceDetails,
                second as (PartialPlaceDetails) -> Unit,
                third as (PartialPlaceDetails) -> Unit,
            )
            // Variant 14 draws one bundle card, full width and padded on all sides, with both
            // callbacks passed as they are.
            14 -> {
                val bundleItem = (first as Bundle)
                val onClickViewItems = (second as (Bundle) -> Unit)
                val onClickReadMore = (third as (Bundle) -> Unit)
                val lazyItemScope = (scope as LazyItemScope)
                lazyItemScope.apply {
                    BundleCard(
                        bundle = bundleItem,
                        onClickViewItems = onClickViewItems,
                        onClickReadMore = onClickReadMore,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(BokaTheme.spacing.m),
                    )
                }
            }
            // first is the slot, second the text placed into the question, and third the time zone
            // used to show the start time.
            15 -> renderWaitlistQuestion(
                scope as ColumnScope,
                first as DailyScheduleSlot,
                second as String?,
                third as String,
            )
            // Calls the address card as an extension on the column scope; the location and the
            // partial address may each be null.
            16 -> (scope as ColumnScope).renderAddressCard(
                first as AppLocation?,
                second as PartialAddress?,
                third as (AppLocation) -> Unit,
            )
            else -> LinksSection(
                first as List<CompanyOutboundLink>,
                second as (CompanyOutboundLink) -> Unit,
                third as ClipboardManager,
            )
        }
    }

    /**
     * Lays out a payment option as the image beside a column holding the title and a
     * secondary-coloured subtitle. Both lines are start-aligned and centred vertically against the
     * image, and a null subtitle leaves only the title.
     */
    @Composable
    private fun direct(scope: ColumnScope, text: String, subtitle: String?, image: PaymentOptionImage) {
        scope.apply {
            Row(
                horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.s),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                PaymentOptionImageView(image)
                Column(verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.xxxs)) {
                    Text(text, textAlign = TextAlign.Start, style = BDTheme.typography.bodyLarge)
                    if (subtitle != null) {
                        Text(
                            subtitle,
                            color = BDTheme.colors.textSecondary,
                            textAlign = TextAlign.Start,
                            style = BDTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
    }

    /**
     * Stacks up to three lines: the main text, a secondary-coloured subtitle, and a caption in
     * body-small without the secondary colour. Either of the last two is skipped when null.
     */
    @Composable
    private fun title(scope: ColumnScope, text: String, subtitle: String?, caption: String?) {
        scope.apply {
            Column(verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.xxxs)) {
                Text(text, style = BDTheme.typography.bodyLarge)
                if (subtitle != null) {
                    Text(subtitle, color = BDTheme.colors.textSecondary, style = BDTheme.typography.bodySmall)
                }
                if (caption != null) {
                    Text(caption, style = BDTheme.typography.bodySmall)
                }
            }
        }
    }

    /**
     * Cards are clipped to two lines only when there are several associations. With three
     * associations each card gets maxLines 2, with one it gets Int.MAX_VALUE, and an empty list
     * draws the company header alone.
     */
    @Composable
    private fun company(
        scope: ColumnScope,
        details: PartialPlaceDetails,
        associations: List<Association>,
        onAssociationClick: (Association) -> Unit,
    ) {
        scope.apply {
            // The fourth argument to CompanyDetails is passed as null.
            CompanyDetails(details.name, details.address, details.logo, null, Modifier.fillMaxWidth())
            // The index is ignored, so this loop behaves like forEach over the associations in
            // list order.
            associations.forEachIndexed { _, association ->
                AssociationCard(
                    association = association,
                    onClick = { onAssociationClick(association) },
                    contentDescription = stringResource(R.string.a11y_association_read_more),
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = if (associations.size > 1) 2 else Int.MAX_VALUE,
                )
            }
        }
    }

    @Composable
    private fun paymentSummary(
        scope: LazyItemScope,
        bundleName: String?,
        validity: String?,
        method: MyBookingsPaymentMethod?,
    ) {
        scope.apply {
            // The divider is inset by xl on both sides, the same horizontal inset as the summary
            // box below.
            BDHorizontalDivider(Modifier.padding(horizontal = BokaTheme.spacing.xl))
            // A null method yields null text, which the summary box receives as it is.
            val paymentMethodText = if (method == null) {
                null
            } else {
                // Each method subtype maps to a fixed string resource, except card payments, which
                // show saved card details when present.
                when (method) {
                    is MyBookingsPaymentMethod.AtSalonPaymentMethod -> stringResource(R.string.payment_option_offline)
                    is MyBookingsPaymentMethod.KlarnaPaymentMethod -> stringResource(R.string.klarna)
                    is MyBookingsPaymentMethod.QliroPaymentMethod -> stringResource(R.string.qliro)
                    is MyBookingsPaymentMethod.GooglePayPaymentMethod -> stringResource(R.string.payment_google_pay_title)
                    is MyBookingsPaymentMethod.Swish -> stringResource(R.string.payment_method_swish)
                    is MyBookingsPaymentMethod.CardPaymentMethod -> {
                        // Copying into a local lets the null check below smart-cast it.
                        val cardDetails = method.cardDetails
                        // With details, the text is the brand's name, a space, four bullet
                        // characters, a space and lastFour; for a brand named X and lastFour 4242
                        // that reads X •••• 4242. Without details the paid-by-card string is used.
                        if (cardDetails != null) {
                            "${cardDetails.brand.name} \u2022\u2022\u2022\u2022 ${cardDetails.lastFour}"
                        } else {
                            stringResource(R.string.payment_option_card_paid_v2)
                        }
                    }
                }
            }
            // Bundle name and validity go in unchanged. The box sits on the primary background,
            // with xl padding at the sides, l on top and m at the bottom.
            BundleInfoSummaryBox(
                bundleName,
                validity,
                paymentMethodText,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(BokaTheme.colors.background.primary, RectangleShape)
                    .padding(
                        start = BokaTheme.spacing.xl,
                        top = BokaTheme.spacing.l,
                        end = BokaTheme.spacing.xl,
                        bottom = BokaTheme.spacing.m,
                    ),
            )
        }
    }

    @Composable
    private fun bookingReview(
        scope: LazyItemScope,
        status: BookingReviewStatus,
        onRatingClick: (Int) -> Unit,
        onReviewClick: () -> Unit,
    ) {
        scope.apply {
            // An open status passes onRatingClick to the rating card, while done and posted
            // statuses share a single label branch.
            when (status) {
                is BookingReviewStatus.BookingReviewStatusOpen -> BookingReviewCard(
                    onRatingClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = BokaTheme.spacing.xl),
                )
                is BookingReviewStatus.AuthoredReviewBookingReviewStatus.BookingReviewStatusDone,
                is BookingReviewStatus.AuthoredReviewBookingReviewStatus.BookingReviewStatusPosted -> {
                    // isPosted drives both the label's posted flag and its end padding: l when
                    // posted and xl otherwise.
                    val isPosted =
                        status is BookingReviewStatus.AuthoredReviewBookingReviewStatus.BookingReviewStatusPosted
                    // Both matched types are subtypes of AuthoredReviewBookingReviewStatus, so
                    // this cast reaches the review they share, and the score is read from
                    // review.review.score.value.
                    val score = (status as BookingReviewStatus.AuthoredReviewBookingReviewStatus)
                        .review.review.score.value
                    BookingReviewLabel(
                        score,
                        isPosted,
                        onReviewClick,
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                start = BokaTheme.spacing.xl,
                                top = BokaTheme.spacing.xl,
                                end = if (isPosted) BokaTheme.spacing.l else BokaTheme.spacing.xl,
                                bottom = BokaTheme.spacing.xxl,
                            ),
                    )
                }
            }
        }
    }

    @Composable
    private fun renderPlaceDetails(
        scope: LazyItemScope,
        placeDetails: PartialPlaceDetails,
        onReadMoreAboutPlaceClick: (PartialPlaceDetails) -> Unit,
        onLinkClick: (PartialPlaceDetails) -> Unit,
    ) {
        scope.apply {
            // Rating taps are ignored through an empty lambda. Link taps are rewrapped so that
            // onLinkClick always receives these same placeDetails.
            PlaceScreen(
                placeDetails = placeDetails,
                address = placeDetails.address,
                rating = placeDetails.rating,
                onReadMoreAboutPlaceClick = onReadMoreAboutPlaceClick,
                onRatingClick = {},
                onLinkClick = { onLinkClick(placeDetails) },
                modifier = Modifier.background(BokaTheme.colors.background.primary, RectangleShape),
            )
        }
    }

    @Composable
    private fun renderWaitlistQuestion(
        scope: ColumnScope,
        waitlistSlot: DailyScheduleSlot,
        waitlistText: String?,
        timeZone: String,
    ) {
        scope.apply {
            // waitlistText is passed as the format argument of the question string even when it is
            // null.
            Text(
                text = stringResource(R.string.add_to_waitlist_question, waitlistText),
                style = BokaTheme.typography.body.large,
            )
            // The slot's start time is first converted into the given time zone and then formatted
            // in the long date-time form.
            Text(
                text = DateTimeUtils.convertLocalDateTimeZone(waitlistSlot.startTime, timeZone)
                    .let { FormatUtils.formatDateTimeLong(it) },
                style = BokaTheme.typography.body.medium,
            )
        }
    }
}
