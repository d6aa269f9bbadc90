/*
 * Emits the heading block of a reviews list item: a title, a grey count line and a bottom spacer,
 * each padded horizontally by the theme's content padding.
 */
package reviews

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.mp.components.theme.BDTheme

@Composable
fun LazyItemScope.ReviewsHeader(averageRating: Int?, reviewCount: Int, ratingCount: Int) {
    // When averageRating is present it is formatted into the ratings title; when it is null the
    // latest reviews title is used instead.
    Text(
        averageRating?.let { stringResource(R.string.reviews_with_x_ratings, it) }
            ?: stringResource(R.string.place_details_latest_reviews),
        Modifier.padding(horizontal = BDTheme.spacing.contentPadding),
        style = BDTheme.typography.title,
    )

    // Each count goes to pluralStringResource twice, once to choose the plural form and once as
    // the printed number, so a reviewCount of 1 picks the singular wording.
    Text(
        text = stringResource(
            R.string.reviews_x_from_y,
            pluralStringResource(R.plurals.count_reviews, reviewCount, reviewCount),
            pluralStringResource(R.plurals.count_ratings, ratingCount, ratingCount),
        ),
        modifier = Modifier.padding(horizontal = BDTheme.spacing.contentPadding),
        style = BDTheme.typography.subtitle,
        color = BDTheme.colors.textGrey,
    )

    Spacer(Modifier.size(BDTheme.spacing.contentPadding))
}
