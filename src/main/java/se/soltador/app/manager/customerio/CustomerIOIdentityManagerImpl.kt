/*
 * Identifies users to Customer.io by email when their stored version is old, records that in
 * preferences, and passes logout straight to the Customer.io manager.
 */
package se.soltador.app.manager.customerio

import se.soltador.app.common.model.AppUser
import se.soltador.app.manager.preference.PreferenceManager
import se.soltador.app.repository.appsession.AppSessionRepository

/**
 * Implementation class for [CustomerIOIdentityManager].
 */
class CustomerIOIdentityManagerImpl(
    // Internals
    private val customerIOManager: CustomerIOManager,
    private val preferenceManager: PreferenceManager,
    private val appSessionRepository: AppSessionRepository,
) : CustomerIOIdentityManager {
    override fun logout() {
        customerIOManager.logout()
    }

    override fun identify(user: AppUser) {
        // Only the first element of the versions pair is checked. A version of 82 leads to
        // identification by email. A version of 83 or higher does nothing, because the when has no
        // other branch.
        val version = appSessionRepository.getVersions().first
        when {
            // If old user, identify by email
            version < 83 -> identifyByEmail(user.email)
        }
    }

    override fun identifyByEmail(email: String) {
        // The preference flag is written before the SDK identify call.
        preferenceManager.setCustomerIoUserIdentified(true)
        customerIOManager.identify(email)
    }

    companion object {
        var instance: CustomerIOIdentityManagerImpl? = null
    }
}
