/*
 * Keeps one CheckoutScaffoldState across recompositions, rebuilt through its Saver when saved
 * state is restored.
 */
@file:JvmName("CheckoutScaffoldStateKt")

package se.soltador.app.screen.booking.v2.components.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun rememberCheckoutScaffoldState(): CheckoutScaffoldState = rememberSaveable(saver = CheckoutScaffoldState.Saver) {
    CheckoutScaffoldState()
}
