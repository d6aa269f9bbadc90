package se.soltador.design.mp.components.markdown

import se.soltador.design.mp.components.theme.BDTypography

/**
 * Defaults for markdown text using the design system typography.
 */
object BDMarkdownTextDefaults {

    /**
     * The default [MarkdownTextStyles], built from the typography's body text style.
     */
    val defaultStyles: MarkdownTextStyles =
        MarkdownTextStyles(
            BDTypography().body1,
        )
}
