/*
 * ScreenContentByKind is a callable object holding a kind number, a data value and a handler;
 * calling it either sets a typeface span on text or draws one of many pieces of Compose UI, chosen
 * by kind. For kind 1, invoke reads its three arguments as a span style and a character range, and
 * returns right after setting the span. For every other kind, the first argument is the layout
 * scope and the second is the Composer already composing, and Content is run directly on that
 * Composer. Content then branches on kind, either to an inline block or to a private composable.
 * Each branch casts data and handler to the types it expects, so the kind, data and handler must
 * agree; a mismatched pair throws ClassCastException at the cast.
 */
package app.dispatch

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import android.text.style.TypefaceSpan
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import se.soltador.app.common.model.AppUser
import se.soltador.app.common.model.PartialAddress
import se.soltador.design.model.RatingInfo
import se.soltador.app.common.model.WeeklySchedule
import se.soltador.app.common.model.locationDisplayName
import se.soltador.app.common.ui.composeui.drawTagItems
import se.soltador.app.feature.search.shared.SearchUiState
import se.soltador.app.feature.search.shared.ui.SearchMetadataHeader
import se.soltador.app.prod.R
import se.soltador.app.screen.account.myaccount.bundles.BundleDetailsUiState
import se.soltador.app.screen.account.myaccount.bundles.components.MerchantInfoBox
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.model.GiftCardState
import se.soltador.app.screen.allcategories.AllCategoriesUiState
import se.soltador.app.screen.booking.checkout.common.model.ExtraInfoData
import se.soltador.app.screen.booking.checkout.common.model.FormFields
import se.soltador.app.screen.booking.checkout.components.NotificationsButton
import se.soltador.app.screen.booking.checkout.components.TermsToUse
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCard
import se.soltador.app.screen.booking.checkout.landing.components.CheckoutSummaryItemRow
import se.soltador.app.screen.booking.checkout.landing.components.ExtraFieldsSection
import se.soltador.app.screen.booking.checkout.landing.components.FullWidthColoredSpacer
import se.soltador.app.screen.booking.checkout.landing.components.ProfileInfoSummaryBox
import se.soltador.app.screen.bookings.bookingdetails.model.BookingDetailsData
import se.soltador.app.screen.bookings.bookingdetails.v2.components.BookingMerchantInfoBox
import se.soltador.app.screen.bookings.mybookings.bookings.BookingsUiState
import se.soltador.app.screen.bookings.mybookings.bookings.v2.BookingsTypeSelector
import se.soltador.app.screen.favorites.FavoriteItemCard
import se.soltador.app.screen.favorites.FavoriteItem
import se.soltador.app.screen.favorites.FavoritesSortMode
import se.soltador.app.screen.place.description.service.ServiceDescriptionModel
import se.soltador.app.screen.place.description.service.ServiceDetailsUiState
import se.soltador.app.screen.place.description.service.SlotDetailsSection
import se.soltador.app.screen.place.details.model.EmployeeDisplayInfo
import se.soltador.app.screen.place.details.ui.CancellationPolicy
import se.soltador.app.screen.place.details.ui.OpeningHours
import se.soltador.app.screen.placebundles.PlaceBundleDetailsContent
import se.soltador.app.screen.placebundles.PlaceBundleDetailsUiState
import se.soltador.design.components.HighlightCardContent
import se.soltador.design.components.HighlightCardVariant
import se.soltador.design.components.avatar.UserImage
import se.soltador.design.components.avatar.UserImageSize
import se.soltador.design.components.review.ReviewLabel
import se.soltador.design.components.selection.FilterCard
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.mp.components.BDSpanStyle
import se.soltador.design.mp.components.BDStyledText
import se.soltador.design.mp.components.Icon
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.theme.BokaTheme

