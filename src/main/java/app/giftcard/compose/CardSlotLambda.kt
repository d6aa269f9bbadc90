/*
 * Builds reusable slot lambdas for layouts that take scoped composable content: a gift card
 * benefit row, an association card and a checkout service section inside a lazy list. Each
 * function captures its arguments and returns an extension lambda on RowScope, ColumnScope or
 * LazyItemScope, so nothing is composed until the receiving layout calls it. The functions share
 * no state and can be called in any order.
 */
package app.giftcard.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import se.soltador.app.common.model.Association
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.components.DefaultSpacing
import se.soltador.app.screen.booking.checkout.common.model.CheckoutServiceSectionViewData
import se.soltador.app.screen.booking.checkout.landing.components.checkoutServiceSection
import se.soltador.app.screen.place.details.ui.MemberLabel
import se.soltador.app.screen.place.details.ui.iconSize
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.theme.BokaTheme

/**
 * The icon is drawn as a fixed square of DefaultSpacing and the title has weight 1f, so the title
 * takes all row width left after the icon; weight is only reachable because the lambda runs in
 * RowScope.
 */
fun giftCardBenefitsSlot(title: String, @DrawableRes icon: Int): @Composable RowScope.() -> Unit = {
    Image(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = Modifier.size(DefaultSpacing)
    )
    Text(
        text = title,
        style = BokaTheme.typography.body.primary,
        modifier = Modifier.weight(1f),
    )
}

/**
 * Emits two rows into the caller's column: a header with the member label and logo, then the
 * title, optional information and a forward arrow.
 */
fun associationSlot(data: Association, informationMaxLines: Int): @Composable ColumnScope.() -> Unit = {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.h, verticalAlignment = Alignment.Companion.l) {
        MemberLabel(null)
        // This spacer and the logo box both have weight 1f, but the box uses fill false, so it may
        // take up to an equal share of the spare width yet can stay narrower than its image.
        Spacer(modifier = Modifier.weight(1f))
        Box(modifier = Modifier.weight(1f, false).heightIn(max = iconSize).clip(BokaTheme.shapes.rounded), contentAlignment = Alignment.Companion.b) {
            // A blank imageURL leaves the box empty and starts no load, while the box still keeps
            // its place in the header row.
            if (!data.imageURL.isBlank()) {
                AsyncImage(
                    model = data.imageURL,
                    contentDescription = null,
                    modifier = Modifier.heightIn(max = iconSize),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
    Row(horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small), verticalAlignment = Alignment.l) {
        // Weight 1f gives the text column all width left after the arrow icon, so long text wraps
        // instead of pushing the arrow off.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
            horizontalAlignment = Alignment.Companion.n,
        ) {
            // A null title is rendered as empty text, so the column layout stays the same whether
            // or not a title exists.
            Text(
                data.title ?: "",
                color = BokaTheme.colors.text.primary,
                style = BokaTheme.typography.body.primary
            )
            // Information appears only when it is non-null and informationMaxLines is positive;
            // for example 2 shows at most two lines, while 0 hides the text entirely.
            data.information?.let { information ->
                if (informationMaxLines > 0) {
                    Text(
                        information,
                        color = BokaTheme.colors.text.secondary,
                        style = BokaTheme.typography.body.secondary,
                        overflow = TextOverflow.Companion.c,
                        maxLines = informationMaxLines,
                    )
                }
            }
        }
        Icon(
            painter = painterResource(Icons.Arrows.forward), contentDescription = null
        )
    }
}

/**
 * index is the item's position in the list; a divider is drawn only above items after the first,
 * so n items get n-1 dividers.
 */
fun checkoutServiceSectionSlot(data: CheckoutServiceSectionViewData, index: Int): @Composable LazyItemScope.() -> Unit = {
    if (index > 0) {
        // The divider gets the same surface background and horizontal padding as the section, so
        // the padded edges beside the line show surface color instead of the list background.
        BDHorizontalDivider(
            modifier = Modifier
                .background(BokaTheme.colors.background.surface, shape = RectangleShape)
                .padding(horizontal = BokaTheme.spacing.contentHorizontal),
        )
    }
    checkoutServiceSection(
        data, modifier = Modifier
            .fillMaxWidth()
            .background(BokaTheme.colors.background.surface, shape = RectangleShape)
            .padding(horizontal = BokaTheme.spacing.contentHorizontal)
    )
}
