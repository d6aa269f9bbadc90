/*
 * A fragment with no view that carries out the location check for LocationViewModel. onAttach
 * builds the view model from the "model" argument. onCreate then subscribes a
 * LocationFragmentLambda to each view model event and starts the check once. onResume lets the
 * view model run the check again, and onDestroy closes whatever dialog is still shown. Results
 * from the two activity launchers go to LocationResultHandler.
 */
package se.soltador.app.screen.location

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import androidx.fragment.app.Fragment
import se.soltador.app.extensions.obtainViewModelWithArguments

/**
 * Has no view: it runs the permission and location settings checks of [LocationViewModel] and
 * shows their dialogs over the screen that opened it.
 */
class LocationFragment : Fragment() {

    /**
     * lateinit: assigned in onAttach, which runs before onCreate reads it.
     */
    lateinit var viewModel: LocationViewModel

    /**
     * The dialog currently shown, kept so that dismissDialog can close it.
     */
    var dialog: Dialog? = null

    /**
     * Launchers are registered as property initializers, that is during construction, which the
     * Activity Result API requires (before the fragment is created).
     */
    val permissionsLauncher = registerForActivityResult(RequestMultiplePermissions()) {
        // The second argument tells the two results apart: 0 for the permission request, 1 for the
        // settings resolution.
        LocationResultHandler(this, 0).onActivityResult(it)
    }

    val intentSenderLauncher = registerForActivityResult(StartIntentSenderForResult()) {
        LocationResultHandler(this, 1).onActivityResult(it)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The "model" key must match the key that LocationScreenStarter bundles the arguments
        // under.
        viewModel = obtainViewModelWithArguments(
            LocationViewModel::class.java,
            "model",
            LocationModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(viewModel) {
            // The fragment is the lifecycle owner, and each event gets its own
            // LocationFragmentLambda index.
            permissionEvent.observe(this@LocationFragment, LocationFragmentLambda(this@LocationFragment, 0))
            requestPermissionsEvent.observe(this@LocationFragment, LocationFragmentLambda(this@LocationFragment, 2))
            locationCheckEvent.observe(this@LocationFragment, LocationFragmentLambda(this@LocationFragment, 3))
            dismissDialogEvent.observe(this@LocationFragment, LocationFragmentLambda(this@LocationFragment, 4))
            closeEvent.observe(this@LocationFragment, LocationFragmentLambda(this@LocationFragment, 5))
            locationSettingsEvent.observe(this@LocationFragment, LocationFragmentLambda(this@LocationFragment, 6))
            startFromEvent.observe(this@LocationFragment, LocationFragmentLambda(this@LocationFragment, 7))
            loadingEvent.observe(this@LocationFragment, LocationFragmentLambda(this@LocationFragment, 8))
            toastEvent.observe(this@LocationFragment, LocationFragmentLambda(this@LocationFragment, 10))
        }
        // start runs only on first creation, not when the fragment is recreated from saved state.
        if (savedInstanceState == null) {
            viewModel.start()
        }
    }

    override fun onResume() {
        super.onResume()
        // onResumed does something only while the view model waits for the user to return from the
        // app settings.
        viewModel.onResumed()
    }

    fun dismissDialog() {
        // Clearing the field after dismiss makes a second call do nothing.
        dialog?.dismiss()
        dialog = null
    }

    override fun onDestroy() {
        dismissDialog()
        super.onDestroy()
    }
}
