/*
 * Compares Values by id after toInt(), ascending; an argument that is not a Values throws
 * ClassCastException at the cast.
 */
package com.oblanor.oblanor_android_sdk.domain.usecases.getdata

import com.oblanor.oblanor_android_sdk.domain.model.Values
import java.util.Comparator

class GetFormDataFromLocalDatabaseComparator8<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as Values).id.toInt(), (b as Values).id.toInt())
}
