/*
 * Holds the logout dialog's body as one stored composable lambda that shows the sign-out
 * confirmation text; LogoutDialog passes it to ModalDialog as content.
 */
package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsLogoutDialogKt {
    val logoutDialogContent: @Composable (() -> Unit) = {
        Text(text = stringResource(R.string.sign_out_confirmation))
    }
}
