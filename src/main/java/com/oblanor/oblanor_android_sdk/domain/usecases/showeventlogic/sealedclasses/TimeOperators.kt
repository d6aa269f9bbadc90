/*
 * Defines four time comparison operators and a table that maps string keys to them.
 */
package com.oblanor.oblanor_android_sdk.domain.usecases.showeventlogic.sealedclasses

sealed class TimeOperators {
    object After : TimeOperators()
    object Before : TimeOperators()
    object Exactly : TimeOperators()
    object Between : TimeOperators()
    companion object {
        /**
         * The keys differ from the object names: later gives After and earlier gives Before. Any
         * other key, including one in a different letter case, returns null.
         */
        val map: HashMap<String, TimeOperators> = hashMapOf(
            "later" to After,
            "earlier" to Before,
            "exactly" to Exactly,
            "between" to Between
        )
    }
}
