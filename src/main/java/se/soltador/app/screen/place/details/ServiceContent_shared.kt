/*
 * Provides shared pieces for the place details screen: a prompt that leads to the full place page,
 * a collapsible section header, a chevron toggle, and LazyListScope helpers that add keyed lazy
 * items. The gift card helper always adds its header and adds link rows only while expanded.
 * Nothing here stores the expanded flag. The caller holds it, passes it in on each call and flips
 * it when onToggleExpanded or onClick fires.
 */
package se.soltador.app.screen.place.details

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.app.screen.place.details.model.CompanyOutboundLink
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.generic.InfoBox
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.mp.components.Icon
import se.soltador.design.theme.BokaTheme

/**
 * Minimum row height of a collapsible header, so a header with a single short title is still at
 * least 48dp tall.
 */
internal val ListHeaderMinHeight = 48.dp

/**
 * Side length of the round chevron button on a collapsible header.
 */
internal val ExpandIconSize = 40.dp

/**
 * Sends the user to the place's full page: a title, a body with placeName formatted into the
 * string, and an outlined button that calls onGoToFullPlacePageClick.
 */
@Composable
internal fun ReferPlaceContent(
    placeName: String,
    onGoToFullPlacePageClick: () -> Unit
) {
    Column(
        modifier = Modifier.padding(
            horizontal = BokaTheme.spacing.m,
            vertical = BokaTheme.spacing.xl
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.smt_refer_normal_place_title),
            style = BokaTheme.typography.title.large
        )
        Text(
            text = stringResource(
                R.string.smt_refer_normal_place_body,
                placeName
            ),
            modifier = Modifier.padding(top = BokaTheme.spacing.xs),
            color = BokaTheme.colors.text.secondary,
            style = BokaTheme.typography.body.medium
        )
        OutlinedButton(
            text = stringResource(R.string.smt_refer_normal_place_cta),
            size = ButtonSize.MEDIUM,
            onClick = onGoToFullPlacePageClick,
            modifier = Modifier.padding(top = BokaTheme.spacing.xl)
        )
    }
}

@Composable
internal fun CollapsibleHeader(
    title: String,
    expanded: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null
) {
    // The row's clickable and the chevron icon share one interaction source, so presses on either
    // go through the same source. The row itself draws no indication.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = ListHeaderMinHeight)
            .clickable(
                onClick = onClick,
                indication = null,
                interactionSource = interactionSource
            )
            .padding(
                horizontal = BokaTheme.spacing.xxLarge,
                vertical = BokaTheme.spacing.m
            ),
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.s),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted column takes whatever width the chevron leaves, so a long title wraps
        // instead of pushing the icon out of the row.
        Column(Modifier.weight(1f)) {
            Text(
                text = title,
                color = BokaTheme.colors.text.primary,
                style = BokaTheme.typography.title.large
            )
            // With a null subtitle, no second text is added and the column holds only the title.
            subtitle?.let {
                Text(
                    text = it,
                    color = BokaTheme.colors.text.secondary,
                    style = BokaTheme.typography.body.large
                )
            }
        }

        // The chevron points up while expanded and down while collapsed, and its description names
        // the action a tap would take. Clipping to a circle before drawing the rectangular
        // background makes the fill round.
        Icon(
            iconRes = if (expanded) R.drawable.ic_generic_chevron_up else R.drawable.ic_generic_chevron_down,
            contentDescription = if (expanded) {
                stringResource(R.string.list_header_onclick_label_collapse)
            } else {
                stringResource(R.string.list_header_onclick_label_expand)
            },
            onClick = onClick,
            interactionSource = interactionSource,
            modifier = Modifier
                .clip(CircleShape)
                .size(ExpandIconSize)
                .background(color = BokaTheme.colors.background.surface, shape = RectangleShape),
            tint = BokaTheme.colors.text.primary
        )
    }
}

/**
 * A standalone chevron toggle on a surface-coloured container. It keeps no state, so the caller
 * must flip expanded in onClick.
 */
