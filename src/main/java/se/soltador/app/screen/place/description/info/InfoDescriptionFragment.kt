/*
 * Shows a place's full description and, when the model carries associations, appends one inflated
 * row per association to the content layout. onAttach obtains the view model and destinations,
 * onCreate subscribes to the view model's two events, and onViewCreated wires the toolbar and
 * builds the rows. Attach must run before the other callbacks, or reading the lateinit fields
 * throws. The back-press action, the toolbar button, both events and a row's read-more tap all pop
 * the parent back stack.
 */
package se.soltador.app.screen.place.description.info

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.get
import se.soltador.app.databinding.FragmentInfoDescriptionBinding
import se.soltador.app.databinding.ItemListPlaceDetailsAssociationBinding
import se.soltador.app.extensions.obtainViewModelWithArguments
import se.soltador.app.screen.common.fragment.BaseFragment
import se.soltador.app.utils.AdapterUtils

class InfoDescriptionFragment : BaseFragment<FragmentInfoDescriptionBinding>() {

    lateinit var viewModel: InfoDescriptionViewModel
    lateinit var screenDestinations: InfoDescriptionScreenDestinations

    override fun getOnBackPressedAction(): (() -> Unit)? = { parentFragmentManager.popBackStack() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Builds the view model with the InfoDescriptionModel found under the
        // "INFO_DESCRIPTION_MODEL" argument key, so the fragment needs that argument set when it
        // is created.
        viewModel = obtainViewModelWithArguments(
            InfoDescriptionViewModel::class.java,
            "INFO_DESCRIPTION_MODEL",
            InfoDescriptionModel::class.java
        )
        screenDestinations = InfoDescriptionScreenDestinations(
            manager = parentFragmentManager,
            mainViewModel = mainViewModel
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading .value on the lazy property creates the LiveEvent on first access. Observing
        // with the fragment as owner ties each subscription to the fragment's lifecycle.
        viewModel.primaryEvent.value.observe(this) {
            parentFragmentManager.popBackStack()
        }
        viewModel.secondaryEvent.value.observe(this) {
            parentFragmentManager.popBackStack()
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, which is why the InflateParams lint warning is suppressed.
        val binding = FragmentInfoDescriptionBinding.inflate(
            inflater,
            null,
            false
        )
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // Drops the toolbar handler, whose lambda refers to this fragment, before the base
        // teardown runs.
        binding.toolbar.setImageClickListener(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainViewModel.onScreenViewCreated()
        withBinding {
            toolbar.setImageClickListener {
                parentFragmentManager.popBackStack()
            }
        }

        // Nothing is added when associationInfo or its list is null. An empty list adds no rows
        // and applies an unchanged ConstraintSet.
        viewModel.model.associationInfo?.associations?.let { associations ->
            val container = binding.contentLayout
            for (i in associations) {
                val listItemBinding = ItemListPlaceDetailsAssociationBinding.inflate(
                    LayoutInflater.from(context), container
                )
                // Tapping a row's continue link fires primaryEvent, which the observer from
                // onCreate turns into a back-stack pop.
                AdapterUtils.bindAssociation(
                    binding = listItemBinding,
                    imageUrl = i.imageURL,
                    title = i.title,
                    continueTextURL = i.readMoreURL,
                    onContinueClickListener = {
                        viewModel.primaryEvent.value.value = Unit
                    }
                )
                val view = listItemBinding.root
                // ConstraintSet addresses views by id, so a row inflated without an id gets a
                // generated one before it is constrained.
                if (view.id == View.NO_ID) {
                    view.id = View.generateViewId()
                }
                container.addView(view)
            }

            // Stack the added association views below each other, spanning the parent's width
            ConstraintSet().apply {
                clone(container)
                var child: View
                // The new rows are the last associations.size children. For example, 2 existing
                // children plus 3 rows gives childCount 5 and startLoop 2, so positions 2, 3 and 4
                // are chained.
                val startLoop = container.childCount - associations.size
                for (position in startLoop until container.childCount) {
                    child = container[position]
                    // The first new row attaches below whatever child precedes it, such as
                    // existing content. Only position 0, an initially empty container, is pinned
                    // to the parent's top.
                    if (position - 1 >= 0 && position - 1 < container.childCount) {
                        connect(
                            child.id,
                            ConstraintSet.TOP,
                            container[position - 1].id,
                            ConstraintSet.BOTTOM
                        )
                    } else {
                        connect(
                            child.id,
                            ConstraintSet.TOP,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.TOP
                        )
                    }
                    // Start and end are pinned to the parent so each row spans the container's
                    // width.
                    connect(
                        child.id,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START
                    )

                    connect(
                        child.id,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END
                    )
                }
                // Applying the cloned set keeps the constraints the container's existing children
                // already had.
                applyTo(container)
            }
        }
    }

}
