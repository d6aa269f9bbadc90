/*
 * Shows a checkout section where the user picks a payment method, with an info box below the list
 * and an overlaid tooltip. The section does not store the selection: the caller passes
 * `selectedOption` and gets each tap through `onPaymentMethodSelected`. Two local states drive the
 * UI. One flag expands the accordion that reveals the extra methods. The other opens the tooltip:
 * the info icon sets it and the tooltip's dismiss callback clears it. The tooltip is drawn after
 * the section inside the same `Box`, so it renders on top of the list.
 */
package se.soltador.app.screen.booking.v2.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import se.soltador.app.prod.R
import se.soltador.app.screen.booking.v2.payment.DisplayablePaymentOption
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.components.generic.Accordion
import se.soltador.design.components.generic.HeaderText
import se.soltador.design.components.generic.InfoBox
import se.soltador.design.components.generic.SectionLayout
import se.soltador.design.theme.BDTheme

/**
 * A row is shown as selected when its option equals `selectedOption` under `==`, so the highlight
 * depends on `DisplayablePaymentOption` equality. A null selection highlights no row. `isEnabled`
 * is passed unchanged to every row in both lists.
 */
@Composable
fun CheckoutInlinedPaymentMethodsSection(
    initial: List<DisplayablePaymentOption>,
    hiddenPaymentMethods: List<DisplayablePaymentOption>,
    selectedOption: DisplayablePaymentOption?,
    onPaymentMethodSelected: (DisplayablePaymentOption) -> Unit,
    infoBoxText: String,
    isInvalid: Boolean,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
) {
    // This is kept as a `MutableState` object and read through `.value`, not by delegation. It
    // starts collapsed. Because it uses `remember` rather than `rememberSaveable`, it resets when
    // the composable leaves composition or the activity is recreated.
    val morePaymentMethodsExpanded = remember { mutableStateOf(false) }
    // Starts hidden. Only the info icon sets it to true, and only the tooltip's dismiss callback
    // sets it back to false.
    var tooltipVisible: Boolean by remember { mutableStateOf(false) }
    Box(modifier = modifier) {
        SectionLayout(
            modifier = Modifier.background(BDTheme.colors.sectionBackground, RectangleShape),
            contentPadding = PaddingValues(0.dp),
            header = {
                Column(verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.tiny)) {
                    Row(
                        modifier = Modifier.padding(end = BDTheme.spacing.small),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        HeaderText(stringResource(R.string.choose_payment_method), null)
                        // The weighted spacer takes up the free width, which pushes the trailing
                        // icon to the end of the row.
                        Spacer(Modifier.weight(1f))
                        // While the section is invalid, the warning icon replaces the info icon,
                        // so the tooltip cannot be opened in that state.
                        if (isInvalid) {
                            WarningIcon(Modifier.padding(end = BDTheme.spacing.medium))
                        } else {
                            InfoIcon { tooltipVisible = true }
                        }
                    }

                    if (isInvalid) {
                        BDHorizontalDivider(Modifier.padding(horizontal = BDTheme.spacing.large), full = true)
                        Text(
                            text = stringResource(R.string.more_info_invalid_payment_method),
                            modifier = Modifier.padding(
                                start = BDTheme.spacing.large,
                                end = BDTheme.spacing.large,
                                bottom = BDTheme.spacing.small,
                            ),
                            style = BDTheme.typography.body,
                            color = BDTheme.colors.warning,
                        )
                    }
                }
            },
        ) {
            val dividerModifier = Modifier.padding(horizontal = BDTheme.spacing.large)
            // Every visible method is followed by a padded divider, including the last one.
            for (paymentMethod in initial) {
                CheckoutPaymentMethodItem(
                    title = paymentMethod.title,
                    description = paymentMethod.description,
                    image = paymentMethod.image,
                    selected = selectedOption == paymentMethod,
                    onClick = { onPaymentMethodSelected(paymentMethod) },
                    enabled = isEnabled,
                )
                BDHorizontalDivider(dividerModifier)
            }

            // With an empty hidden list, neither the accordion header nor its divider is composed.
            if (hiddenPaymentMethods.isNotEmpty()) {
                val morePaymentMethodsText = stringResource(R.string.checkout_payment_methods_more)

                // The click lambda flips the expanded flag, so each tap toggles between open and
                // closed.
                Accordion(
                    morePaymentMethodsText,
                    { morePaymentMethodsExpanded.value = !morePaymentMethodsExpanded.value },
                    null,
                    morePaymentMethodsExpanded.value,
                )

                // This divider has no modifier, unlike the padded ones between rows.
                BDHorizontalDivider()

                // On enter, the content fades in while its height grows from zero at full width,
                // anchored at the start edge. For a 360×480 px list, the animation starts at
                // 360×0. On exit, a 50 ms fade runs alongside a shrink toward the center.
                AnimatedVisibility(
                    visible = morePaymentMethodsExpanded.value,
                    enter = fadeIn() + expandIn(
                        expandFrom = Alignment.CenterStart,
                        initialSize = { IntSize(it.width, 0) },
                    ),
                    exit = fadeOut(tween(50)) + shrinkOut(shrinkTowards = Alignment.Center),
                    label = "Hidden payment method reveal",
                ) {
                    Column {
                        for (paymentMethod in hiddenPaymentMethods) {
                            CheckoutPaymentMethodItem(
                                title = paymentMethod.title,
                                description = paymentMethod.description,
                                image = paymentMethod.image,
                                selected = selectedOption == paymentMethod,
                                onClick = { onPaymentMethodSelected(paymentMethod) },
                                enabled = isEnabled,
                            )
                            BDHorizontalDivider(dividerModifier)
                        }
                    }
                }
            }

            // The info box is always composed last, below the hidden methods whenever they are
            // expanded.
            InfoBox(
                description = infoBoxText,
                modifier = Modifier.padding(BDTheme.spacing.medium),
            )
        }

        // Placed after `SectionLayout` in the `Box`, so it is drawn above the section's content.
        Tooltip(
            isVisible = tooltipVisible,
            onDismiss = { tooltipVisible = false },
        )
    }
}

