/*
 * Draws association cards and a member badge. AssociationCard and BorderedAssociationCard both
 * delegate to one private AssociationCardContent, which builds a flat themed Card with a click
 * handler and content description. The plain variant uses the card background. The bordered
 * variant uses the surface background and adds a 1 dp border in the primary border colour.
 * MemberLabel is a small icon and text row.
 */
package se.soltador.app.screen.place.details.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.soltador.app.common.model.Association
import se.soltador.app.prod.R
import se.soltador.design.components.Card
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

val iconSize = 32.dp

/**
 * Uses the card background and card shape, and always passes itemIndex 0.
 */
@Composable
fun AssociationCard(
    association: Association,
    onClick: () -> Unit,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    val shape = BokaTheme.shapes.card
    val backgroundColor = BokaTheme.colors.background.card
    AssociationCardContent(
        association = association,
        backgroundColor = backgroundColor,
        shape = shape,
        onClick = onClick,
        contentDescription = contentDescription,
        itemIndex = 0,
        modifier = modifier,
    )
}

/**
 * Shared by both public variants. Elevation is 0 dp, so the card is flat, and children are spaced
 * by the medium spacing.
 */
@Composable
private fun AssociationCardContent(
    association: Association,
    backgroundColor: Color,
    shape: RoundedCornerShape,
    onClick: () -> Unit,
    contentDescription: String?,
    itemIndex: Int,
    modifier: Modifier,
) {
    Card(
        modifier = modifier,
        onClick = onClick,
        contentDescription = contentDescription,
        backgroundColor = backgroundColor,
        shape = shape,
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
        elevation = 0.dp,
    ) {
    }
}

/**
 * The caller must pass a modifier here, since it has no default, unlike AssociationCard.
 */
@Composable
fun BorderedAssociationCard(
    association: Association,
    onClick: () -> Unit,
    contentDescription: String?,
    modifier: Modifier,
    itemIndex: Int = 0
) {
    val backgroundColor = BokaTheme.colors.background.surface
    val shape = BokaTheme.shapes.card
    val borderColor = BokaTheme.colors.border.primary
    val borderWidth = 1.dp

    // The border is appended after the caller's modifiers, so it is drawn inside any padding they
    // set. It uses the card shape so the stroke follows the card's rounded corners.
    val newModifier = modifier.border(
        width = borderWidth,
        color = borderColor,
        shape = BokaTheme.shapes.card
    )

    AssociationCardContent(
        association = association,
        backgroundColor = backgroundColor,
        shape = shape,
        onClick = onClick,
        contentDescription = contentDescription,
        itemIndex = itemIndex,
        modifier = newModifier
    )
}

/**
 * The icon has no content description because the text beside it already gives the meaning. Bottom
 * alignment lines up the bottom of the 20 dp icon with the bottom of the small text.
 */
@Composable
fun MemberLabel(
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
    ) {
        Icon(
            painter = painterResource(Icons.Ui.member),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = BokaTheme.colors.text.primary,
        )
        Text(
            text = stringResource(id = R.string.association_member),
            color = BokaTheme.colors.text.primary,
            style = BokaTheme.typography.body.small,
        )
    }
}
