/*
 * Adds item offsets for a grid RecyclerView so horizontal spacing is shared evenly between columns
 * and each item gets the same top spacing.
 */
package se.soltador.app.screen.home.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CustomGridItemDecoration(
    private val spacing: Int,
    private val verticalSpacing: Int,
    private val spanCount: Int
) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
            .takeIf { it != RecyclerView.NO_POSITION } ?: parent.getChildLayoutPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount

        // Integer shares, e.g. spacing 12, spanCount 3: columns 0, 1, 2 get left/right 0/8, 4/4,
        // 8/0.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount

        // Set top spacing
        outRect.top = verticalSpacing
    }

}
