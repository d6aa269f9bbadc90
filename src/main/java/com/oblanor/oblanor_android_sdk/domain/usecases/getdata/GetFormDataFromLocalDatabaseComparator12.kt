/*
 * Ascending order of Elements by their index turned into Int; a null index sorts ahead, and
 * non-Elements arguments throw ClassCastException.
 */
package com.oblanor.oblanor_android_sdk.domain.usecases.getdata

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Elements
import java.util.Comparator

class GetFormDataFromLocalDatabaseComparator12<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as Elements).index?.toInt(), (b as Elements).index?.toInt())
}
