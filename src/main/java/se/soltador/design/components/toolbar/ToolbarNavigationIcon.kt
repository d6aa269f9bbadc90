package se.soltador.design.components.toolbar

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/**
 * The toolbar's back or close button: the type's icon, announced with the type's description.
 */
@Composable
fun ToolbarNavigationIcon(
    navigationType: ToolbarNavigationType,
    onClick: () -> Unit,
) {
    IconButton(onClick = onClick) {
        Icon(
            painter = painterResource(id = navigationType.icon),
            contentDescription = stringResource(id = navigationType.description),
        )
    }
}
