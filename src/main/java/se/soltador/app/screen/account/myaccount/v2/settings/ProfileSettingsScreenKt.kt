/*
 * Builds the profile settings screen in Compose on top of ProfileSettingsViewModel. Each
 * composition reads model.uiState. Notification and location switches reflect the permission
 * state. Logout and delete buttons only ask the model to open a dialog, and the dialog shown is
 * picked from uiState.settingsDialog. Dialog buttons log the user's choice through the model
 * before acting. Two one-shot flags, routeUserToAppSettings and accountDeleted, trigger navigation
 * callbacks and are reset through setUiState so they fire once per request. While loadingState is
 * loading, the Scaffold receives SettingsSkeleton as its loading content.
 */
package se.soltador.app.screen.account.myaccount.v2.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import se.soltador.app.prod.R
import se.soltador.design.components.AppBar
import se.soltador.design.components.BDDialog
import se.soltador.design.components.BDDialogButton
import se.soltador.design.components.BDDialogFooterData
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.components.BDListItem
import se.soltador.design.components.buttons.DestructiveButton
import se.soltador.design.components.buttons.OutlinedButton
import se.soltador.design.components.form.Input
import se.soltador.design.components.generic.iconSlot
import se.soltador.design.components.scaffold.Scaffold
import se.soltador.design.components.skeleton.SkeletonBackground
import se.soltador.design.components.skeleton.SkeletonBar
import se.soltador.design.components.skeleton.SkeletonLine
import se.soltador.design.components.skeleton.SkeletonPulse
import se.soltador.design.theme.BDTheme
import se.soltador.design.theme.DefaultTextColor

/**
 * Placeholder layout shaped like the loaded content: a heading pulse, then a row with a bar, text
 * and switch, repeated for notifications and location, then a heading, a divider line and a final
 * pulse standing in for the buttons.
 */
@Composable
internal fun SettingsSkeleton() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = BDTheme.spacing.l),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.m),
    ) {
        SkeletonPulse()

        // Notifications row
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.s),
        ) {
            SkeletonBar()
            // Weight 1 lets the text placeholder take the leftover width, so the switch-sized
            // block is pushed to the trailing edge, like the Switch in SettingsItem.
            SkeletonPulse(modifier = Modifier.weight(1f))
            SkeletonBackground(
                modifier = Modifier.width(BDTheme.size.switchWidth),
                shape = BDTheme.shapes.rounded,
            )
        }

        SkeletonPulse()

        // Location services row
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.s),
        ) {
            SkeletonBar()
            SkeletonPulse(modifier = Modifier.weight(1f))
            SkeletonBackground(
                modifier = Modifier.width(BDTheme.size.switchWidth),
                shape = BDTheme.shapes.rounded,
            )
        }

        SkeletonPulse()

        // The xs spacers add to the column's spacedBy(m) gap around the line.
        Spacer(modifier = Modifier.height(BDTheme.spacing.xs))
        SkeletonLine()
        Spacer(modifier = Modifier.height(BDTheme.spacing.xs))

        SkeletonPulse()
    }
}

/**
 * The email parameter is the account address. It appears in the delete dialog text and is what
 * deleteAccount receives on confirm. The text the user types travels separately to the model
 * through setEmail.
 */
