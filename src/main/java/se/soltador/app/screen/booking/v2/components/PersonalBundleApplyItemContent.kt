/*
 * Shows one PersonalBundleApplyInfo with a fixed service name and an empty click handler.
 */
package se.soltador.app.screen.booking.v2.components

import androidx.compose.runtime.Composable

@Composable
internal fun PersonalBundleApplyItemContent() {
    PersonalBundleApplyInfo(
        serviceName = "KLIPPIE",
        onClick = {}
    )
}
