/*
 * Defines a fixed set of named color themes, each a data class whose eight Int color fields
 * default to values parsed from hex strings by getColorFromHexString when an instance is built.
 * The companion map turns a theme name string into a default-built instance. Callers look a name
 * up in that map and then branch on the concrete subclass to read its colors.
 */
package com.oblanor.oblanor_android_sdk.domain.usecases.getdata.selaedclasses

import com.oblanor.oblanor_android_sdk.core.ex.getColorFromHexString

/**
 * The sealed parent declares no color properties, so colors can only be read after a `when` or
 * cast to a concrete subclass; being sealed lets such a `when` cover all seven variants without an
 * else branch.
 */
sealed class OblanorThemes {
    /**
     * Header, selected control and action button share one accent value; previous button, dark
     * text, gray text and required mark use the same hex values in every variant, so changing one
     * of those in a single theme makes it differ from the rest.
     */
    data class MaterialBlue(
        val headerBgColor: Int = getColorFromHexString("#03A9F4"),
        val headerTextColor: Int = getColorFromHexString("#FFFFFF"),
        val selectedControlColor: Int = getColorFromHexString("#03A9F4"),
        val actionButtonBgColor: Int = getColorFromHexString("#03A9F4"),
        val previousButtonBgColor: Int = getColorFromHexString("#FFFFFF"),
        val darkTextColor: Int = getColorFromHexString("#212121"),
        val grayTextColor: Int = getColorFromHexString("#616161"),
        val requiredMarkColor: Int = getColorFromHexString("#D32F2F")
    ) : OblanorThemes()

    /**
     * Same layout as MaterialBlue, with #512DA8 as the shared accent.
     */
    data class PurpleRain(
        val headerBgColor: Int = getColorFromHexString("#512DA8"),
        val headerTextColor: Int = getColorFromHexString("#FFFFFF"),
        val selectedControlColor: Int = getColorFromHexString("#512DA8"),
        val actionButtonBgColor: Int = getColorFromHexString("#512DA8"),
        val previousButtonBgColor: Int = getColorFromHexString("#FFFFFF"),
        val darkTextColor: Int = getColorFromHexString("#212121"),
        val grayTextColor: Int = getColorFromHexString("#616161"),
        val requiredMarkColor: Int = getColorFromHexString("#D32F2F")
    ) : OblanorThemes()

    /**
     * Same layout as MaterialBlue, with #303F9F as the shared accent.
     */
    data class IndigoDream(
        val headerBgColor: Int = getColorFromHexString("#303F9F"),
        val headerTextColor: Int = getColorFromHexString("#FFFFFF"),
        val selectedControlColor: Int = getColorFromHexString("#303F9F"),
        val actionButtonBgColor: Int = getColorFromHexString("#303F9F"),
        val previousButtonBgColor: Int = getColorFromHexString("#FFFFFF"),
        val darkTextColor: Int = getColorFromHexString("#212121"),
        val grayTextColor: Int = getColorFromHexString("#616161"),
        val requiredMarkColor: Int = getColorFromHexString("#D32F2F")
    ) : OblanorThemes()

    /**
     * Same layout as MaterialBlue, with #388E3C as the shared accent.
     */
    data class LeafyGreen(
        val headerBgColor: Int = getColorFromHexString("#388E3C"),
        val headerTextColor: Int = getColorFromHexString("#FFFFFF"),
        val selectedControlColor: Int = getColorFromHexString("#388E3C"),
        val actionButtonBgColor: Int = getColorFromHexString("#388E3C"),
        val previousButtonBgColor: Int = getColorFromHexString("#FFFFFF"),
        val darkTextColor: Int = getColorFromHexString("#212121"),
        val grayTextColor: Int = getColorFromHexString("#616161"),
        val requiredMarkColor: Int = getColorFromHexString("#D32F2F")
    ) : OblanorThemes()

    /**
     * The accent #D32F2F is also the required-mark value, so required marks match the header here.
     */
    data class Redtastic(
        val headerBgColor: Int = getColorFromHexString("#D32F2F"),
        val headerTextColor: Int = getColorFromHexString("#FFFFFF"),
        val selectedControlColor: Int = getColorFromHexString("#D32F2F"),
        val actionButtonBgColor: Int = getColorFromHexString("#D32F2F"),
        val previousButtonBgColor: Int = getColorFromHexString("#FFFFFF"),
        val darkTextColor: Int = getColorFromHexString("#212121"),
        val grayTextColor: Int = getColorFromHexString("#616161"),
        val requiredMarkColor: Int = getColorFromHexString("#D32F2F")
    ) : OblanorThemes()

    /**
     * Same layout as MaterialBlue, with #C2185B as the shared accent.
     */
    data class PinkPanther(
        val headerBgColor: Int = getColorFromHexString("#C2185B"),
        val headerTextColor: Int = getColorFromHexString("#FFFFFF"),
        val selectedControlColor: Int = getColorFromHexString("#C2185B"),
        val actionButtonBgColor: Int = getColorFromHexString("#C2185B"),
        val previousButtonBgColor: Int = getColorFromHexString("#FFFFFF"),
        val darkTextColor: Int = getColorFromHexString("#212121"),
        val grayTextColor: Int = getColorFromHexString("#616161"),
        val requiredMarkColor: Int = getColorFromHexString("#D32F2F")
    ) : OblanorThemes()

    /**
     * The only variant whose header background is #FFFFFF, so its header text takes the dark value
     * #212121 in place of white; controls and action button reuse MaterialBlue's #03A9F4.
     */
    data class SnowWhite(
        val headerBgColor: Int = getColorFromHexString("#FFFFFF"),
        val headerTextColor: Int = getColorFromHexString("#212121"),
        val selectedControlColor: Int = getColorFromHexString("#03A9F4"),
        val actionButtonBgColor: Int = getColorFromHexString("#03A9F4"),
        val previousButtonBgColor: Int = getColorFromHexString("#FFFFFF"),
        val darkTextColor: Int = getColorFromHexString("#212121"),
        val grayTextColor: Int = getColorFromHexString("#616161"),
        val requiredMarkColor: Int = getColorFromHexString("#D32F2F")
    ) : OblanorThemes()

    companion object {
        // Keys are the exact subclass names and lookup is case-sensitive, so "snowwhite" returns
        // null from get. Each entry is one instance built when the companion is first used.
        // hashMapOf returns a mutable map, so a put anywhere changes what every later lookup sees.
        val map = hashMapOf<String, OblanorThemes>(
            "MaterialBlue" to MaterialBlue(),
            "PurpleRain" to PurpleRain(),
            "IndigoDream" to IndigoDream(),
            "LeafyGreen" to LeafyGreen(),
            "Redtastic" to Redtastic(),
            "PinkPanther" to PinkPanther(),
            "SnowWhite" to SnowWhite()
        )
    }
}
