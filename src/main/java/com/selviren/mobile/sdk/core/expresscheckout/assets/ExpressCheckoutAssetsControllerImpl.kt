package com.selviren.mobile.sdk.core.expresscheckout.assets

import com.selviren.mobile.sdk.core.di.DependencyContainerImpl
import com.selviren.mobile.sdk.core.payments.assets.PaymentsAssetsControllerImpl

/**
 * Implementation of the [ExpressCheckoutAssetsController]
 *
 * @param dependencyContainer The [DependencyContainerImpl] passed on to [PaymentsAssetsControllerImpl].
 * @param integrationId Passed on to [PaymentsAssetsControllerImpl].
 *
 */
internal class ExpressCheckoutAssetsControllerImpl(
    dependencyContainer: DependencyContainerImpl,
    integrationId: Int
) : ExpressCheckoutAssetsController,
    PaymentsAssetsControllerImpl(dependencyContainer)
