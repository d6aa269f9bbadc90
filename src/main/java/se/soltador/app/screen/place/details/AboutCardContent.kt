/*
 * Renders one of two card bodies inside a column, and the constructor that is called fixes which
 * one by setting kind. The first constructor (kind 0) stores a nullable text, a list of
 * Association values and a handler that takes an Association. The second (kind 1) stores a list
 * that is read as image URL strings, a handler that takes an Int, and an Instagram handle. The
 * fields are typed loosely, so invoke casts associations and onClick back to the types its branch
 * needs.
 */
package se.soltador.app.screen.place.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.soltador.app.common.model.Association
import se.soltador.app.prod.R
import se.soltador.app.screen.place.details.ui.AboutDescription
import se.soltador.app.screen.place.details.ui.AssociationCard
import se.soltador.app.screen.place.details.ui.InstagramCard
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

// kind 0: "about the company" card with description and associations;
// kind 1: Instagram card with handle and images.
class AboutCardContent {
    /**
     * Only the constructors set this, to 0 or 1, and invoke treats any value other than 0 the same
     * as 1.
     */
    val kind: Int
    val instagramHandle: String?
    val associations: List<*>?
    val onClick: Function1<*, *>

    /**
     * For kind 0 the nullable text becomes the description paragraph. The handler receives the
     * Association whose card was tapped.
     */
    constructor(instagramHandle: String?, associations: List<Association>?, onClick: (Association) -> Unit) {
        kind = 0
        this.instagramHandle = instagramHandle
        this.associations = associations
        this.onClick = onClick
    }

    /**
     * The parameter order differs from the kind-0 constructor. With the same order, both
     * constructors would erase to the same JVM signature and would not compile.
     */
    constructor(associations: List<*>?, onClick: (Int) -> Unit, instagramHandle: String?) {
        kind = 1
        this.associations = associations
        this.onClick = onClick
        this.instagramHandle = instagramHandle
    }

    @Composable
    operator fun ColumnScope.invoke() {
        when (kind) {
            0 -> {
                Text(
                    text = stringResource(R.string.about_the_company),
                    modifier = Modifier.padding(
                        horizontal = BokaTheme.spacing.extraLarge,
                        vertical = 0.dp
                    ),
                    color = BokaTheme.colors.text.primary,
                    style = BokaTheme.typography.title.small,
                )
                // A null text skips only the description, and the title and the association cards
                // still render.
                instagramHandle?.let {
                    AboutDescription(it, BokaTheme.spacing.extraLarge, null, 0)
                }
                (associations as List<Association>?)?.let {
                    val onAssociationClick = onClick as (Association) -> Unit
                    it.forEach { association: Association ->
                        AssociationCard(
                            association = association,
                            onCardClick = { onAssociationClick(association) },
                            moreInfoContentDescription = stringResource(R.string.a11y_association_read_more),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = BokaTheme.spacing.large,
                                    vertical = 0.dp,
                                ),
                        )
                    }
                }
            }
            else -> {
                // The icon and the handle share one row, and the handle is right-aligned within
                // the remaining width.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(Icons.Brand.Instagram),
                        contentDescription = null,
                        tint = BokaTheme.colors.text.primary,
                    )
                    Text(
                        text = "@$instagramHandle",
                        modifier = Modifier.fillMaxWidth(),
                        color = BokaTheme.colors.text.secondary,
                        textAlign = TextAlign.End,
                        style = BokaTheme.typography.body.medium,
                    )
                }
                // In kind 1 the list field holds the image URLs and onClick receives the index of
                // the tapped image. Both are cast back here, and the list passed on may be null.
                InstagramCard(
                    imageUrls = associations as List<String>?,
                    onCardClick = onClick as (Int) -> Unit,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}
