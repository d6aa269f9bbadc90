/*
 * Each call returns a new SignInDependencyContainerImpl for the given integration and identifiers,
 * so no two buttons share a container.
 */
package com.selviren.mobile.sdk.core.signin.di

import com.selviren.mobile.sdk.core.integration.Integration
import com.selviren.mobile.sdk.core.integration.IntegrationIdentifiers

/** Creates the container of one sign-in button. */
internal object SignInDependencyContainerFactory {
    fun create(integration: Integration, identifiers: IntegrationIdentifiers): SignInDependencyContainerImpl =
        SignInDependencyContainerImpl(integration, identifiers)
}
