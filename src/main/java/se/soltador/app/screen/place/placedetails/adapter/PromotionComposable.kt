/*
 * Renders one promotion row in the place details list: a label chosen by the promotion's subtype,
 * a clickable promotion item and a horizontal divider under it, stacked top-down in a column.
 * Clicks go to the view model's onPromotionClicked with this promotion listable. When listable is
 * null, a medium spacer is added above the item.
 */
package se.soltador.app.screen.place.placedetails.adapter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import se.soltador.app.prod.R
import se.soltador.app.screen.place.placedetails.viewmodel.PlaceDetailsViewModel
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.theme.BDTheme

class PromotionComposable(
    val listable: PlaceDetailsListable?,
    val promotionListable: PlaceDetailsListable.PromotionPlaceDetailsListable,
    val viewModel: PlaceDetailsViewModel
) {

    @Composable
    fun Content() {
        BDTheme(false, false, null) {
            // This when is an expression with no else branch, so the gift card and value card
            // branches must cover every promotion subtype, and a new subtype needs its own label
            // here.
            val localizedText = when (promotionListable) {
                is PlaceDetailsListable.PromotionPlaceDetailsListable.GiftCardPromotionPlaceDetailsListable -> {
                    stringResource(R.string.buy_gift_cards)
                }

                is PlaceDetailsListable.PromotionPlaceDetailsListable.ValueCardPromotionPlaceDetailsListable -> {
                    stringResource(R.string.buy_value_cards)
                }
            }
            // Keyed on viewModel and promotionListable, the same click lambda is reused across
            // recompositions until either key changes.
            val clickAction = remember(viewModel, promotionListable) {
                {
                    viewModel.onPromotionClicked(promotionListable)
                }
            }

            Column(verticalArrangement = Arrangement.Top) {
                // Only a null listable adds the medium top spacer; with any listable the item
                // starts at the top of the column.
                if (listable == null) {
                    Spacer(modifier = Modifier.height(BDTheme.spacing.medium))
                }

                // The item gets medium horizontal and small vertical padding around its content.
                PlaceDetailsPromotionItem(
                    localizedText,
                    clickAction,
                    PaddingValues(
                        horizontal = BDTheme.spacing.medium,
                        vertical = BDTheme.spacing.small
                    ),
                    null
                )

                // The divider is inset by the same medium horizontal spacing as the item, so both
                // line up at the sides.
                BDHorizontalDivider(
                    modifier = Modifier.padding(horizontal = BDTheme.spacing.medium)
                )
            }
        }
    }

}
