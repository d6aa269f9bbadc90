/*
 * Renders the email login step in the Compose preview with a view model wired entirely to stub
 * services. The session token store wraps a stub preference manager and feeds the user session
 * repository, which the login repository uses with stub login and analytics services.
 */
package se.soltador.app.screen.account.login.v2.welcome

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import se.soltador.app.manager.amplitude.StubAmplitudeManager
import se.soltador.app.manager.analytics.StubAnalyticsManager
import se.soltador.app.manager.preference.StubPreferenceManager
import se.soltador.app.retrofit.network.v2.token.SessionTokenStore
import se.soltador.app.retrofit.network.v2.token.StubSessionTokenService
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import se.soltador.app.screen.account.login.v2.shared.network.LoginRepository
import se.soltador.app.screen.account.login.v2.shared.network.StubLoginService

@Preview
@Composable
private fun EmailAccountLoginStepPreview() {
    // Passing the view model in avoids the no-argument constructor, which takes its dependencies
    // from DependencyProvider.
    val viewModel = EmailAccountLoginStepViewModel(
        StubAnalyticsManager(),
        StubPreferenceManager(),
        LoginRepository(
            StubLoginService(),
            StubAmplitudeManager(),
            UserSessionRepository(SessionTokenStore(StubPreferenceManager()))
        )
    )

    EmailAccountLoginStepScreen({}, {}, viewModel)
}
