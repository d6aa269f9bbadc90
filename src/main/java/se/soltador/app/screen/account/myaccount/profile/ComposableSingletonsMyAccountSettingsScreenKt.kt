/*
 * Holds the settings screen's sign-out confirmation text and its log-out/cancel button row as
 * stored composable lambdas.
 */
package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsMyAccountSettingsScreenKt {
    val settingsContent1: @Composable (() -> Unit) = {
        Text(text = stringResource(R.string.sign_out_confirmation))
    }

    /**
     * Uses the same ids as landingContent3 in the landing screen singletons.
     */
    val settingsContent2: @Composable (() -> Unit) = {
        Buttons(confirmTextId = R.string.log_out, dismissTextId = R.string.cancel)
    }
}
