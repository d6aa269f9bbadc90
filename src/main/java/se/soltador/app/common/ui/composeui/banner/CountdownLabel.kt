package se.soltador.app.common.ui.composeui.banner

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import se.soltador.design.misc.AutoSizeText

// Countdown content: the value as two digits followed by [suffix].
internal fun countdownLabel(
    suffix: String,
    color: Color,
): @Composable (Int) -> Unit = { value ->
    AutoSizeText(
        text = String.format("%02d", value.toLong()) + suffix,
        color = color,
        textAlign = TextAlign.Center,
        maxLines = 1,
        style = labelTextStyle,
    )
}
