/*
 * Supplies two pieces of a scaffold header. One is a row that pushes whatever actions it gets to
 * its end, vertically centred. The other is a close icon button that forwards taps to its
 * callback. Both read BDTheme or string resources, so they only work inside a composition.
 */
package se.soltador.design.mp.components.scaffold

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.design.icons.Icons
import se.soltador.design.mp.R
import se.soltador.design.mp.components.Icon
import se.soltador.design.mp.components.theme.BDTheme

/**
 * A scaffold header without a title: its actions sit at the end of the row.
 */
@Composable
fun ScaffoldTopAppBar(
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // The small horizontal padding is chained after the caller's modifier, so it sits inside any
    // size or background the caller set.
    Row(
        modifier = modifier.padding(horizontal = BDTheme.spacing.small),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
        content = actions,
    )
}

/**
 * The close button of a scaffold header.
 */
@Composable
fun CloseIconButton(onClose: () -> Unit, modifier: Modifier = Modifier) {
    // The content description is the localised close string, so accessibility services announce
    // what the icon does.
    Icon(
        iconRes = Icons.Ui.close,
        contentDescription = stringResource(R.string.close),
        onClick = onClose,
        modifier = modifier,
    )
}
