/*
 * Hooks for login, logout, new Firebase tokens and app start, each given a coroutine scope to
 * launch work in.
 */
package se.soltador.app.manager.notifications

import kotlinx.coroutines.CoroutineScope

interface NotificationsSubscribeManager {

    fun onLogIn(scope: CoroutineScope, clientId: Long)
    fun onNewFirebaseToken(scope: CoroutineScope, firebaseToken: String)
    fun onLogOut(scope: CoroutineScope)
    fun onAppInit(scope: CoroutineScope)

}
