/*
 * Resolves the lazy owner, cast to ViewModelStoreOwner, and returns its ViewModelStore.
 */
package se.soltador.app.extensions

import androidx.lifecycle.ViewModelStoreOwner

class BdOwnerStoreProducer(public val ownerLazy: Lazy<*>) : () -> Any? {
    override fun invoke(): Any? =
        (this.ownerLazy.value as ViewModelStoreOwner).viewModelStore
}
