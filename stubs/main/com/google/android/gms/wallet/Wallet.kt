// Stand-in for play-services-wallet's Wallet (not served by Maven here): builds the payments
// client the app asks for. Google Pay is not rebuilt; the client it returns answers "not ready".
package com.google.android.gms.wallet

import android.content.Context

class Wallet private constructor() {

    class WalletOptions private constructor(val environment: Int) {
        class Builder {
            private var environment: Int = WalletConstants.ENVIRONMENT_PRODUCTION

            fun setEnvironment(environment: Int): Builder = apply { this.environment = environment }

            fun build(): WalletOptions = WalletOptions(environment)
        }
    }

    companion object {
        @JvmStatic
        fun getPaymentsClient(context: Context, options: WalletOptions): PaymentsClient =
            PaymentsClient(context.applicationContext ?: context, options)
    }
}
