package se.soltador.app.common.ui.composeui.banner

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import se.soltador.design.theme.BokaTheme

// AnimatedContent body that shows the current target value through [content].
internal fun animatedValueContent(
    content: @Composable (Int) -> Unit,
): @Composable AnimatedContentScope.(Int) -> Unit = { targetState ->
    content(targetState)
}

// Sticky list header: the title on a full-width background.
internal fun stickyTitleHeader(
    title: String,
): @Composable LazyItemScope.(Int) -> Unit = {
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = BokaTheme.colors.background.primary,
                shape = RectangleShape,
            )
            .padding(horizontal = BokaTheme.spacing.large)
            .padding(vertical = BokaTheme.spacing.extraSmall),
        style = BokaTheme.typography.label.small,
    )
}
