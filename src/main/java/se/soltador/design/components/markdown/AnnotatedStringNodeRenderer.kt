/*
 * Walks a commonmark node tree as a visitor and writes it into the shared builder. Text nodes
 * append their literal, and breaks and paragraph ends append newlines. Styled nodes push one or
 * two styles, visit their children, then pop the same number, so each push is matched before the
 * node returns. The builder must be assigned before render is called.
 */
package se.soltador.design.components.markdown

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.UrlAnnotation
import org.commonmark.ext.gfm.strikethrough.Strikethrough
import org.commonmark.node.AbstractVisitor
import org.commonmark.node.CustomNode
import org.commonmark.node.Emphasis
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Heading
import org.commonmark.node.Link
import org.commonmark.node.Node
import org.commonmark.node.Paragraph
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text
import org.commonmark.renderer.NodeRenderer

/**
 * Renderer using [AnnotatedString] from [androidx.compose.ui.text] and native text renderer from Compose.
 */
internal class AnnotatedStringNodeRenderer(val textStyles: MarkdownTextStyles) : AbstractVisitor(), NodeRenderer {

  // Set by the caller before rendering; all output is skipped while it is null.
  var builder: AnnotatedString.Builder? = null

  /**
   * Node classes this renderer claims; Strikethrough is reached through CustomNode.
   */
  override fun getNodeTypes(): Set<Class<out Node>> = setOf(
    Heading::class.java,
    CustomNode::class.java,
    Emphasis::class.java,
    StrongEmphasis::class.java,
    Text::class.java,
    Link::class.java,
    Paragraph::class.java,
    HardLineBreak::class.java,
    SoftLineBreak::class.java
  )

  override fun render(node: Node) {
    node.accept(this)
  }

  override fun visit(customNode: CustomNode) {
    // Only Strikethrough is styled; any other custom node is skipped together with its children,
    // so its text never reaches the output.
    when (customNode) {
      is Strikethrough -> {
        builder?.pushStyle(textStyles.strikethrough.toSpanStyle())
        visitChildren(customNode)
        builder?.pop()
      }

      else -> { /* do nothing */ }
    }
  }

  override fun visit(emphasis: Emphasis) {
    builder?.pushStyle(textStyles.italic.toSpanStyle())
    visitChildren(emphasis)
    builder?.pop()
  }

  override fun visit(emphasis: StrongEmphasis) {
    builder?.pushStyle(textStyles.bold.toSpanStyle())
    visitChildren(emphasis)
    builder?.pop()
  }

  override fun visit(heading: Heading) {
    // Each level pushes a paragraph style and a span style, which the two pops after the children
    // close; a level outside 1 to 6 falls back to the bold style.
    when (heading.level) {
      1 -> {
        builder?.pushStyle(textStyles.h1.toParagraphStyle())
        builder?.pushStyle(textStyles.h1.toSpanStyle())
      }

      2 -> {
        builder?.pushStyle(textStyles.h2.toParagraphStyle())
        builder?.pushStyle(textStyles.h2.toSpanStyle())
      }

      3 -> {
        builder?.pushStyle(textStyles.h3.toParagraphStyle())
        builder?.pushStyle(textStyles.h3.toSpanStyle())
      }

      4 -> {
        builder?.pushStyle(textStyles.h4.toParagraphStyle())
        builder?.pushStyle(textStyles.h4.toSpanStyle())
      }

      5 -> {
        builder?.pushStyle(textStyles.h5.toParagraphStyle())
        builder?.pushStyle(textStyles.h5.toSpanStyle())
      }

      6 -> {
        builder?.pushStyle(textStyles.h6.toParagraphStyle())
        builder?.pushStyle(textStyles.h6.toSpanStyle())
      }

      else -> {
        builder?.pushStyle(textStyles.bold.toParagraphStyle())
        builder?.pushStyle(textStyles.bold.toSpanStyle())
      }
    }
    visitChildren(heading)
    builder?.pop()
    builder?.pop()
  }

  /**
   * A soft break becomes one newline and a hard break two, so a hard break leaves a blank line in
   * the rendered text.
   */
  override fun visit(softLineBreak: SoftLineBreak) {
    visitChildren(softLineBreak)
    builder?.append("\n")
  }

  override fun visit(hardLineBreak: HardLineBreak) {
    visitChildren(hardLineBreak)
    builder?.append("\n\n")
  }

  override fun visit(paragraph: Paragraph) {
    visitChildren(paragraph)
    // Newline only between paragraphs: of two sibling paragraphs the first gets one trailing
    // newline and the last none.
    if (paragraph.next != null) {
      builder?.append("\n")
    }
  }

  @OptIn(ExperimentalTextApi::class)
  override fun visit(link: Link) {
    builder?.pushStyle(textStyles.link.toSpanStyle())
    // The destination string becomes a URL annotation over the link's text; the first pop below
    // removes the annotation, the second the link style.
    builder?.pushUrlAnnotation(UrlAnnotation(link.destination))
    visitChildren(link)
    builder?.pop()
    builder?.pop()
  }

  override fun visit(text: Text) {
    visitChildren(text)
    builder?.append(text.literal)
  }
}