@Composable
fun ProfileSettingsScreen(
    navigateBack: () -> Unit,
    goToAppSettings: () -> Unit,
    accountDeleted: () -> Unit,
    email: String,
    model: ProfileSettingsViewModel = viewModel(),
) {
    // This snapshot drives the rendering below. The flag resets copy model.uiState again when they
    // run, so they start from the state current at that moment.
    val uiState = model.uiState
    Scaffold(
        topBar = {
            AppBar(
                title = stringResource(id = R.string.profile_settings),
                onBack = navigateBack,
            )
        },
        loadingState = uiState.loadingState,
        loadingContent = {
            SettingsSkeleton()
        },
        content = {
            Column(
                modifier = Modifier.padding(vertical = BDTheme.spacing.m),
                verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.s),
            ) {
                NotificationsSection(
                    checked = uiState.permissionState.hasNotificationPermissions,
                    onCheckedChange = model::enableNotificationsSetting,
                )
                LocationSection(
                    checked = uiState.permissionState.hasLocationPermissions,
                    onCheckedChange = model::enableLocationServicesSetting,
                )

                LogoutSection(
                    model::showLogoutDialog,
                )

                DangerZone(
                    model::showDeleteAccountDialog,
                )
            }
        },
    )
    // This runs directly during composition, not inside an effect. The flag is cleared right after
    // navigating; without the reset, every recomposition while it stays true would call
    // goToAppSettings again.
    if (uiState.routeUserToAppSettings) {
        goToAppSettings()
        model.setUiState(model.uiState.copy(routeUserToAppSettings = false))
    }

    if (uiState.accountDeleted) {
        // Keyed on Unit, the effect starts once when this branch enters composition and does not
        // restart on recomposition. The flag is cleared before the callback, so the state no
        // longer reports a deletion by the time the caller reacts.
        LaunchedEffect(Unit) {
            model.setUiState(model.uiState.copy(accountDeleted = false))
            accountDeleted()
        }
    }

    // The wiring crosses the names: onLogoutDismiss performs model.logout, and onLogoutConfirm
    // only logs. In the Logout dialog, confirming calls the logging first and then the logout.
    AccountDialog(
        dialog = uiState.settingsDialog,
        onDismiss = {
            model.dismissSettingsDialog()
        },
        onEmailChange = {
            model.setEmail(it)
        },
        onLogoutDismiss = {
            model.logout()
        },
        onLogoutConfirm = {
            model.logLogoutDialog(it)
        },
        onDeleteEmailConfirm = {
            model.deleteAccount(it)
        },
        onDeleteConfirm = {
            model.logDeleteDialog(it)
        },
        email = email,
        emailValue = uiState.email,
        emailError = uiState.emailError,
    )

    // Fires on every resume, not only the first, so coming back from app settings or from the
    // background logs another profile view.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        model.logProfileView()
    }
}

/**
 * The switch shows whether notification permission is currently held. A toggle is passed to the
 * model, which decides what to do, so the switch only changes once uiState changes.
 */
@Composable
private fun NotificationsSection(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Column(
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.s),
    ) {
        Text(
            text = stringResource(id = R.string.profile_settings_messages_and_communication),
            style = BDTheme.typography.heading,
        )
        SettingsItem(
            title = stringResource(id = R.string.profile_settings_allow_notifications),
            iconRes = R.drawable.ic_notification,
            checked = checked,
            onCheckedChange = onCheckedChange,
        )
    }
}

/**
 * Same pattern as the notifications section, bound to the location permission and its model
 * setter.
 */
@Composable
private fun LocationSection(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Column(
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.s),
    ) {
        Text(
            text = stringResource(id = R.string.profile_settings_location_services),
            style = BDTheme.typography.heading,
        )
        SettingsItem(
            title = stringResource(id = R.string.profile_settings_allow_location_services),
            iconRes = R.drawable.ic_location,
            checked = checked,
            onCheckedChange = onCheckedChange,
        )
    }
}

/**
 * The button only requests the confirmation dialog; the actual logout happens in AccountDialog.
 */
@Composable
private fun LogoutSection(onLogout: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.s),
    ) {
        Text(
            text = stringResource(id = R.string.profile_settings_login),
            style = BDTheme.typography.heading,
        )

        // Adds another s gap on top of the column's spacedBy(s), so the button sits further from
        // its heading.
        Spacer(modifier = Modifier.height(BDTheme.spacing.s))

        OutlinedButton(
            text = stringResource(id = R.string.log_out),
            onClick = onLogout,
            modifier = Modifier.fillMaxWidth(),
            leadingIcon = iconSlot(R.drawable.ic_logout),
        )
    }
}

/**
 * Extra top padding sets the destructive action apart from the sections above. The button opens a
 * confirmation dialog rather than deleting anything.
 */
@Composable
private fun DangerZone(onDeleteAccount: () -> Unit) {
    Column(
        modifier = Modifier.padding(top = BDTheme.spacing.l),
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = stringResource(id = R.string.profile_settings_danger_zone),
            style = BDTheme.typography.heading,
        )

        Spacer(modifier = Modifier.height(BDTheme.spacing.xl))

        DestructiveButton(
            text = stringResource(id = R.string.profile_delete_account_dialog_title),
            onClick = onDeleteAccount,
            modifier = Modifier.fillMaxWidth(),
            color = BDTheme.colors.destructive,
            leadingIcon = iconSlot(R.drawable.ic_trash),
        )
    }
}

/**
 * One settings row: leading icon, title and trailing Switch, followed by a divider. Zero padding
 * keeps the row's edges level with the section headings.
 */
@Composable
private fun SettingsItem(
    title: String,
    iconRes: Int,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        BDListItem(
            paddingValues = PaddingValues(0.dp, 0.dp, 0.dp, 0.dp),
            leading = {
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                )
            },
            content = {
                Text(
                    style = BDTheme.typography.body,
                    text = title,
                )
            },
            trailing = {
                Switch(
                    checked = checked,
                    onCheckedChange = onCheckedChange,
                )
            },
        )
        BDHorizontalDivider()
    }
}

