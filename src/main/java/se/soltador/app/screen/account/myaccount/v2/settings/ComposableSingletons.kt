/*
 * Holds composable lambdas as top-level values that callers can pass as slot content: the settings
 * scaffold body, a warning icon, the delete-account description, an empty dialog body and a screen
 * preview.
 */
package se.soltador.app.screen.account.myaccount.v2.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.theme.BDTheme

val scaffoldContent : @Composable ColumnScope.() -> Unit =
        @Composable {
            ProfileSettingsScaffoldContent()
        }

/**
 * A null contentDescription makes accessibility services treat the icon as decorative, and the
 * tint follows the theme's dialog content colour.
 */
val warningIcon : @Composable () -> Unit =
        @Composable {
            Icon(
                painter = painterResource(R.drawable.ic_warning),
                contentDescription = null,
                tint = BDTheme.colors.dialogContent,
            )
        }

/**
 * Uses the same dialogContent colour as warningIcon, so the icon and the text match inside a
 * dialog.
 */
val deleteAccountDescription : @Composable ColumnScope.() -> Unit =
        @Composable {
            Text(
                text = stringResource(R.string.profile_delete_account_dialog_description),
                style = BDTheme.typography.body,
                color = BDTheme.colors.dialogContent,
            )
        }

/**
 * A slot body that draws nothing, for dialogs that need no body content.
 */
val emptyDialogContent : @Composable ColumnScope.() -> Unit =
        @Composable {
        }

// Preview of the settings screen with no-op callbacks and a sample e-mail
val previewContent : @Composable () -> Unit =
        @Composable {
            // remember keeps each no-op callback the same instance across recompositions, and
            // visibilityType is passed as null.
            ProfileSettingsScreen(
                onLanguageSelection = remember { {} },
                onToggleNotifications = remember { {} },
                onToggleLocation = remember { {} },
                email = "preview.user@mail.example",
                visibilityType = null,
            )
        }
