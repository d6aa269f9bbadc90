/*
 * Returns the lazy owner's ViewModelStore; the first call resolves the owner and later calls reuse
 * it.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
