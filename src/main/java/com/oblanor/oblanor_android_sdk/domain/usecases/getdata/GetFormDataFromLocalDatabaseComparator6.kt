/*
 * Sorts Elements ascending by Int-converted index; when both indexes are null, compareValues
 * returns zero, and a lone null sorts first.
 */
package com.oblanor.oblanor_android_sdk.domain.usecases.getdata

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Elements
import java.util.Comparator

class GetFormDataFromLocalDatabaseComparator6<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as Elements).index?.toInt(), (b as Elements).index?.toInt())
}
