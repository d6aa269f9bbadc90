/*
 * Renders the checkout's payment-method picker: a heading with an info button, an optional error
 * card, a list of selectable method rows, and a toggle that reveals extra methods.
 * PaymentMethodSection holds no state of its own. The caller passes in the current option, both
 * method lists and the expanded, active and error flags, and gets taps back through
 * onMethodChange, onToggleMethodsClick and onInfoClick. Each method is drawn by PaymentMethodRow,
 * which shows itself as selected when its method equals the current option. A tap therefore
 * changes a row's look only after the caller supplies a new option.
 */
package se.soltador.app.screen.booking.checkout.landing.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.payment.DisplayablePaymentOption
import se.soltador.app.screen.booking.checkout.payment.PaymentOptionImage
import se.soltador.design.components.RadioButton
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

/**
 * Local and remote icons are both drawn at this size, so the text column starts at the same offset
 * in every row.
 */
private val ImageSize = 32.dp
/**
 * This is a minimum, not a fixed height, so a row with a subtitle may grow taller than a row
 * without one.
 */
private val RowHeight = 64.dp

/**
 * Draws one tappable payment row. The whole row and its radio button call the same onClick and
 * share one enabled flag. The row keeps no selection itself, so its look changes only when the
 * caller passes a new selected value.
 */
@Composable
internal fun PaymentMethodRow(
    title: String,
    subtitle: String?,
    image: PaymentOptionImage,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val shape = BokaTheme.shapes.medium
    // The background switches at once, while the border color below animates between the two
    // states.
    val backgroundColor = if (selected) {
        BokaTheme.colors.selectedContainer
    } else {
        BokaTheme.colors.container
    }
    // animateColorAsState moves from the previous color to the new target each time selected
    // changes, so the border fades rather than snapping.
    val borderColor by animateColorAsState(
        targetValue = if (selected) {
            BokaTheme.colors.selectedBorder
        } else {
            BokaTheme.colors.border
        },
    )
    // Modifier order matters here. clip comes before background, border and clickable, so the
    // fill, outline and ripple all stay inside the rounded shape. padding comes after clickable,
    // so the padded area can still be tapped.
    Row(
        modifier = modifier
            .heightIn(min = RowHeight)
            .clip(shape)
            .background(backgroundColor)
            .border(1.dp, borderColor, shape)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = BokaTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
    ) {
        // This is the shared base for both image kinds; the remote branch adds its own modifiers
        // on top.
        val imageModifier = Modifier
            .size(ImageSize)
            .clip(shape)

        // Local icons are painted straight from a resource. Remote brand icons are loaded by URL
        // and get a background, a border, inner padding and a smaller clip, so the logo sits inset
        // inside a framed 32dp tile.
        when (image) {
            is PaymentOptionImage.LocalIcon -> {
                Image(
                    painter = painterResource(image.resId),
                    contentDescription = null,
                    modifier = imageModifier,
                )
            }

            is PaymentOptionImage.RemoteBrandIcon -> {
                // ContentScale.Fit keeps the whole logo visible inside the padded area, whatever
                // its aspect ratio.
                AsyncImage(
                    model = image.url,
                    contentDescription = null,
                    modifier = imageModifier
                        .background(BokaTheme.colors.brandBackground)
                        .border(1.dp, BokaTheme.colors.border, shape)
                        .padding(BokaTheme.spacing.small)
                        .clip(BokaTheme.shapes.small),
                    contentScale = ContentScale.Fit,
                )
            }
        }

        // weight(1f) gives the text column all the width left after the icon and radio button,
        // which pushes the radio button to the row's end.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = BokaTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                style = BokaTheme.typography.body,
                color = BokaTheme.colors.text,
            )
            // A null subtitle adds no Text at all, so spacedBy adds no extra gap below the title.
            subtitle?.let {
                Text(
                    text = subtitle,
                    style = BokaTheme.typography.subtitle,
                    color = BokaTheme.colors.subtitle,
                )
            }
        }

        // The radio button forwards the row's own onClick, so tapping either one selects the
        // method.
        RadioButton(
            selected = selected,
            onClick = onClick,
            enabled = enabled,
        )
    }
}

/**
 * Stateless section whose visible result comes entirely from its parameters. When isActive is
 * false, the list is dimmed and every row is disabled. Hidden methods are drawn only while
 * showHiddenMethods is true.
 */
