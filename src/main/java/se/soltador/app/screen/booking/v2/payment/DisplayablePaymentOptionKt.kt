/*
 * Turns a PaymentOptionString into display text: resource ids are resolved through Compose,
 * literals pass through unchanged.
 */
package se.soltador.app.screen.booking.v2.payment

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Must be called from composable code, because resolving resource ids uses stringResource.
 */
@Composable
fun PaymentOptionString.toDisplayText(): String = when (this) {
    is PaymentOptionString.Res -> stringResource(res)
    is PaymentOptionString.Literal -> string
}
