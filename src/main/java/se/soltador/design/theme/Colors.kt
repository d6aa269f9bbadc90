/*
 * Declares the theme package's colour palette as top-level constants. It has base tokens, a
 * numbered palette grouped by role, semantic colours for the components, and named aliases for
 * screens. Almost every value is its own ARGB literal, so tokens with equal values stay
 * independent. Only the closing aliases refer to other tokens and follow them when those change.
 */
package se.soltador.design.theme

import androidx.compose.ui.graphics.Color

// Package-level palette read by ThemeKt's colorScheme, BDColors and BDBackgrounds.

val white = Color(0xFFFFFFFF)
/**
 * black, accent, ripple, ContentColor and DialogButtonTextColor each hold the same literal rather
 * than a reference, so recolouring one leaves the others unchanged.
 */
val black = Color(0xFF1A1A1A)
val accent = Color(0xFF1A1A1A)
val onAccent = Color(0xFFFFFFFF)
val inverseColor = Color(0xFF2B2B2B)
val secondaryColor = Color(0xFF5C5C5C)
val tertiaryColor = Color(0xFF7A7A7A)
val red = Color(0xFFD32F2F)
val sysOutline = Color(0xFFDDDDDD)
val outlineVariantColor = Color(0xFFEDEDED)
/**
 * The alpha byte 0x99 is 153 of 255, so the scrim is black at about 60% opacity over whatever lies
 * beneath.
 */
val scrim = Color(0x99000000)
val ripple = Color(0xFF1A1A1A)

/**
 * divider repeats outlineVariantColor's value, and dividerInverted repeats color4's value. Neither
 * is linked to those tokens.
 */
val divider = Color(0xFFEDEDED)
val dividerInverted = Color(0xFF3D3D3D)

val ContentColor = Color(0xFF1A1A1A)
val ErrorColor = Color(0xFFD32F2F)
val DialogButtonTextColor = Color(0xFF1A1A1A)

/**
 * Together these give a fade from white to the same light grey that the background token uses.
 */
val gradientColor = Color(0xFFFFFFFF)
val gradientEndColor = Color(0xFFF7F7F7)

// Greys, darkest first.
val color1 = Color(0xFF000000)
val color2 = Color(0xFF1A1A1A)
val color3 = Color(0xFF2B2B2B)
val color4 = Color(0xFF3D3D3D)
val color5 = Color(0xFF5C5C5C)
val color6 = Color(0xFF7A7A7A)
val color7 = Color(0xFF999999)
val color8 = Color(0xFFB8B8B8)
val color9 = Color(0xFFDDDDDD)
val color10 = Color(0xFFEDEDED)
val color11 = Color(0xFFF5F5F5)
val color12 = Color(0xFFFFFFFF)
// Brand.
val color13 = Color(0xFF6B3FA0)
val color14 = Color(0xFF7D52B3)
val color15 = Color(0xFF55308A)
val color16 = Color(0xFFEFE7F8)
// Info.
val color17 = Color(0xFF1F5FBF)
val color18 = Color(0xFF4C8DF6)
val color19 = Color(0xFFE6F0FF)
// Positive.
val color20 = Color(0xFF1E7B3A)
val color21 = Color(0xFF2E9E5B)
val color22 = Color(0xFFE6F4EA)
// Notice.
val color23 = Color(0xFF8A6100)
val color24 = Color(0xFFE0A000)
val color25 = Color(0xFFFFF4D6)
// Negative.
val color26 = Color(0xFFB71C1C)
val color27 = Color(0xFFD32F2F)
val color28 = Color(0xFFFDE8E8)
// Highlight.
val color29 = Color(0xFFFFE9A8)
val color30 = Color(0xFFFFFFFF)
val color31 = Color(0xFFF7F7F7)
val color32 = Color(0xFFF2ECE4)
val color33 = Color(0xFFE8DCCB)
// Accents.
val color34 = Color(0xFFFFD8E4)
val color35 = Color(0xFFB5179E)
val color36 = Color(0xFF00796B)
val color37 = Color(0xFFE0F2F1)
val color38 = Color(0xFFFF7043)
val color39 = Color(0xFFFBE9E7)
/**
 * color40 and color41 are translucent black, with alpha 0x1F (about 12%) and 0x66 (about 40%), so
 * how they look depends on what is drawn under them.
 */
val color40 = Color(0x1F000000)
val color41 = Color(0x66000000)
val color42 = Color(0xFF2B2B2B)

// Semantic colours read by the BDTheme components.
val primary = Color(0xFF1A1A1A)
val onPrimary = Color(0xFFFFFFFF)
val background = Color(0xFFF7F7F7)
val surface = Color(0xFFFFFFFF)
val content = Color(0xFF1A1A1A)
val text = Color(0xFF1A1A1A)
val textSecondary = Color(0xFF5C5C5C)
val muted = Color(0xFF7A7A7A)
val disabled = Color(0xFFEDEDED)
val disabledContent = Color(0xFFB8B8B8)
val border = Color(0xFFDDDDDD)
val error = Color(0xFFD32F2F)
/**
 * destructive and badgeBackground share a red darker than error. None of the numbered palette
 * colours holds this value.
 */
val destructive = Color(0xFFC62828)
val highlight = Color(0xFFFFE9A8)
val neutral = Color(0xFFF2F2F2)
val iconBackground = Color(0xFFF2F2F2)
val infoBoxBackground = Color(0xFFE6F0FF)
val infoBoxText = Color(0xFF1F3F7A)
val labelText = Color(0xFF1A1A1A)
val badgeBackground = Color(0xFFC62828)
val badgeText = Color(0xFFFFFFFF)
val backgroundActionPrimary = Color(0xFF1A1A1A)
val backgroundFormInput = Color(0xFFFFFFFF)
val borderFormInput = Color(0xFFDDDDDD)
val contentFormInputErrorHelperText = Color(0xFFD32F2F)
val menuBarBackground = Color(0xFFFFFFFF)
val menuBarItemSelected = Color(0xFF1A1A1A)
val menuBarItemUnselected = Color(0xFF7A7A7A)
val progressIndicator = Color(0xFF1A1A1A)
val progressTrack = Color(0xFFEDEDED)
val radioButtonSelected = Color(0xFF1A1A1A)
/**
 * ratingStar and star are equal literals, so both must be changed together to keep star colours
 * consistent.
 */
val ratingStar = Color(0xFFF5A623)
val star = Color(0xFFF5A623)
val track = Color(0xFFEDEDED)
val sectionBackground = Color(0xFFFFFFFF)
val skeleton = Color(0xFFF0F0F0)
val skeletonPulse = Color(0xFFE0E0E0)
/**
 * GradientStart takes color33's value and GradientEnd takes color32's, so this gradient runs from
 * the darker of the two tones to the lighter.
 */
val GradientStart = Color(0xFFE8DCCB)
val GradientEnd = Color(0xFFF2ECE4)

// Named colours the screens import from the theme package; each is one of the tokens above.
val GrayText = color5
val HighlightBackground = color29
val IconActive = accent
val SheetBackgroundColor = white
val TagAvailableBackground = color22
val TagAvailableText = color20
val TagLimitedBackground = color25
val TagLimitedText = color23
val borderColor = sysOutline
val textColor = ContentColor
