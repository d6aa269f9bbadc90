/*
 * Wraps a ViewModelStoreOwner lambda as a function object; each call runs the lambda again.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.fragments

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
