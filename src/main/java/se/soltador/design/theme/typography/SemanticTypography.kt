package se.soltador.design.theme.typography

import androidx.compose.runtime.Immutable

/**
 * Groups heading and body text styles so they travel together.
 */
@Immutable
data class SemanticTypography(
    val heading: HeadingTypography,
    val text: TextTypography,
)
