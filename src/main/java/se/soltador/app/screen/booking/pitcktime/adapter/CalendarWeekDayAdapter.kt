/*
 * Renders a RecyclerView list of weekday cells from CalendarWeekDayListable items, handing
 * CalendarWeekDayDiffCallback to BaseSimpleListAdapter for comparing old and new lists. Each bind
 * sets the cell background by position parity. It dims both labels for days without time slots,
 * draws a circle in the label color for the current day and toggles a campaign tag. getItem from
 * the base adapter supplies the item for each position.
 */
package se.soltador.app.screen.booking.pitcktime.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import se.soltador.app.databinding.ItemListCalendarWeekDayBinding
import se.soltador.app.prod.R
import se.soltador.app.screen.common.adapter.BaseSimpleListAdapter
import se.soltador.app.utils.DrawableUtils

internal class CalendarWeekDayAdapter : BaseSimpleListAdapter<CalendarWeekDayListable>(
    diffCallBack = CalendarWeekDayDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CalendarWeekDayViewHolder(ItemListCalendarWeekDayBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates a CalendarWeekDayViewHolder for every
        // viewType.
        val viewHolder = holder as CalendarWeekDayViewHolder
        val day = getItem(position)
        viewHolder.bind(day, position)
    }

    class CalendarWeekDayViewHolder(val binding: ItemListCalendarWeekDayBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(day: CalendarWeekDayListable, position: Int) {
            with(binding) {
                val context = this.root.context
                // Every other day gets a gradient background
                if (position % 2 == 0) {
                    root.setBackgroundResource(R.drawable.shape_gradient_calendar_day)
                } else {
                    // Clearing is needed because holders are recycled. Without it, a holder first
                    // bound at an even position would keep the gradient at an odd one.
                    root.background = null
                }
                // One color id drives both labels and the current-day circle. For example, a
                // current day without slots gets a ship_cove_50 circle.
                val textColorId = if (day.hasTimeSlots) R.color.valhalla else R.color.ship_cove_50
                val textColor = ContextCompat.getColor(context, textColorId)
                textItemCalendarWeekDayDayOfWeek.apply {
                    setTextColor(textColor)
                    text = day.dayOfWeek
                }
                textItemCalendarWeekDayDayOfMonth.apply {
                    setTextColor(textColor)
                    text = day.dayOfMonth.toString()
                }
                viewItemCalendarWeekDayCurrentDay.apply {
                    if (day.isCurrentDay) {
                        background = DrawableUtils.getDrawable(
                            context,
                            R.drawable.shape_calendar_circle,
                            colorRes = textColorId
                        )
                        visibility = View.VISIBLE
                    } else {
                        // GONE takes the marker out of layout entirely and resets holders that
                        // last showed the current day.
                        visibility = View.GONE
                    }
                }
                textItemCalendarWeekDayCampaignTag.visibility = if (day.isCampaignAvailable) View.VISIBLE else View.GONE
            }
        }
    }

    class CalendarWeekDayDiffCallback : DiffUtil.ItemCallback<CalendarWeekDayListable>() {

        /**
         * Identity is the weekday label alone. An item whose dayOfWeek is unchanged is treated as
         * the same cell, and only its contents are then compared.
         */
        override fun areItemsTheSame(oldItem: CalendarWeekDayListable, newItem: CalendarWeekDayListable): Boolean {
            return oldItem.dayOfWeek == newItem.dayOfWeek
        }

        /**
         * A change in any field shown in the cell, including isCampaignAvailable, triggers a rebind.
         */
        override fun areContentsTheSame(oldItem: CalendarWeekDayListable, newItem: CalendarWeekDayListable): Boolean {
            // Comparing these five fields matches the data class's generated equals, since
            // CalendarWeekDayListable has exactly these properties.
            return oldItem.dayOfWeek == newItem.dayOfWeek
                    && oldItem.dayOfMonth == newItem.dayOfMonth
                    && oldItem.hasTimeSlots == newItem.hasTimeSlots
                    && oldItem.isCurrentDay == newItem.isCurrentDay
                    && oldItem.isCampaignAvailable == newItem.isCampaignAvailable
        }

    }
}
