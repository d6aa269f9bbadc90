/*
 * Draws one payment option as a list row, with a thumbnail at the start, a title and optional
 * subtitle stacked in a column, and a trailing arrow only when a click handler exists.
 * PaymentOptionRow takes every setting explicitly, and the two wrappers below add defaults and fix
 * the subtitle choice. One wrapper always shows the description, and the other passes it but never
 * shows it.
 */
package se.soltador.app.screen.booking.v2.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.soltador.design.components.BDListItem
import se.soltador.design.theme.BDTheme

/**
 * Every parameter is required here, so callers decide visibility, padding and clickability; the
 * wrappers below supply defaults.
 */
@Suppress("LongParameterList")
@Composable
fun PaymentOptionRow(
    title: PaymentOptionString,
    subtitle: PaymentOptionString,
    image: PaymentOptionImage,
    showSubtitle: Boolean,
    modifier: Modifier,
    enabled: Boolean,
    onClick: (() -> Unit)?,
    padding: PaddingValues,
    showIcon: Boolean
) {
    // showIcon does not hide the thumbnail; it only switches its padding between BDTheme.spacing.c
    // and 0.dp.
    BDListItem(
        modifier = modifier,
        leadingSpacing = BDTheme.size.p,
        leadingContent = {
            PaymentOptionThumbnail(
                image = image,
                padding = if (showIcon) BDTheme.spacing.c else 0.dp
            )
        },
        // Clickable rows get a trailing chevron
        trailingContent = if (onClick != null) {
            {
                // A null contentDescription leaves the arrow out of accessibility announcements.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null
                )
            }
        } else {
            // onClick is null on this branch, so the row gets neither a chevron nor a click
            // handler.
            null
        },
        onClick = onClick,
        contentPadding = padding,
        enabled = enabled,
        content = {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.a)
            ) {
                Text(
                    text = title.toDisplayText(),
                    style = BDTheme.typography.j,
                    textAlign = TextAlign.Start
                )
                // When false, the subtitle value is ignored entirely.
                if (showSubtitle) {
                    Text(
                        text = subtitle.toDisplayText(),
                        style = BDTheme.typography.l,
                        color = BDTheme.colors.m,
                        textAlign = TextAlign.Start
                    )
                }
            }
        }
    )
}

/**
 * With the defaults, the row is enabled and not clickable, has no chevron, and is padded by
 * BDTheme.spacing.c on every side.
 */
@Composable
fun PaymentOptionRowWithDefaults(
    title: PaymentOptionString,
    description: PaymentOptionString,
    image: PaymentOptionImage,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    padding: PaddingValues = PaddingValues(BDTheme.spacing.c),
    showIcon: Boolean = false
) = PaymentOptionRow(
    title = title,
    subtitle = description,
    image = image,
    showSubtitle = true,
    modifier = modifier,
    enabled = enabled,
    onClick = onClick,
    padding = padding,
    showIcon = showIcon
)

/**
 * showIcon has no default here, so every caller must choose the thumbnail padding.
 */
@Composable
fun PaymentOptionRowPlain(
    title: PaymentOptionString,
    description: PaymentOptionString,
    image: PaymentOptionImage,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    padding: PaddingValues = PaddingValues(BDTheme.spacing.c),
    showIcon: Boolean
) = PaymentOptionRow(
    title = title,
    subtitle = description,
    image = image,
    showSubtitle = false,
    modifier = modifier,
    enabled = enabled,
    onClick = onClick,
    padding = padding,
    showIcon = showIcon
)
