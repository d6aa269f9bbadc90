/*
 * Tracks one state per payments action, starting every action as IDLE, and reads its dependency
 * container through WeakReferenceDelegate rather than holding the constructor argument directly.
 */
package com.selviren.mobile.sdk.core.payments

import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.payments.di.PaymentsDependencyContainer
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate

internal class PaymentsActionStateManager(container: PaymentsDependencyContainer?) {

    private val dependencyContainer: DependencyContainer? by WeakReferenceDelegate(container)

    /**
     * A linked map keeps the entries in the order they are inserted, which here is the order of
     * PaymentsActions.entries.
     */
    private val actionStates = linkedMapOf<PaymentsActions, PaymentsActionState>()

    init {
        // Set initial state
        PaymentsActions.entries.forEach {
            actionStates[it] = PaymentsActionState.IDLE
        }
    }
}
