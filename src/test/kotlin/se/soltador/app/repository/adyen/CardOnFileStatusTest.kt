/*
 * Checks updateCofStatusIfSuccess against a UserSessionRepository that stores its data in the
 * Robolectric application's preferences. The user starts with no card on file and still has none
 * after a refused add-card response. The user has one after an authorized response. Both responses
 * are wrapped in NetworkResult.Success, so the type of the response inside decides the outcome,
 * not the success alone.
 */
package se.soltador.app.repository.adyen

import android.app.Application
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import se.soltador.app.common.model.AddCardResponse
import se.soltador.app.common.model.AdyenRefusedError
import se.soltador.app.common.model.AppUser
import se.soltador.app.manager.preference.PreferenceManagerImpl
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.v2.token.SessionTokenStore
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import se.soltador.app.screen.favorites.FavoritesSortMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardOnFileStatusTest {
    /**
     * Built over PreferenceManagerImpl, so updateUser and user go through the same token store and
     * preferences as they do in the app.
     */
    private val session = UserSessionRepository(SessionTokenStore(PreferenceManagerImpl(RuntimeEnvironment.getApplication())))

    @Test
    fun onlyAnAuthorizedCardMarksTheUserAsHavingOneOnFile() = runBlocking {
        // Seeds a user with hasActiveCof set to false, so the refused case has a state that must
        // stay unchanged.
        session.updateUser(
            AppUser("u-1", 1, "ada@example.se", "Ada", "Lund", null, OffsetDateTime.parse("2026-01-01T00:00Z"),
                dateOfBirthMillis = null, activeBookings = 0, waitlistSubscriptionCount = 0, hasActiveCof = false,
                hasEnabledLoginRequirementForEmail = false, favoritesSortMode = FavoritesSortMode.RECENTLY_ADDED),
            false
        )
        NetworkResult.Success<AddCardResponse>(
            AddCardResponse.RefusedAddCardResponse(AdyenRefusedError("Refused", "Expired Card", "6"), "The card has expired")
        ).updateCofStatusIfSuccess(session)
        assertFalse(session.user.value!!.hasActiveCof)

        // The same session is used after the refusal; only this authorized response turns the flag
        // to true.
        NetworkResult.Success<AddCardResponse>(AddCardResponse.AuthorizedAddCardResponse("card-1"))
            .updateCofStatusIfSuccess(session)
        assertTrue(session.user.value!!.hasActiveCof)
    }
}
