/*
 * Supplies a ViewPager2 with one CalendarFragment page per entry in dates. Each page receives only
 * its index through its arguments Bundle, not the LocalDate itself.
 */
package se.soltador.app.screen.booking.pitcktime.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.time.LocalDate

class CalendarPagerAdapter(
    val dates: ArrayList<LocalDate>,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = dates.size
    override fun createFragment(position: Int): CalendarFragment {
        val calendarFragment = CalendarFragment()
        val bundle = Bundle().apply {
            // The key string must match the one CalendarFragment reads. Positions run from 0 to
            // dates.size - 1, so page 0 corresponds to dates[0].
            putInt("CalendarFragmentPositionKey", position)
        }
        calendarFragment.arguments = bundle
        return calendarFragment
    }

}
