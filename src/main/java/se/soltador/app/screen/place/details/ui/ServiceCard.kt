/*
 * Builds the place page's service cards. ServiceCard takes an AnnotatedString title and
 * PlainServiceCard a plain String title; otherwise both pass the same arguments to
 * BasePlaceScreenItemCard. Each card gets a header icon coloured from
 * selectionColors(enabledSecondary), the subtitle as description, a bottom price row and a tag
 * flow built from badge and the three flags. The book callback is wired both to the card's action
 * button and to the bottom row's book button.
 */
package se.soltador.app.screen.place.details.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.theme.BokaTheme

/**
 * bookLabel defaults to the book string. Passing null removes the book button from the bottom row.
 */
@Composable
fun ServiceCard(
    id: Int,
    title: AnnotatedString,
    subtitle: String?,
    price: String,
    detail: String?,
    info: String?,
    onBookActionClick: () -> Unit,
    onInfoActionClick: () -> Unit,
    enabledPrimary: Boolean,
    enabledSecondary: Boolean,
    visible: Boolean,
    modifier: Modifier?,
    badge: Int?,
    bookLabel: String? = stringResource(R.string.book),
) {
    // The first colour of the pair becomes the header background and the second the icon tint,
    // following PlaceCardIcon's parameter order (iconRes, backgroundColor, tint).
    val (titleColor, subtitleColor) = selectionColors(enabledSecondary)

    // id is used as the header icon's drawable resource id.
    BasePlaceScreenItemCard(
        customHeader = { PlaceCardIcon(id, titleColor, subtitleColor) },
        title = { Text(text = title) },
        description = subtitle,
        onInfoClick = onInfoActionClick,
        additionalContent = { PlaceCardBottomSection(info, price, detail, bookLabel, onBookActionClick) },
        onActionButtonClick = onBookActionClick,
        modifier = modifier,
        content = { TagFlow(badge, enabledPrimary, visible, enabledSecondary) },
    )
}

/**
 * The callback order differs from ServiceCard: here onInfoActionClick comes before
 * onBookActionClick. Positional callers must follow this order or the two actions swap.
 */
@Composable
fun PlainServiceCard(
    id: Int,
    title: String,
    subtitle: String?,
    price: String,
    detail: String?,
    info: String?,
    onInfoActionClick: () -> Unit,
    onBookActionClick: () -> Unit,
    enabledPrimary: Boolean,
    enabledSecondary: Boolean,
    visible: Boolean,
    modifier: Modifier?,
    badge: Int?,
    bookLabel: String? = stringResource(R.string.book),
) {
    // Same colour mapping as ServiceCard: first colour to the background, second to the tint.
    val (titleColor, subtitleColor) = selectionColors(enabledSecondary)

    BasePlaceScreenItemCard(
        customHeader = { PlaceCardIcon(id, titleColor, subtitleColor) },
        title = { Text(text = title) },
        description = subtitle,
        onInfoClick = onInfoActionClick,
        additionalContent = { PlaceCardBottomSection(info, price, detail, bookLabel, onBookActionClick) },
        onActionButtonClick = onBookActionClick,
        modifier = modifier,
        content = { TagFlow(badge, enabledPrimary, visible, enabledSecondary) },
    )
}

/** The card's icon filling its header box on the background colour. */
@Composable
private fun BoxScope.PlaceCardIcon(iconRes: Int, backgroundColor: Color, tint: Color) {
    // The rectangle background fills the whole header box. productIconPadding then insets only the
    // glyph.
    Icon(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = Modifier
            .matchParentSize()
            .background(backgroundColor, RectangleShape)
            .padding(BokaTheme.spacing.productIconPadding),
        tint = tint,
    )
}

/** Price (with the original price struck through), the info label under it and the book button. */
@Composable
private fun PlaceCardBottomSection(info: String?, price: String, detail: String?, bookLabel: String?, onBookClick: () -> Unit) {
    // A null info leaves the icon slot null rather than an empty lambda, and a null bookLabel
    // leaves the badge slot null, so no book button is shown.
    priceRow(
        icon = info?.let { { Text(text = it) } },
        priceLabel = price,
        originalPriceLabel = detail,
        modifier = Modifier.padding(BokaTheme.spacing.medium),
        badge = bookLabel?.let { { OutlinedButton(text = it, size = ButtonSize.MEDIUM, onClick = onBookClick) } },
    )
}
