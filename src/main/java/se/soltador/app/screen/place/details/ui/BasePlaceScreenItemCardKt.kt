/*
 * Builds the card layouts for items on the place details page. BasePlaceScreenItemCard chooses
 * between two layouts. In actionCard, one click handler covers the whole card. In
 * headerFooterCard, the header row and the footer box each take their own click. Both layouts
 * place a leading icon box, a weighted title and subtitle column, and an optional trailing slot.
 * priceRow supplies a price line for footer content, and selectionColors maps a selected flag to a
 * background and content colour pair.
 */
@file:JvmName("BasePlaceScreenItemCardKt")

package se.soltador.app.screen.place.details.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import se.soltador.design.components.Card
import se.soltador.design.components.ClickableCard
import se.soltador.design.theme.BokaTheme

/**
 * The place page's item card: header (icon or avatar), title and description. With an action the
 * header opens the info and the footer (additional content, then content) runs the action;
 * without one the whole card opens the info.
 */
@Composable
internal fun BasePlaceScreenItemCard(
    customHeader: @Composable BoxScope.() -> Unit,
    title: @Composable () -> Unit,
    description: String?,
    onInfoClick: () -> Unit,
    additionalContent: (@Composable () -> Unit)?,
    onActionButtonClick: (() -> Unit)? = null,
    modifier: Modifier?,
    content: (@Composable () -> Unit)? = null,
) {
    // The footer is always a non-null lambda. When both additionalContent and content are null, it
    // simply emits nothing.
    val footer: @Composable () -> Unit = {
        additionalContent?.invoke()
        content?.invoke()
    }
    // With an action handler, the split layout is used: header taps go to onInfoClick and footer
    // taps go to onActionButtonClick.
    if (onActionButtonClick != null) {
        headerFooterCard(customHeader, title, description, onInfoClick, footer, onActionButtonClick, modifier)
    } else {
        // Without an action, the footer sits inside the single clickable card, so taps on it also
        // reach onInfoClick. No trailing slot is passed.
        actionCard(customHeader, title, description, onInfoClick, modifier, null, footer)
    }
}

/**
 * A null modifier falls back to the empty Modifier. Zero content padding lets the row and footer
 * reach the card edges, so any spacing must come from the slots themselves.
 */
@Composable
internal fun actionCard(
    icon: @Composable BoxScope.() -> Unit,
    title: @Composable () -> Unit,
    subtitle: String?,
    onClick: () -> Unit,
    modifier: Modifier?,
    trailing: (@Composable () -> Unit)?,
    footer: (@Composable () -> Unit)? = null,
) {
    ClickableCard(
        onClick,
        null,
        modifier ?: Modifier,
        PaddingValues(0.dp),
        elevation = BokaTheme.shadows.card,
    ) {
        // The title column is weighted 1f, so it takes the width left after the icon and trailing
        // slot instead of pushing trailing content off the card.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(content = icon)
            Column(modifier = Modifier.weight(1f)) {
                title()
                subtitle?.let { Text(text = it) }
            }
            trailing?.invoke()
        }
        footer?.invoke()
    }
}

/**
 * The Card itself has no click handler. The header row and the footer box carry separate clickable
 * modifiers, so a tap runs only the handler of the region it lands in.
 */
@Composable
internal fun headerFooterCard(
    icon: @Composable BoxScope.() -> Unit,
    title: @Composable () -> Unit,
    subtitle: String?,
    onHeaderClick: () -> Unit,
    footer: @Composable () -> Unit,
    onFooterClick: () -> Unit,
    modifier: Modifier?,
    trailing: (@Composable () -> Unit)? = null,
) {
    Card(
        modifier ?: Modifier,
        PaddingValues(0.dp),
        elevation = BokaTheme.shadows.card,
    ) {
        Row(
            modifier = Modifier.clickable(onClick = onHeaderClick),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(content = icon)
            Column(modifier = Modifier.weight(1f)) {
                title()
                subtitle?.let { Text(text = it) }
            }
            trailing?.invoke()
        }
        // This Box is sized by the footer content, so only taps on the footer itself run
        // onFooterClick.
        Box(modifier = Modifier.clickable(onClick = onFooterClick)) {
            footer()
        }
    }
}

/**
 * The price column is weighted 1f, so the badge keeps its own width and the column fills the rest.
 * The optional icon slot is drawn below the price text.
 */
@Composable
internal fun priceRow(
    icon: (@Composable () -> Unit)?,
    priceLabel: String,
    originalPriceLabel: String?,
    modifier: Modifier = Modifier,
    badge: (@Composable () -> Unit)?,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.large),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f),
            verticalArrangement = Arrangement.spacedBy(
                BokaTheme.spacing.xSmall
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = BokaTheme.spacing.xSmall),
                horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
                verticalAlignment = Alignment.Bottom,
            ) {
                // This is read before remember, so the cached builder only uses this plain colour
                // value.
                val discountColor = BokaTheme.colors.content.discount
                // The text is rebuilt only when either label changes. For example, priceLabel "99
                // kr" with originalPriceLabel "149 kr" gives "99 kr  149 kr": the first part is
                // bold in the discount colour and the second is struck through. With
                // originalPriceLabel null, the result is just "99 kr" in bold.
                val priceText: AnnotatedString =
                    remember(originalPriceLabel, priceLabel) {
                        buildAnnotatedString {
                            if (originalPriceLabel == null) {
                                withStyle(
                                    SpanStyle(
                                        fontWeight = FontWeight.Bold,
                                    )
                                ) {
                                    append(priceLabel)
                                }
                            } else {
                                // Discounted price first, then the struck-through original price
                                withStyle(
                                    SpanStyle(
                                        color = discountColor,
                                        fontWeight = FontWeight.Bold,
                                    )
                                ) {
                                    append(priceLabel)
                                }
                                append("  ")
                                withStyle(
                                    SpanStyle(
                                        textDecoration = TextDecoration.LineThrough,
                                    )
                                ) {
                                    append(originalPriceLabel)
                                }
                            }
                        }
                    }
                // The base colour is primary for a plain price and secondary for a discount. In
                // the discount case it only shows on the spaces and the original price, since the
                // discounted span sets its own colour.
                Text(
                    text = priceText,
                    color = if (originalPriceLabel == null) BokaTheme.colors.content.primary else BokaTheme.colors.content.secondary,
                    style = BokaTheme.typography.body.large,
                )
            }
            // The slot gets the small body style and secondary content colour through composition
            // locals, so a plain Text inside picks them up.
            icon?.let {
                CompositionLocalProvider(
                    LocalTextStyle provides BokaTheme.typography.body.small,
                    LocalContentColor provides BokaTheme.colors.content.secondary,
                ) {
                    it()
                }
            }
        }
        badge?.invoke()
    }
}

/**
 * The pair is background first, then content colour: selected maps to the selected background with
 * onSelected content, and anything else maps to primary for both.
 */
@Composable
internal fun selectionColors(selected: Boolean): Pair<Color, Color> =
    (if (selected) BokaTheme.colors.background.selected else BokaTheme.colors.background.primary) to
        if (selected) BokaTheme.colors.content.onSelected else BokaTheme.colors.content.primary
