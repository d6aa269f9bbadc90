/*
 * Wires a MyAccountLandingViewModel by hand from stub services and ignores the creation extras.
 * One StubPreferenceManager is handed to the profile repository, the session token store and the
 * view model itself. One UserSessionRepository is passed both to the view model and into the
 * UserRefreshRepository, so both work on the same session object. Profile and gift card data come
 * from stub API services.
 */
package se.soltador.app.screen.account.myaccount.profile

import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.manager.amplitude.StubAmplitudeManager
import se.soltador.app.manager.preference.StubPreferenceManager
import se.soltador.app.repository.giftcardwellnesscard.GiftCardWellnessCardRepository
import se.soltador.app.repository.userprofile.UserProfileRepository
import se.soltador.app.repository.userprofile.UserRefreshRepository
import se.soltador.app.retrofit.api.giftcardwellnesscard.StubGiftCardWellnessCardService
import se.soltador.app.retrofit.api.userprofile.StubUserProfileApiService
import se.soltador.app.retrofit.network.v2.token.SessionTokenStore
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import se.soltador.app.screen.account.myaccount.profile.network.ProfileRepository

class MyAccountLandingViewModelInitializer : (CreationExtras) -> MyAccountLandingViewModel {
    override fun invoke(initializationExtras: CreationExtras): MyAccountLandingViewModel {
        // Kept in a local so that every collaborator below that takes a preference manager holds
        // this same instance.
        val preferenceManager = StubPreferenceManager()
        // One session repository is shared by the view model and the refresh repository
        val userSessionRepository =
            UserSessionRepository(
                sessionTokenStore = SessionTokenStore(preferenceManager),
            )
        // Each invoke builds a fresh graph, so two view models from this initializer share none of
        // the instances created here.
        return MyAccountLandingViewModel(
            profileRepository = ProfileRepository(preferenceManager),
            preferenceManager = preferenceManager,
            userSessionRepository = userSessionRepository,
            userRefreshRepository =
                UserRefreshRepository(
                    repository = UserProfileRepository(api = StubUserProfileApiService()),
                    userSessionRepository = userSessionRepository
                ),
            amplitudeManager = StubAmplitudeManager(),
            giftCardWellnessCardRepository =
                GiftCardWellnessCardRepository(
                    api = StubGiftCardWellnessCardService(),
                ),
        )
    }
}
