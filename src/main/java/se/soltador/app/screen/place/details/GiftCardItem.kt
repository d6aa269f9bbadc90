/*
 * Renders one lazy-list row for a company link as a GiftCardCard, with the label chosen by kind
 * and vertical padding that depends on whether optionalLink is present. The click handler is
 * remembered per onCardClick and link, so recompositions reuse the same lambda until either of
 * those changes. optionalLink is never clicked or shown here; it only decides the spacing.
 */
package se.soltador.app.screen.place.details

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.app.screen.place.details.model.CompanyOutboundLink
import se.soltador.app.screen.place.details.ui.GiftCardCard
import se.soltador.design.theme.BokaTheme

@Suppress("FunctionName")
class GiftCardItem(
    private val kind: Int,
    private val link: CompanyOutboundLink,
    private val optionalLink: CompanyOutboundLink?,
    private val onCardClick: (CompanyOutboundLink) -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // A click always passes this row's own link to onCardClick, never optionalLink.
        val onClick = remember(onCardClick, link) { { onCardClick(link) } }
        // Kind 0 is the gift card row, any other kind the value card row.
        when (kind) {
            0 -> GiftCardCard(
                name = stringResource(R.string.gift_card),
                onClick = onClick,
                modifier = Modifier.padding(
                    start = BokaTheme.spacing.medium,
                    top = 0.dp,
                    end = BokaTheme.spacing.medium,
                    bottom = if (optionalLink == null) {
                        // With no optionalLink the gift card keeps the full medium bottom spacing;
                        // with one, the bottom gap shrinks to small.
                        BokaTheme.spacing.medium
                    } else {
                        BokaTheme.spacing.small
                    },
                ),
            )
            else -> GiftCardCard(
                name = stringResource(R.string.value_card),
                onClick = onClick,
                modifier = Modifier.padding(
                    start = BokaTheme.spacing.medium,
                    top = if (optionalLink == null) {
                        // This mirrors the gift card rule on the other edge: no top padding
                        // without optionalLink, small top padding with one, while the bottom stays
                        // medium either way.
                        0.dp
                    } else {
                        BokaTheme.spacing.small
                    },
                    end = BokaTheme.spacing.medium,
                    bottom = BokaTheme.spacing.medium,
                ),
            )
        }
    }
}
