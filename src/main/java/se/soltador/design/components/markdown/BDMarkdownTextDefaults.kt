/*
 * Markdown styles built on the bodyMediumRegular style of a fresh BDTypography.
 */
package se.soltador.design.components.markdown

import se.soltador.design.theme.BDTypography

object BDMarkdownTextDefaults {
  val defaultStyles: MarkdownTextStyles = MarkdownTextStyles(
    style = BDTypography().bodyMediumRegular
  )
}
