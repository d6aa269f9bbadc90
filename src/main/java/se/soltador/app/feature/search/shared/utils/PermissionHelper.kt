/*
 * Compose helpers for permission flows: a modal dialog that points the user to system settings,
 * and a remembered launcher that requests several permissions at once and routes the result to the
 * granted or denied callback. The dialog only reports clicks, so opening the settings screen is
 * left to the caller's callback.
 */
package se.soltador.app.feature.search.shared.utils

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.modal.ModalDialog

@Composable
fun PermissionSettingsDialog(
    onOpenSettingsClick: () -> Unit,
    onDismiss: () -> Unit
) {
    ModalDialog(
        stringResource(R.string.location_permission_settings_dialog_title),
        onDismiss,
        {
            TextButton(onClick = onOpenSettingsClick) {
                Text(stringResource(R.string.location_permission_settings_dialog_button))
            }
        },
        {
            Text(stringResource(R.string.location_permission_settings_dialog_message))
        },
    )
}

@Composable
fun rememberPermissionLauncher(
    context: Context?,
    onGranted: () -> Unit,
    onDenied: () -> Unit,
): ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>> {
    // The no-op lambda is remembered so it stays the same instance across recompositions and never
    // changes the remember keys below. A null context sends the result here, so neither callback
    // runs.
    val onFallback: () -> Unit = remember { {} }
    // The result handler is rebuilt only when the context or one of the callbacks changes.
    return rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        remember(context, onFallback, onGranted, onDenied) {
            { permissions: Map<String, Boolean> ->
                when {
                    context == null -> onFallback()
                    // Counts as granted when any one permission is granted. For example, coarse
                    // granted with fine denied still calls onGranted, while an empty result map
                    // goes to onDenied.
                    permissions.values.any { it } -> onGranted()
                    else -> onDenied()
                }
            }
        },
    )
}
