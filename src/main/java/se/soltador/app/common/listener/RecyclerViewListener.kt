/*
 * Builds a scroll listener that reports the first fully visible position and the last accepted
 * position of a LinearLayoutManager list. It reports only when that pair changes.
 */
package se.soltador.app.common.listener

import android.graphics.Rect

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object RecyclerViewListener {
    fun getScrollListenerFirstCompleteLastAcceptedItems(onScroll: (firstCompleteItem: Int, lastAcceptedItem: Int) -> Unit): RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            // Starting at -1 makes the first scroll that yields real positions report them.
            private var lastFirstItem = -1
            private var lastLastItem = -1

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Any layout manager that is not a LinearLayoutManager gives null, and the
                // callback is skipped.
                val itemPositions = with(recyclerView.layoutManager as? LinearLayoutManager) {
                    this?.let {
                        val lastItem = it.findLastVisibleItemPosition()
                        val itemView = it.findViewByPosition(lastItem)
                        // This is the percentage of the last item's height that is on screen; for
                        // example, 60 of 200 pixels gives 30, so lastItem - 1 is reported, and a
                        // missing view counts as 0.
                        val lastItemVisibility = itemView?.let { visibleItemView ->
                            val bounds = Rect()
                            visibleItemView.getLocalVisibleRect(bounds)
                            (bounds.height().toDouble() / visibleItemView.measuredHeight * 100).toInt()
                        } ?: 0
                        val firstItem = it.findFirstCompletelyVisibleItemPosition()

                        // The last item is only accepted when more than 70% of it is visible
                        if (lastItemVisibility <= 70) {
                            Pair(firstItem, lastItem - 1)
                        } else {
                            Pair(firstItem, lastItem)
                        }
                    }
                }

                itemPositions?.let {
                    // Repeated scroll events with the same pair do not call onScroll again.
                    if (lastFirstItem != itemPositions.first || lastLastItem != itemPositions.second) {
                        lastFirstItem = itemPositions.first
                        lastLastItem = itemPositions.second
                        onScroll.invoke(lastFirstItem, lastLastItem)
                    }
                }
            }
        }
}
