/*
 * Shows a modal bottom sheet asking about waitlist notification permission, titled from a string
 * resource and padded by theme spacing on every side. Its body is drawn by WaitlistScreenContent's
 * DialogContent, which receives the action callback, while dismissal goes straight to onDismiss.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import se.soltador.app.prod.R
import se.soltador.design.components.modal.ModalBottomSheet
import se.soltador.design.theme.BokaTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MissingWaitlistPermissionDialog(
    onActionClick: () -> Unit,
    onDismiss: () -> Unit,
    state: SheetState = rememberModalBottomSheetState(),
) {
    ModalBottomSheet(
        title = stringResource(R.string.waitlist_notification_dialog_title),
        onDismiss = onDismiss,
        sheetState = state,
        contentPadding = PaddingValues(
            start = BokaTheme.spacing.horizontal,
            top = BokaTheme.spacing.vertical,
            end = BokaTheme.spacing.horizontal,
            bottom = BokaTheme.spacing.vertical,
        )
    ) {
        // DialogContent resolves against a WaitlistScreenContent receiver built here from the
        // action callback.
        with(WaitlistScreenContent(onAction = onActionClick)) { DialogContent() }
    }
}
