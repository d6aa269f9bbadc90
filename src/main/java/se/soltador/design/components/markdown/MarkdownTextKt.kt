package se.soltador.design.components.markdown

import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

/**
 * Renders simple markdown components (bold, italic, strikethrough) as annotated strings.
 *
 * @param text  The markdown text to render.
 * @param[modifier] The modifier to apply to this layout node.
 * @param[styles] Styles to apply to node elements.
 */
@Composable
fun MarkdownText(
  text: String,
  modifier: Modifier = Modifier,
  styles: MarkdownTextStyles = MarkdownTextDefaults.defaultStyles
) {
  // The converter is rebuilt only when styles change.
  val markdownToAnnotatedStringConverter = remember(styles) { MarkdownToAnnotatedStringConverter(styles) }
  val annotatedString = remember(text, markdownToAnnotatedStringConverter) { markdownToAnnotatedStringConverter.convert(text) }
  Text(
    modifier = modifier,
    text = annotatedString,
    style = styles.text
  )
}

/**
 * Renders a sample link component as annotated strings.
 *
 * @param onLinkClicked Event handler fired for when link is tapped.
 * @param[modifier] The modifier to apply to this layout node.
 * @param[styles] Styles to apply to node elements.
 */
@OptIn(ExperimentalTextApi::class)
@Composable
fun MarkdownLinkSample(
  onLinkClicked: LinkClickHandler,
  modifier: Modifier = Modifier,
  styles: MarkdownTextStyles = MarkdownTextDefaults.defaultStyles
) {
  val text =
    "*italic*, **bold** and maybe even ~~strike-through~~ text? " + "[One](https://www.salon.example) for the money, [two](https://www.google.se) for the show!"
  val markdownToAnnotatedStringConverter = remember(styles) { MarkdownToAnnotatedStringConverter(styles) }
  val annotatedString = remember(text, markdownToAnnotatedStringConverter) { markdownToAnnotatedStringConverter.convert(text) }
  val clickHandler = remember(annotatedString, onLinkClicked) {
    { offset: Int ->
      val annotations = annotatedString.getUrlAnnotations(offset, offset)
      annotations
        .firstNotNullOfOrNull { annotation -> annotation.item.url.takeIf { it.isNotEmpty() } }
        ?.also { url ->
          onLinkClicked(url)
        }
      // The explicit Unit makes the lambda return Unit, matching ClickableText's onClick, instead
      // of the String? from also.
      Unit
    }
  }
  ClickableText(
    text = annotatedString,
    modifier = modifier,
    onClick = clickHandler,
    style = styles.text
  )
}

@Preview
@Composable
private fun MarkdownLinkSamplePreview() {
  MarkdownLinkSample(onLinkClicked = {})
}

@Preview
@Composable
private fun MarkdownTextHeadingsPreview() {
  MarkdownText("# h1\n## h2\n### h3\n#### h4\n##### h5\n###### h6")
}

@Preview
@Composable
private fun MarkdownTextPreview() {
  MarkdownText(
    "# Baldness is bold\nSome text about **baldness**\n\n## Why go bold?\nBecause it's **fett** like we say here in Sweden\n\n## Bold people are balder\nSurvival of the boldest?\n\n\nSource: [My brain](https://www.google.com)"
  )
}
