package se.soltador.app.screen.common.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Recycler adapter whose item count subclasses cannot override, being final.
 */
abstract class BaseSimpleRecyclerAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    final override fun getItemCount(): Int {
        throw NullPointerException()
    }
}
