/*
 * Holds two ComposableLambda values that are built once, when the nested object is first used,
 * each wrapping a block instance under a fixed integer key.
 */
package se.soltador.app.screen.account.myaccount.edit

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import se.soltador.app.feature.search.shared.ui.ComposableLambdas
import se.soltador.app.screen.account.myaccount.bundles.BundleScreenLambda

internal object ComposableSingletons {

    internal object CompleteProfileScreenKt {
        /**
         * Passing false creates this lambda as untracked.
         */
        val editProfileLambda: ComposableLambda =
            composableLambdaInstance(2120787958, false, BundleScreenLambda(0.toByte(), 14))

        val contentLambda: ComposableLambda =
            composableLambdaInstance(586789990, false, ComposableLambdas(13))
    }
}