/**
 * Implements the three-argument function type, so an instance can be passed wherever such a
 * callback is taken. kind, data and handler are fixed at construction, so one instance always
 * draws the same content.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalFoundationApi::class)
class ScreenContentByKind(val kind: Int, val data: Any?, val handler: Any?) : (Any?, Any?, Any?) -> Unit {

    /**
     * Takes the handler before the data and only accepts a String or null as data, then passes
     * both to the primary constructor in its own order.
     */
    constructor(kind: Int, handler: Any?, data: String?) : this(kind, data, handler)

    /**
     * The meaning of a1, a2 and a3 depends on kind. For kind 1 they are the SpanStyle, the start
     * and the end. For the other kinds a1 is the scope, a2 the Composer, and a3 is not read.
     */
    override fun invoke(a1: Any?, a2: Any?, a3: Any?) {
        // Kind 1 is a plain span callback; every other kind renders content on the caller's composer.
        if (kind == 1) {
            // The Spannable is changed in place; nothing is returned to the caller.
            val spannable = data as Spannable
            // The handler resolves font attributes to a value that must be a Typeface; that result
            // is cast at the end of the call.
            val resolveTypeface = handler as (FontFamily?, FontWeight, FontStyle, FontSynthesis) -> Any?
            val style = a1 as SpanStyle
            val start = a2 as Int
            val end = a3 as Int
            // Unset attributes fall back to Normal weight, Normal style and All synthesis;
            // fontFamily is passed as is and may be null. Example: a SpanStyle that sets only
            // fontWeight = Bold resolves with (null, Bold, Normal, All).
            val typeface = resolveTypeface(
                style.fontFamily,
                style.fontWeight ?: FontWeight.Normal,
                style.fontStyle ?: FontStyle.Normal,
                style.fontSynthesis ?: FontSynthesis.All,
            ) as Typeface
            // EXCLUSIVE_EXCLUSIVE means text later inserted at either end of [start, end) is not
            // covered by the span. start and end must lie within the text, otherwise setSpan
            // throws.
            spannable.setSpan(TypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return
        }
        // a2 must be the Composer of the composition in progress, because the content is emitted
        // straight into it.
        val composer = a2 as Composer
        // Content(a1) is wrapped in a composable lambda and run on the caller's Composer, so it
        // becomes part of the caller's composition rather than a new one.
        val content: @Composable () -> Unit = { Content(a1) }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    @Composable
    fun Content(scope: Any?) {
        // Most branches read data as the thing to show and handler as its callback or extra
        // content. Only some branches cast scope, and they need the matching Column or Row scope.
        when (kind) {
            // Kind 0 is a centred column block: an 80 dp image, a centred title and, optionally,
            // extra content below them.
            0 -> with(scope as ColumnScope) {
                val title = data as String
                // A null handler is allowed and leaves out the extra column entirely.
                val extraContent = handler as (@Composable ColumnScope.() -> Unit)?
                Image(
                    painterResource(2131230919),
                    null,
                    Modifier.align(Alignment.CenterHorizontally).size(80.dp),
                )
                Text(
                    title,
                    Modifier.fillMaxWidth().padding(top = BokaTheme.spacing.m),
                    color = BokaTheme.colors.text.primary,
                    textAlign = TextAlign.Center,
                    style = BokaTheme.typography.title.small,
                )
                // Extra content gets xs top padding and xs spacing between its children.
                if (extraContent != null) {
                    Column(
                        Modifier.padding(top = BokaTheme.spacing.xs),
                        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xs),
                    ) {
                        extraContent()
                    }
                }
            }
            // Kind 2 is a gift card row: the expiration text on the left and the amount text at
            // the end.
            2 -> with(scope as RowScope) {
                val state = handler as GiftCardState
                val amountText = data as String
                // Each state has its own message; the Invalid message takes no date argument.
                val expirationText = when (state) {
                    is GiftCardState.Valid ->
                        stringResource(R.string.gift_card_expiration_state_valid, state.expirationDate)
                    is GiftCardState.Empty ->
                        stringResource(R.string.gift_card_expiration_state_empty, state.expirationDate)
                    is GiftCardState.Expired ->
                        stringResource(R.string.gift_card_expiration_state_expired, state.expirationDate)
                    is GiftCardState.Invalid ->
                        stringResource(R.string.gift_card_expiration_state_invalid)
                }
                // Valid and Empty use the secondary colour, while Expired and Invalid show in the
                // error colour.
                val color = if (state !is GiftCardState.Expired && state !is GiftCardState.Invalid) {
                    BokaTheme.colors.text.secondary
                } else {
                    BokaTheme.colors.text.error
                }
                // weight(1f) lets the expiration text take the width left over, which pushes the
                // amount to the row's end.
                Text(
                    expirationText,
                    Modifier.weight(1f),
                    color = color,
                    style = BokaTheme.typography.body.medium,
                )
                Text(amountText, color = BokaTheme.colors.text.secondary, style = BokaTheme.typography.body.medium)
            }
            // Kind 3 shows the merchant terms sentence, with its highlight substring drawn as a
            // link.
            3 -> with(scope as RowScope) {
                val onLinkClick = handler as (Any?) -> Unit
                val url = data as String
                val text = stringResource(R.string.checkout_accept_merchant_terms)
                val highlight = stringResource(R.string.checkout_accept_merchant_terms_highlight)
                // The click lambda is kept across recompositions and rebuilt only when the
                // callback or the URL changes. A click hands the URL to the handler.
                val onClick = remember(onLinkClick, url) { { onLinkClick(url) } }
                BDStyledText(
                    text,
                    arrayOf<Pair<String, BDSpanStyle>>(highlight to BDSpanStyle.LINK(BokaTheme.colors.text.link, onClick)),
                    Modifier.weight(1f),
                    color = BDTheme.colors.textSecondary,
                )
            }
            4 -> {
                // data is the input field's extra info; the handler is the state the click writes
                // its tooltip into.
                val extraInfo = data as ExtraInfoData.ExtraInfoInputData
                val state = handler as MutableState<Any?>
                // The click lambda is keyed only on extraInfo. A different state object with the
                // same extraInfo keeps the lambda built with the earlier state. A click puts the
                // field's tooltip into the state, which opens its dialog.
                val onClick = remember(extraInfo) { { state.value = extraInfo.tooltip } }
                NotificationsButton(onClick)
            }
            // Kind 5 ignores the scope and stacks a title over an optional subtitle, with xxSmall
            // spacing; a null subtitle leaves only the title.
            5 -> {
                val title = data as String
                val subtitle = handler as String?
                Column(verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.xxSmall)) {
                    Text(title, textAlign = TextAlign.Start, style = BDTheme.typography.body)
                    if (subtitle != null) {
                        Text(
                            subtitle,
                            color = BDTheme.colors.textSecondary,
                            textAlign = TextAlign.Start,
                            style = BDTheme.typography.detail,
                        )
                    }
                }
            }
            6 -> with(scope as RowScope) {
                val title = data as String
                val actions = handler as @Composable () -> Unit
                // The title takes the width the actions leave; both draw in the primary text colour.
                CompositionLocalProvider(LocalContentColor provides BokaTheme.colors.text.primary) {
                    Text(title, Modifier.weight(1f), style = BokaTheme.typography.title.small)
                    actions()
                }
            }
            // Kind 7 builds the search results header from the current search parameters and
            // result counts; the handler runs when the header is tapped.
            7 -> {
                val state = data as SearchUiState
                val onClick = handler as () -> Unit
                val params = state.searchParams
                // A null or blank search term is passed on as null, so the header shows no query.
                // Example: "  " becomes null, while "nails" is kept.
                val query = params.searchTerm
                SearchMetadataHeader(
                    if (query != null && !query.isBlank()) query else null,
                    locationDisplayName(params.location, LocalResources.current),
                    Modifier,
                    state.totalSearchResultCount,
                    state.totalSearchResultCountFormatted,
                    onClick,
                )
            }
            // Kind 8 shows a date, or the placeholder text when data is null.
            8 -> {
                val dateText = (data as String?) ?: stringResource(R.string.edit_profile_date_placeHolder)
                // The colour depends only on the handler's millis value. Null gives the secondary
                // colour; otherwise Unspecified lets the text use its inherited colour. Example:
                // data "12 May" with a null handler still draws in the secondary colour.
                val dateMillis = handler as Long?
                val color = if (dateMillis == null) BDTheme.colors.textSecondary else Color.Unspecified
                Text(dateText, color = color, style = BDTheme.typography.detail)
            }
            // Kind 9 shows a bundle's merchant box, followed by an inset divider.
            9 -> {
                val state = data as BundleDetailsUiState
                val onClick = handler as () -> Unit
                // clickable comes before padding, so the padded area is part of the tap target.
                // Taps are ignored while shouldAllowUserActions is false.
                MerchantInfoBox(
                    state.placeName,
                    state.imageURL,
                    state.bundleState,
                    state.leftToUse,
                    state.bundleName,
                    Modifier.clickable(enabled = state.shouldAllowUserActions, onClick = onClick).padding(
                        start = BokaTheme.spacing.xl,
                        top = BokaTheme.spacing.xl,
                        end = BokaTheme.spacing.xl,
                        bottom = BokaTheme.spacing.xs,
                    ),
                )
                // The divider uses the same xl side insets as the box above it, so the two line
                // up.
                BDHorizontalDivider(
                    Modifier.padding(
                        start = BokaTheme.spacing.xl,
                        top = BokaTheme.spacing.xs,
                        end = BokaTheme.spacing.xl,
                    ),
                )
            }
            // Kind 10 draws the category list as a full-size lazy column.
            10 -> {
                val state = data as AllCategoriesUiState
                val onEvent = handler as (Any?) -> Unit
                // The list-building lambda is rebuilt only when the state or the event callback
                // changes.
                val listContent: LazyListScope.() -> Unit = remember(state, onEvent) {
                    {
                        // One header per group, then its categories; a tap hands the category on.
                        state.categories.forEach { (header, categories) ->
                            stickyHeader { Text(header, Modifier.padding(BokaTheme.spacing.medium), style = BokaTheme.typography.title.medium) }
                            // Each category becomes a full-width row; a tap passes the category
                            // value itself to the event handler.
                            items(categories) { category ->
                                Text(
                                    category,
                                    Modifier.fillMaxWidth().clickable { onEvent(category) }.padding(BokaTheme.spacing.large),
                                    style = BokaTheme.typography.body.regular,
                                )
                            }
                        }
                    }
                }
                LazyColumn(Modifier.fillMaxSize(), content = listContent)
            }
            // Kind 11 shows an applied gift card as a summary row on the surface background, with
            // a delete icon.
            11 -> {
                val card = data as GiftCard
                val onRemoveClick = handler as (Any?) -> Unit
                BDHorizontalDivider(
                    Modifier.background(BokaTheme.colors.background.surface).padding(horizontal = BokaTheme.spacing.xl),
                )
                val modifier = Modifier.fillMaxWidth()
                    .background(BokaTheme.colors.background.surface)
                    .padding(horizontal = BokaTheme.spacing.xl)
                CheckoutSummaryItemRow(
                    { Text(stringResource(R.string.gift_card)) },
                    @Composable {
                        // The amount is shown as a deduction: a minus sign is added unless it
                        // already starts with one.
                        val amount = card.valueLabel
                        // Example: "150 kr" shows as "-150 kr", and "-150 kr" is left unchanged.
                        Text(if (!amount.startsWith("-")) "-$amount" else amount)
                    },
                    modifier,
                    // The card is handed back to the caller to be removed.
                    { Icon(Icons.Ui.delete, stringResource(R.string.generic_remove), { onRemoveClick(card) }) },
                )
            }
            // Kind 12 shows the checkout's extra form fields. Each field change is passed to the
            // two-argument handler.
            12 -> {
                val fields = data as FormFields
                val onFieldChange = handler as (Any?, Any?) -> Unit
                // Both dividers show only when there are fields between them.
                BDHorizontalDivider(isVisible = fields.fields.isNotEmpty())
                // The section and the closing spacer are drawn even when there are no fields; only
                // the dividers are hidden.
                ExtraFieldsSection(
                    fields.fields,
                    onFieldChange,
                    Modifier.fillMaxWidth()
                        .background(BokaTheme.colors.background.surface)
                        .padding(BokaTheme.spacing.xl),
                )
                BDHorizontalDivider(isVisible = fields.fields.isNotEmpty())
                FullWidthColoredSpacer()
            }
            // Kinds 13 to 21 go to private composables that read data and handler themselves.
            13 -> ProfileSummaryItem()
            14 -> BookingMerchantItem()
            15 -> TermsItem()
            16 -> BookingsTypeItem()
            17 -> SortModeOptions()
            18 -> FavoriteCardItem()
            19 -> ServiceDetailsContent()
            // Kind 20 casts the scope to ColumnScope, so it must be called from inside a Column.
            20 -> with(scope as ColumnScope) { EmployeeCardContent() }
            21 -> PlaceBundleContent()
            else -> WeeklyScheduleContent()
        }
    }

    /**
     * A divider, then a tappable profile summary on the surface background, then a divider and a
     * coloured spacer. clickable sits before padding, so the whole padded box responds to taps.
     */
    @Composable
    private fun ProfileSummaryItem() {
        val user = data as AppUser
        val onClick = handler as () -> Unit
        BDHorizontalDivider()
        ProfileInfoSummaryBox(
            user.firstName,
            user.familyName,
            user.initials,
            user.email,
            user.phoneNumber,
            Modifier.fillMaxWidth()
                .background(BokaTheme.colors.background.surface)
                .clickable(onClick = onClick)
                .padding(BokaTheme.spacing.xl),
        )
        BDHorizontalDivider()
        FullWidthColoredSpacer()
    }

    /**
     * Same layout as the bundle merchant box in kind 9, but the booking box is always clickable.
     */
    @Composable
    private fun BookingMerchantItem() {
        val booking = data as BookingDetailsData
        val onClick = handler as () -> Unit
        BookingMerchantInfoBox(
            booking.placeName,
            booking.placeImageUrl,
            booking.employeeName,
            booking.employeeImageUrl,
            booking.status,
            booking.startDate,
            Modifier.clickable(onClick = onClick).padding(
                start = BokaTheme.spacing.xl,
                top = BokaTheme.spacing.xl,
                end = BokaTheme.spacing.xl,
                bottom = BokaTheme.spacing.xs,
            ),
        )
        BDHorizontalDivider(
            Modifier.padding(
                start = BokaTheme.spacing.xl,
                top = BokaTheme.spacing.xs,
                end = BokaTheme.spacing.xl,
            ),
        )
    }

    /**
     * The info background box is sized by the padded card in its centre. The two dividers are
     * drawn over its top and bottom edges.
     */
    @Composable
    private fun TermsItem() {
        val terms = data as TermsToUse
        val onClick = handler as () -> Unit
        Box(Modifier.background(BokaTheme.colors.background.info)) {
            BDHorizontalDivider(Modifier.align(Alignment.TopCenter))
            HighlightCardContent(
                Icons.Shapes.info,
                {
                    // The highlighted part of the terms text is the link.
                    val highlight = stringResource(terms.highlight)
                    // The handler runs when the highlighted link text is tapped.
                    BDStyledText(
                        stringResource(terms.text),
                        arrayOf<Pair<String, BDSpanStyle>>(highlight to BDSpanStyle.LINK(BokaTheme.colors.text.link, onClick)),
                    )
                },
                HighlightCardVariant.INFO,
                Modifier.align(Alignment.Center)
                    .padding(horizontal = BokaTheme.spacing.xl, vertical = BokaTheme.spacing.l),
                BorderStroke(1.dp, BokaTheme.colors.border.primary),
            )
            BDHorizontalDivider(Modifier.align(Alignment.BottomCenter))
        }
    }

    /**
     * Passes whether upcoming bookings are shown as the selector's current value; the selector
     * calls the handler with the new choice.
     */
    @Composable
    private fun BookingsTypeItem() {
        val state = data as BookingsUiState
        val onSelect = handler as (Any?) -> Unit
        BookingsTypeSelector(
            state.isUpcoming,
            onSelect,
            Modifier.fillMaxWidth().padding(horizontal = BokaTheme.spacing.m),
        )
    }

    /**
     * Draws one full-width FilterCard per sort mode, in declaration order. A card is marked
     * selected when its mode equals data.
     */
    @Composable
    private fun SortModeOptions() {
        val selected = data as FavoritesSortMode
        val onSortModeSelected = handler as (Any?) -> Unit
        for (mode in FavoritesSortMode.entries) {
            val title = stringResource(mode.titleRes)
            // These remember calls sit inside a loop. Each stays matched to its mode because the
            // set and order of the entries never change between compositions. The lambda is
            // rebuilt only if the callback changes.
            val onClick = remember(onSortModeSelected, mode.ordinal) { { onSortModeSelected(mode) } }
            FilterCard(title, selected == mode, onClick, Modifier.fillMaxWidth())
        }
    }

    @Composable
    private fun FavoriteCardItem() {
        val item = data as FavoriteItem
        val onFavoriteClick = handler as (Any?) -> Unit
        val place = item.place
        // The click lambda is rebuilt only when the callback or the item changes; a click passes
        // the whole item, not just its place.
        val onClick = remember(onFavoriteClick, item) { { onFavoriteClick(item) } }
        // As the favourites list does: a missing address or rating is drawn empty.
        FavoriteItemCard(
            place.name,
            place.address ?: PartialAddress(null, ""),
            place.rating ?: RatingInfo(0f, "", "", emptyList(), 0),
            Modifier.padding(horizontal = BokaTheme.spacing.m),
            place.icon,
            item.hasNewServices,
            item.hasCampaign,
            onClick,
        )
    }

    /**
     * Slot-based services first get their slot section. All services then get a summary column and
     * a closing divider.
     */
    @Composable
    private fun ServiceDetailsContent() {
        val state = data as ServiceDetailsUiState
        val onClick = handler as () -> Unit
        val model = state.content
        val tags = state.tags
        if (model is ServiceDescriptionModel.SlotServiceDetails) {
            SlotDetailsSection(model, state.showFooter, onClick)
        }
        Column(
            Modifier.background(BokaTheme.colors.background.surface)
                .padding(top = BokaTheme.spacing.xs, bottom = BokaTheme.spacing.xs),
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xs2),
        ) {
            val info = model.serviceInfo
            val priceInfo = info.originalPrice
            // When an original price is set, it is shown struck through as an extra slot of the
            // summary row; otherwise that slot is null.
            val priceInfoContent: (@Composable () -> Unit)? = if (priceInfo == null) {
                null
            } else {
                { Text(priceInfo, textDecoration = TextDecoration.LineThrough) }
            }
            // Name, then the price (the varying-price text when there is none, the discount colour
            // when an original price is set), then the duration (empty when there is none).
            CheckoutSummaryItemRow(
                { Text(info.name, Modifier.fillMaxWidth(0.9f), style = BokaTheme.typography.text.lBold) },
                {
                    Text(
                        info.price ?: stringResource(R.string.checkout_varying_price),
                        color = if (info.originalPrice != null) BokaTheme.colors.text.discount else BokaTheme.colors.text.primary,
                    )
                },
                Modifier.padding(horizontal = BokaTheme.spacing.m),
                { Text(info.duration.orEmpty()) },
                priceInfoContent,
            )
            // Tags are drawn only when there are any, with horizontal padding inside the tag row.
            if (tags.isNotEmpty()) {
                drawTagItems(
                    state.tags,
                    Modifier.padding(bottom = BokaTheme.spacing.xs),
                    PaddingValues(horizontal = BokaTheme.spacing.m),
                )
            }
            val description = info.description
            if (description != null) {
                // With no tags above, the description block has no top padding; with tags, it has
                // xs. The tag row already ends with its own xs bottom padding.
                Column(
                    Modifier.padding(
                        start = BokaTheme.spacing.m,
                        top = if (tags.isEmpty()) 0.dp else BokaTheme.spacing.xs,
                        end = BokaTheme.spacing.m,
                        bottom = BokaTheme.spacing.xs,
                    ),
                    verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.m),
                ) {
                    BDHorizontalDivider()
                    Text(
                        description,
                        color = BokaTheme.colors.text.secondary,
                        style = BokaTheme.typography.body.medium,
                    )
                    // The valid-until badge is inside the description block, so it appears only
                    // when both a description and a campaign end date exist.
                    val validUntil = info.campaignEndDate
                    if (validUntil != null) {
                        Text(
                            stringResource(R.string.valid_until, validUntil),
                            Modifier.clip(BokaTheme.shapes.small)
                                .background(BokaTheme.colors.background.secondary)
                                .padding(horizontal = BokaTheme.spacing.xs, vertical = BokaTheme.spacing.xs),
                            color = BokaTheme.colors.text.secondary,
                            style = BokaTheme.typography.body.small,
                        )
                    }
                }
            }
        }
        // This divider is drawn after the column for every service type.
        BDHorizontalDivider()
    }

    /**
     * Shows an avatar, the name with an optional rating and job title, and an info icon that calls
     * the handler.
     */
    @Composable
    private fun EmployeeCardContent() {
        val employee = data as EmployeeDisplayInfo
        val onInfoClick = handler as () -> Unit
        Row(
            horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.m),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val imageUrl = employee.imageUrl
            val title = employee.jobTitle
            val rating = employee.ratingInfo
            // The avatar fallback is the name's first character; an empty name gives an empty
            // string.
            UserImage(imageUrl, employee.name.take(1), UserImageSize.M)
            Column(Modifier.weight(1f)) {
                Text(employee.name, style = BokaTheme.typography.text.mBold)
                // && binds tighter than ||, so the row is shown when the rating is reliable or a
                // job title exists. Example: an unreliable rating and a null title draw only the
                // name.
                if (rating != null && rating.isReliable || title != null) {
                    Row(
                        Modifier.padding(top = BokaTheme.spacing.xs2),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        if (rating != null && rating.isReliable) {
                            ReviewLabel(rating.formattedScore, rating.ratingCount, showCount = true)
                        }
                        if (title != null) {
                            Text(
                                title,
                                Modifier.padding(start = BokaTheme.spacing.xs),
                                color = BokaTheme.colors.text.secondary,
                                style = BokaTheme.typography.body.small,
                            )
                        }
                    }
                }
            }
            Icon(
                Icons.Shapes.info,
                stringResource(R.string.generic_information),
                onInfoClick,
                tint = BokaTheme.colors.text.secondary,
            )
        }
    }

    /**
     * Passes the bundle fields from the state to the details content, in order.
     */
    @Composable
    private fun PlaceBundleContent() {
        val state = data as PlaceBundleDetailsUiState
        val onEvent = handler as (Any?) -> Unit
        // A tapped employee's id is handed on as the event.
        PlaceBundleDetailsContent(
            state.bundleDescription,
            state.quantity,
            state.validMonths,
            state.price,
            state.originalPrice,
            state.serviceName,
            state.serviceDuration,
            state.employees,
            { onEvent(it) },
        )
    }

    /**
     * Unlike the other kinds, here the handler holds the schedule and data holds the note. The
     * note may be null and is passed on as is, after the opening hours.
     */
    @Composable
    private fun WeeklyScheduleContent() {
        val schedule = handler as WeeklySchedule
        val note = data as String?
        OpeningHours(schedule)
        CancellationPolicy(note)
    }
}
