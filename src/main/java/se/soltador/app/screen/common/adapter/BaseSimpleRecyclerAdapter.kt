/*
 * Keeps the list given at construction, with null turned into an empty list, and reports its size
 * as the item count.
 */
package se.soltador.app.screen.common.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class BaseSimpleRecyclerAdapter<T, VH : RecyclerView.ViewHolder>(items: List<T>?) : RecyclerView.Adapter<VH>() {
    val items: List<T> = items.orEmpty()

    final override fun getItemCount(): Int {
        return items.size
    }
}
