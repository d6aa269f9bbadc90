/*
 * Ranks Elements by index converted to Int, smallest first; a null index compares lower than any
 * number under compareValues.
 */
package com.oblanor.oblanor_android_sdk.domain.usecases.getdata

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Elements
import java.util.Comparator

class GetFormDataFromLocalDatabaseComparator7<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as Elements).index?.toInt(), (b as Elements).index?.toInt())
}
