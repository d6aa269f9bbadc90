package se.soltador.app.screen.place.details.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import se.soltador.app.prod.R

/**
 * bookLabel defaults to the R.string.book text, resolved during composition. A caller may pass
 * null instead.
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
    // Title and subtitle colours depend only on enabledSecondary. enabledPrimary reaches only the
    // tags section.
    val (titleColor, subtitleColor) = selectionColors(enabledSecondary)

    // onBookActionClick handles both a tap on the card and the book button in the bottom section.
    PlaceCard(
        modifier = modifier,
        icon = { PlaceCardIcon(id, titleColor, subtitleColor) },
        title = { AnnotatedTextComposable(title) },
        subtitle = subtitle,
        onInfoClick = onInfoActionClick,
        bottomSection = {
            PlaceCardComposable(
                info = info,
                price = price,
                detail = detail,
                bookLabel = bookLabel,
                onBookClick = onBookActionClick
            )
        },
        onClick = onBookActionClick,
        tagsSection = { TagSectionComposable(badge, enabledSecondary, visible, enabledPrimary) }
    )
}

/**
 * Same layout as ServiceCard, but the title is a plain String. The two click callbacks come in the
 * opposite order, so check positional calls when switching between the two.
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
    val (titleColor, subtitleColor) = selectionColors(enabledSecondary)

    PlaceCard(
        modifier = modifier,
        icon = { PlaceCardIcon(id, titleColor, subtitleColor) },
        title = { Text(text = title) },
        subtitle = subtitle,
        onInfoClick = onInfoActionClick,
        bottomSection = {
            PlaceCardComposable(
                info = info,
                price = price,
                detail = detail,
                bookLabel = bookLabel,
                onBookClick = onBookActionClick
            )
        },
        onClick = onBookActionClick,
        tagsSection = { TagSectionComposable(badge, enabledSecondary, visible, enabledPrimary) }
    )
}
