/*
 * Renders one feature flag as a group of radio rows: forced on, forced off and, when a server
 * value exists, a row that defers to it. Which row is selected follows item.state: true selects
 * on, false selects off, and null selects the server row. Taps go back to the caller through
 * onStateChanged or onRemoteAction, and the composable keeps no state of its own.
 */
package se.soltador.app.screen.developer.featureflags

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import se.soltador.app.extensions.capitalize
import se.soltador.app.manager.preference.FeatureFlag
import se.soltador.app.prod.R
import se.soltador.app.screen.developer.shared.RadioButtonRowWithLabel

@Composable
fun FeatureFlagItemContent(
    item: FeatureFlagItem,
    onStateChanged: (FeatureFlag, value: Boolean) -> Unit,
    onRemoteAction: (FeatureFlag) -> Unit,
) {
    Column {
        val labelOn = stringResource(R.string.generic_on).capitalize()
        // Keyed on the callback and the item, so the same lambda instance is kept across
        // recompositions until either of them changes.
        val lambdaOn = remember(onStateChanged, item) {
            { onStateChanged(item.flag, true) }
        }

        RadioButtonRowWithLabel(labelOn, item.state == true, onClick = lambdaOn)

        val labelOff = stringResource(R.string.generic_off).capitalize()
        val lambdaOff = remember(onStateChanged, item) {
            { onStateChanged(item.flag, false) }
        }

        RadioButtonRowWithLabel(labelOff, item.state == false, onClick = lambdaOff)

        // Only offered when the server reports a state for this flag
        item.remoteStateIfAvailable?.let { remote ->
            val text = stringResource(
                id = R.string.dev_feature_flag_server_status,
                if (remote) {
                    // The server value is shown with the plain on/off strings, without the
                    // capitalize call used for the rows above.
                    stringResource(id = R.string.generic_on)
                } else {
                    stringResource(id = R.string.generic_off)
                },
            )

            val lambdaRemote = remember(onRemoteAction, item) {
                { onRemoteAction(item.flag) }
            }

            // Selected only when no local override is set. If the server gives no value and state
            // is null, no row is selected.
            RadioButtonRowWithLabel(text, item.state == null, onClick = lambdaRemote)
        }
    }
}
