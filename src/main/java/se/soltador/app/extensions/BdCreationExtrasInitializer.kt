/*
 * Typed as a CreationExtras-to-value function, but construction and invocation both throw
 * NullPointerException.
 */
package se.soltador.app.extensions

import androidx.lifecycle.viewmodel.CreationExtras

class BdCreationExtrasInitializer : (CreationExtras) -> Any? {
    init {
        throw NullPointerException()
    }

    override fun invoke(initializer: CreationExtras): Any? {
        throw NullPointerException()
    }
}
