/*
 * Renders one of eight pieces of Compose UI from a single callable object: the integer kind picks
 * a branch, and five untyped slots hold that branch's arguments. Constructors fill the slots, and
 * some reorder their parameters so that each branch finds its values where invoke expects them. At
 * composition, invoke copies the slots into locals, casts each one to the type its branch needs,
 * and passes them to the design-system or screen composables. The slot contents and the kind must
 * agree, because a value of the wrong type fails its cast at composition time.
 */
package app.ui.lambdas

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import se.soltador.app.common.model.PhoneNumberInfo
import se.soltador.app.common.model.RatingAverage
import se.soltador.app.prod.R
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardWellnessCardScreen
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardWellnessCardType
import se.soltador.app.screen.place.details.ui.ContactSection
import se.soltador.app.screen.place.details.ui.EmployeeAvatar
import se.soltador.app.screen.place.details.ui.TagFlow
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.modal.ModalContainer
import se.soltador.design.model.createRatingInfo
import se.soltador.design.mp.components.card.MPCardHeader
import se.soltador.design.theme.BokaTheme

/**
 * Composable content for several screens; [kind] selects which content is rendered
 * and how the captured values are interpreted.
 */
class ContentLambda : @Composable (Any) -> Unit {
    /**
     * Branch selector read by invoke. Values 0 through 6 each pick their own branch, and any other
     * value, including the 7 set by the rating constructor, falls through to the rating-card
     * branch.
     */
    val kind: Int
    /**
     * The five slots hold per-branch arguments whose meaning and type depend on kind. For example,
     * first is a header string for kind 0 but a LazyListState for kind 3.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Function<*>?,
        kind: Int
    ) {
        // Stores the values as given, with no checking. Of the constructors shown, only this one
        // produces kinds 0, 2, 3, 4 and 6, so callers must put each value in the slot that branch
        // casts it from.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Gift card branch. resourcePackageName goes to first and headerRes to second, the reverse of
     * the parameter order, which matches the reads in branch 1.
     */
    constructor(
        headerRes: Pair<Int, Int>,
        resourcePackageName: String,
        cardType: GiftCardWellnessCardType,
        onBuyClicked: () -> Unit,
        onInfoClicked: () -> Unit
    ) : this(resourcePackageName, headerRes, cardType, onBuyClicked, onInfoClicked, 1)

    /**
     * Card branch. The parameters are reordered to title, footer, content, primaryButtons,
     * singleButton, so branch 5 reads them from first through fifth. Footer and singleButton may
     * be null, and branch 5 checks for that.
     */
    constructor(
        footer: (@Composable () -> Unit)?,
        content: @Composable () -> Unit,
        title: String,
        singleButton: (@Composable () -> Unit)?,
        primaryButtons: @Composable RowScope.() -> Unit
    ) : this(title, footer, content, primaryButtons, singleButton, 5)

    /**
     * Rating card. It assigns the fields directly instead of delegating, because the general
     * constructor types fifth as a function while subtitle here is a String.
     */
    constructor(
        ratingAverage: RatingAverage?,
        name: String,
        tags: List<String>,
        ratingStars: String,
        subtitle: String
    ) {
        this.kind = 7
        this.first = name
        this.second = ratingAverage
        this.third = tags
        this.fourth = ratingStars
        this.fifth = subtitle
    }

