package se.soltador.app.screen.common.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseSimpleListAdapter<T, VH : RecyclerView.ViewHolder>(
    callback: DiffUtil.ItemCallback<T>,
) : ListAdapter<T, VH>(callback) {
    // Always fails: there is no default item callback.
    constructor() : this(throw NullPointerException())

    /**
     * A new list instance each time, so resubmitting the same mutated list is still diffed instead
     * of being skipped as unchanged.
     */
    final override fun submitList(list: List<T>?) {
        // Submits a copy of the given list
        super.submitList(list?.let { ArrayList(it) })
    }
}
