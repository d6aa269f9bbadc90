/*
 * Builds the composables for a saved-card list row. CreditCardItemBase lays out a brand image,
 * then a label with caller-supplied extra content, then caller-supplied trailing content.
 * CreditCardItemDeletable fills those slots with CreditCardInfo and a trash icon that reports the
 * card for deletion. CreditCardInfo shows the last digits and an expiry line whose text and color
 * depend on isExpired. CreditCardCheckbox draws a bordered circle that holds a check mark, with an
 * animated size and border color.
 */
package se.soltador.app.screen.cards.cardonfile

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import se.soltador.app.prod.R
import se.soltador.app.screen.cards.cardonfile.model.CreditCard
import se.soltador.design.components.BDListItem
import se.soltador.design.components.Icon
import se.soltador.design.theme.BDTheme
import se.soltador.design.theme.checkboxColor
import se.soltador.design.theme.expiredTextColor
import se.soltador.design.theme.textColor
import se.soltador.design.theme.trailingBorderColor

internal val newCardDescriptionText: @Composable () -> Unit = {
    Text(stringResource(R.string.cardonfile_new_card_description))
}

/**
 * A null modifier falls back to the empty Modifier. The trash icon hands the same card instance to
 * onDeleteClicked, so the caller decides what deletion does.
 */
@Composable
fun CreditCardItemDeletable(
    card: CreditCard,
    onDeleteClicked: (card: CreditCard) -> Unit,
    modifier: Modifier? = null
) = CreditCardItemBase(
    imageUrl = card.imageUrl,
    label = card.label,
    modifier = modifier ?: Modifier,
    extra = { CreditCardInfo(card) },
    trailing = {
        Icon(
            icon = R.drawable.ic_trash_big,
            contentDescription = stringResource(R.string.generic_delete),
            tint = BDTheme.colors.error,
            onClick = { onDeleteClicked(card) }
        )
    }
)

@Composable
fun CreditCardInfo(
    card: CreditCard,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.small)
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_card_dots),
            contentDescription = null
        )
        // Prints the digits followed by a period, so 4242 becomes "4242.".
        Text(
            text = "${card.lastDigits}."
        )
        // Both branches format expiryDate into a string resource. Only the expired branch
        // overrides the inherited color, using expiredTextColor.
        if (card.isExpired) {
            Text(
                text = stringResource(R.string.cardonfile_card_expired, card.expiryDate),
                color = expiredTextColor
            )
        } else {
            Text(
                text = stringResource(R.string.cardonfile_card_expires, card.expiryDate)
            )
        }
    }
}

/**
 * Applies the caller's modifier plus a rectangular surface background and large padding. Inside
 * leading, a local val named modifier shadows the parameter. As a result, the caller's modifier
 * reaches only the outer row, while the image gets the fixed size, the 1 dp border and the clip.
 */
@Composable
fun CreditCardItemBase(
    imageUrl: String?,
    label: String,
    extra: @Composable () -> Unit,
    trailing: @Composable () -> Unit,
    modifier: Modifier = Modifier
) = BDListItem(
    modifier = modifier.background(
        shape = RectangleShape,
        color = BDTheme.colors.surface
    ),
    contentPadding = PaddingValues(BDTheme.spacing.large),
    leading = {
        val shape = BDTheme.shapes.small
        val genericBrandIcon = painterResource(R.drawable.ic_credit_card)
        val modifier = Modifier
            .size(BDTheme.size.image)
            .border(
                width = 1.dp,
                color = BDTheme.colors.border,
                shape = shape
            )
            .clip(shape)
        if (imageUrl == null) {
            // With no URL, the generic card drawable is drawn directly, cropped to the same
            // bordered shape.
            Image(
                painter = genericBrandIcon,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = modifier
            )
        } else {
            // Coil loads the URL asynchronously and shows the generic card drawable as a
            // placeholder until the image arrives.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                placeholder = genericBrandIcon,
                modifier = modifier
            )
        }
    },
    trailing = trailing,
    content = {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(
                space = BDTheme.spacing.medium,
                alignment = Alignment.CenterVertically
            )
        ) {
            // Animates to textColor whenever that value changes, instead of switching at once. The
            // label only names the animation for tooling.
            val contentColor by animateColorAsState(
                targetValue = textColor,
                label = "Text color"
            )
            // Makes caption style and the animated color the defaults for everything inside. The
            // label overrides only the style, using body. Extra content such as CreditCardInfo
            // inherits both unless it sets its own.
            CompositionLocalProvider(
                LocalTextStyle provides BDTheme.typography.caption,
                LocalContentColor provides contentColor
            ) {
                Text(
                    text = label,
                    style = BDTheme.typography.body
                )
                extra()
            }
        }
    }
)

@Composable
fun CreditCardCheckbox() {
    // The target is fixed at 0.dp, and animateDpAsState starts at its target, so the inner circle
    // below is laid out at zero size.
    val checkboxSize by animateDpAsState(
        targetValue = 0.0.dp,
        animationSpec = tween(300),
        label = "checkbox"
    )
    val borderColor by animateColorAsState(
        targetValue = trailingBorderColor,
        animationSpec = tween(300),
        label = "Trailing border color"
    )
    Box(
        modifier = Modifier
            .size(BDTheme.size.image)
            .clip(CircleShape)
            .border(1.dp, borderColor, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // Inner filled circle in checkboxColor, sized by checkboxSize. The check icon is tinted
        // with the surface color.
        Box(
            modifier = Modifier
                .size(checkboxSize)
                .clip(CircleShape)
                .background(checkboxColor),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                tint = BDTheme.colors.surface
            )
        }
    }
}
