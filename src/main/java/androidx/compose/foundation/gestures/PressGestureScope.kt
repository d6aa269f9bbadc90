/*
 * Declares a gesture scope that also supplies density conversions.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.unit.Density
import kotlin.coroutines.jvm.internal.ContinuationImpl

interface PressGestureScope : Density {
    fun V(continuation: ContinuationImpl): Any?
}
