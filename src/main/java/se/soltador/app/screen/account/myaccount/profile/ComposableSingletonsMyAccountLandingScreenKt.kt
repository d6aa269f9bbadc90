/*
 * Keeps nine composable lambdas as object properties, so each is created once when the object
 * initialises. They are dialog texts and button rows built from string resource ids, plus the
 * bottom sheet and settings shortcut bodies, for the landing screen to pass where a composable
 * slot is expected.
 */
package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsMyAccountLandingScreenKt {
    val landingContent1: @Composable (() -> Unit) = {
        Text(text = stringResource(R.string.sign_out_confirmation))
    }

    val landingContent2: @Composable (() -> Unit) = {
        Text(text = stringResource(R.string.delete_account_title))
    }

    /**
     * Buttons takes resource ids rather than resolved strings; here confirm is log_out and dismiss
     * is cancel.
     */
    val landingContent3: @Composable (() -> Unit) = {
        Buttons(confirmTextId = R.string.log_out, dismissTextId = R.string.cancel)
    }

    val landingContent4: @Composable (() -> Unit) = {
        Text(text = stringResource(R.string.ask_delete_account))
    }

    val landingContent5: @Composable (() -> Unit) = {
        Buttons(confirmTextId = R.string.ok, dismissTextId = R.string.cancel)
    }

    val landingContent6: @Composable (() -> Unit) = {
        Text(text = stringResource(R.string.no_payment_methods))
    }

    /**
     * Unlike the other button rows, dismiss uses accounts_nm_cancel rather than cancel.
     */
    val landingContent7: @Composable (() -> Unit) = {
        Buttons(confirmTextId = R.string.ok, dismissTextId = R.string.accounts_nm_cancel)
    }

    val landingContent8: @Composable (() -> Unit) = {
        BottomSheetContent()
    }

    val landingContent9: @Composable (() -> Unit) = {
        SettingShortcutContainer()
    }
}
