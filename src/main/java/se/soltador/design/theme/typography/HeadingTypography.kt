package se.soltador.design.theme.typography

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

/**
 * Heading styles h1 to h8; equality compares all eight TextStyles.
 */
@Immutable
data class HeadingTypography(
    val h1: TextStyle,
    val h2: TextStyle,
    val h3: TextStyle,
    val h4: TextStyle,
    val h5: TextStyle,
    val h6: TextStyle,
    val h7: TextStyle,
    val h8: TextStyle,
) {
    /** Title of a screen section or empty state: h5. */
    val title: TextStyle get() = h5
    val small: TextStyle get() = h6
    /** Initials in an avatar circle: h6. */
    val initials: TextStyle get() = h6
    /** Heading of a form section: as [title]. */
    val section: TextStyle get() = title
}
