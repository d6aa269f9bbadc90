/*
 * Draws the account settings card by using this class twice. Mode 0 wraps the content in a
 * SettingsSection titled with the generic settings string. Inside that section it builds a copy of
 * itself with mode 1 and the same values, and that copy emits the rows. The rows are a location
 * toggle, an optional notifications toggle and a require-login row. Each toggle only forwards to
 * the callback it was given, so the checked state shown comes from the caller and changes only
 * when the caller recomposes with new values.
 */
package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.icons.Icons

/**
 * Mode 0 wraps the settings in a card, any other mode renders the rows inside that card.
 */
class MyAccountSettingsCardContent(
    val isLocationServiceChecked: Boolean,
    val toggleIsLocationService: () -> Unit,
    val showNotificationServiceOption: Boolean,
    val isNotificationServiceChecked: Boolean,
    val toggleIsNotificationService: () -> Unit,
    val requireLoginToEnabled: Boolean,
    val notifyEnabledSubtitle: String?,
    val isLoading: Boolean,
    val toggleRequireLoginTo: () -> Unit,
    val mode: Int
) {
    @Composable
    operator fun invoke(scope: Any) {
        when (mode) {
            0 -> {
                SettingsSection(
                    title = stringResource(R.string.generic_settings),
                    modifier = Modifier,
                ) {
                    // Every field is passed through unchanged and only mode differs, so a field
                    // added to the class must also be forwarded here or the inner rows lose it.
                    // The section content's receiver is handed on as the scope.
                    MyAccountSettingsCardContent(
                        mode = 1,
                        isLocationServiceChecked = isLocationServiceChecked,
                        toggleIsLocationService = toggleIsLocationService,
                        showNotificationServiceOption = showNotificationServiceOption,
                        isNotificationServiceChecked = isNotificationServiceChecked,
                        toggleIsNotificationService = toggleIsNotificationService,
                        requireLoginToEnabled = requireLoginToEnabled,
                        notifyEnabledSubtitle = notifyEnabledSubtitle,
                        isLoading = isLoading,
                        toggleRequireLoginTo = toggleRequireLoginTo,
                    )(this)
                }
            }

            else -> {
                IconToggleRow(
                    isEnabled = isLocationServiceChecked,
                    onToggle = { toggleIsLocationService() },
                    label = stringResource(R.string.profile_settings_location_services),
                    icon = Icons.Ui.location,
                    description = stringResource(R.string.allow_location_info),
                )
                // When showNotificationServiceOption is false the row is left out entirely rather
                // than disabled, and isNotificationServiceChecked is then ignored.
                if (showNotificationServiceOption) {
                    IconToggleRow(
                        isEnabled = isNotificationServiceChecked,
                        onToggle = { toggleIsNotificationService() },
                        label = stringResource(R.string.profile_settings_notifications_services),
                        icon = Icons.Shapes.notifications,
                        description = stringResource(R.string.enable_notifications),
                    )
                }
                // A null subtitle becomes an empty string. The loading flag goes in as isDisabled,
                // so this row follows the screen's loading state.
                RequireLoginRow(
                    isEnabled = requireLoginToEnabled,
                    description = notifyEnabledSubtitle.orEmpty(),
                    isDisabled = isLoading,
                    onLoginToggle = toggleRequireLoginTo,
                )
            }
        }
    }
}
