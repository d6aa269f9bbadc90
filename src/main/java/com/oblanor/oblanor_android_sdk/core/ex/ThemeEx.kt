/*
 * Builds the colour set for the screens from a theme name, an optional custom override, or both.
 * The name is looked up in OblanorThemes.map. Each custom field overrides one slot and falls back
 * to that theme's own hex string when it is null. Every hex string passes through
 * getColorFromHexString before it reaches the Theme constructor. Dark and gray text are never
 * taken from the override.
 */
package com.oblanor.oblanor_android_sdk.core.ex

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.ThemeCustom
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.domain.usecases.getdata.selaedclasses.OblanorThemes

/**
 * Theme takes eight colours in a fixed order: header background, header text, selected control,
 * action button, previous button, dark text, gray text and required mark. Every branch below
 * passes them in that order.
 */
fun getTheme(themeCustom: ThemeCustom?, themeName: String) : Theme {
	if (themeCustom == null) {
		// Without an override, the matched variant supplies all eight colours. The variant
		// branches differ only in which sealed subtype they match, since each copies the same
		// eight fields.
		return when(val themes = OblanorThemes.map[themeName]) {
			is OblanorThemes.IndigoDream -> {
				Theme(themes.headerBgColor, themes.headerTextColor, themes.selectedControlColor,
					themes.actionButtonBgColor, themes.previousButtonBgColor, themes.darkTextColor,
					themes.grayTextColor, themes.requiredMarkColor)
			}
			is OblanorThemes.LeafyGreen -> {
				Theme(themes.headerBgColor, themes.headerTextColor, themes.selectedControlColor,
					themes.actionButtonBgColor, themes.previousButtonBgColor, themes.darkTextColor,
					themes.grayTextColor, themes.requiredMarkColor)
			}
			is OblanorThemes.MaterialBlue -> {
				Theme(themes.headerBgColor, themes.headerTextColor, themes.selectedControlColor,
					themes.actionButtonBgColor, themes.previousButtonBgColor, themes.darkTextColor,
					themes.grayTextColor, themes.requiredMarkColor)
			}
			is OblanorThemes.PinkPanther -> {
				Theme(themes.headerBgColor, themes.headerTextColor, themes.selectedControlColor,
					themes.actionButtonBgColor, themes.previousButtonBgColor, themes.darkTextColor,
					themes.grayTextColor, themes.requiredMarkColor)
			}
			is OblanorThemes.PurpleRain -> {
				Theme(themes.headerBgColor, themes.headerTextColor, themes.selectedControlColor,
					themes.actionButtonBgColor, themes.previousButtonBgColor, themes.darkTextColor,
					themes.grayTextColor, themes.requiredMarkColor)
			}
			is OblanorThemes.Redtastic -> {
				Theme(themes.headerBgColor, themes.headerTextColor, themes.selectedControlColor,
					themes.actionButtonBgColor, themes.previousButtonBgColor, themes.darkTextColor,
					themes.grayTextColor, themes.requiredMarkColor)
			}
			is OblanorThemes.SnowWhite -> {
				Theme(themes.headerBgColor, themes.headerTextColor, themes.selectedControlColor,
					themes.actionButtonBgColor, themes.previousButtonBgColor, themes.darkTextColor,
					themes.grayTextColor, themes.requiredMarkColor)
			}
			// A name missing from OblanorThemes.map gets the default palette: white header, dark
			// text, light-blue controls, red required mark.
			null -> {
				Theme(getColorFromHexString("#FFFFFF"), getColorFromHexString("#212121"),
					getColorFromHexString("#03A9F4"), getColorFromHexString("#03A9F4"),
					getColorFromHexString("#FFFFFF"), getColorFromHexString("#212121"),
					getColorFromHexString("#616161"), getColorFromHexString("#D32F2F"))
			}
		}
	} else {
		// An empty name with an override starts from the default palette. Each non-null custom
		// field replaces its slot, and errorColor fills the required-mark slot. For example, an
		// override holding only headerBgColor changes the header background and keeps the other
		// seven defaults.
		if(themeName.isEmpty())
			return Theme(getColorFromHexString(themeCustom.headerBgColor ?: "#FFFFFF"),
				getColorFromHexString(themeCustom.headerTextColor ?: "#212121"),
				getColorFromHexString(themeCustom.selectedControlColor ?: "#03A9F4"),
				getColorFromHexString(themeCustom.actionButtonBgColor ?: "#03A9F4"),
				getColorFromHexString(themeCustom.previousButtonBgColor ?: "#FFFFFF"),
				getColorFromHexString("#212121"), getColorFromHexString("#616161"),
				getColorFromHexString(themeCustom.errorColor ?: "#D32F2F"))
		// For a named theme, the fallback for the header, selected-control and action-button slots
		// is that theme's base colour. The header text falls back to "#FFFFFF" except for
		// SnowWhite, which mirrors the default palette. The previous button always falls back to
		// "#FFFFFF".
		when(OblanorThemes.map[themeName]) {
			is OblanorThemes.IndigoDream ->
				return Theme(getColorFromHexString(themeCustom.headerBgColor ?: "#303F9F"),
					getColorFromHexString(themeCustom.headerTextColor ?: "#FFFFFF"),
					getColorFromHexString(themeCustom.selectedControlColor ?: "#303F9F"),
					getColorFromHexString(themeCustom.actionButtonBgColor ?: "#303F9F"),
					getColorFromHexString(themeCustom.previousButtonBgColor ?: "#FFFFFF"),
					getColorFromHexString("#212121"), getColorFromHexString("#616161"),
					getColorFromHexString(themeCustom.errorColor ?: "#D32F2F"))
			is OblanorThemes.LeafyGreen -> {
				return Theme(getColorFromHexString(themeCustom.headerBgColor ?: "#388E3C"),
					getColorFromHexString(themeCustom.headerTextColor ?: "#FFFFFF"),
					getColorFromHexString(themeCustom.selectedControlColor ?: "#388E3C"),
					getColorFromHexString(themeCustom.actionButtonBgColor ?: "#388E3C"),
					getColorFromHexString(themeCustom.previousButtonBgColor ?: "#FFFFFF"),
					getColorFromHexString("#212121"), getColorFromHexString("#616161"),
					getColorFromHexString(themeCustom.errorColor ?: "#D32F2F"))
			}
			is OblanorThemes.MaterialBlue -> {
				return Theme(getColorFromHexString(themeCustom.headerBgColor ?: "#03A9F4"),
					getColorFromHexString(themeCustom.headerTextColor ?: "#FFFFFF"),
					getColorFromHexString(themeCustom.selectedControlColor ?: "#03A9F4"),
					getColorFromHexString(themeCustom.actionButtonBgColor ?: "#03A9F4"),
					getColorFromHexString(themeCustom.previousButtonBgColor ?: "#FFFFFF"),
					getColorFromHexString("#212121"), getColorFromHexString("#616161"),
					getColorFromHexString(themeCustom.errorColor ?: "#D32F2F"))
			}
			is OblanorThemes.PinkPanther -> {
				return Theme(getColorFromHexString(themeCustom.headerBgColor ?: "#C2185B"),
					getColorFromHexString(themeCustom.headerTextColor ?: "#FFFFFF"),
					getColorFromHexString(themeCustom.selectedControlColor ?: "#C2185B"),
					getColorFromHexString(themeCustom.actionButtonBgColor ?: "#C2185B"),
					getColorFromHexString(themeCustom.previousButtonBgColor ?: "#FFFFFF"),
					getColorFromHexString("#212121"), getColorFromHexString("#616161"),
					getColorFromHexString(themeCustom.errorColor ?: "#D32F2F"))
			}
			is OblanorThemes.PurpleRain -> {
				return Theme(getColorFromHexString(themeCustom.headerBgColor ?: "#512DA8"),
					getColorFromHexString(themeCustom.headerTextColor ?: "#FFFFFF"),
					getColorFromHexString(themeCustom.selectedControlColor ?: "#512DA8"),
					getColorFromHexString(themeCustom.actionButtonBgColor ?: "#512DA8"),
					getColorFromHexString(themeCustom.previousButtonBgColor ?: "#FFFFFF"),
					getColorFromHexString("#212121"), getColorFromHexString("#616161"),
					getColorFromHexString(themeCustom.errorColor ?: "#D32F2F"))
			}
			is OblanorThemes.Redtastic -> {
				return Theme(getColorFromHexString(themeCustom.headerBgColor ?: "#D32F2F"),
					getColorFromHexString(themeCustom.headerTextColor ?: "#FFFFFF"),
					getColorFromHexString(themeCustom.selectedControlColor ?: "#D32F2F"),
					getColorFromHexString(themeCustom.actionButtonBgColor ?: "#D32F2F"),
					getColorFromHexString(themeCustom.previousButtonBgColor ?: "#FFFFFF"),
					getColorFromHexString("#212121"), getColorFromHexString("#616161"),
					getColorFromHexString(themeCustom.errorColor ?: "#D32F2F"))
			}
			is OblanorThemes.SnowWhite -> {
				return Theme(getColorFromHexString(themeCustom.headerBgColor ?: "#FFFFFF"),
					getColorFromHexString(themeCustom.headerTextColor ?: "#212121"),
					getColorFromHexString(themeCustom.selectedControlColor ?: "#03A9F4"),
					getColorFromHexString(themeCustom.actionButtonBgColor ?: "#03A9F4"),
					getColorFromHexString(themeCustom.previousButtonBgColor ?: "#FFFFFF"),
					getColorFromHexString("#212121"), getColorFromHexString("#616161"),
					getColorFromHexString(themeCustom.errorColor ?: "#D32F2F"))
			}
			// A name missing from the map returns the fixed default palette. No themeCustom value
			// is applied in this case, even when the override is set.
			null -> {
				return Theme(getColorFromHexString("#FFFFFF"), getColorFromHexString("#212121"),
					getColorFromHexString("#03A9F4"), getColorFromHexString("#03A9F4"),
					getColorFromHexString("#FFFFFF"), getColorFromHexString("#212121"),
					getColorFromHexString("#616161"), getColorFromHexString("#D32F2F"))
			}
		}
	}
}