/**
 * Chooses the dialog from AccountSettingsDialog. None renders nothing, so opening or closing a
 * dialog is purely a state change in the model.
 */
@Composable
private fun AccountDialog(
    dialog: AccountSettingsDialog,
    onDismiss: () -> Unit,
    onEmailChange: (TextFieldValue) -> Unit,
    onLogoutConfirm: (Boolean) -> Unit,
    onLogoutDismiss: () -> Unit,
    onDeleteConfirm: (Boolean) -> Unit,
    onDeleteEmailConfirm: (String) -> Unit,
    email: String,
    emailValue: TextFieldValue,
    emailError: Boolean,
) {
    when (dialog) {
        // Cancel logs false and then dismisses. Confirm logs true and then logs out. The back
        // action (onClose) only dismisses and logs nothing. The body lambda is empty because the
        // message goes through text.
        AccountSettingsDialog.Logout -> ShowDialog(
            title = stringResource(R.string.log_out),
            text = stringResource(R.string.confirm_logout_message),
            cancelText = stringResource(R.string.generic_no),
            confirmText = stringResource(R.string.profile_logout_action),
            onDismiss = {
                onLogoutConfirm(false)
                onDismiss()
            },
            onConfirm = {
                onLogoutConfirm(true)
                onLogoutDismiss()
            },
            onClose = onDismiss,
        ) {
        }

        AccountSettingsDialog.DeleteAccount -> {
            // A null errorText leaves the Input with no error. The message only appears while
            // uiState.emailError is true.
            val errorText = if (emailError) {
                stringResource(R.string.profile_delete_account_dialog_faulty_email)
            } else {
                null
            }
            // The remember keys keep these lambdas identical across recompositions until one of
            // their inputs changes. When email changes, confirm is rebuilt so it never passes a
            // stale address.
            ShowDialog(
                title = stringResource(R.string.profile_delete_account_dialog_title),
                text = null,
                cancelText = stringResource(R.string.cancel),
                confirmText = stringResource(R.string.profile_delete_account_dialog_destructive_action),
                textColor = BDTheme.colors.destructive,
                onDismiss = remember(onDeleteConfirm, onDismiss) {
                    {
                        // Cancel logs false and then closes. Unlike Logout, confirming here logs
                        // nothing through onDeleteConfirm and goes straight to deleteAccount.
                        onDeleteConfirm(false)
                        onDismiss()
                    }
                },
                onConfirm = remember(email, onDeleteEmailConfirm) { { onDeleteEmailConfirm(email) } },
                onClose = onDismiss,
            ) {
                BDListItem(
                    verticalAlignment = Alignment.Top,
                    leading = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_trash),
                            contentDescription = null,
                        )
                    },
                    content = {
                        Text(
                            text = stringResource(R.string.profile_settings_danger_zone),
                            style = BDTheme.typography.heading,
                        )
                    },
                )
                // The info text is formatted with the account email, so the user sees which
                // address the dialog refers to.
                Text(
                    text = stringResource(R.string.profile_delete_account_dialog_info, email),
                    modifier = Modifier.padding(top = BDTheme.spacing.m),
                    style = BDTheme.typography.body,
                )
                // A controlled field: its value comes from uiState.email, and every edit goes to
                // model.setEmail. Without that round trip, typing would not show up.
                Input(
                    modifier = Modifier.padding(top = (BDTheme.spacing.xxs)),
                    value = emailValue,
                    onValueChange = onEmailChange,
                    errorText = errorText,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                    ),
                    placeholder = "",
                )
            }
        }

        // No dialog requested, so nothing is drawn.
        AccountSettingsDialog.None -> Unit
    }
}

/**
 * The confirm text goes on the left button in textColor, for example destructive for account
 * deletion, and the cancel text goes on the right button. dismissOnClickOutside is false, so a
 * stray outside tap cannot close the dialog. Only the buttons and the back action (onClose) end
 * it.
 */
@Composable
private fun ShowDialog(
    title: String,
    text: String?,
    cancelText: String,
    confirmText: String,
    textColor: Color = DefaultTextColor,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onClose: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    BDDialog(
        title = title,
        text = text,
        onBack = onClose,
        properties = DialogProperties(dismissOnClickOutside = false),
        content = content,
        footer = BDDialogFooterData(
            rightButton = BDDialogButton(cancelText, onDismiss),
            leftButton = BDDialogButton(confirmText, onConfirm, textColor),
        ),
    )
}
