/*
 * Shows BookingChooseListable items as two kinds of row: a service item is drawn by
 * BookingChooseServiceContent in a ComposeView, and every other item is a plain TextView showing
 * its name or heading. getItemViewType picks the kind and onCreateViewHolder builds the matching
 * view. onBindViewHolder relies on that pairing when it fills the row and sets its click handler.
 */
package se.soltador.app.screen.booking.common

import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import se.soltador.app.screen.booking.common.BookingChooseListable.EmployeeBookingChooseListable
import se.soltador.app.screen.booking.common.BookingChooseListable.SelectedServiceBookingChooseListable
import se.soltador.app.screen.booking.common.BookingChooseListable.ServiceBookingChooseListable
import se.soltador.app.screen.booking.common.BookingChooseListable.ServiceCategoryBookingChooseListable
import se.soltador.app.screen.common.adapter.BaseSimpleListAdapter

/**
 * Rows of the booking choose screens. Every handler is optional; a row whose handler is null
 * does nothing when tapped.
 */
class BookingChooseAdapter(
    private val selectedServiceCallback: ((SelectedServiceBookingChooseListable) -> Unit)? = null,
    private val serviceCallback: ((ServiceBookingChooseListable) -> Unit)? = null,
    private val serviceInfoCallback: ((ServiceBookingChooseListable) -> Unit)? = null,
    private val categoryCallback: ((ServiceCategoryBookingChooseListable) -> Unit)? = null,
    private val addServiceHandler: (() -> Unit)? = null,
    private val changeSelectedEmployeeHandler: (() -> Unit)? = null,
    private val whenServiceClicked: ((EmployeeBookingChooseListable) -> Unit)? = null,
    private val confirmHandler: (() -> Unit)? = null,
    private val chooseTimeHandler: (() -> Unit)? = null,
    private val toggleListableClickHandler: ((BookingChooseListable) -> Unit)? = null,
) : BaseSimpleListAdapter<BookingChooseListable, BookingChooseAdapter.BookingChooseViewHolder>(
    object : DiffUtil.ItemCallback<BookingChooseListable>() {
        /**
         * Identity is plain equality, so an item whose fields change is seen as a removal plus an
         * insertion rather than an update, and its row is bound from scratch.
         */
        override fun areItemsTheSame(oldItem: BookingChooseListable, newItem: BookingChooseListable) =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: BookingChooseListable, newItem: BookingChooseListable) =
            oldItem == newItem
    }
) {

    // Only service items get the Compose row; sections, categories, employees and the add-service
    // row all share the text row.
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is ServiceBookingChooseListable) TYPE_SERVICE else TYPE_TEXT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingChooseViewHolder =
        BookingChooseViewHolder(
            if (viewType == TYPE_SERVICE) ComposeView(parent.context) else TextView(parent.context)
        )

    override fun onBindViewHolder(holder: BookingChooseViewHolder, position: Int) {
        val item = getItem(position)
        val view = holder.itemView
        // Both checks hold for every service item, since its view type produced a ComposeView.
        // setContent replaces whatever the reused view showed before.
        if (item is ServiceBookingChooseListable && view is ComposeView) {
            view.setContent(
                BookingChooseServiceContent(
                    item,
                    { BookingChooseListableSelector(serviceCallback, it, 0).invoke() },
                    { BookingChooseListableSelector(serviceInfoCallback, it, 1).invoke() }
                )
            )
            return
        }
        // This cast cannot fail: any item that reaches here has TYPE_TEXT, and that holder was
        // built with a TextView.
        val textView = view as TextView
        // Types without a branch here get null text, which empties a reused TextView instead of
        // leaving the previous row's label.
        textView.text = when (item) {
            is BookingChooseListable.SectionBookingChooseListable -> item.text
            is BookingChooseListable.SectionSubtitleBookingChooseListable -> item.datesRangeText
            is SelectedServiceBookingChooseListable -> item.serviceInfo.name
            is ServiceCategoryBookingChooseListable -> item.categoryName
            is BookingChooseListable.SelectedEmployeeBookingChooseListable -> item.aboutEmployee.name
            is EmployeeBookingChooseListable -> item.aboutEmployee.name
            else -> null
        }
        // The handler depends on the item's type and flags. For example, a selected service with
        // canBeRemoved false, or an employee with isBookable false, gets no handler even when its
        // callback is set. A category uses categoryCallback and falls back to
        // toggleListableClickHandler.
        val onClick: (() -> Unit)? = when (item) {
            is SelectedServiceBookingChooseListable ->
                if (item.canBeRemoved) selectedServiceCallback?.let { { it(item) } } else null
            is ServiceCategoryBookingChooseListable ->
                (categoryCallback ?: toggleListableClickHandler)?.let { { it(item) } }
            is BookingChooseListable.AddServiceBookingChooseListable -> addServiceHandler
            is BookingChooseListable.SelectedEmployeeBookingChooseListable ->
                if (item.canBeChanged) changeSelectedEmployeeHandler else null
            is EmployeeBookingChooseListable ->
                if (item.isBookable) whenServiceClicked?.let { { it(item) } } else null
            else -> null
        }
        // Passing null clears a listener left over from the row's previous item, so a reused view
        // never fires another item's handler.
        textView.setOnClickListener(onClick?.let { BookingChooseClickListener(0, it) })
    }

    class BookingChooseViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        companion object {
            @JvmField
            val classInitMarker: Int = 0
        }
    }

    // These are the values getItemViewType returns and onCreateViewHolder compares; they only need
    // to differ.
    private companion object {
        const val TYPE_TEXT = 0
        const val TYPE_SERVICE = 1
    }
}
