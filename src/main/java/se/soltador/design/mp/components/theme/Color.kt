package se.soltador.design.mp.components.theme

import androidx.compose.ui.graphics.Color

// Package-level palette copied into BDColors and BDBackgrounds.

val Primary = Color(0xFF1A1A1A)
val PrimaryVariant = Color(0xFF3D3D3D)
val Secondary = Color(0xFF6B3FA0)
val SecondaryVariant = Color(0xFF55308A)
val Tertiary = Color(0xFF1F5FBF)
val TertiaryVariant = Color(0xFFE6F0FF)
val Positive = Color(0xFF1E7B3A)
val Negative = Color(0xFFD32F2F)
val Warning = Color(0xFFE0A000)
val Highlight = Color(0xFFFFE9A8)
val Info = Color(0xFF1F5FBF)
val TextPrimary = Color(0xFF1A1A1A)
val TextSecondary = Color(0xFF5C5C5C)
val TextTertiary = Color(0xFF7A7A7A)
val TextDisabled = Color(0xFFB8B8B8)
val Outline = Color(0xFFDDDDDD)
val DividerColor = Color(0xFFEDEDED)
val SurfaceColor = Color(0xFFFFFFFF)
val GradientStart = Color(0xFFE8DCCB)
val GradientEnd = Color(0xFFF2ECE4)
val Overlay = Color(0x66000000)
val Scrim = Color(0x99000000)
val ShadowColor = Color(0x1F000000)
val InverseSurface = Color(0xFF2B2B2B)
val BackgroundColor = Color(0xFFF7F7F7)
val FadeColor = Color(0xFFFFFFFF)
val HorizontalFadeColor = Color(0xFFFFFFFF)
val rippleColor = Color(0xFF1A1A1A)
