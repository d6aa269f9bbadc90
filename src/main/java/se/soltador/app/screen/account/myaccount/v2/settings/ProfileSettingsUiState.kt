/*
 * Describes the profile settings screen's state as a data class of vals, so a change is made
 * through copy().
 */
package se.soltador.app.screen.account.myaccount.v2.settings

import androidx.compose.ui.text.input.TextFieldValue
import se.soltador.app.common.core.UiState
import se.soltador.design.util.LoadingState

/**
 * Every field has a default, so ProfileSettingsUiState() means no loading, all permissions false,
 * no dialog, an empty email and every flag false.
 */
data class ProfileSettingsUiState(
    override val loadingState: LoadingState = LoadingState.NONE,
    val permissionState: ProfilePermissionState =
        ProfilePermissionState(
            hasLocationPermissions = false,
            hasNotificationPermissions = false,
            isNotificationPermissionEnforced = false,
        ),
    val settingsDialog: AccountSettingsDialog = AccountSettingsDialog.None,
    val email: TextFieldValue = TextFieldValue(),
    val emailError: Boolean = false,
    val routeUserToAppSettings: Boolean = false,
    val accountDeleted: Boolean = false,
) : UiState
