/*
 * Draws plain background rows behind the week slots, tinting even positions with ship_cove_3 and
 * leaving odd ones blank. Items are a list of Boolean passed to BaseSimpleRecyclerAdapter. Binding
 * reads only the row position, never the item value.
 */
package se.soltador.app.screen.booking.pitcktime.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.soltador.app.databinding.ItemListCalendarWeekSlotsBackgroundBinding
import se.soltador.app.prod.R
import se.soltador.app.screen.common.adapter.BaseSimpleRecyclerAdapter

internal class CalendarWeekSlotsBackgroundAdapter : BaseSimpleRecyclerAdapter<Boolean, RecyclerView.ViewHolder> {

    // Not meant to be used; always throws
    @Suppress("UNUSED")
    constructor() : super(throw NullPointerException())

    /**
     * The Boolean list goes straight to the base adapter, which holds the rows.
     */
    constructor(items: List<Boolean>) : super(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CalendarWeekSlotsBackgroundViewHolder(
            ItemListCalendarWeekSlotsBackgroundBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CalendarWeekSlotsBackgroundViewHolder
        // The cast holds because onCreateViewHolder creates only
        // CalendarWeekSlotsBackgroundViewHolder.
        viewHolder.bind(position)
    }

    class CalendarWeekSlotsBackgroundViewHolder(val binding: ItemListCalendarWeekSlotsBackgroundBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            with(binding) {
                // Every other row gets a tinted background
                if (position % 2 == 0) {
                    root.setBackgroundResource(R.color.ship_cove_3)
                } else {
                    // Clearing resets recycled holders last bound at an even position, so odd rows
                    // never keep the tint.
                    root.background = null
                }
            }
        }
    }

}
