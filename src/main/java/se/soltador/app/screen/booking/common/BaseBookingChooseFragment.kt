/*
 * Base screen for choosing an item during booking, where each subclass supplies the toolbar, list,
 * adapter, view model and destinations. In onCreate it observes the view model: each stateEvent
 * goes to screenDestinations.navigate, and each non-empty listEvent goes to the adapter. In
 * onViewCreated it asks the main view model to scroll up, routes the toolbar image click into the
 * back action and fills the adapter from the last published list. It then attaches the adapter
 * with a vertical linear layout. onDestroyView clears the toolbar listener.
 */
package se.soltador.app.screen.booking.common

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import se.soltador.app.component.CustomToolbar
import se.soltador.app.screen.common.fragment.BaseFragment

abstract class BaseBookingChooseFragment<VB : ViewBinding> :
    BaseFragment<VB>() {

    abstract val toolbar: CustomToolbar

    abstract val recyclerView: RecyclerView

    abstract val chooseAdapter: BookingChooseAdapter

    abstract val viewModel: BaseBookingChooseViewModel

    abstract val screenDestinations: BaseBookingChooseScreenDestinations

    /**
     * Final so toolbar back and system back share one path: back to the screen that opened this one.
     */
    final override fun getOnBackPressedAction(): (() -> Unit)? = {
        parentFragmentManager.popBackStack()
    }

    override fun onDestroyView() {
        // The listener lambda calls this fragment's back action, so it is cleared before the view
        // is torn down.
        toolbar.setImageClickListener(null)

        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observers use the fragment itself as lifecycle owner, so they are added once per
        // fragment instance, not once per view.
        viewModel.stateEvent.observe(this, { state ->
            screenDestinations.navigate(state)
        })

        viewModel.listEvent.observe(
            this, { items ->
                if (items.isNotEmpty()) {
                    chooseAdapter.submitList(items)
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainViewModel.scrollUp()
        toolbar.setImageClickListener {
            getOnBackPressedAction()?.invoke()
        }

        val adapter = chooseAdapter
        // Filling the adapter from the stored value lets a recreated view show rows without
        // waiting for a new event.
        val items = viewModel.listEvent.value.orEmpty()
        if (items.isNotEmpty()) {
            adapter.submitList(items)
        }

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }
}
