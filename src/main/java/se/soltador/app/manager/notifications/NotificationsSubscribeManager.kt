package se.soltador.app.manager.notifications

import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.internal.ContextScope

/**
 * Keeps the server's notification subscription for this device's Firebase token in step with login
 * state.
 */
interface NotificationsSubscribeManager {

    fun onLogIn(scope: ContextScope, clientId: Long)
    fun onNewFirebaseToken(scope: CloseableCoroutineScope, firebaseToken: String)
    fun onLogOut(scope: ContextScope)
    fun onAppInit2(scope: CoroutineScope)

}
