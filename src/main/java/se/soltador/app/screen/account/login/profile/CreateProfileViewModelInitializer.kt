/*
 * Builds a CreateProfileViewModel from stub parts and ignores the CreationExtras it receives. It
 * passes fixed email and token strings, and a LoginRepository over a StubLoginService. That
 * repository also gets a FeatureFlagProvider on two stub managers and a UserSessionRepository
 * backed by a SessionTokenStore. Each invoke constructs new instances of every dependency. The two
 * StubPreferenceManager objects are separate instances, one for feature flags and one for the
 * token store.
 */
package se.soltador.app.screen.account.login.profile

import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.manager.amplitude.StubAmplitudeManager
import se.soltador.app.manager.analytics.StubAnalyticsManager
import se.soltador.app.manager.preference.FeatureFlagProvider
import se.soltador.app.manager.preference.StubPreferenceManager
import se.soltador.app.retrofit.network.v2.token.SessionTokenStore
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import se.soltador.app.screen.account.login.shared.network.LoginRepository
import se.soltador.app.screen.account.login.shared.network.StubLoginService

internal class CreateProfileViewModelInitializer : (CreationExtras) -> CreateProfileViewModel {
  override fun invoke(extras: CreationExtras): CreateProfileViewModel = CreateProfileViewModel(
      email = "user@mail.example",
      token = "token",
      loginRepository = LoginRepository(
          loginService = StubLoginService(),
          featureFlagProvider = FeatureFlagProvider(
              amplitudeManager = StubAmplitudeManager(),
              preferenceManager = StubPreferenceManager()
          ),
          userSessionRepository = UserSessionRepository(
              tokenStore = SessionTokenStore(
                  preferenceManager = StubPreferenceManager()
              )
          )
      ),
      analyticsManager = StubAnalyticsManager()
  )
}
