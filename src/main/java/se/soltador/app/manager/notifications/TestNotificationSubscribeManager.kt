/*
 * No-op implementation: every hook accepts its scope and arguments and does nothing, so no
 * subscription request is made.
 */
package se.soltador.app.manager.notifications

import kotlinx.coroutines.CoroutineScope

class TestNotificationSubscribeManager : NotificationsSubscribeManager {

    override fun onLogIn(scope: CoroutineScope, clientId: Long) {
    }

    override fun onNewFirebaseToken(scope: CoroutineScope, firebaseToken: String) {
    }

    override fun onLogOut(scope: CoroutineScope) {
    }

    override fun onAppInit(scope: CoroutineScope) {
    }

}
