/*
 * Shows a read-only summary of a given rating in a single row: a label, the stars, and an optional
 * edit button whose tap is passed to the caller through onEditClick.
 */
package se.soltador.app.screen.bookings.bookingdetails.v2.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.ColoredButton
import se.soltador.design.components.rating.ReviewStarRow
import se.soltador.design.theme.BokaTheme

@Composable
fun BookingReviewLabel(
    rating: Int,
    isEditable: Boolean,
    onEditClick: () -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weight of 1f lets the label fill all the space left over by the stars and the button,
        // which pushes them to the end of the row.
        Text(
            text = stringResource(R.string.booking_details_your_rating),
            modifier = Modifier.weight(1f),
            color = BokaTheme.colors.text.secondary,
            style = BokaTheme.typography.regular.body
        )
        ReviewStarRow(
            rating = rating
        )
        // When isEditable is false the button is left out entirely, so the row then ends with the
        // stars.
        if (isEditable) {
            ColoredButton(
                text = stringResource(id = R.string.generic_edit),
                buttonSize = ButtonSize.X_SMALL,
                onClick = onEditClick
            )
        }
    }
}
