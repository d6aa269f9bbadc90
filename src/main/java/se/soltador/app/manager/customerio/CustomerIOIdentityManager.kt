package se.soltador.app.manager.customerio

import se.soltador.app.common.model.AppUser

/**
 * Provides methods to manage user identity for Customer.io.
 */
interface CustomerIOIdentityManager {
    /**
     * Logs the user out.
     */
    fun logout()

    /**
     * Identifies the user using [AppUser] information.
     * Users whose stored version is below 83 are identified by email address.
     *
     * @param user [AppUser] user information.
     */
    fun identify(user: AppUser)

    /**
     * Identifies by email address.
     */
    fun identifyByEmail(email: String)
}
