/*
 * Renders a bookable service as a place-screen item card, with a tinted circular icon, a title, an
 * optional subtitle, a clickable price line and a tag row, all passed as slots to
 * basePlaceScreenItemCard. The two entry points build identical cards. They differ only in whether
 * the title is an AnnotatedString or a plain String, and in the order of their two click
 * parameters, so any layout change has to be made in both.
 */
package se.soltador.app.screen.place.v2.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import se.soltador.app.R
import se.soltador.design.theme.BokaTheme

/**
 * selectionCount has no default even though it comes after the defaulted modifier, so callers must
 * always supply it. The note parameter defaults to the booked-together string, so a caller has to
 * pass null explicitly to hide it.
 */
@Composable
fun serviceCard(
    iconRes: Int,
    title: AnnotatedString,
    subtitle: String?,
    price: String,
    duration: String?,
    badge: String?,
    onBookActionClick: () -> Unit,
    onInfoActionClick: () -> Unit,
    isHighlighted: Boolean,
    isSelected: Boolean,
    isEnabled: Boolean,
    modifier: Modifier = Modifier,
    selectionCount: Int?,
    note: String? = stringResource(R.string.global_food_booked_together),
) {
    // Both colors are chosen from isSelected: background fills the icon circle and content tints
    // the icon, so selecting the service restyles the icon badge.
    val (background, content) = basePlaceScreenItemCardColors(isSelected)
    basePlaceScreenItemCard(
        {
            Box(
                modifier = Modifier.background(background, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                // With a null contentDescription, accessibility services skip the icon, and the
                // title alone carries the meaning.
                Icon(painter = painterResource(iconRes), contentDescription = null, tint = content)
            }
        },
        { Text(text = title) },
        subtitle,
        onInfoActionClick,
        {
            // The price row is clickable with onBookActionClick, and the same callback is also
            // handed to the card below, so either target starts a booking.
            Row(
                modifier = Modifier.clickable(onClick = onBookActionClick),
                horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = price)
                // Each optional part is skipped when null, and the ones that remain keep this
                // order with small spacing between them; for example, a null duration with a badge
                // set gives price, badge, note.
                if (duration != null) {
                    Text(text = duration)
                }
                if (badge != null) {
                    Text(text = badge)
                }
                if (note != null) {
                    Text(text = note)
                }
            }
        },
        onBookActionClick,
        modifier,
        { tagFlow(selectionCount, isSelected, isEnabled, isHighlighted) },
    )
}

/**
 * Builds the same card as serviceCard but takes a plain String title, and here onInfoActionClick
 * comes before onBookActionClick, so positional callers must not carry their argument order over
 * from serviceCard.
 */
@Composable
fun serviceCardPlain(
    iconRes: Int,
    title: String,
    subtitle: String?,
    price: String,
    duration: String?,
    badge: String?,
    onInfoActionClick: () -> Unit,
    onBookActionClick: () -> Unit,
    isHighlighted: Boolean,
    isSelected: Boolean,
    isEnabled: Boolean,
    modifier: Modifier = Modifier,
    selectionCount: Int?,
    note: String? = stringResource(R.string.global_food_booked_together),
) {
    val (background, content) = basePlaceScreenItemCardColors(isSelected)
    basePlaceScreenItemCard(
        {
            Box(
                modifier = Modifier.background(background, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Icon(painter = painterResource(iconRes), contentDescription = null, tint = content)
            }
        },
        { Text(text = title) },
        subtitle,
        onInfoActionClick,
        {
            Row(
                modifier = Modifier.clickable(onClick = onBookActionClick),
                horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = price)
                if (duration != null) {
                    Text(text = duration)
                }
                if (badge != null) {
                    Text(text = badge)
                }
                if (note != null) {
                    Text(text = note)
                }
            }
        },
        onBookActionClick,
        modifier,
        { tagFlow(selectionCount, isSelected, isEnabled, isHighlighted) },
    )
}
