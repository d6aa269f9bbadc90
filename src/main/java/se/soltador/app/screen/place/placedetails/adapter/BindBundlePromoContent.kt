/*
 * Shows a bundle promotion banner as an info box with a megaphone icon, highlight colours and a
 * zero border width. Taps go to bundlePromoClick on the view model. The title, the description and
 * the highlighted suffix all come from string resources.
 */
package se.soltador.app.screen.place.placedetails.adapter

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.app.screen.place.placedetails.viewmodel.PlaceDetailsViewModel
import se.soltador.design.components.BDSpanStyle
import se.soltador.design.components.generic.InfoBox
import se.soltador.design.theme.BDTheme

internal class BindBundlePromoContent(
    private val viewModel: PlaceDetailsViewModel
) {

    @Composable
    operator fun invoke() {
        BDTheme {
            // descriptionSuffixSpanStyles pairs the highlight string resource with
            // BDSpanStyle.UNDERLINE. The click handler is a method reference remembered per view
            // model, so recomposition reuses the same instance.
            InfoBox(
                modifier = Modifier
                    .padding(top = BDTheme.spacing.large)
                    .padding(horizontal = BDTheme.spacing.large),
                title = stringResource(id = R.string.bundle_promo_banner_title),
                description = stringResource(R.string.bundle_promo_banner_description),
                onClick = remember(viewModel) { viewModel::bundlePromoClick },
                borderWidth = 0.dp,
                backgroundColor = BDTheme.colors.highlightBackground,
                contentColor = BDTheme.colors.highlightContent,
                iconRes = R.drawable.ic_megaphone,
                descriptionSuffixSpanStyles = arrayOf(
                    stringResource(
                        R.string.bundle_promo_banner_description_highlight
                    ) to BDSpanStyle.UNDERLINE
                ),
            )
        }
    }

}
