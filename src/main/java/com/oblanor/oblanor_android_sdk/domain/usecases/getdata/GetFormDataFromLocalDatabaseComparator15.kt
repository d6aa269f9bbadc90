/*
 * Compares Values items by their id as Int, ascending; equal ids give zero, so a stable sort keeps
 * their existing order.
 */
package com.oblanor.oblanor_android_sdk.domain.usecases.getdata

import com.oblanor.oblanor_android_sdk.domain.model.Values
import java.util.Comparator

class GetFormDataFromLocalDatabaseComparator15<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as Values).id.toInt(), (b as Values).id.toInt())
}
