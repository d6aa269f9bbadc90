/*
 * Walks a commonmark node tree and appends its text to the shared AnnotatedString.Builder held in
 * builder. Each inline style or annotation is pushed before a node's children are visited and
 * popped after them, so nested markup stacks styles. The caller must set builder before calling
 * render; while it is null, every push and append is skipped and the output stays empty. Node
 * types without an override fall back to AbstractVisitor, which visits their children.
 */
package se.soltador.design.mp.components.markdown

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
 * Set up commonmark node renderer for markdown to string renderer.
 */
internal class AnnotatedStringNodeRenderer(val textStyles: MarkdownTextStyles) : AbstractVisitor(), NodeRenderer {
    /**
     * Assigned a fresh builder by the converter before each render.
     */
    var builder: AnnotatedString.Builder? = null

    /**
     * Claims no node types, so nothing is routed here by node type; output comes from calling
     * render or accept directly.
     */
    override fun getNodeTypes(): Set<Class<out Node>> = emptySet()

    /**
     * accept double-dispatches to the visit overload that matches the node's runtime type.
     */
    override fun render(node: Node) {
        node.accept(this)
    }

    /**
     * Levels 1 to 6 select h1 to h6, and any other level falls back to bold. The same style is
     * pushed twice, first as a paragraph style and then as a span style.
     */
    override fun visit(heading: Heading) {
        builder?.pushStyle(
            when (heading.level) {
                1   -> textStyles.h1
                2   -> textStyles.h2
                3   -> textStyles.h3
                4   -> textStyles.h4
                5   -> textStyles.h5
                6   -> textStyles.h6
                else-> textStyles.bold
            }.toParagraphStyle(),
        )
        builder?.pushStyle(
            when (heading.level) {
                1   -> textStyles.h1
                2   -> textStyles.h2
                3   -> textStyles.h3
                4   -> textStyles.h4
                5   -> textStyles.h5
                6   -> textStyles.h6
                else-> textStyles.bold
            }.toSpanStyle(),
        )
        // next is saved before the child is visited, and every child loop below follows the same
        // pattern.
        var node = heading.firstChild

        while (node != null) {
            val next = node.next
            node.accept(this)
            node = next
        }

        // The pops close the span style and then the paragraph style, in reverse order of the
        // pushes.
        builder?.pop()
        builder?.pop()
    }

    override fun visit(text: Text) {
        var node = text.firstChild
        while (node != null) {
            val next = node.next
            node.accept(this)
            node = next
        }
        // Any children are appended before the node's own literal.
        builder?.append(text.literal)
    }

    override fun visit(paragraph: Paragraph) {
        var node = paragraph.firstChild
        while (node != null) {
            val next = node.next
            node.accept(this)
            node = next
        }

        // A newline is added only when another sibling follows, so "a\n\nb" becomes "a\nb" with no
        // trailing newline.
        if (paragraph.next != null) {
            builder?.append("\n")
        }
    }

    override fun visit(hardLineBreak: HardLineBreak) {
        var node = hardLineBreak.firstChild
        while (node != null) {
            val next = node.next
            node.accept(this)
            node = next
        }

        // A hard break appends two newlines, while a soft break appends one.
        builder?.append("\n\n")
    }

    public override fun visit(emphasis: StrongEmphasis) {
        // Bold is a span style, so it stacks with any enclosing heading or italic style.
        builder?.pushStyle(textStyles.bold.toSpanStyle())
        var node = emphasis.firstChild
        while (node != null) {
            val next = node.next
            node.accept(this)
            node = next
        }
        builder?.pop()
    }

    public override fun visit(node: CustomNode) {
        // Handle strikethrough from GFM extensions
        if (node is Strikethrough) {
            builder?.pushStyle(textStyles.strikethrough.toSpanStyle())
            var childNode = node.firstChild
            while (childNode != null) {
                val next = childNode.next
                childNode.accept(this)
                childNode = next
            }
            builder?.pop()
        }
    }

    public override fun visit(emphasis: Emphasis) {
        // Single-delimiter emphasis maps to the italic span style.
        builder?.pushStyle(textStyles.italic.toSpanStyle())
        var node = emphasis.firstChild
        while (node != null) {
            val next = node.next
            node.accept(this)
            node = next
        }
        builder?.pop()
    }

    @OptIn(ExperimentalTextApi::class)
    public override fun visit(link: Link) {
        // The link style is pushed first and the URL annotation second, and the two pops remove
        // them in reverse order. For example, "[a](x)" yields "a" styled as a link and carrying an
        // annotation with the URL "x".
        builder?.pushStyle(textStyles.link.toSpanStyle())
        builder?.pushUrlAnnotation(UrlAnnotation(link.destination))

        var node = link.firstChild
        while (node != null) {
            val next = node.next
            node.accept(this)
            node = next
        }
        builder?.pop()
        builder?.pop()
    }

    override fun visit(softLineBreak: SoftLineBreak) {
        var node = softLineBreak.firstChild
        while (node != null) {
            val next = node.next
            node.accept(this)
            node = next
        }
        // Source line wraps inside a paragraph are kept as single newlines.
        builder?.append("\n")
    }
}
