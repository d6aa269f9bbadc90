/*
 * Draws a star rating summary in two sizes. RatingLabel shows the rating text, a proportional
 * StarRow and an underlined, clickable review count. ReviewLabel shows one tinted star, smaller
 * rating text and, if asked, the count. Both show a placeholder string instead when there are
 * fewer than five reviews. Both put a CountSpacer dot between items inside a row spaced by the
 * theme's medium spacing.
 */
package se.soltador.design.components.review

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import se.soltador.app.prod.R
import se.soltador.design.components.rating.StarRow
import se.soltador.design.components.rating.TintedStarIcon
import se.soltador.design.theme.BokaTheme

@Composable
fun RatingLabel(
  rating: String,
  value: Float,
  count: Int,
  onRatingCountClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The rating itself is only shown from five reviews upward.
    if (count >= 5) {
      Text(
        text = rating,
        color = BokaTheme.colors.content.primary,
        style = BokaTheme.typography.text.lBold,
      )

      StarRow(value)

      CountSpacer()

      // The count is passed twice: once to choose the plural form and once to fill the format
      // argument, so 12 selects the plural form for 12 and prints 12. The clip comes before
      // clickable so the touch ripple stays inside the small shape.
      Text(
        text = pluralStringResource(id = R.plurals.rating_count, count, count),
        modifier = Modifier
          .clip(BokaTheme.shapes.small)
          .clickable(
            onClick = onRatingCountClick,
          ),
        color = BokaTheme.colors.content.link,
        textDecoration = TextDecoration.Underline,
        style = BokaTheme.typography.body.large,
      )
    } else {
      // Below the threshold the stars are drawn empty with 0, and the value parameter is ignored.
      StarRow(0f)

      CountSpacer()

      Text(
        text = stringResource(R.string.rating_count_tbd),
        color = BokaTheme.colors.content.secondary,
        style = BokaTheme.typography.body.large,
      )
    }
  }
}

@Composable
fun CountSpacer(modifier: Modifier = Modifier) {
  // The color is read here in composition because the drawBehind lambda runs during drawing, where
  // theme lookups are not available.
  val color = BokaTheme.colors.content.secondary

  Spacer(
    modifier = modifier
      .size(12.dp)
      .drawBehind {
        // The circle is centered in the 12 dp box by default. With a 2 dp radius this gives a 4 dp
        // dot, and the radius is rounded to whole pixels.
        drawCircle(
          color = color,
          radius = 2.dp.roundToPx().toFloat(),
        )
      },
  )
}

@Composable
fun ReviewLabel(
  rating: String,
  count: Int,
  modifier: Modifier = Modifier,
  showCount: Boolean = true,
) {
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    TintedStarIcon(true)

    // This uses the same five-review threshold as RatingLabel, so the two labels agree on when a
    // rating is shown.
    if (count >= 5) {
      Text(
        text = rating,
        color = BokaTheme.colors.content.primary,
        style = BokaTheme.typography.text.sBold,
      )

      // showCount has an effect only above the threshold. The placeholder branch always looks the
      // same.
      if (showCount) {
        CountSpacer()

        Text(
          text = pluralStringResource(id = R.plurals.rating_count, count, count),
          color = BokaTheme.colors.content.secondary,
          style = BokaTheme.typography.body.small,
        )
      }
    } else {
      Text(
        text = stringResource(R.string.rating_count_tbd),
        color = BokaTheme.colors.content.secondary,
        style = BokaTheme.typography.body.small,
      )
    }
  }
}
