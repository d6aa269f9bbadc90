// Stand-in for play-services-wallet's WalletConstants: the environment values the app passes.
package com.google.android.gms.wallet

object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
    const val ENVIRONMENT_TEST = 3
}
