/*
 * Builds the payments dependency container. It gives the generic container an integration
 * controller made from the payments integration and identifiers, and a view manager that wraps the
 * payment view.
 */
package com.selviren.mobile.sdk.core.payments.di

import com.selviren.mobile.sdk.api.payments.KlarnaPaymentView
import com.selviren.mobile.sdk.core.di.DependencyContainerImpl
import com.selviren.mobile.sdk.core.integration.Integration
import com.selviren.mobile.sdk.core.integration.IntegrationControllerImpl
import com.selviren.mobile.sdk.core.integration.IntegrationIdentifiers
import com.selviren.mobile.sdk.core.io.assets.controller.CoreAssetsController
import com.selviren.mobile.sdk.core.natives.view.ViewManagerImpl
import com.selviren.mobile.sdk.core.payments.assets.PaymentsAssetsControllerImpl

internal class PaymentsDependencyContainerImpl(
    payments: Integration.Payments,
    identifiers: IntegrationIdentifiers,
    view: KlarnaPaymentView
) : DependencyContainerImpl(
    integrationController = IntegrationControllerImpl(
        payments,
        identifiers
    ),
    viewManager = ViewManagerImpl(view)
), PaymentsDependencyContainer {

    /**
     * Built once with this container after the base constructor has run;
     * createCoreAssetsController returns this same instance on every call.
     */
    private val assetsController = PaymentsAssetsControllerImpl(this)

    override fun createCoreAssetsController(): CoreAssetsController = assetsController

}
