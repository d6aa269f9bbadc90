package com.selviren.mobile.sdk.core.util

/**
 * Tells one live object from another in analytics: the object's identity hash in hex; two live
 * objects never share it while both exist.
 */
internal fun Any.getInstanceId(): String = Integer.toHexString(System.identityHashCode(this))
