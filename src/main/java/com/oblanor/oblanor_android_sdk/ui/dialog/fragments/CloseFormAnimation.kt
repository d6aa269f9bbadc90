/*
 * Runs the closing sequence of the form in a coroutine launched in the receiver scope. It swaps
 * the action buttons for the sent-state await button, waits, then reports a FormHidden metric
 * through closedAction's listener before dismissing the fragment.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.fragments

import androidx.core.view.isVisible
import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel.MainFormDialogViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun CoroutineScope.closeFormButtonAnimationAndUILogic(fragment: MainFormDialogFragment) {
    launch {
        with(fragment.binding) {
            btnContinueOrSend.isVisible = false
            awaitButton.setSentFormUX()
            awaitButton.isVisible = true
            btnPrevious.isVisible = false
        }
        // If the scope is cancelled during this suspension, the listener call and dismiss are
        // skipped.
        delay(1500L)
        MainFormDialogFragment.closedAction.listener(
            fragment,
            null,
            fragment.viewModel.provideMetrics(
                MainFormDialogViewModel.MetricEvent.FormHidden().eventName
            ), null
        )
        logging("MainFormDialogFragment.kt", "Form closed by termination process.")
        fragment.dismiss()
    }
}
