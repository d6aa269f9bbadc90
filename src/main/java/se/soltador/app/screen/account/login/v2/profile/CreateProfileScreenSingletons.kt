/*
 * Keeps the create-profile screen's composables as top-level vals, so each lambda object is
 * created once and shared.
 */
package se.soltador.app.screen.account.login.v2.profile

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.AppBar

internal val appBarTitleLambda: @Composable () -> Unit = {
    AppBar(
        title = stringResource(R.string.create_profile_title),
    )
}

/**
 * The BoxScope receiver limits use to Box content, and the null contentDescription keeps the icon
 * out of accessibility announcements.
 */
internal val boxAccountIcon: @Composable BoxScope.() -> Unit = {
    Icon(
        painterResource(R.drawable.ic_account),
        contentDescription = null,
    )
}

internal val boxAccountIconAlt: @Composable BoxScope.() -> Unit = {
    Icon(
        painterResource(R.drawable.ic_account),
        contentDescription = null,
    )
}

/**
 * A fixed sample email and token plus no-op navigation let the screen render without a real login.
 */
internal val createProfilePreviewLambda: @Composable () -> Unit = {
    val viewModel = CreateProfileViewModel("user@mail.example", "token")
    CreateProfileScreen(viewModel, onBack = {}, onNavigateToHome = {})
}
