/*
 * Shows the bundle details app bar with a localised title and passes icon clicks to the caller's
 * back handler.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.AppBar

@Composable
internal fun BundleDetailsTopBar(onBackClick: () -> Unit) {
    AppBar(
        title = stringResource(R.string.bundle_details_title),
        iconClickListener = onBackClick,
    )
}
