package se.soltador.design.theme.typography

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

/**
 * Groups heading and body text styles so they travel together.
 */
@Immutable
data class SemanticTypography(
    val heading: HeadingTypography,
    val text: TextTypography,
) {
    val bodyLarge: TextStyle get() = text.l
    val description: TextStyle get() = text.s
    val textSecondary: TextStyle get() = body.secondary
    val textPrimary: TextStyle get() = body.primary

    /** Body styles built from the text scale. */
    val body: BodyTypography = BodyTypography(
        small = text.xs,
        regular = text.s,
        medium = text.m,
        large = text.l,
        strong = text.mBold,
        caption = text.xs,
    )

    /** Label styles: the bold text styles. */
    val label: LabelTypography = LabelTypography(
        small = text.xsBold,
        medium = text.sBold,
        large = text.mBold,
    )

    /** Title styles: headings h6 (16sp), h5 (20sp) and h4 (24sp). */
    val title: TitleTypography = TitleTypography(
        small = heading.h6,
        medium = heading.h5,
        large = heading.h4,
    )

    /** Tag label style: the smallest bold text. */
    val tag: TagTypography = TagTypography(text = text.xsBold)
}

/**
 * Text style of tag labels.
 */
@Immutable
data class TagTypography(
    val text: TextStyle,
)

/**
 * Body text styles, from small (12sp) to large (20sp), plus the bold variants used for emphasis.
 */
@Immutable
data class BodyTypography(
    val small: TextStyle,
    val regular: TextStyle,
    val medium: TextStyle,
    val large: TextStyle,
    val strong: TextStyle,
    val caption: TextStyle,
) {
    /** Running text of messages, as regular. */
    val message: TextStyle get() = regular
    val primary: TextStyle get() = regular
    val secondary: TextStyle get() = small
    val emphasized: TextStyle get() = strong
    val bold: TextStyle get() = strong
    val emphasis: TextStyle get() = strong
    val listItemTitle: TextStyle get() = strong
    val paragraph: TextStyle get() = regular
    val label: TextStyle get() = caption
}

/**
 * Bold label styles for buttons, tags and menu items.
 */
@Immutable
data class LabelTypography(
    val small: TextStyle,
    val medium: TextStyle,
    val large: TextStyle,
)

/**
 * Title styles taken from the smaller headings.
 */
@Immutable
data class TitleTypography(
    val small: TextStyle,
    val medium: TextStyle,
    val large: TextStyle,
) {
    val sectionTitle: TextStyle get() = medium
}
