/*
 * Shows the list for adding a service to a booking and connects it to its view model. onAttach
 * sets the view model and destinations before onCreate observes the description event. On a fresh
 * start only, onCreate also fills the item list. onCreateView then decides whether to log the
 * screen as shown or to close it after a selection made in the description screen.
 */
package se.soltador.app.screen.booking.addservcice

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.soltador.app.component.CustomToolbar
import se.soltador.app.databinding.FragmentAddServiceBinding
import se.soltador.app.extensions.obtainViewModelWithArguments
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.common.BaseBookingChooseFragment
import se.soltador.app.screen.booking.common.BookingChooseAdapter
import se.soltador.app.screen.booking.common.BookingChooseListable

class AddServiceFragment : BaseBookingChooseFragment<FragmentAddServiceBinding>() {
  override lateinit var viewModel: AddServiceViewModel
  override lateinit var screenDestinations: AddServiceScreenDestinations

  /**
   * Each read builds a new adapter whose three callbacks are types 1, 2 and 3 of
   * AddServiceCallbacks.
   */
  override val chooseAdapter: BookingChooseAdapter
    get() = BookingChooseAdapter(
      serviceCallback = AddServiceCallbacks(this, 1),
      serviceInfoCallback = AddServiceCallbacks(this, 2),
      categoryCallback = AddServiceCallbacks(this, 3))

  override val toolbar: CustomToolbar
    get() = binding.toolbar

  override val recyclerView: RecyclerView
    get() = binding.recyclerView

  override fun onAttach(context: Context) {
    super.onAttach(context)
    viewModel = obtainViewModelWithArguments(
      AddServiceViewModel::class.java, ADD_SERVICE_MODEL, AddServiceModel::class.java)
    screenDestinations = AddServiceScreenDestinations(parentFragmentManager, mainViewModel)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel.serviceDescriptionEvent.observe(this, AddServiceCallbacks(this, 0))
    // A restored fragment keeps the items the view model already holds, so the list is rebuilt
    // only on a fresh start: a section header followed by the booking flow manager's choices.
    if (savedInstanceState == null) {
      viewModel.items.clear()
      viewModel.items.add(BookingChooseListable.SectionBookingChooseListable(
        viewModel.resources.getString(R.string.choose_service)))
      viewModel.items.addAll(viewModel.bookingFlowManager.getChooseListables(viewModel.resources))
      viewModel.publishItems()
    }
  }

  @SuppressLint("InflateParams")
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    viewModel.apply {
      // Set by callback type 2 when a service description was opened; null means no description
      // visit is pending.
      val pendingSelectionCount = viewModel.pendingSelectionCount
      if (pendingSelectionCount != null) {
        // Example: the count was 2 when the description opened and is 3 now, so a service was
        // added there. The ids are removed and this screen closes without logging a shown event.
        if (pendingSelectionCount < bookingFlowManager.getSelectedServiceCount()) {
          // Removes the services to update once the screen animation has finished
          viewModelScope.launch(Dispatchers.Main) {
            val animationDuration = resources.getInteger(R.integer.fragment_animation_default_duration)
            delay(animationDuration.toLong())
            removeServiceIds()
            closeScreenEvent.value = Unit
          }
        } else {
          analytics.logScreenShown()
        }
        // Cleared so that a later recreation of the view, without a new description visit, logs
        // the screen as shown.
        viewModel.pendingSelectionCount = null
      } else {
        analytics.logScreenShown()
      }
    }
    val binding = FragmentAddServiceBinding.inflate(inflater)
    _binding = binding
    return binding.root
  }

  companion object {
    /**
     * Must match the key AddServiceScreenStarter uses to store the model in the fragment's
     * arguments.
     */
    private const val ADD_SERVICE_MODEL = "ADD_SERVICE_MODEL"
  }
}
