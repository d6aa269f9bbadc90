/*
 * Toggles the helper's shadow view on every scroll, depending on which items a LinearLayoutManager
 * shows. The shadow is hidden when item 0 is fully visible or no item is visible at all, and shown
 * once the first fully visible item is anything other than item 0. The helper's shadowVisible flag
 * records the last change, so show is requested only on a hidden-to-shown change. Nothing happens
 * when no shadow view is set or when the layout manager is of another type.
 */
package se.soltador.app.screen.common.helper

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ShadowScrollListener(
    val helper: RecyclerViewShadowHelperImpl,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (helper.shadowView != null) {
            val layoutManager =
                recyclerView.layoutManager as? LinearLayoutManager
                    ?: return
            val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            // Branches are tested in order, and the first one that matches applies.
            when {
                firstCompletelyVisibleItemPosition == 0 && helper.shadowVisible -> {
                    helper.shadowVisible = false
                    helper.shadowView?.visibility = View.GONE
                }
                // Both positions are NO_POSITION when nothing is laid out, e.g. an empty list.
                firstCompletelyVisibleItemPosition == RecyclerView.NO_POSITION
                        && firstVisibleItemPosition == RecyclerView.NO_POSITION -> {
                    helper.shadowVisible = false
                    helper.shadowView?.visibility = View.GONE
                }
                // A NO_POSITION result while an item is partly visible also counts as not at the
                // top, e.g. when one tall item is only partly visible.
                firstCompletelyVisibleItemPosition != 0 && !helper.shadowVisible -> {
                    helper.shadowVisible = true
                    // Showing is posted to the view's queue, while hiding is applied at once.
                    helper.shadowView?.post {
                        helper.shadowView?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

}
