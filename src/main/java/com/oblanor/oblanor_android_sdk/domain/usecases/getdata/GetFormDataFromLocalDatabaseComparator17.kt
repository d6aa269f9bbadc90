/*
 * Sorts Elements ascending on index compared as-is; compareValues places null ahead of non-null,
 * and a non-Elements argument throws ClassCastException.
 */
package com.oblanor.oblanor_android_sdk.domain.usecases.getdata

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Elements
import java.util.Comparator

class GetFormDataFromLocalDatabaseComparator17<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as Elements).index, (b as Elements).index)
}
