/*
 * Holds the raw colour palette as one object of ARGB literals. It is grouped into base colours,
 * light neutrals, dark-theme shades, brand, info, accent, status, highlight, skeleton and banner
 * colours. Every entry is its own literal, so equal values never follow each other when one is
 * edited.
 */
package se.soltador.design.theme.colors

import androidx.compose.ui.graphics.Color

/**
 * Raw palette that semanticColors maps onto the light and dark semantic roles.
 */
object ColorPrimitives {
    val white = Color(0xFFFFFFFF)
    val black = Color(0xFF000000)
    /**
     * alwaysLight has the same value as white but is a separate constant, so the two can be
     * changed independently.
     */
    val alwaysLight = Color(0xFFFFFFFF)
    val alwaysDark = Color(0xFF1A1A1A)
    val alwaysDarkHover = Color(0xFF333333)
    val shadowBase = Color(0xFF000000)

    val lightForeground = Color(0xFFE0E0E0)
    val lightSurface = Color(0xFFFAFAFA)
    val primaryHover = Color(0xFFF7F7F7)
    val primaryPressed = Color(0xFFEDEDED)
    val primaryShade = Color(0xFF9E9E9E)
    val secondary = Color(0xFFF2F2F2)
    val secondaryPressed = Color(0xFFE0E0E0)
    val regularBorder = Color(0xFF8A8A8A)
    val selectedBorder = Color(0xFF1A1A1A)
    val divider = Color(0xFFEDEDED)

    val darkPrimaryPressed = Color(0xFF262626)
    val darkForegroundSubtle = Color(0xFF5C5C5C)
    val darkSecondaryHover = Color(0xFF3D3D3D)
    val darkSecondaryNeutral = Color(0xFF2E2E2E)
    val darkSurfaceSubtle = Color(0xFFF5F5F5)
    val darkDisabledBorder = Color(0xFF4D4D4D)
    val darkNoticeForeground = Color(0xFF6B4C00)
    val darkNotice = Color(0xFF4A3B10)
    val darkNegative = Color(0xFF4A1C1C)
    val darkPositive = Color(0xFF1C3D2A)
    val darkInfo = Color(0xFF1C2E4A)
    val darkInfoLight = Color(0xFF2A3F5F)

    /**
     * brand, brandHover and brandPressed have the same values as color13, color14 and color15 in
     * the theme package palette but are not linked to them.
     */
    val brand = Color(0xFF6B3FA0)
    val brandHover = Color(0xFF7D52B3)
    val brandPressed = Color(0xFF55308A)
    val brandForeground = Color(0xFFB79BE0)

    /**
     * In each status family, the plain name (info, notice, negative, positive) holds the pale tint
     * and the Bold variant holds the strong tone. For example, info is a pale blue and infoBold a
     * deep blue.
     */
    val info = Color(0xFFE6F0FF)
    val infoLight = Color(0xFFA8C8FF)
    val infoBold = Color(0xFF1F5FBF)

    val accent2 = Color(0xFFFFD8E4)
    val accent3 = Color(0xFF4C8DF6)
    val accent4 = Color(0xFF2E9E5B)
    val accent5 = Color(0xFFE0A000)
    val accent6 = Color(0xFFB5179E)

    val notice = Color(0xFFFFF4D6)
    val noticeBold = Color(0xFF8A6100)

    val negative = Color(0xFFFDE8E8)
    val negativeBold = Color(0xFFC62828)
    val negativeHover = Color(0xFFB71C1C)
    val negativeBorder = Color(0xFFE57373)

    val positive = Color(0xFFE6F4EA)
    val positiveBold = Color(0xFF1E7B3A)

    val highlight = Color(0xFFFFE9A8)
    val highlightForeground = Color(0xFF5C4400)
    val highlightOutline = Color(0xFFF5C542)
    val onHighlight = Color(0xFF1A1A1A)

    /**
     * skeletonSubtle and skeletonStrong equal the theme package's skeleton and skeletonPulse
     * literals, with no link between them.
     */
    val skeletonSubtle = Color(0xFFF0F0F0)
    val skeletonStrong = Color(0xFFE0E0E0)

    val bannerText = Color(0xFF1A1A1A)
    val bannerLink = Color(0xFF1F5FBF)
    val campaignLink = Color(0xFF6B3FA0)
    val sistaMinutenText = Color(0xFFFFFFFF)
    val sistaMinutenBackground = Color(0xFFD32F2F)
    val lastMinuteDiscountText = Color(0xFFC62828)
    val lastMinuteDiscountBackground = Color(0xFFFDE8E8)
}
