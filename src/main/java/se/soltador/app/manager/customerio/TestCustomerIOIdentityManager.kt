package se.soltador.app.manager.customerio

import se.soltador.app.common.model.AppUser

/**
 * NoOp implementation of [CustomerIOIdentityManager] for testing purposes.
 */
class TestCustomerIOIdentityManager : CustomerIOIdentityManager {
    /**
     * Every method does nothing, so tests send no identity calls.
     */
    override fun logout() {
    }

    override fun identify(user: AppUser) {
    }

    override fun identifyByEmail(email: String) {
    }
}