@Composable
private fun InfoIcon(onClick: () -> Unit) {
    se.soltador.design.components.Icon(
        iconRes = R.drawable.ic_info_circle,
        contentDescription = null,
        onClick = onClick,
        tint = BDTheme.colors.icon,
    )
}

@Composable
private fun WarningIcon(modifier: Modifier = Modifier) {
    Icon(
        painter = painterResource(id = R.drawable.ic_warning),
        tint = BDTheme.colors.warning,
        contentDescription = null,
        modifier = modifier,
    )
}

@Composable
private fun Tooltip(
    isVisible: Boolean,
    onDismiss: () -> Unit,
) {
    // Holds the measured tooltip height in dp. It starts at 0, so the first placement has no
    // vertical offset until `onPlaced` reports the real size.
    val toolTipHeight = remember { mutableFloatStateOf(0.0f) }
    // Gives the pixels-per-dp factor used to convert the placed pixel height to dp.
    val density = LocalDensity.current.density
    val animationSpec = tween<Float>(
        durationMillis = 350,
        easing = EaseOut,
    )
    // For example, a tooltip placed at 240 px on a density-3 screen stores 80 dp, which gives an
    // offset of −40 dp. Writing the height in `onPlaced` changes state that the offset reads, so
    // the layout is updated again with the new offset.
    AnimatedVisibility(
        visible = isVisible,
        modifier = Modifier
            .padding(top = BDTheme.spacing.xLarge)
            .padding(end = BDTheme.spacing.huge)
            // Moves the tooltip up by half of its measured height
            .offset(y = -(toolTipHeight.floatValue / 2).dp)
            .onPlaced { coordinates ->
                toolTipHeight.floatValue = coordinates.size.height / density
            },
        enter = scaleIn(
            transformOrigin = tooltipTransformOrigin,
            animationSpec = animationSpec,
        ),
        exit = scaleOut(
            transformOrigin = tooltipTransformOrigin,
            animationSpec = animationSpec,
        ),
    ) {
        // The tooltip's close action is wired to `onDismiss`, which hides it through the caller's
        // state.
        CheckoutTooltip(onClose = onDismiss)
    }
}

/**
 * The x fraction 1.05 puts the scale pivot just past the right edge, at 5% of the width beyond it,
 * and the y fraction centres it vertically. For a 200 px wide tooltip, the pivot sits at x = 210
 * px. The tooltip grows out of and shrinks back toward that point.
 */
private val tooltipTransformOrigin = TransformOrigin(
    pivotFractionX = 1.05f,
    pivotFractionY = 0.5f,
)