@Composable
internal fun PaymentMethodSection(
    option: DisplayablePaymentOption?,
    onMethodChange: (DisplayablePaymentOption) -> Unit,
    visibleMethods: List<DisplayablePaymentOption>,
    hiddenMethods: List<DisplayablePaymentOption>,
    showHiddenMethods: Boolean,
    showError: Boolean,
    showDescription: Boolean,
    isActive: Boolean,
    onToggleMethodsClick: () -> Unit,
    onInfoClick: () -> Unit,
    missingPaymentOptionText: String,
    horizontalPadding: Dp,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The end padding is two-thirds of horizontalPadding; for example, a start of 24dp gives
        // an end of 16dp.
        Row(
            modifier = Modifier
                .padding(start = horizontalPadding, end = horizontalPadding / 1.5f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(id = R.string.choose_payment_method),
                style = BokaTheme.typography.heading,
                color = BokaTheme.colors.text,
            )

            IconButton(onClick = onInfoClick) {
                Icon(
                    modifier = Modifier,
                    painter = painterResource(id = R.drawable.info_circle_outline),
                    contentDescription = null,
                )
            }
        }

        // The error card sits between the heading and the list and shows the caller's
        // missingPaymentOptionText.
        if (showError) {
            CheckoutErrorHighlightCard(
                modifier = Modifier
                    .padding(horizontal = horizontalPadding, vertical = BokaTheme.spacing.mediumSmall),
                text = missingPaymentOptionText,
            )
        }

        // When isActive is false, alpha 0.67 dims the list and enabled=false on each row blocks
        // taps, so inactive rows both look and behave disabled.
        Column(
            modifier = Modifier
                .alpha(
                    if (isActive) {
                        1f
                    } else {
                        0.67f
                    },
                )
                .padding(
                    start = horizontalPadding,
                    top = BokaTheme.spacing.mediumSmall,
                    end = horizontalPadding,
                ),
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.large),
            horizontalAlignment = Alignment.Start,
        ) {
            // A row is marked selected by equality with option, so a null option selects no row,
            // and equal methods would all show as selected. A description appears only when
            // showDescription is true.
            visibleMethods.forEach { method ->
                PaymentMethodRow(
                    title = method.title,
                    subtitle = if (showDescription) method.description else null,
                    onClick = { onMethodChange(method) },
                    image = method.image,
                    selected = method == option,
                    enabled = isActive,
                )
            }

            // Hidden methods use the same rows after the visible ones, so selection works the same
            // for them. A selected hidden method is not on screen while the list is collapsed.
            if (showHiddenMethods) {
                hiddenMethods.forEach { method ->
                    PaymentMethodRow(
                        title = method.title,
                        subtitle = if (showDescription) {
                            method.description
                        } else {
                            null
                        },
                        onClick = { onMethodChange(method) },
                        image = method.image,
                        selected = method == option,
                        enabled = isActive,
                    )
                }
            }
        }

        // The toggle appears only when there is something to reveal; with no hidden methods,
        // showHiddenMethods changes nothing.
        if (hiddenMethods.isNotEmpty()) {
            ShowMoreToggle(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = BokaTheme.spacing.large),
                expanded = showHiddenMethods,
                onClick = onToggleMethodsClick,
                horizontalPadding = horizontalPadding,
            )
        }
    }
}

/**
 * Stateless expand/collapse control; the caller must flip expanded when onClick fires for the text
 * and arrow to change.
 */
@Composable
internal fun ShowMoreToggle(
    expanded: Boolean,
    onClick: () -> Unit,
    horizontalPadding: Dp,
    modifier: Modifier,
) {
    // clickable comes before padding, so the whole padded row is the tap target.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(horizontal = horizontalPadding, vertical = BokaTheme.spacing.medium),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When expanded, the label offers "show less"; when collapsed, it offers "show more".
        val text = if (expanded) {
            stringResource(R.string.checkout_show_less_payment_methods)
        } else {
            stringResource(R.string.checkout_show_more_payment_methods)
        }

        Text(
            modifier = Modifier
                .weight(1f),
            text = text,
            style = BokaTheme.typography.body,
            color = BokaTheme.colors.link,
        )

        // The arrow follows the same flag: up when expanded, down when collapsed, matching the
        // label above.
        val painter = if (expanded) {
            painterResource(id = Icons.Arrows.Up)
        } else {
            painterResource(id = Icons.Arrows.Down)
        }

        Icon(
            painter = painter,
            contentDescription = null,
        )
    }
}