@Composable
internal fun ExpandCollapseButton(expanded: Boolean, onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        colors = IconButtonDefaults.iconButtonColors(containerColor = BokaTheme.colors.background.surface)
    ) {
        // The chevron points at what a tap does: up collapses, down expands.
        androidx.compose.material3.Icon(
            painter = painterResource(if (expanded) R.drawable.ic_generic_chevron_up else R.drawable.ic_generic_chevron_down),
            contentDescription = null,
        )
    }
}

/**
 * Every item here has a fixed string key, so a list can hold this section only once. Adding it
 * twice would repeat keys.
 */
internal fun LazyListScope.addGiftCardSection(
    giftCardLink: CompanyOutboundLink?,
    valueCardLink: CompanyOutboundLink?,
    expanded: Boolean,
    onToggleExpanded: () -> Unit,
    onGiftCardClick: (CompanyOutboundLink) -> Unit,
    onValueCardClick: (CompanyOutboundLink) -> Unit
) {
    // Header
    item(key = "category-giftcard-header") {
        // Passes expanded as showDivider and forwards taps on the header to onToggleExpanded.
        PlaceSectionContent(showDivider = expanded) {
            onToggleExpanded()
        }
    }

    // While collapsed, the header is the only item added.
    if (!expanded) return

    // A link row is added only when its link is non-null, so an expanded section with both links
    // null shows only the header. Each row also receives the other link so it can decide whether
    // to draw a divider.
    giftCardLink?.let {
        item(key = "giftcard-link") {
            ModalBottomSheetBody(
                type = CardType.GiftCard,
                link = it,
                otherLink = valueCardLink,
                onCardClick = onGiftCardClick
            )
        }
    }
    valueCardLink?.let {
        item(key = "valuecard-link") {
            ModalBottomSheetBody(
                type = CardType.ValueCard,
                link = it,
                otherLink = giftCardLink,
                onCardClick = onValueCardClick
            )
        }
    }
}

/**
 * Adds the notice as one keyed item. Its fixed key allows at most one banner per list.
 */
internal fun LazyListScope.addTemporaryInfoBanner(
    text: String
) {
    item(key = "temporary-info-banner") {
        TemporaryInfoBanner(text = text)
    }
}

/** Which card a link row of the gift card section opens. */
internal enum class CardType(@StringRes val title: Int) { GiftCard(R.string.gift_card), ValueCard(R.string.value_card) }

/**
 * One link row of the gift card section: the card's name over the link's text; a tap opens the
 * link. A divider follows the row when the other card's row comes after it.
 */
@Composable
private fun ModalBottomSheetBody(
    type: CardType,
    link: CompanyOutboundLink,
    otherLink: CompanyOutboundLink?,
    onCardClick: (CompanyOutboundLink) -> Unit
) {
    // The clickable comes before the padding, so the padded area around both texts also responds
    // to taps.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onCardClick(link) }
            .padding(horizontal = BokaTheme.spacing.xxLarge, vertical = BokaTheme.spacing.m)
    ) {
        Text(text = stringResource(type.title), color = BokaTheme.colors.text.primary, style = BokaTheme.typography.body.strong)
        Text(text = link.text, color = BokaTheme.colors.text.link, style = BokaTheme.typography.body.medium)
    }
    // Only the gift card row draws a divider, and only when a value card link exists. With both
    // links the order is gift row, divider, value row. A lone row of either kind has no divider.
    if (type == CardType.GiftCard && otherLink != null) {
        BDHorizontalDivider(Modifier.padding(horizontal = BokaTheme.spacing.xxLarge))
    }
}

/** A notice shown above the services while it is in force. */
@Composable
private fun TemporaryInfoBanner(text: String) {
    InfoBox(
        modifier = Modifier.padding(horizontal = BokaTheme.spacing.xxLarge, vertical = BokaTheme.spacing.s),
        description = text,
    )
}
