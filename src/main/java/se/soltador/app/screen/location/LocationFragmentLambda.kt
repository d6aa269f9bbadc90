/*
 * A single callback type whose action is fixed by the index given at construction. invoke switches
 * on that index and acts on the shared LocationFragment, its view model and its dialog slot. The
 * argument p is untyped, and each branch casts it to the type it needs, so a mismatched argument
 * throws ClassCastException. Branches that show a dialog first call dismissDialog and then store
 * the new dialog in fragment.dialog, so only one dialog is tracked at a time. The settings-check
 * branch chains onward: on success it builds an index-1 instance to retry, and on failure it goes
 * to LocationResultHandler.
 */
package se.soltador.app.screen.location

import android.app.PendingIntent
import android.content.Context
import android.content.IntentSender
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import se.soltador.app.component.CustomToast
import se.soltador.app.component.ToastConfig
import se.soltador.app.component.dialog.CustomDialog
import se.soltador.app.component.dialog.DialogButton
import se.soltador.app.component.dialog.DialogConfig
import se.soltador.app.component.dialog.DialogType
import se.soltador.app.component.dialog.LoadingDialog
import se.soltador.app.component.dialog.SettingsDialog
import se.soltador.app.prod.R
import se.soltador.app.utils.PermissionUtils

class LocationFragmentLambda(private val fragment: LocationFragment, private val index: Int) : Function1<Any?, Unit> {
    override operator fun invoke(p: Any?) {
        when (index) {
            0 -> {
                // context is null once the fragment is detached, and in that case nothing is
                // opened.
                fragment.context?.run {
                    PermissionUtils.openAppSettings(this)
                }
            }
            1 -> {
                fragment.viewModel.onLocationRetry()
            }
            2 -> {


        // p must be the array of permission names handed to permissionsLauncher.
        @Suppress("UNCHECKED_CAST")
        fragment.permissionsLauncher.launch(p as Array<String>)
            }
            3 -> {


            fragment.dismissDialog()
            val context: Context = fragment.requireContext()
            val title: String = fragment.resources.getString(R.string.location_permission_settings_dialog_title)
            val subtitle: String = fragment.resources.getString(R.string.location_permission_settings_dialog_message)
            val buttonText: String = fragment.resources.getString(R.string.permission_settings_dialog_button)
            // The button runs thunk 0, which raises permissionEvent and marks a resume recheck as
            // pending. Dismissal runs thunk 1, which clears that flag and publishes the result.
            val dialog = SettingsDialog(
                    title,
                    subtitle,
                    DialogButton(buttonText, clickListener = LocationFragmentThunk(fragment, 0))
            )
            val dismissListener = LocationFragmentThunk(fragment, 1)
            val config = DialogConfig(true)
            // Binds dialog_settings by hand, failing like a generated binding on a missing view
            val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_settings, null, false)
            fun missingView(id: Int): NullPointerException =
                    NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            val positiveButton = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.buttonSettingsDialogPositive)
                    ?: throw missingView(R.id.buttonSettingsDialogPositive)
            val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageSettingsDialogIcon)
                    ?: throw missingView(R.id.imageSettingsDialogIcon)
            val subtitleView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textSettingsDialogSubtitle)
                    ?: throw missingView(R.id.textSettingsDialogSubtitle)
            val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textSettingsDialogTitle)
                    ?: throw missingView(R.id.textSettingsDialogTitle)
            // The buttons area only has to exist; it is not used after this check.
            if (ViewBindings.findChildViewById<View>(view, R.id.viewSettingsDialogButtonsArea) == null) {
                throw missingView(R.id.viewSettingsDialogButtonsArea)
            }
            // The cast assumes the layout root is a ConstraintLayout, which is what
            // CustomDialog.create receives.
            val root = view as ConstraintLayout
            // An empty title or subtitle hides its view instead of showing blank text.
            if (dialog.title.isNotEmpty()) {
                titleView.text = dialog.title
            } else {
                titleView.visibility = View.GONE
            }
            if (dialog.subtitle.isNotEmpty()) {
                subtitleView.text = dialog.subtitle
            } else {
                subtitleView.visibility = View.GONE
            }
            iconView.setImageResource(dialog.imageResource)
            val settingsDialog = CustomDialog.create(context, root, config, DialogType.MEDIUM, dismissListener)
            CustomDialog.bindButton(settingsDialog, dialog.positiveButton, positiveButton)
            // The dialog is stored before showing so that a later dismissDialog call can close it.
            fragment.dialog = settingsDialog
            settingsDialog.show()
            }
            4 -> {

            fragment.dismissDialog()
            }
            5 -> {


            val transaction = fragment.parentFragmentManager.beginTransaction()
            transaction.remove(fragment)
            // commitAllowingStateLoss does not throw when the host state is already saved, but the
            // removal can be lost if that state is restored.
            transaction.commitAllowingStateLoss()
            }
            6 -> {


            val request = p as LocationSettingsRequest
            fragment.context?.run {
                // Success calls a new index-1 instance, which retries the location check. Failure
                // goes to LocationResultHandler's onFailure, which forwards a resolvable error's
                // resolution.
                LocationServices.getSettingsClient(this)
                        .checkLocationSettings(request)
                        .addOnSuccessListener { LocationFragmentLambda(fragment, 1)(it) }
                        .addOnFailureListener(LocationResultHandler(fragment, 2))
            }
            }
            7 -> {


            try {
                // p must be a PendingIntent, and its outcome arrives through
                // intentSenderLauncher's registered callback.
                fragment.intentSenderLauncher.launch(
                        IntentSenderRequest.Builder(p as PendingIntent).build()
                )
            } catch (infe: IntentSender.SendIntentException) {
                // Ignored
            }
            }
            8 -> {


            fragment.dismissDialog()
            val context: Context = fragment.requireContext()
            // The loading dialog is stored before show so that dismissDialog can close it, as
            // index 9 does.
            CustomDialog.createLoadingDialog(context, LoadingDialog(0)).also { fragment.dialog = it }.show()
            }
            9 -> {


            fragment.dismissDialog()
            }
            else-> {


            // Every other index, negative ones included, shows a toast, so p must be a
            // ToastConfig.
            val config = p as ToastConfig
            fragment.context?.run {
                CustomToast.show(this, config)
            }
            }

        }
    }

}
