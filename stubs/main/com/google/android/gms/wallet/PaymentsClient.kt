// Stand-in for play-services-wallet's PaymentsClient. Google Pay is not rebuilt here, so every
// readiness check answers false (not ready): the checkout then offers no Google Pay payment.
package com.google.android.gms.wallet

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class PaymentsClient internal constructor(
    val context: Context,
    val options: Wallet.WalletOptions
) {
    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Tasks.forResult(false)
}
