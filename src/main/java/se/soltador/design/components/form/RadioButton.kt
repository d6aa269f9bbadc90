/*
 * Draws a circular radio button whose fill and border colors animate between selected and
 * unselected. A centered inner dot appears or disappears with fade and scale animations when
 * selection changes. Only onClick reports taps; the caller must flip selected for the visuals to
 * change.
 */
package se.soltador.design.components.form

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import se.soltador.design.theme.BDTheme
import se.soltador.design.util.withEnabledAlpha

/**
 * Diameter of the inner selection dot only; the outer circle takes its size from
 * BDTheme.size.radioButton.
 */
val RadioButtonSize = 12.dp

@Composable
fun RadioButton(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // When selected, the fill and border share the same target color, so the border visually
    // merges into the fill.
    val animatedBackgroundColor by animateColorAsState(
        targetValue = if (selected) BDTheme.colors.backgroundActionPrimary else BDTheme.colors.backgroundFormInput,
        label = "Radio button background color"
    )
    val animatedBorderColor by animateColorAsState(
        targetValue = if (selected) BDTheme.colors.backgroundActionPrimary else BDTheme.colors.borderFormInput,
        label = "Radio button border color"
    )

    val radioButtonShape = CircleShape
    // Clipping comes first so that the background and the click feedback stay inside the circle;
    // the border is drawn last, on top of the fill. The enabled flag both goes to withEnabledAlpha
    // and gates clickable, so a disabled button ignores taps.
    Box(
        modifier = modifier
            .clip(radioButtonShape)
            .size(BDTheme.size.radioButton)
            .withEnabledAlpha(enabled = enabled)
            .background(color = animatedBackgroundColor)
            .clickable(enabled = enabled, onClick = onClick)
            .border(width = 1.dp, color = animatedBorderColor, shape = radioButtonShape),
        contentAlignment = Alignment.Center
    ) {
        // tween(200, 50) means a 200 ms scale with a 50 ms delay, so the dot starts growing or
        // shrinking just after the fade begins.
        AnimatedVisibility(
            visible = selected,
            modifier = Modifier.clip(radioButtonShape),
            enter = fadeIn() +
                    expandIn(tween(200, 50), expandFrom = Alignment.Center),
            exit = fadeOut() +
                    shrinkOut(tween(200, 50), shrinkTowards = Alignment.Center)
        ) {
            // The dot reuses the unselected fill and border colors, so a selected button reads as
            // a primary-colored ring around a light center.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(color = BDTheme.colors.backgroundFormInput)
                    .size(RadioButtonSize)
                    .border(1.dp, BDTheme.colors.borderFormInput, CircleShape)
            )
        }
    }

}
