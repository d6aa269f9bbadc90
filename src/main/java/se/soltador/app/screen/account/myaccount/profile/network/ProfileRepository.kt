/*
 * Holds a preference manager, by default the one from DependencyProvider, and a fixed support URL
 * string.
 */
package se.soltador.app.screen.account.myaccount.profile.network

import se.soltador.app.DependencyProvider
import se.soltador.app.manager.preference.PreferenceManager

class ProfileRepository(
    val preferenceManager: PreferenceManager =
        DependencyProvider.providePreferenceManager(),
) {
    val supportUrl: String = "https://www.salon-booking.example/articles/support"
}
