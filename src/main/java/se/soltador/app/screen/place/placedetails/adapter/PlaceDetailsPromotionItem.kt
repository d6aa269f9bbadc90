package se.soltador.app.screen.place.placedetails.adapter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.BDListItem
import se.soltador.design.components.buttons.DestructiveButton
import se.soltador.design.theme.BDTheme

/**
 * Item to be shown for a promotion, with a buy button.
 * @param title The title of the promotion.
 * @param onClick define behavior on click.
 * @param contentPadding Padding to be applied to the list item's content.
 * @param modifier Modifier to be applied to the list item.
 */
@Composable
fun PlaceDetailsPromotionItem(
    title: String,
    onClick: () -> Unit,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    // The same onClick is given to the row and to the buy button, so tapping either one runs the
    // same action.
    BDListItem(
        modifier = modifier,
        contentPadding = contentPadding,
        onClick = onClick,
        title = {
            Column(
                verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title,
                    style = BDTheme.typography.titleStyle,
                )
                // This line always shows the fixed any_amount text. It does not depend on the
                // title or on any price.
                Text(
                    text = stringResource(
                        R.string.any_amount,
                    ),
                    color = BDTheme.colors.secondaryText,
                    style = BDTheme.typography.bodyStyle,
                )
            }
        },
        trailing = {
            DestructiveButton(
                text = stringResource(R.string.buy),
                onClick = onClick,
            )
        },
    )
}
