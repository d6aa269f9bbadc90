/*
 * Renders small payment-option and list-row decorations from a callable object selected by a type
 * code, with one Boolean flag driving each variant's look. PaymentOptionIcon and InfoLabel hold
 * the variants that need more than a single element. The secondary constructor lets callers pass
 * only the flag and always get the verified label. Most icons here have a null content
 * description; only the expand and collapse arrows carry one.
 */
package app.giftcard.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import se.soltador.app.prod.R
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.label.VerifiedLabel
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.theme.BokaTheme

/**
 * Picks both shape and tint from the same flag: selected gives the selected indicator in the
 * accent color, unselected gives the unselected shape in the primary color.
 */
@Composable
private fun PaymentOptionIcon(
    isSelected: Boolean,
) {
    val iconId = when {
        isSelected -> Icons.Ui.selectedIndicator
        else -> Icons.Shapes.unselectedIndicator
    }
    val painter = painterResource(id = iconId)
    val tint = when {
        isSelected -> BokaTheme.colors.palette.accent
        else -> BokaTheme.colors.palette.primary
    }
    Icon(
        painter = painter,
        contentDescription = null,
        tint = tint
    )
}

@Suppress("MagicNumber")
@Composable
private fun InfoLabel(
    isPaymentMandatory: Boolean,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small)) {
        Icon(
            painter = painterResource(id = Icons.Shapes.info),
            contentDescription = null,
            tint = BokaTheme.colors.palette.secondary
        )
        // The mandatory-payment flag only switches which info string is shown; the icon, spacing
        // and styling stay the same.
        Text(
            text = when {
                isPaymentMandatory -> stringResource(id = R.string.checkout_payment_option_info_booking_mandatory_payment)
                else -> stringResource(id = R.string.checkout_payment_option_info_booking)
            },
            color = BokaTheme.colors.palette.primary,
            style = BokaTheme.typography.body.regular,
        )
    }
}

/**
 * The marker parameter is neither stored nor read; only type and isSelected affect what is
 * rendered.
 */
class PaymentOptionContent(
    @Suppress("UNUSED_PARAMETER") marker: Byte,
    // Selects which content is rendered.
    val type: Int,
    val isSelected: Boolean,
) : @Composable () -> Unit {

    // Always renders the verified label; the first argument is ignored.
    constructor(
        @Suppress("UNUSED_PARAMETER") changed: Int,
        isSelected: Boolean,
    ) : this(0, 2, isSelected)

    @Composable
    override fun invoke() {
        // Each branch gives isSelected its own meaning: selected state for 0, mandatory payment
        // for 1, the verified label's argument for 2, a status dot for 3 and 5, a missing-card
        // note for 4, active state for 6 and expanded state otherwise.
        when (type) {
            0 -> {
                PaymentOptionIcon(
                    isSelected = isSelected,
                )
            }

            1 -> {
                InfoLabel(
                    isPaymentMandatory = isSelected,
                )
            }

            2 -> {
                VerifiedLabel(isSelected)
            }

            3 -> {
                // When selected, the status dot is emitted before the forward arrow, so it comes
                // first in the caller's layout.
                if (isSelected) {
                    Icon(
                        painter = painterResource(id = Icons.Shapes.statusIndicator),
                        contentDescription = null,
                        tint = BDTheme.colors.indicator
                    )
                }
                Icon(
                    painter = painterResource(id = Icons.Arrows.forward),
                    contentDescription = null
                )
            }

            4 -> {
                // These texts have no container of their own, so their arrangement comes from
                // whatever layout the caller places this content in.
                Text(text = stringResource(id = R.string.profile_payment_option))
                if (isSelected) {
                    Text(
                        text = stringResource(id = R.string.my_account_payment_card_missing),
                        color = BokaTheme.colors.palette.emphasis,
                        style = BokaTheme.typography.body.small,
                    )
                }
            }

            5 -> {
                if (isSelected) {
                    Icon(
                        painter = painterResource(id = Icons.Shapes.statusIndicator),
                        contentDescription = null,
                        tint = BokaTheme.colors.palette.emphasis
                    )
                }
            }

            6 -> {
                if (isSelected) {
                    Icon(
                        painter = painterResource(id = Icons.Ui.activeState),
                        contentDescription = null,
                        tint = BokaTheme.colors.palette.emphasis
                    )
                } else {
                    Icon(
                        painter = painterResource(id = Icons.Ui.inactiveState),
                        contentDescription = null
                    )
                }
            }

            else -> {
                // A selected row shows the collapse arrow and an unselected one the expand arrow,
                // each with a content description from its own string resource.
                if (isSelected) {
                    Icon(
                        painter = painterResource(id = Icons.Arrows.collapse),
                        contentDescription = stringResource(id = R.string.list_header_onclick_label_collapse),
                    )
                } else {
                    Icon(
                        painter = painterResource(id = Icons.Arrows.expand),
                        contentDescription = stringResource(id = R.string.list_header_onclick_label_expand),
                    )
                }
            }
        }
    }
}
