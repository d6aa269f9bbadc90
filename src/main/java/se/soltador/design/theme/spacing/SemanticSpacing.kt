/*
 * Holds a fourteen-step spacing scale from xs3 to xl8, plus content padding, content margin and
 * corner radii, and exposes named aliases that each read back one of those values. Several aliases
 * share a step, so editing one constructor value moves every alias built on it.
 */
package se.soltador.design.theme.spacing

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

@Immutable
data class SemanticSpacing(
    val xs3: Dp,
    val xs2: Dp,
    val xs: Dp,
    val s: Dp,
    val m: Dp,
    val l: Dp,
    val xl: Dp,
    val xl2: Dp,
    val xl3: Dp,
    val xl4: Dp,
    val xl5: Dp,
    val xl6: Dp,
    val xl7: Dp,
    val xl8: Dp,

    val contentPadding: Dp,
    val contentMargin: Dp,

    val cornerRadius: CornerSizes,
) {
    // Named steps read by components: each is one step of the scale above.
    val xxSmall: Dp get() = xs3
    /**
     * xSmall and extraSmall both read xs, not xs2; the xs2 step is reached through xxs further
     * down.
     */
    val xSmall: Dp get() = xs
    val extraSmall: Dp get() = xs
    val small: Dp get() = s
    val medium: Dp get() = m
    val large: Dp get() = l
    val xLarge: Dp get() = xl
    val extraLarge: Dp get() = xl
    val xxLarge: Dp get() = xl2
    val xxxLarge: Dp get() = xl3
    val textGap: Dp get() = xs
    val itemGap: Dp get() = s
    val cardPadding: Dp get() = l
    val sectionGap: Dp get() = xl3
    val xxs: Dp get() = xs2
    val itemSpacing: Dp get() = s
    /**
     * horizontalPadding, horizontal and screen all read contentPadding, not contentMargin.
     */
    val horizontalPadding: Dp get() = contentPadding
    val horizontal: Dp get() = contentPadding
    val vertical: Dp get() = m
    /**
     * sectionSpacing reads s, while sectionGap and section read xl3, so these names give very
     * different gaps.
     */
    val sectionSpacing: Dp get() = s
    val listEndSpacing: Dp get() = xl3
    val productIconPadding: Dp get() = xs
    val rowHeight: Dp get() = xl5
    val screen: Dp get() = contentPadding
    val section: Dp get() = xl3
    val md: Dp get() = m
    val xsmall: Dp get() = xs
    val xlarge: Dp get() = xl
    val iconStartPadding: Dp get() = s
    val iconEndPadding: Dp get() = s
    val bottomInset: Dp get() = xl
    val centeredBannerPadding: Dp get() = l
    val countdownBannerPadding: Dp get() = m
    val countdownItemPadding: Dp get() = xs
    val countdownLabelOffset: Dp get() = xs
    val avatarPadding: Dp get() = s
    /** Between a screen's sections, and around its content: the content padding. */
    val contentSpacing: Dp get() = contentPadding
}
