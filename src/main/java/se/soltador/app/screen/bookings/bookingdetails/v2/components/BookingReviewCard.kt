/*
 * Renders a centered review prompt made of a title, a subtitle and a row of five tappable stars.
 * BookingReviewCard holds no state of its own. It passes the current rating down to ReviewStars
 * and forwards each star tap back through onStarSelected. The caller must therefore update rating
 * for a new selection to appear.
 */
package se.soltador.app.screen.bookings.bookingdetails.v2.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.design.components.rating.ClickableReviewStar
import se.soltador.design.theme.BokaTheme

@Composable
fun BookingReviewCard(
    rating: Int,
    onStarSelected: (Int) -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier.padding(BokaTheme.spacing.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.booking_details_review_title),
            color = BokaTheme.colors.text.primary,
            textAlign = TextAlign.Center,
            style = BokaTheme.typography.title.medium
        )
        Text(
            text = stringResource(id = R.string.booking_details_review_subtitle),
            modifier = Modifier.padding(top = BokaTheme.spacing.xSmall),
            color = BokaTheme.colors.text.secondary,
            textAlign = TextAlign.Center,
            style = BokaTheme.typography.body.regular
        )

        ReviewStars(
            rating = rating,
            onStarSelected = onStarSelected,
            modifier = Modifier.padding(top = BokaTheme.spacing.large)
        )
    }
}

@Composable
fun ReviewStars(
    rating: Int,
    onStarSelected: (Int) -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium)
    ) {
        // Stars are numbered 1 to 5, and a star is filled when its number is at or below rating.
        // With rating 3, stars 1 to 3 are filled and stars 4 and 5 are empty. A rating of 0 or
        // less fills none, and any value above 5 fills all five.
        for (i in 1..5) {
            val isSelected = i <= rating
            // Each tap reports that star's own number rather than toggling it, so tapping star 4
            // while rating is 4 sends 4 again. The click label is formatted with the same number.
            ClickableReviewStar(
                modifier = Modifier.size(StarSize),
                onClickLabel = stringResource(R.string.booking_details_review_star_label, i),
                onClick = { onStarSelected(i) },
                isSelected = isSelected
            )
        }
    }
}

private val StarSize: Dp = 40.dp
