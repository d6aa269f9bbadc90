/*
 * A CreationExtras-to-value function whose invocation always throws NullPointerException, whatever
 * extras it receives.
 */
package se.soltador.app.extensions

import androidx.lifecycle.viewmodel.CreationExtras

class BdCreationExtrasInitializerSecond : (CreationExtras) -> Any? {
    override fun invoke(initializer: CreationExtras): Any? {
        throw NullPointerException()
    }
}
