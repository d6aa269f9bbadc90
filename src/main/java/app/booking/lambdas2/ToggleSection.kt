/*
 * Draws a labeled toggle and, when showTermsInfo is set, an invalid terms warning below it, using
 * values fixed at construction. The scope argument is never read, so every part is emitted into
 * whatever column the caller invokes this in.
 */
package app.booking.lambdas2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.dispatch.ScreenContentByKind
import se.soltador.app.prod.R
import se.soltador.design.components.LabeledToggle
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.mp.components.theme.BDTheme

class ToggleSection(
    val checked: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
    val enabled: Boolean,
    val showTermsInfo: Boolean,
    val onInfoClick: Function1<*, *>,
    val infoMessage: String,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // The label content comes from ScreenContentByKind with onInfoClick and infoMessage. The
        // padding starts at the horizontal padding and ends at the item spacing.
        LabeledToggle(
            { ScreenContentByKind(3, onInfoClick, infoMessage).Content(this) },
            checked,
            onCheckedChange,
            Modifier.padding(
                start = BDTheme.spacing.horizontalPadding,
                end = BDTheme.spacing.itemSpacing,
            ),
            enabled,
        )

        // Warning shown below the toggle when the terms are not valid
        if (showTermsInfo) {
            // The divider, a small spacer and the caption-styled error text are drawn in that
            // order, each inset by the horizontal padding.
            BDHorizontalDivider(
                modifier = Modifier.padding(horizontal = BDTheme.spacing.horizontalPadding),
                color = BDTheme.colors.border,
            )
            Spacer(Modifier.height(BDTheme.spacing.small))
            Text(
                stringResource(R.string.more_info_invalid_terms),
                Modifier.padding(horizontal = BDTheme.spacing.horizontalPadding),
                BDTheme.colors.error,
                style = BDTheme.typography.caption,
            )
        }
    }
}
