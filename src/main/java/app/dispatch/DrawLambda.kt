/*
 * Three draw-time callbacks share one function type, chosen by [branch]: a ring plus a filled dot
 * read from state objects, an image painted over the node's content at a translated origin, and a
 * per-paragraph step that writes text boxes into a shared float array. The three Any? parameters
 * are cast per branch, and [packedValue] is either raw color bits or two 32-bit halves. The
 * paragraph branch keeps its running position in shared Ref holders, so it must be called once per
 * paragraph, in order.
 */
package app.dispatch

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import kotlin.jvm.internal.Ref

/**
 * Drawing callbacks selected by [branch]: the ring and dot of a radio button,
 * an image drawn over the content at an offset, and the per-paragraph filling
 * of text bounding boxes. [packedValue] holds the packed color, source size or
 * text range of the respective branch.
 */
class DrawLambda(
    @JvmField val packedValue: Long,
    @JvmField val param0: Any?,
    @JvmField val param1: Any?,
    @JvmField val param2: Any?,
    @JvmField val branch: Int,
) : Function1<Any?, Unit> {

    /**
     * Puts the arguments into the slots branch 1 reads: srcSize becomes [packedValue], and
     * destination, image holder and filter become param0 to param2.
     */
    constructor(
        destination: Rect,
        imageRef: Ref.ObjectRef<*>,
        srcSize: Long,
        colorFilter: BlendModeColorFilter?,
    ) : this(srcSize, destination, imageRef, colorFilter, 1)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                val colorState = param0 as State<Color>
                val dotSizeState = param1 as State<Dp>
                val alphaState = param2 as State<Number>
                val drawScope = p1 as DrawScope
                // The radius is half the smaller side less half the 2dp stroke, so the stroke
                // stays inside the bounds.
                drawScope.drawCircle(
                    color = colorState.value,
                    radius = drawScope.run { (size.minDimension - 2.dp.toPx()) / 2f },
                    style = Stroke(width = drawScope.run { 2.dp.toPx() }),
                )
                // The dot color comes from [packedValue] as raw color bits rather than from a
                // state. Its radius is the dot size state converted to pixels.
                drawScope.drawCircle(
                    color = Color(packedValue.toULong()),
                    radius = drawScope.run { dotSizeState.value.toPx() },
                    alpha = alphaState.value.toFloat(),
                )
            }
            1 -> {
                val destination = param0 as Rect
                val imageRef = param1 as Ref.ObjectRef<ImageBitmap>
                val colorFilter = param2 as ColorFilter?
                val contentDrawScope = p1 as ContentDrawScope
                // The content is drawn first so the image lands on top of it.
                contentDrawScope.drawContent()
                val dx = destination.left
                val dy = destination.top
                contentDrawScope.drawContext.transform.translate(dx, dy)
                try {
                    // The image is read from the holder at draw time. The high 32 bits of
                    // packedValue give the width and the low 32 bits give the height.
                    contentDrawScope.drawImage(
                        image = imageRef.element,
                        srcSize = IntSize((packedValue shr 32).toInt(), packedValue.toInt()),
                        colorFilter = colorFilter,
                    )
                } finally {
                    // Undoing the translation in finally restores the origin even if drawImage
                    // throws, so later drawing in this scope is not shifted.
                    contentDrawScope.drawContext.transform.translate(-dx, -dy)
                }
            }
            else -> {
                val boxes = param0 as FloatArray
                val usedFlattenedSize = param1 as Ref.IntRef
                val currentHeight = param2 as Ref.FloatRef
                val paragraphInfo = p1 as ParagraphInfo
                // This uses the same packing: for packedValue = (3L shl 32) or 7 the range is 3 to
                // 7. min and max still order a reversed range.
                val range = TextRange((packedValue shr 32).toInt(), packedValue.toInt())
                val start = paragraphInfo.startIndex
                val paragraph = paragraphInfo.paragraph
                val end = paragraphInfo.endIndex
                // Clamps the range to this paragraph. For range 5..20 and a paragraph covering
                // 0..10, the effective span is 5..10; the next paragraph, covering 10..25, gets
                // 10..20.
                val effectiveStart = if (start > range.min) {
                    start
                } else {
                    range.min
                }
                val effectiveEnd = if (end < range.max) {
                    end
                } else {
                    range.max
                }
                val paragraphSpecificRange = TextRange(
                    paragraphInfo.toLocalIndex(effectiveStart),
                    paragraphInfo.toLocalIndex(effectiveEnd),
                )
                // Writes four floats for each index of the local range, starting at the used size.
                // With used size 0 and local range 5..10, it fills slots 0 to 19 and arrayEnd
                // becomes 20.
                paragraph.fillBoxes(paragraphSpecificRange, boxes, usedFlattenedSize.element)
                val arrayEnd = paragraphSpecificRange.length * 4 + usedFlattenedSize.element
                // Shift the boxes' top and bottom by the height of the preceding paragraphs.
                for (index in usedFlattenedSize.element until arrayEnd step 4) {
                    boxes[index + 1] += currentHeight.element
                    boxes[index + 3] += currentHeight.element
                }
                usedFlattenedSize.element = arrayEnd
                // The height is added only after this paragraph's own boxes are shifted, so the
                // offset applies to later paragraphs only.
                currentHeight.element += paragraph.height
            }
        }
    }
}
