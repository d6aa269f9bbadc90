/*
 * Location autocomplete screen used when the search V2 preference is off. It gets its view model
 * from the parcelable arguments on attach and observes the view model's events once per fragment.
 * On first creation it seeds the input and a current-location row. The view is inflated by hand
 * into its binding, and the shared base works on the binding's toolbar, error layout and list.
 * Events send a finished search to the main view model and new suggestions to a fresh adapter, and
 * a dismissal pops the back stack.
 */
package se.soltador.app.screen.search.autocomplete.location

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import se.soltador.app.component.CustomEditOutlineToolbar
import se.soltador.app.component.CustomErrorLayout
import se.soltador.app.component.CustomFragmentParentLayout
import se.soltador.app.component.CustomShadowView
import se.soltador.app.databinding.FragmentSearchAutocompleteLocationBinding
import se.soltador.app.extensions.obtainViewModelWithArguments
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.prod.R
import se.soltador.app.screen.common.helper.RecyclerViewShadowHelper
import se.soltador.app.screen.common.helper.RecyclerViewShadowHelperImpl
import se.soltador.app.screen.search.autocomplete.common.BaseAutocompleteFragment
import se.soltador.app.screen.search.autocomplete.location.adapter.AutocompleteLocationAdapter
import se.soltador.app.screen.search.autocomplete.location.adapter.AutocompleteLocationListable
import se.soltador.app.screen.search.results.SearchResultsModel

class AutocompleteLocationFragment :
	BaseAutocompleteFragment<FragmentSearchAutocompleteLocationBinding>(),
	RecyclerViewShadowHelper by RecyclerViewShadowHelperImpl() {

	/**
	 * A fresh lambda on each read, which pops the parent back stack.
	 */
	val closeAction: () -> Unit
		get() = { parentFragmentManager.popBackStack() }

	/**
	 * Valid only after onAttach, since reading the lateinit field earlier throws.
	 */
	fun createScreenViewModel(): AutocompleteLocationViewModel = viewModel
	override lateinit var viewModel: AutocompleteLocationViewModel
	private lateinit var screenDestinations: AutocompleteLocationScreenDestinations

	override fun onAttach(context: Context) {
		super.onAttach(context)

		// The argument key must match the one the starter uses with putParcelable.
		viewModel = obtainViewModelWithArguments(
			viewModelClass = AutocompleteLocationViewModel::class.java,
			argumentKey = "AUTOCOMPLETE_LOCATION_MODEL",
			argumentClass = AutocompleteLocationModel::class.java
		)
		screenDestinations = AutocompleteLocationScreenDestinations(
			parentFragmentManager, mainViewModel
		)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// These observers use the fragment as owner, so they are added once per fragment instance
		// and not again each time the view is recreated.
		viewModel.dismissEvent.value.observe(this) {
			closeAction()
		}

		viewModel.locationSelectedEvent.value.observe(this) { data ->
			onLocationSelected(data)
		}

		viewModel.searchResultsEvent.value.observe(this) { data ->
			onActiveSearchFinished(data)
		}

		viewModel.suggestionsEvent.value.observe(this) { data ->
			onSuggestionsFinished(data)
		}

		// Seeding runs only on first creation, not when the fragment is restored from saved state.
		if (savedInstanceState == null) {
			viewModel.apply {
				val predefinedInput = this.model.predefinedInput
				setInput(predefinedInput, false, true)
				resultsEvent.value.value = Unit
				// The list is cleared and rebuilt under the view model's lock, so other code
				// holding that lock never sees a half-built list. postValue then hands it to the
				// suggestions observer on the main thread.
				synchronized(lock) {
					listables.clear()
					addCurrentLocationItem()
					suggestionsEvent.value.postValue(listables)
				}
			}
		}
	}

	@SuppressLint("InflateParams")
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// The empty or filled event is set before the view exists; the observers added in
		// onViewCreated still receive that latest value when they register, which sets the end
		// image's first visibility.
		mainViewModel.onScreenViewCreated()

		viewModel.analytics.analyticsManager.logScreenEvent(
			Analytic.Event.SCREEN_SHOWN,
			Analytic.Screen.SEARCH_AUTOCOMPLETE_LOCATION
		)

		(if (viewModel.currentInput.isEmpty()) viewModel.emptyInputEvent else viewModel.filledInputEvent)
			.value.value = Unit

		// Inflated without a parent, hence the lint suppression; a missing required child throws
		// with its resource name.
		val view = inflater.inflate(R.layout.fragment_search_autocomplete_location, null, false)
		val errorLayout = ViewBindings.findChildViewById<CustomErrorLayout>(view, R.id.errorLayoutLocation)
			?: throw missingViewException(view, R.id.errorLayoutLocation)
		val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerViewLocation)
			?: throw missingViewException(view, R.id.recyclerViewLocation)
		val shadowView: CustomShadowView = ViewBindings.findChildViewById(view, R.id.shadowViewLocation)
			?: throw missingViewException(view, R.id.shadowViewLocation)
		val searchToolbar: CustomEditOutlineToolbar = ViewBindings.findChildViewById(view, R.id.toolbarLocationInput)
			?: throw missingViewException(view, R.id.toolbarLocationInput)

		// The arguments must follow the binding constructor's order: root, error layout, list,
		// shadow, toolbar.
		_binding = FragmentSearchAutocompleteLocationBinding(
			view as CustomFragmentParentLayout,
			errorLayout, recyclerView, shadowView, searchToolbar
		)

		return view
	}

	private fun missingViewException(view: View, id: Int): NullPointerException =
		NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

	override fun onDestroyView() {
		// Inside apply, binding is the toolbar's own; clearing the click listener and editor
		// callback leaves the toolbar holding no handlers from this fragment.
		binding.searchToolbar.apply {
			binding.imageEnd.setOnClickListener(null)
			setEditorActionCallback(null)
		}
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		withBinding {
			viewModel.filledInputEvent.value.observe(viewLifecycleOwner) {
				binding.searchToolbar.binding.imageEnd.visibility = View.VISIBLE
			}
		}

		withBinding {
			viewModel.emptyInputEvent.value.observe(viewLifecycleOwner) {
				binding.searchToolbar.binding.imageEnd.visibility = View.GONE
			}
		}

		enableEditing()
	}

	/**
	 * The shared base reads these three views through the binding, so they work only while a view
	 * exists.
	 */
	override val toolbar: CustomEditOutlineToolbar get() = binding.searchToolbar
	override val errorLayout: CustomErrorLayout get() = binding.errorLayout
	override val recyclerView: RecyclerView get() = binding.suggestionsList

	/** System back dismisses the screen, as the dismiss event does. */
	override fun getOnBackPressedAction(): (() -> Unit)? = viewModel::emitDismiss

	/** A picked location runs the search with it when a keyword waits, else the screen closes. */
	private fun onLocationSelected(@Suppress("UNUSED_PARAMETER") unit: Unit) = viewModel.submitSelection()

	/** The main view model opens the search results (its event 11). */
	private fun onActiveSearchFinished(model: SearchResultsModel) {
		// A synchronous set, so this must run on the main thread.
		mainViewModel.searchResultsEvent.value = model
	}

	/** The list shows the current-location row and the suggestions the view model posted. */
	private fun onSuggestionsFinished(listables: MutableList<AutocompleteLocationListable>) {
		// A new adapter per update, built on a copy, so later edits to the view model's shared
		// list leave the rows unchanged until the next post.
		recyclerView.adapter = AutocompleteLocationAdapter(listables.toList(), viewModel)
	}
}
