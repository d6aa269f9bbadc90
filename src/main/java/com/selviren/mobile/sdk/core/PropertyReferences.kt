package com.selviren.mobile.sdk.core

import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.reflect.KProperty

/** Property references for Java classes that read delegated properties by hand. */
object PropertyReferences {

    /** The property [name] of [owner], read by the getter [signature]. */
    @JvmStatic
    fun property(owner: Class<*>, name: String, signature: String): KProperty<*> =
        PropertyReference1Impl(owner, name, signature, 0)
}
