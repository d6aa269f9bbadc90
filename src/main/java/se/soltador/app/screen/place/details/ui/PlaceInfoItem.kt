/*
 * Shows a place's header: the name with an optional tappable address, an optional logo beside it,
 * and below them either a rating label or a "no reviews" row. PlaceHeader lays out the top row by
 * calling PlaceInfoItem and passes its onAddressClick callback through as PlaceInfoItem's onClick.
 * The rating area depends only on whether the rating info is marked reliable.
 */
package se.soltador.app.screen.place.details.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.common.model.PartialAddress
import se.soltador.app.prod.R
import se.soltador.app.utils.FormatUtils
import se.soltador.design.components.avatar.MerchantLogo
import se.soltador.design.components.avatar.MerchantLogoSize
import se.soltador.design.components.rating.TintedStarIcon
import se.soltador.design.components.review.RatingLabel
import se.soltador.design.model.RatingInfo
import se.soltador.design.theme.BokaTheme

/**
 * Only the address text is clickable, not the name. When address is null, no second line is drawn,
 * so onClick can never fire.
 */
@Composable
internal fun PlaceInfoItem(
    name: String,
    address: PartialAddress?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = name,
            style = BokaTheme.typography.body.medium,
            color = BokaTheme.colors.text.primary
        )
        address?.let {
            Text(
                text = with(FormatUtils) { it.formatAddress() },
                modifier = Modifier.clickable(
                    onClick = onClick
                ),
                style = BokaTheme.typography.body.small,
                color = BokaTheme.colors.text.secondary
            )
        }
    }
}

@Composable
fun PlaceHeader(
    name: String,
    address: PartialAddress?,
    logo: String?,
    info: RatingInfo?,
    onRatingLinkClicked: () -> Unit,
    onAddressClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(vertical = BokaTheme.spacing.large),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = BokaTheme.spacing.large
            ),
            horizontalArrangement =
            Arrangement.spacedBy(BokaTheme.spacing.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the name and address whatever width the logo leaves, so a long name
            // wraps instead of pushing the logo out of the row.
            PlaceInfoItem(
                name = name,
                address = address,
                onClick = onAddressClick,
                modifier = Modifier.weight(1f)
            )

            // With no logo URL nothing is drawn here, and the weighted info column takes the whole
            // row.
            logo?.let {
                MerchantLogo(
                    logoUrl = it,
                    size = MerchantLogoSize.M
                )
            }
        }

        // A null info and an unreliable info both go to the else branch, so a place whose rating
        // exists but is not reliable still shows the "no reviews" row. The == true check also lets
        // info be used without null checks inside this branch.
        if (info?.isReliable == true) {
            RatingLabel(
                rating = info.formattedScoreWithTrailingZeros,
                value = info.score,
                count = info.ratingCount,
                onRatingCountClick = onRatingLinkClicked,
                modifier = Modifier.padding(horizontal = BokaTheme.spacing.large)
            )
        } else {
            Row(
                modifier = Modifier.padding(
                    horizontal = BokaTheme.spacing.large
                ),
                horizontalArrangement = Arrangement.spacedBy(
                    BokaTheme.spacing.small
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TintedStarIcon(true)
                Text(
                    text = stringResource(R.string.there_are_no_reviews),
                    style = BokaTheme.typography.body.small,
                    color = BokaTheme.colors.text.secondary
                )
            }
        }
    }
}