    @Composable
    override fun invoke(scope: Any) {
        // Each slot is read once into a local, so every cast below works on the same value for
        // this composition.
        val fifth = fifth
        val fourth = fourth
        val third = third
        val first = first
        val second = second
        when (kind) {
            // Modal. The header string, padding, scroll state, footer and body are handed straight
            // to ModalContainer.
            0 -> {
                val header: String = (first) as String
                val contentPadding = second as PaddingValues
                val scrollState = third as ScrollState
                val footer = fourth as @Composable ColumnScope.() -> Unit
                val content = fifth as @Composable ColumnScope.() -> Unit
                ModalContainer(
                    header,
                    contentPadding = contentPadding,
                    scrollState = scrollState,
                    footer = footer,
                    content = content
                )
            }

            1 -> {
                val headerRes = second as Pair<Int, Int>
                val resourcePackageName = first as String
                val cardType = third as GiftCardWellnessCardType
                val onBuyClicked = fourth as () -> Unit
                val onInfoClicked = fifth as () -> Unit
                // The pair is destructured as (title id, description id). The package name is
                // passed to stringResource as a format argument, so it fills each string's
                // placeholder if one exists. For example, a template "Open %1$s" becomes "Open "
                // followed by the package name.
                val (title, description) = headerRes
                val titleText = stringResource(title, resourcePackageName)
                val descriptionText = stringResource(description, resourcePackageName)
                // The same extraLarge spacing pads all four sides of the screen.
                GiftCardWellnessCardScreen(
                    titleText,
                    descriptionText,
                    cardType,
                    onBuyClicked,
                    onInfoClicked,
                    Modifier
                            .padding(
                                horizontal = BokaTheme.spacing.extraLarge,
                                vertical = BokaTheme.spacing.extraLarge
                            )
                )
            }

            // Developer menu. It emits five full-width, medium outlined buttons in a fixed order:
            // general, feature flags, banners, local storage, server settings. Each button is
            // wired to its callback from first through fifth. The buttons are emitted directly, so
            // their arrangement comes from whatever container composes this lambda.
            2 -> {
                val onGeneralClicked = first as () -> Unit
                val onFeatureFlagsClicked = second as () -> Unit
                val onBannersClicked = third as () -> Unit
                val onLocalStorageClicked = fourth as () -> Unit
                val onServerSettingsClicked = fifth as () -> Unit
                val modifier = Modifier.fillMaxWidth()
                val size = ButtonSize.MEDIUM
                OutlinedButton(
                    stringResource(R.string.dev_menu_general_title),
                    size,
                    onGeneralClicked,
                    modifier
                )
                OutlinedButton(
                    stringResource(R.string.dev_menu_feature_flags_title),
                    size,
                    onFeatureFlagsClicked,
                    modifier
                )
                OutlinedButton(
                    stringResource(R.string.dev_menu_banners_title),
                    size,
                    onBannersClicked,
                    modifier
                )
                OutlinedButton(
                    stringResource(R.string.dev_menu_local_storage_title),
                    size,
                    onLocalStorageClicked,
                    modifier
                )
                OutlinedButton(
                    stringResource(R.string.dev_menu_server_settings_title),
                    size,
                    onServerSettingsClicked,
                    modifier
                )
            }

            3 -> {
                val state = first as LazyListState
                val contentPadding = second as PaddingValues
                val verticalArrangement = third as Arrangement.Vertical
                val horizontalAlignment = fourth as Alignment.Horizontal
                val content = fifth as LazyListScope.() -> Unit
                // Fills all available space. The lazy content builder in fifth declares the items,
                // and the caller-supplied state gives the caller access to the scroll position.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = state,
                    contentPadding = contentPadding,
                    verticalArrangement = verticalArrangement,
                    horizontalAlignment = horizontalAlignment,
                    content = content
                )
            }

            4 -> {
                val modifier = first as Modifier
                val contentPadding = second as PaddingValues
                val verticalArrangement = third as Arrangement.Vertical
                val horizontalAlignment = fourth as Alignment.Horizontal
                val content = fifth as (@Composable ColumnScope.() -> Unit)
                // Modifier order matters here. fillMaxSize comes first, the caller's modifier
                // next, and contentPadding last. As a result, anything the caller's modifier draws
                // spans the full area, while the children are inset by the padding.
                Column(
                    modifier = Modifier
                            .fillMaxSize()
                            .then(modifier)
                            .padding(contentPadding),
                    verticalArrangement = verticalArrangement,
                    horizontalAlignment = horizontalAlignment,
                    content = content
                )
            }

            5 -> {
                val footer = second as (@Composable () -> Unit)?
                val content = third as (@Composable () -> Unit)
                val title = first as String
                val primaryButtons = fourth as @Composable RowScope.() -> Unit
                val singleButton = fifth as (@Composable () -> Unit)?
                Column(
                    modifier = Modifier.padding(
                        start = BokaTheme.spacing.large,
                        top = BokaTheme.spacing.large,
                        end = BokaTheme.spacing.large,
                        bottom = BokaTheme.spacing.medium
                    ),
                    verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium)
                ) {
                    MPCardHeader(
                        { primaryButtons() },
                        content,
                        title
                    )
                    // A null singleButton emits nothing, leaving only the header in the column.
                    // When it is present, medium spacing separates it from the header.
                    singleButton?.invoke()
                }
                // The footer sits below the padded column, separated by a divider
                if (footer != null) {
                    // The divider is inset by large spacing on both sides, so it lines up with the
                    // column's content edges.
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = BokaTheme.spacing.large),
                        color = BokaTheme.colors.border.primary
                    )
                    // The box padding mirrors the column's: large on the sides and bottom, medium
                    // on top. This places the footer medium spacing below the divider.
                    Box(
                        modifier = Modifier.padding(
                            start = BokaTheme.spacing.large,
                            top = BokaTheme.spacing.medium,
                            end = BokaTheme.spacing.large,
                            bottom = BokaTheme.spacing.large
                        ),
                        content = {
                            footer()
                        }
                    )
                }
            }

            6 -> {
                // Contact list. Both lists may be null and are forwarded unchanged, along with the
                // two click callbacks and the clipboard manager.
                val emailAddresses = first as List<String>?
                val phoneNumbers = second as List<PhoneNumberInfo>?
                val onEmailClick = third as (String) -> Unit
                val clipboardManager = fourth as ClipboardManager
                val onPhoneClick = fifth as (PhoneNumberInfo) -> Unit
                ContactSection(emailAddresses, phoneNumbers, onEmailClick, clipboardManager, onPhoneClick)
            }

            else -> {
                // Reached for kind 7 and for any other value outside 0 to 6. It expects the rating
                // constructor's layout: name in first, the optional rating in second, then tags,
                // star text and subtitle.
                val ratingAverage = second as RatingAverage?
                val name = first as String
                val tags = third as List<String>
                val ratingStars = fourth as String
                val subtitle = fifth as String
                Column(
                    modifier = Modifier.padding(BokaTheme.spacing.large),
                    verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
                    content = {
                        MPCardHeader(
                            { Text(ratingStars) },
                            { Text(subtitle) },
                            name,
                            trailingContent = null
                        )
                        if (!tags.isEmpty()) {
                            // The tag row appears only when there is at least one tag, so an empty
                            // list leaves just the header.
                            TagFlow(tags)
                        }
                    }
                )
                // The rating sits below the padded column, separated by a divider
                if (ratingAverage != null) {
                    // With no rating average, the card ends at the column. Otherwise a divider and
                    // the avatar follow, laid out the same way as the kind 5 footer.
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = BokaTheme.spacing.large),
                        color = BokaTheme.colors.border.primary
                    )
                    // The score goes to createRatingInfo with false as its second argument, and
                    // the count is shown as plain digits. For example, a ratingCount of 42 becomes
                    // "42".
                    Box(
                        modifier = Modifier.padding(
                            start = BokaTheme.spacing.large,
                            top = BokaTheme.spacing.medium,
                            end = BokaTheme.spacing.large,
                            bottom = BokaTheme.spacing.large
                        ),
                        content = {
                            EmployeeAvatar(
                                createRatingInfo(ratingAverage.score, false),
                                ratingAverage.ratingCount.toString()
                            )
                        }
                    )
                }
            }
        }
    }
}
