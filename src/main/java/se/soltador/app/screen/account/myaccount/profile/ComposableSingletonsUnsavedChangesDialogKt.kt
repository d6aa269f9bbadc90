/*
 * Holds one stored composable lambda: a button row that confirms with ok and dismisses with
 * cancel.
 */
package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.runtime.Composable
import se.soltador.app.prod.R

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsUnsavedChangesDialogKt {
    val unsavedChangesContent: @Composable (() -> Unit) = {
        Buttons(confirmTextId = R.string.ok, dismissTextId = R.string.cancel)
    }
}
