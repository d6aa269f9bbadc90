/*
 * Base for view-binding fragments that adds shared screen wiring. It fetches the activity's
 * MainViewModel on attach and registers a back-press callback in onCreate from the subclass's
 * getOnBackPressedAction. It also requires the root view to be a CustomFragmentParentLayout. When
 * the view is destroyed, it zeroes the insets and dismisses any tracked dialog before the parent
 * clears the binding.
 */
package se.soltador.app.screen.common.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.viewbinding.ViewBinding
import se.soltador.app.component.CustomFragmentParentLayout
import se.soltador.app.extensions.obtainMainViewModel
import se.soltador.app.screen.main.MainViewModel
import timber.log.Timber

abstract class BaseFragment<VB : ViewBinding> : BaseViewBindingFragment<VB>() {

    // Reset to 0 whenever the view is destroyed
    var topInset = 0
    var bottomInset = 0
    var yParentLimit = 0

    /**
     * Dialog tied to the current view; onDestroyView dismisses and drops it so it does not outlive
     * the view.
     */
    var dialog: Dialog? = null

    lateinit var mainViewModel: MainViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Set here so it is ready from onCreate onward; reading it before attach throws, as it is
        // lateinit.
        mainViewModel = requireActivity().obtainMainViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read once per fragment instance, so whether the callback is enabled is fixed at
        // creation.
        val onBackPressedAction = getOnBackPressedAction()
        Timber.d(this::class.simpleName)
        // Tied to this fragment's lifecycle. With a null action the callback is disabled, so the
        // back press falls through to the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(this, enabled = onBackPressedAction != null) {
            onBackPressedAction?.invoke()
        }
    }

    abstract fun getOnBackPressedAction(): (() -> Unit)?

    override fun onDestroyView() {
        topInset = 0
        bottomInset = 0
        yParentLimit = 0

        dialog?.dismiss()
        dialog = null

        // Runs after this class's cleanup, so the binding is still set while the dialog is
        // dismissed; the parent then nulls it.
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Checked after super, so any fragment whose root is another view type fails as soon as
        // its view is created.
        if (view !is CustomFragmentParentLayout) {
            throw RuntimeException(
                "----- The parent layout of any fragment should be CustomFragmentParentLayout -----"
            )
        }
    }
}
