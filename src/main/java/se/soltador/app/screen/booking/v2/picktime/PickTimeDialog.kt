/*
 * Models the dialogs the time picker can show. Each variant carries its own callbacks, including a
 * hide lambda to dismiss it.
 */
package se.soltador.app.screen.booking.v2.picktime

import se.soltador.app.screen.booking.pitcktime.WaitlistBottomSheetOptions

sealed interface PickTimeDialog {
    /**
     * The confirm callback is passed a ChangeTimeData to act on.
     */
    data class AskToConfirmTimeChange(
        val data: ChangeTimeData,
        val onChangeTimeConfirmedCallback: (ChangeTimeData) -> Unit,
        val hide: () -> Unit,
    ) : PickTimeDialog

    data class ShowWaitlistBottomSheet(
        val options: List<WaitlistBottomSheetOptions>,
        val onOptionSelectedCallback: (WaitlistBottomSheetOptions) -> Unit,
        val hide: () -> Unit
    ) : PickTimeDialog
}
