/*
 * Shows every category from the view model's category source as one alphabetical list with a
 * section title and letter headers, and sends taps and close actions to screen destinations.
 * onAttach creates the view model and destinations, onCreate wires their events and builds the
 * list once, onCreateView binds the layout by hand and onViewCreated hands the stored list to the
 * adapter. The list is kept in viewModel.listableList, which is how it reaches the adapter and
 * what is reused when the fragment comes back from saved state.
 */
package se.soltador.app.screen.allcategories

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import java.text.Collator
import se.soltador.app.common.model.Category
import se.soltador.app.component.CustomFragmentParentLayout
import se.soltador.app.component.CustomShadowView
import se.soltador.app.component.CustomToolbar
import se.soltador.app.databinding.FragmentAllCategoriesBinding
import se.soltador.app.extensions.obtainViewModel
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.prod.R
import se.soltador.app.screen.allcategories.adapter.AllCategoriesAdapter
import se.soltador.app.screen.allcategories.adapter.AllCategoriesListable
import se.soltador.app.screen.common.fragment.BaseFragment
import se.soltador.app.utils.FormatUtils

class AllCategoriesFragment: BaseFragment<FragmentAllCategoriesBinding>() {

    private lateinit var viewModel: AllCategoriesViewModel
    private lateinit var screenDestinations: AllCategoriesScreenDestinations

    override fun onBackPressedAction() = {
        viewModel.sendCloseEvent()
    }

    /**
     * Runs before onCreate, so the lateinit viewModel and screenDestinations are set before the
     * observers below use them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = obtainViewModel(this, AllCategoriesViewModel::class.java, null)
        screenDestinations = AllCategoriesScreenDestinations(parentFragmentManager, getMainViewModel())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.categoryEvent.observe(this) { screenDestinations.launchPhysicalProfileScreenForListableCategory(it) }
        viewModel.closeEvent.observe(this) { screenDestinations.exitAllCategories() }

        // Built only on first creation; when restored from saved state, whatever
        // viewModel.listableList already holds is used.
        if (savedInstanceState == null) {
            val listableList = mutableListOf<AllCategoriesListable>()

            var categoryList = viewModel.categorySource.getCategories().toMutableList()
            // Sorted with a Collator for FormatUtils.locale, so names order by that locale's rules
            // rather than by raw character codes.
            categoryList.sortWith(compareBy<Category, String>(Collator.getInstance(FormatUtils.locale)) { it.name })

            val chooseCategory = viewModel.context.getString(R.string.chose_category)
            listableList.add(AllCategoriesListable.SectionAllCategoriesListable(chooseCategory))

            // A header with the first letter is added whenever the letter changes
            for (index in categoryList.indices) {
                // Requires each name to be non-empty, since first() throws on an empty string. For
                // names Apa, Avokado, Bil the list becomes section, header A, Apa, Avokado, header
                // B, Bil; the letter comparison is case-sensitive.
                val currentName = categoryList[index].name.first().toString()
                val prevName = if (index > 0) categoryList[index - 1].name.first().toString() else ""

                if (currentName != prevName) {
                    listableList.add(AllCategoriesListable.HeaderAllCategoriesListable(currentName))
                }

                listableList.add(AllCategoriesListable.CategoryAllCategoriesListable(categoryList[index]))
            }

            viewModel.listableList = listableList.toList()
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        getMainViewModel().onScreenViewCreated()
        viewModel.analytics.analyticsManager.trackScreenEvent(Analytic.Event.SCREEN_SHOWN, Analytic.Screen.SERVICES_CATEGORIES)
        val root = inflater.inflate(R.layout.fragment_all_categories, null, false)
        // Bind the required views, reporting the first one that is missing
        var missingId = R.id.recyclerViewAllCategories
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recyclerViewAllCategories)
        if (recyclerView != null) {
            missingId = R.id.shadowViewAllCategories
            if (ViewBindings.findChildViewById<CustomShadowView>(root, R.id.shadowViewAllCategories) != null) {
                missingId = R.id.toolbarAllCategories
                val toolbar = ViewBindings.findChildViewById<CustomToolbar>(root, R.id.toolbarAllCategories)
                if (toolbar != null) {
                    // The layout root must be a CustomFragmentParentLayout, otherwise this cast
                    // throws.
                    val layout = root as CustomFragmentParentLayout
                    binding = FragmentAllCategoriesBinding(layout, recyclerView, toolbar)
                    return layout
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Clears the click listener before the view goes away, so the toolbar no longer holds the
        // lambda that captures viewModel.
        requireBinding(null).toolbarAllCategories.setImageClickListener(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding(null).toolbarAllCategories.setImageClickListener {
            viewModel.sendCloseEvent()
        }

        with(requireBinding(null).recyclerViewAllCategories) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            // listableList was set in onCreate, which runs before this on first creation.
            adapter = AllCategoriesAdapter(viewModel.listableList, viewModel)
        }
    }
}
