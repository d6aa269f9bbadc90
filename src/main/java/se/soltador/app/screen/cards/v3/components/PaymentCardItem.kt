/*
 * Draws one saved payment card as a rounded, bordered row. The row holds the card icon loaded from
 * a URL, a column with the card name above the number and expiry, and a trailing slot. That slot
 * shows a spinner while loading is true and a delete button otherwise, so the delete callback
 * cannot be reached while loading. All colours, shapes and spacing come from BokaTheme.
 */
package se.soltador.app.screen.cards.v3.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import se.soltador.app.prod.R
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

/**
 * Side length of the square card icon; the spinner and delete button use their own sizes.
 */
val IconSize = 24.dp

/**
 * Payment card item composable.
 *
 * @param cardName card name
 * @param cardNumber card number
 * @param cardIconUrl card icon url
 * @param expirationDate card expiration date
 * @param onDeleteClick on delete click
 * @param modifier modifier
 * @param loading loading state
 */
@Composable
fun PaymentCardItem(
    cardName: String,
    cardNumber: String,
    cardIconUrl: String,
    expirationDate: String,
    onDeleteClick: () -> Unit,
    modifier: Modifier,
    loading: Boolean = false
) = Row(
    modifier = modifier
        .clip(shape = BokaTheme.shapes.medium)
        .background(color = BokaTheme.colors.background.surface)
        .border(
            width = 1.dp,
            color = BokaTheme.colors.border.primary,
            shape = BokaTheme.shapes.medium
        )
        .padding(
            top = BokaTheme.spacing.large,
            start = BokaTheme.spacing.medium,
            end = BokaTheme.spacing.large,
            bottom = BokaTheme.spacing.large,
        ),
    horizontalArrangement = Arrangement.spacedBy(
        space = BokaTheme.spacing.medium
    ),
    verticalAlignment = Alignment.CenterVertically
) {
    // The icon has no content description, so screen readers skip it. Clipping before the
    // background keeps the fill inside the small rounded shape that the border also uses.
    AsyncImage(
        model = cardIconUrl,
        contentDescription = null,
        modifier = Modifier
            .size(size = IconSize)
            .clip(shape = BokaTheme.shapes.small)
            .background(BokaTheme.colors.background.secondary)
            .border(
                width = 1.dp,
                color = BokaTheme.colors.border.primary,
                shape = BokaTheme.shapes.small
            ),
    )

    // weight(1f) gives the text column all the width left after the icon and the trailing slot.
    // Long text is then cut off with an ellipsis instead of pushing the delete button out of the
    // row.
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.extraSmall),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = cardName,
            color = BokaTheme.colors.foreground.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = BokaTheme.typography.body.bold,
        )

        // Example: cardNumber "**** 1234" gives "**** 1234 | " followed by the R.string.expires
        // text formatted with expirationDate.
        val cardTitle = "$cardNumber | ${stringResource(R.string.expires, expirationDate)}"
        Text(
            text = cardTitle,
            color = BokaTheme.colors.foreground.secondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = BokaTheme.typography.body.regular,
        )
    }

    // Only one of spinner and delete button is shown. The spinner's 48.dp box is inset by large
    // padding, so the visible ring is smaller than its slot.
    if (loading) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(48.dp)
                .padding(BokaTheme.spacing.large),
            color = BokaTheme.colors.text.accent,
            strokeWidth = 2.dp,
            trackColor = BokaTheme.colors.background.surface,
        )
    } else {
        // No enabled argument is passed, so the button keeps its default enabled state.
        // disabledContentColor applies only when the button is disabled.
        IconButton(
            colors = IconButtonDefaults.iconButtonColors(
                disabledContentColor = BokaTheme.colors.foreground.disabled
            ),
            onClick = onDeleteClick,
        ) {
            // Unlike the card icon, the delete icon gets a content description, so screen readers
            // announce the delete label.
            Icon(
                painter = painterResource(Icons.Ui.delete),
                contentDescription = stringResource(R.string.delete),
            )
        }
    }
}
