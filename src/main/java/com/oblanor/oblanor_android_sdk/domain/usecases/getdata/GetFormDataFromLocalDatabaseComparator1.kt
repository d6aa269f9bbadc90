/*
 * Sorts Values objects ascending by id after toInt(); any argument that isn't a Values throws
 * ClassCastException.
 */
package com.oblanor.oblanor_android_sdk.domain.usecases.getdata

import com.oblanor.oblanor_android_sdk.domain.model.Values
import java.util.Comparator

class GetFormDataFromLocalDatabaseComparator1<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as Values).id.toInt(), (b as Values).id.toInt())
}
