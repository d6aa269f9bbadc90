package se.soltador.design.mp.components.theme

import androidx.compose.ui.text.TextStyle

// Text styles for callers outside a composition; bodyXMedium is the theme's medium body style.
object BDTextStyles {
    val bodyXMedium: TextStyle = BDTypography().body2
    val bodySmall: TextStyle = BDTypography().caption1
}
