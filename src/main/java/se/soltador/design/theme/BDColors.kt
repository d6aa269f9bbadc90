/*
 * Gathers the package-level color values into one object that BDTheme.colors hands to composables
 * through LocalColors. Each property takes the package-level property of the same name when an
 * instance is built, so BDTheme.colors.x and the top-level x give the same color. The last block
 * adds role names that point at an existing color rather than a new one, so several names share
 * one value and change together.
 */
package se.soltador.design.theme

import androidx.compose.runtime.Immutable

@Immutable
class BDColors {
    /**
     * color1 to color42 are numbered slots with no role in their names; role names further down
     * reuse color13, color17 and color20, so a change to one of those numbered slots also reaches
     * the campaign, link and positive colors.
     */
    val color1 = se.soltador.design.theme.color1
    val color2 = se.soltador.design.theme.color2
    val color3 = se.soltador.design.theme.color3
    val color4 = se.soltador.design.theme.color4
    val color5 = se.soltador.design.theme.color5
    val color6 = se.soltador.design.theme.color6
    val color7 = se.soltador.design.theme.color7
    val color8 = se.soltador.design.theme.color8
    val color9 = se.soltador.design.theme.color9
    val color10 = se.soltador.design.theme.color10
    val color11 = se.soltador.design.theme.color11
    val color12 = se.soltador.design.theme.color12
    val color13 = se.soltador.design.theme.color13
    val color14 = se.soltador.design.theme.color14
    val color15 = se.soltador.design.theme.color15
    val color16 = se.soltador.design.theme.color16
    val color17 = se.soltador.design.theme.color17
    val color18 = se.soltador.design.theme.color18
    val color19 = se.soltador.design.theme.color19
    val color20 = se.soltador.design.theme.color20
    val color21 = se.soltador.design.theme.color21
    val color22 = se.soltador.design.theme.color22
    val color23 = se.soltador.design.theme.color23
    val color24 = se.soltador.design.theme.color24
    val color25 = se.soltador.design.theme.color25
    val color26 = se.soltador.design.theme.color26
    val color27 = se.soltador.design.theme.color27
    val color28 = se.soltador.design.theme.color28
    val color29 = se.soltador.design.theme.color29
    val color30 = se.soltador.design.theme.color30
    val color31 = se.soltador.design.theme.color31
    val color32 = se.soltador.design.theme.color32
    val color33 = se.soltador.design.theme.color33
    val color34 = se.soltador.design.theme.color34
    val color35 = se.soltador.design.theme.color35
    val color36 = se.soltador.design.theme.color36
    val color37 = se.soltador.design.theme.color37
    val color38 = se.soltador.design.theme.color38
    val color39 = se.soltador.design.theme.color39
    val color40 = se.soltador.design.theme.color40
    val color41 = se.soltador.design.theme.color41
    val color42 = se.soltador.design.theme.color42
    val divider = se.soltador.design.theme.divider
    val dividerInverted = se.soltador.design.theme.dividerInverted
    val onAccent = se.soltador.design.theme.onAccent
    val accent = se.soltador.design.theme.accent
    val primary = se.soltador.design.theme.primary
    val onPrimary = se.soltador.design.theme.onPrimary
    val background = se.soltador.design.theme.background
    val surface = se.soltador.design.theme.surface
    val content = se.soltador.design.theme.content
    val text = se.soltador.design.theme.text
    val textSecondary = se.soltador.design.theme.textSecondary
    /**
     * secondary reads this class's own textSecondary rather than the package-level one, and must
     * stay below it because property initializers run in declaration order.
     */
    val secondary = textSecondary
    val muted = se.soltador.design.theme.muted
    val disabled = se.soltador.design.theme.disabled
    val disabledContent = se.soltador.design.theme.disabledContent
    val border = se.soltador.design.theme.border
    val error = se.soltador.design.theme.error
    val destructive = se.soltador.design.theme.destructive
    val highlight = se.soltador.design.theme.highlight
    val neutral = se.soltador.design.theme.neutral
    val iconBackground = se.soltador.design.theme.iconBackground
    val infoBoxBackground = se.soltador.design.theme.infoBoxBackground
    val infoBoxText = se.soltador.design.theme.infoBoxText
    val labelText = se.soltador.design.theme.labelText
    val badgeBackground = se.soltador.design.theme.badgeBackground
    val badgeText = se.soltador.design.theme.badgeText
    val backgroundActionPrimary = se.soltador.design.theme.backgroundActionPrimary
    val backgroundFormInput = se.soltador.design.theme.backgroundFormInput
    val borderFormInput = se.soltador.design.theme.borderFormInput
    val contentFormInputErrorHelperText = se.soltador.design.theme.contentFormInputErrorHelperText
    val menuBarBackground = se.soltador.design.theme.menuBarBackground
    val menuBarItemSelected = se.soltador.design.theme.menuBarItemSelected
    val menuBarItemUnselected = se.soltador.design.theme.menuBarItemUnselected
    val progressIndicator = se.soltador.design.theme.progressIndicator
    val progressTrack = se.soltador.design.theme.progressTrack
    val radioButtonSelected = se.soltador.design.theme.radioButtonSelected
    val ratingStar = se.soltador.design.theme.ratingStar
    val star = se.soltador.design.theme.star
    val track = se.soltador.design.theme.track
    val sectionBackground = se.soltador.design.theme.sectionBackground
    val skeleton = se.soltador.design.theme.skeleton
    val skeletonPulse = se.soltador.design.theme.skeletonPulse
    val textColor = se.soltador.design.theme.textColor
    val borderColor = se.soltador.design.theme.borderColor
    /**
     * From here each property reuses an existing package-level value: both campaign colors are
     * color13, positive is color20, link and textLink are color17, and negative, onNeutral,
     * textHelper, onSurface, outline, screenBackground and textSubtle take destructive,
     * textSecondary, muted, text, border, background and muted. Editing the target changes every
     * name that points at it.
     */
    val campaignTextColor = se.soltador.design.theme.color13
    val campaignBorderColor = se.soltador.design.theme.color13
    val positive = se.soltador.design.theme.color20
    val negative = se.soltador.design.theme.destructive
    val onNeutral = se.soltador.design.theme.textSecondary
    val textHelper = se.soltador.design.theme.muted
    val link = se.soltador.design.theme.color17
    val textLink = se.soltador.design.theme.color17
    val onSurface = se.soltador.design.theme.text
    val outline = se.soltador.design.theme.border
    val screenBackground = se.soltador.design.theme.background
    val textSubtle = se.soltador.design.theme.muted
}
