/*
 * Builds Compose pieces for the place screen: an empty-state header, an expandable title row, a
 * private icon toggle button and a gift-card section added to a lazy list. The caller owns the
 * expanded state and flips it through the click callbacks. addGiftCardSection always emits the
 * header item, and emits each link item only while expanded and when its URL is non-null.
 * ExpandableTitleRow and CategoryGiftCardHeader together give the section its tappable header
 * surface.
 */
package se.soltador.app.screen.place.v2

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.soltador.app.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.PrimaryButton
import se.soltador.design.mp.components.Icon
import se.soltador.design.theme.BokaTheme

/**
 * Minimum height of ExpandableTitleRow, so a row holding only a one-line title still keeps a 48dp
 * touch target.
 */
internal val RowMinHeight = 48.dp
/**
 * Diameter of the circular chevron button in ExpandableTitleRow.
 */
internal val IconSize = 40.dp

/**
 * Shows the empty-content title, a subtitle with placeName formatted into it, and a medium primary
 * button that calls onBack; the trailing empty lambda leaves the button with no extra content.
 */
@Composable
internal fun PlaceHeader(
    placeName: String,
    onBack: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(horizontal = BokaTheme.spacing.md, vertical = BokaTheme.spacing.xl),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.guest_place_v2_content_empty_title),
            style = BokaTheme.typography.heading.small,
        )
        Text(
            text = stringResource(R.string.guest_place_v2_content_empty_subtitle, placeName),
            modifier = Modifier.padding(top = BokaTheme.spacing.xs),
            color = BokaTheme.colors.text.secondary,
            style = BokaTheme.typography.body.medium,
        )
        PrimaryButton(
            text = stringResource(R.string.guest_place_v2_content_empty_cta),
            size = ButtonSize.MEDIUM,
            onClick = onBack,
            modifier = Modifier.padding(top = BokaTheme.spacing.xl),
        ) {}
    }
}

/**
 * The row is clickable with indication set to null, so it draws no press feedback of its own, and
 * the chevron gets the same onClick. Passing the shared interactionSource to Icon routes presses
 * anywhere on the row to the chevron.
 */
@Composable
internal fun ExpandableTitleRow(
    title: String,
    isExpanded: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
) {
    // Shared by the row and the chevron icon so both react to the same press
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier =
        modifier
            .fillMaxWidth()
            .heightIn(min = RowMinHeight)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            )
            .padding(horizontal = BokaTheme.spacing.xxl, vertical = BokaTheme.spacing.md),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.sm),
    ) {
        // weight(1f) gives the text column all the width left over after the chevron, so the
        // chevron stays at the end; when subtitle is null only the title is drawn.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, style = BokaTheme.typography.heading.small, color = BokaTheme.colors.text.primary)
            subtitle?.let {
                Text(text = it, style = BokaTheme.typography.body.small, color = BokaTheme.colors.text.secondary)
            }
        }
        // The chevron points up when expanded and down when collapsed, and its content description
        // switches between the hide and show strings to match.
        Icon(
            res = if (isExpanded) R.drawable.ic_generic_chevron_up else R.drawable.ic_generic_chevron_down,
            contentDescription =
            if (isExpanded) {
                stringResource(R.string.guest_place_v2_media_gallery_hide)
            } else {
                stringResource(R.string.guest_place_v2_media_gallery_show)
            },
            onClick = onClick,
            modifier = Modifier.clip(CircleShape).size(IconSize).background(BokaTheme.colors.background.subtle),
            colorFilter = BokaTheme.colors.text.primary,
            backgroundColor = Color.Transparent,
            interactionSource = interactionSource,
        )
    }
}

/**
 * Wraps IconButton with the subtle background as its container colour and draws IconToggleContent
 * for the given checked state; onClick is passed through unchanged.
 */
@Composable
private fun IconToggleButton(checked: Boolean, onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        colors = IconButtonDefaults.iconButtonColors(containerColor = BokaTheme.colors.background.subtle),
    ) { IconToggleContent(checked) }
}

internal fun LazyListScope.addGiftCardSection(
    giftCardUrl: String?,
    valueCardUrl: String?,
    isExpanded: Boolean,
    onHeaderClick: () -> Unit,
    onGiftCardClick: (String) -> Unit,
    onValueCardClick: (String) -> Unit,
) {
    // Fixed string keys let the lazy list keep this header's identity while link items appear and
    // disappear on toggle; they must not clash with keys used elsewhere in the same list.
    item(key = "category-giftcard-header") {
        CategoryGiftCardHeader(isExpanded, onHeaderClick)
    }
    if (isExpanded) {
        if (giftCardUrl != null) {
            // Each link item receives both URLs. For example, with a gift card URL and a null
            // value card URL, only the gift card item is added, and it is given null as the other
            // URL.
            item(key = "giftcard-link") { GiftCardLinkContent(onGiftCardClick, giftCardUrl, valueCardUrl) }
        }
        if (valueCardUrl != null) {
            item(key = "valuecard-link") { ValueCardLinkContent(onValueCardClick, valueCardUrl, giftCardUrl) }
        }
    }
}
