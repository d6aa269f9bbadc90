/*
 * Bottom sheet asking the user to add a place to favorites. The view model is obtained in onAttach
 * with the key ADD_TO_FAVORITES_MODEL and the model class, and it must exist before onCreate
 * observes it and before onCreateView logs the shown event and inflates the binding. onViewCreated
 * wires both buttons, which forward to the view model and then dismiss, and it writes the message
 * with the place name highlighted. onDestroyView clears the listeners.
 */
package se.soltador.app.screen.place.addtofavorites

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.databinding.FragmentAddToFavoritesBinding
import se.soltador.app.extensions.obtainViewModel
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.prod.R
import se.soltador.app.screen.common.fragment.BaseBottomSheetDialogFragment
import se.soltador.app.utils.AnalyticsUtils
import se.soltador.app.utils.SpannableUtils

class AddToFavoritesSheetDialogFragment :
    BaseBottomSheetDialogFragment<FragmentAddToFavoritesBinding>() {

    private lateinit var viewModel: AddToFavoritesViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)

        viewModel = obtainViewModel(
            AddToFavoritesViewModel::class.java,
            "ADD_TO_FAVORITES_MODEL",
            AddToFavoritesModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(viewModel) {
            // Any value emitted by lazyProvider dismisses the sheet.
            lazyProvider.observe(this@AddToFavoritesSheetDialogFragment) { dismiss() }
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val analytics = viewModel.analytics
        val model = viewModel.model
        // This event is logged on every view creation, so recreating the view logs the banner
        // again.
        analytics.analyticsManager.logEvent(
            Analytic.Event.ADD_TO_FAVORITE_BANNER_SHOWN,
            Analytic.Screen.COMPANY_DETAILS,
            *AnalyticsUtils.companyInfoEntities(
                CompanyInfoAnalytics(model.placeId, model.placeName, model.placeSource)
            )
        )

        // Inflated without a parent, hence the lint suppression; kept in _binding for
        // requireBinding and onDestroyView.
        val binding = FragmentAddToFavoritesBinding.inflate(inflater, null, false)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding {
            buttonAddToFavorites.setOnClickListener {
                viewModel.onAddToFavoritesActionClick()

                dismiss()
            }
        }

        requireBinding {
            viewAddToFavoritesCloseTouchArea.setOnClickListener {
                viewModel.onCancelClick()

                dismiss()
            }
        }

        val placeName = viewModel.model.placeName
        // For a message like "Add Cafe X to favorites?", the parts are "Add ", "Cafe X" and " to
        // favorites?", and only the middle part is highlighted.
        val title = getString(R.string.add_to_favorites_message, placeName)

        // Highlight the place name inside the message
        requireBinding(null).textAddToFavorites.text = SpannableUtils.buildHighlightedText(
            requireContext(),
            title.substringBefore(placeName),
            placeName,
            title.substringAfter(placeName)
        )
    }

    override fun onDestroyView() {
        val binding = _binding
            ?: throw IllegalStateException(
                "Accessing binding outside of Fragment lifecycle: ${this::class.simpleName}"
            )
        // Listeners are removed before super.onDestroyView while the binding is still reachable; a
        // null binding throws instead.
        binding.buttonAddToFavorites.setOnClickListener(null)
        binding.viewAddToFavoritesCloseTouchArea.setOnClickListener(null)

        super.onDestroyView()
    }

}
