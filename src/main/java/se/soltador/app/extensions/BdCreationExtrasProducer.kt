/*
 * Resolves the lazy owner, which must be a ViewModelStoreOwner, and returns its default
 * CreationExtras, or CreationExtras.Empty if it lacks a default factory.
 */
package se.soltador.app.extensions

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class BdCreationExtrasProducer(public val ownerLazy: Lazy<*>) : () -> Any? {
    override fun invoke(): Any? =
        ((this.ownerLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
