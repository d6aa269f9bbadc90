package se.soltador.design.mp.components.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.PrimaryButton
import se.soltador.design.components.button.SecondaryButton

// Medium primary button (the form's main action).
@Composable
fun mediumPrimaryButton(
    buttonName: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) = PrimaryButton(text = buttonName, size = ButtonSize.MEDIUM, onClick = onClick, modifier = modifier, enabled = enabled)

// Medium secondary button (the form's other action, e.g. cancel).
@Composable
fun mediumSecondaryButton(
    buttonName: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = SecondaryButton(text = buttonName, size = ButtonSize.MEDIUM, onClick = onClick, modifier = modifier)
