package se.soltador.app.manager.notifications

import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.internal.ContextScope

/**
 * No-op version: sends no subscribe requests and writes no preferences.
 */
class TestNotificationSubscribeManager : NotificationsSubscribeManager {

    override fun onLogIn(scope: ContextScope, clientId: Long) {
    }

    override fun onNewFirebaseToken(scope: CloseableCoroutineScope, firebaseToken: String) {
    }

    override fun onLogOut(scope: ContextScope) {
    }

    override fun onAppInit2(scope: CoroutineScope) {
    }

}
