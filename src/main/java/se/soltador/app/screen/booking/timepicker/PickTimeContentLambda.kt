/*
 * Supplies composable content chosen by kind. Kind 0 wraps the screen in ProvideTheme and hands it
 * a new kind 1 instance for the same fragment, which builds pickTimeScreen from the fragment's
 * view model and callbacks. Other kinds turn a ChangeTimeData date into the change-time dialog
 * text. arg must have the type its kind expects, or the cast throws ClassCastException.
 */
package se.soltador.app.screen.booking.timepicker

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.app.utils.FormatUtils
import se.soltador.design.mp.components.theme.ProvideTheme
import se.soltador.design.theme.BokaTheme

// kind 0: themed root, kind 1: pick time screen, any other kind: change time dialog body
class PickTimeContentLambda(
    private val kind: Int,
    private val arg: Any
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
                val fragment = arg as PickTimeFragment
                // Both ProvideTheme flags are false, and the fragment is cast again inside the new
                // kind 1 lambda.
                ProvideTheme(false, false, PickTimeContentLambda(1, fragment))
            }
            1 -> {
                val fragment = arg as PickTimeFragment
                val viewModel = fragment.bdViewModel<PickTimeViewModelV2>()
                // Each callback is remembered with the fragment as its key, so pickTimeScreen gets
                // the same objects across recompositions. Callback kinds 0, 1 and 2 handle
                // snackbar text, waitlist models and change-employee models. Action kinds 4, 5 and
                // 6 wait until the fragment is resumed and then start checkout, open app settings
                // or pop the back stack.
                pickTimeScreen(
                    viewModel,
                    remember(fragment) { PickTimeFragmentCallback(fragment, 0) },
                    remember(fragment) { PickTimeFragmentAction(fragment, 4) },
                    remember(fragment) { PickTimeFragmentCallback(fragment, 1) },
                    remember(fragment) { PickTimeFragmentCallback(fragment, 2) },
                    remember(fragment) { PickTimeFragmentAction(fragment, 5) },
                    remember(fragment) { PickTimeFragmentAction(fragment, 6) },
                )
            }
            else -> {
                val state = arg as ChangeTimeData
                // LocalResources.current supplies the resources used for formatting, and the
                // resulting text fills the placeholder of the dialog body string.
                val formattedDate = FormatUtils.formatDateWithOptionalDay(state.display, LocalResources.current)
                Text(
                    text    = stringResource(R.string.pick_time_change_time_dialog_body, formattedDate),
                    color   = BokaTheme.colors.text.primary,
                    style   = BokaTheme.typography.body.regular,
                )
            }
        }
    }
}
