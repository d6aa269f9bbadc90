/*
 * Tracks the signed-in user and place details as state flows, and broadcasts login as true and
 * logout as false on a shared flow. updateUser emits true only when a user appears where none was.
 * terminateSession clears place details, then, under a mutex, the stored and in-memory tokens and
 * the user. It emits false only if a user had been set.
 */
package se.soltador.app.retrofit.network.v2.token

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import se.soltador.app.common.model.AppUser
import se.soltador.app.common.model.PartialPlaceDetails

class UserSessionRepository(
    val tokenStore: SessionTokenStore
) {

    private val mutex = Mutex()

    val placeDetailsState = MutableStateFlow<List<PartialPlaceDetails>>(emptyList())
    val placeDetails: Flow<List<PartialPlaceDetails>> = placeDetailsState

    val userState = MutableStateFlow<AppUser?>(null)
    val user: StateFlow<AppUser?> = userState

    /**
     * With no replay, an event emitted while nobody collects is lost, and emit suspends until
     * current collectors receive it.
     */
    private val sessionEvents = MutableSharedFlow<Boolean>()
    val sessionEventFlow: SharedFlow<Boolean> = sessionEvents

    val loggedInState = user.mapLatest { it != null }

    fun isLoggedIn(): Boolean = userState.value != null

    suspend fun terminateSession() {
        placeDetailsState.update {
            emptyList()
        }

        mutex.withLock {
            // Without a token set, the user state is left as it is and no event is sent.
            if (tokenStore.tokenSet != null) {
                tokenStore.preferenceManager.setOAuthTokens(null)
                tokenStore.tokenSet = null

                // Read before clearing, so a logout with no user emits nothing.
                val emitSessionEvent = userState.value != null

                userState.value = null

                if (emitSessionEvent) {
                    sessionEvents.emit(false)
                }
            }
        }
    }

    suspend fun updateUser(user: AppUser, emitSessionEvent: Boolean) {
        // Read before assigning, so swapping one user for another emits no event.
        val emitLoginEvent = userState.value == null

        userState.value = user

        if (emitLoginEvent && emitSessionEvent) {
            sessionEvents.emit(true)
        }
    }
}
