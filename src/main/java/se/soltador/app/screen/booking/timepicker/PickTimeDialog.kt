/*
 * Lists the dialogs the time picker can show, each carrying the callbacks it needs. Every case has
 * a hide function so the shown dialog can be closed.
 */
package se.soltador.app.screen.booking.timepicker

import se.soltador.app.screen.booking.pitcktime.WaitlistBottomSheetOptions

sealed interface PickTimeDialog {
    /**
     * These fields line up with ConfirmTimeChangeDialog's data, onContinue and onClose.
     */
    data class AskToConfirmTimeChange(
        val data: ChangeTimeData,
        val onChangeTimeConfirmedCallback: (ChangeTimeData) -> Unit,
        val hide: () -> Unit
    ) : PickTimeDialog

    data class ShowWaitlistBottomSheet(
        val options: List<WaitlistBottomSheetOptions>,
        val onOptionSelectedCallback: (WaitlistBottomSheetOptions) -> Unit,
        val hide: () -> Unit
    ) : PickTimeDialog

    data class ShowPushNotificationPermissionDialog(
        val onActionClick: () -> Unit,
        val hide: () -> Unit,
    ) : PickTimeDialog
}
