package se.soltador.design.components.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.icons.Icons

/**
 * Back-arrow icon button of a top bar.
 */
@Composable
fun BackButton(onBackAction: () -> Unit, modifier: Modifier = Modifier) = IconButton(
    iconRes = Icons.Arrows.back,
    contentDescription = stringResource(R.string.toolbar_back_navigation_type),
    size = ButtonSize.MEDIUM,
    onClick = onBackAction,
    modifier = modifier,
)
