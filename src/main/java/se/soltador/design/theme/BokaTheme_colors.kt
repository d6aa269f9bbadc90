package se.soltador.design.theme

import se.soltador.design.theme.colors.BackgroundColors
import se.soltador.design.theme.colors.BorderColors
import se.soltador.design.theme.colors.ColorPrimitives
import se.soltador.design.theme.colors.ForegroundColors
import se.soltador.design.theme.colors.SemanticColors
import se.soltador.design.theme.colors.SurfaceColors

/**
 * Builds the full palette for one theme: dark when isDarkTheme is true, light otherwise. Each call
 * constructs new instances. Every holder is a data class of Color values, so two calls with the
 * same flag compare equal, and a caller may cache the result without changing what is drawn.
 */
fun semanticColors(isDarkTheme: Boolean): SemanticColors =
    if (isDarkTheme) {
        // Dark palette. ForegroundColors and SurfaceColors take their values by position, so each
        // entry must sit at the index of the parameter it fills. Every parameter is a Color, so a
        // swapped pair still compiles and only shows up on screen. BackgroundColors and
        // BorderColors use named arguments, so their order does not matter. The last argument is
        // shadowBase with alpha set to 0.5f: the RGB stays and opacity halves, about 0x80 when
        // written as an 8-bit ARGB channel.
        SemanticColors(
            ForegroundColors(
                ColorPrimitives.alwaysLight,
                ColorPrimitives.lightForeground,
                ColorPrimitives.darkPrimaryPressed,
                ColorPrimitives.secondaryPressed,
                ColorPrimitives.lightForeground,
                ColorPrimitives.alwaysDark,
                ColorPrimitives.alwaysLight,
                ColorPrimitives.alwaysDarkHover,
                ColorPrimitives.brandForeground,
                ColorPrimitives.brandPressed,
                ColorPrimitives.infoBold,
                ColorPrimitives.infoLight,
                ColorPrimitives.infoBold,
                ColorPrimitives.accent3,
                ColorPrimitives.infoBold,
                ColorPrimitives.infoLight,
                ColorPrimitives.infoBold,
                ColorPrimitives.notice,
                ColorPrimitives.noticeBold,
                ColorPrimitives.negativeBorder,
                ColorPrimitives.negativeHover,
                ColorPrimitives.positive,
                ColorPrimitives.positiveBold,
                ColorPrimitives.highlightForeground,
            ),
            BackgroundColors(
                primary = ColorPrimitives.alwaysLight,
                primaryHover = ColorPrimitives.primaryHover,
                primaryPressed = ColorPrimitives.primaryPressed,
                primaryShade = ColorPrimitives.primaryShade,
                secondary = ColorPrimitives.secondary,
                secondaryNeutral = ColorPrimitives.secondary,
                secondaryBold = ColorPrimitives.alwaysDark,
                secondaryHover = ColorPrimitives.regularBorder,
                secondaryPressed = ColorPrimitives.secondaryPressed,
                secondarySelected = ColorPrimitives.alwaysLight,
                secondaryShade = ColorPrimitives.regularBorder,
                neutral = ColorPrimitives.alwaysDark,
                highlight = ColorPrimitives.highlight,
                alwaysLight = ColorPrimitives.alwaysLight,
                alwaysDark = ColorPrimitives.alwaysDark,
                alwaysDarkHover = ColorPrimitives.alwaysDarkHover,
                alwaysDarkPressed = ColorPrimitives.alwaysDark,
                inverse = ColorPrimitives.alwaysLight,
                brand = ColorPrimitives.brand,
                brandHover = ColorPrimitives.brandHover,
                brandPressed = ColorPrimitives.brandPressed,
                brandShade = ColorPrimitives.brandPressed,
                info = ColorPrimitives.info,
                infoLight = ColorPrimitives.infoLight,
                infoBold = ColorPrimitives.infoBold,
                notice = ColorPrimitives.notice,
                noticeBold = ColorPrimitives.noticeBold,
                negative = ColorPrimitives.negative,
                negativeBold = ColorPrimitives.negativeBold,
                negativeHover = ColorPrimitives.negativeHover,
                negativePressed = ColorPrimitives.negative,
                negativeShade = ColorPrimitives.negative,
                positive = ColorPrimitives.positive,
                positiveBold = ColorPrimitives.positiveBold,
                accent2 = ColorPrimitives.accent2,
                accent3 = ColorPrimitives.accent3,
                accent4 = ColorPrimitives.accent4,
                accent5 = ColorPrimitives.accent5,
                accent6 = ColorPrimitives.accent6,
            ),
            BorderColors(
                regular = ColorPrimitives.regularBorder,
                bold = ColorPrimitives.regularBorder,
                disabled = ColorPrimitives.regularBorder,
                inverse = ColorPrimitives.alwaysDarkHover,
                selected = ColorPrimitives.selectedBorder,
                menu = ColorPrimitives.regularBorder,
                brand = ColorPrimitives.brand,
                focus = ColorPrimitives.accent3,
                info = ColorPrimitives.accent3,
                notice = ColorPrimitives.notice,
                negative = ColorPrimitives.negativeBorder,
                positive = ColorPrimitives.positive,
            ),
            SurfaceColors(
                ColorPrimitives.lightSurface,
                ColorPrimitives.darkPrimaryPressed,
                ColorPrimitives.darkPrimaryPressed,
                ColorPrimitives.alwaysDark,
                ColorPrimitives.secondary,
            ),
            ColorPrimitives.shadowBase.copy(alpha = 0.5f),
        )
    } else {
        // Light palette. It uses the same positional order as the dark branch for ForegroundColors
        // and SurfaceColors, so edit both branches together. Not every role differs: the
        // background highlight, alwaysLight, brand and accent entries are the same as in the dark
        // branch, while background alwaysDark is shadowBase. Background negativeBold and
        // negativeHover take each other's primitives compared with the dark branch. The final
        // half-alpha shadowBase is identical in both themes.
        SemanticColors(
            ForegroundColors(
                ColorPrimitives.darkPrimaryPressed,
                ColorPrimitives.regularBorder,
                ColorPrimitives.alwaysLight,
                ColorPrimitives.darkForegroundSubtle,
                ColorPrimitives.regularBorder,
                ColorPrimitives.primaryShade,
                ColorPrimitives.alwaysLight,
                ColorPrimitives.alwaysDarkHover,
                ColorPrimitives.brand,
                ColorPrimitives.brandPressed,
                ColorPrimitives.infoLight,
                ColorPrimitives.infoBold,
                ColorPrimitives.infoBold,
                ColorPrimitives.info,
                ColorPrimitives.secondary,
                ColorPrimitives.accent3,
                ColorPrimitives.infoBold,
                ColorPrimitives.noticeBold,
                ColorPrimitives.darkNoticeForeground,
                ColorPrimitives.negativeBold,
                ColorPrimitives.negative,
                ColorPrimitives.accent4,
                ColorPrimitives.positiveBold,
                ColorPrimitives.highlight,
            ),
            BackgroundColors(
                primary = ColorPrimitives.shadowBase,
                primaryHover = ColorPrimitives.alwaysDarkHover,
                primaryPressed = ColorPrimitives.darkPrimaryPressed,
                primaryShade = ColorPrimitives.darkPrimaryPressed,
                secondary = ColorPrimitives.selectedBorder,
                secondaryNeutral = ColorPrimitives.darkSecondaryNeutral,
                secondaryBold = ColorPrimitives.primaryShade,
                secondaryHover = ColorPrimitives.darkSecondaryHover,
                secondaryPressed = ColorPrimitives.primaryPressed,
                secondarySelected = ColorPrimitives.alwaysDarkHover,
                secondaryShade = ColorPrimitives.darkSecondaryHover,
                neutral = ColorPrimitives.alwaysLight,
                highlight = ColorPrimitives.highlight,
                alwaysLight = ColorPrimitives.alwaysLight,
                alwaysDark = ColorPrimitives.shadowBase,
                alwaysDarkHover = ColorPrimitives.alwaysDarkHover,
                alwaysDarkPressed = ColorPrimitives.darkPrimaryPressed,
                inverse = ColorPrimitives.darkPrimaryPressed,
                brand = ColorPrimitives.brand,
                brandHover = ColorPrimitives.brandHover,
                brandPressed = ColorPrimitives.brandPressed,
                brandShade = ColorPrimitives.brandPressed,
                info = ColorPrimitives.darkInfo,
                infoLight = ColorPrimitives.darkInfoLight,
                infoBold = ColorPrimitives.accent3,
                notice = ColorPrimitives.darkNotice,
                noticeBold = ColorPrimitives.accent5,
                negative = ColorPrimitives.darkNegative,
                negativeBold = ColorPrimitives.negativeHover,
                negativeHover = ColorPrimitives.negativeBold,
                negativePressed = ColorPrimitives.negative,
                negativeShade = ColorPrimitives.negative,
                positive = ColorPrimitives.darkPositive,
                positiveBold = ColorPrimitives.accent4,
                accent2 = ColorPrimitives.accent2,
                accent3 = ColorPrimitives.accent3,
                accent4 = ColorPrimitives.accent4,
                accent5 = ColorPrimitives.accent5,
                accent6 = ColorPrimitives.accent6,
            ),
            BorderColors(
                regular = ColorPrimitives.darkSecondaryHover,
                bold = ColorPrimitives.primaryPressed,
                disabled = ColorPrimitives.darkDisabledBorder,
                inverse = ColorPrimitives.alwaysLight,
                selected = ColorPrimitives.darkPrimaryPressed,
                menu = ColorPrimitives.shadowBase,
                brand = ColorPrimitives.brandHover,
                focus = ColorPrimitives.infoLight,
                info = ColorPrimitives.accent3,
                notice = ColorPrimitives.accent5,
                negative = ColorPrimitives.negativeHover,
                positive = ColorPrimitives.accent4,
            ),
            SurfaceColors(
                ColorPrimitives.alwaysDarkHover,
                ColorPrimitives.shadowBase,
                ColorPrimitives.alwaysLight,
                ColorPrimitives.primaryHover,
                ColorPrimitives.darkSurfaceSubtle,
            ),
            ColorPrimitives.shadowBase.copy(alpha = 0.5f),
        )
    }
