/*
 * Keeps the current token set in memory, loaded from preferences once when the store is
 * constructed.
 */
package se.soltador.app.retrofit.network.v2.token

import se.soltador.app.DependencyProvider
import se.soltador.app.manager.preference.PreferenceManager
import se.soltador.app.retrofit.network.v2.model.OAuthTokenSet

class SessionTokenStore(
    val preferenceManager: PreferenceManager = DependencyProvider.providePreferenceManager()
) {

    /**
     * Assigning this changes memory only, so terminateSession clears preferences separately.
     */
    var tokenSet: OAuthTokenSet? = preferenceManager.getOAuthTokenSet()
}
