/*
 * Compares Elements by their unconverted index through compareValues, lowest first; two equal
 * indexes return zero and keep their existing order in a stable sort.
 */
package com.oblanor.oblanor_android_sdk.domain.usecases.getdata

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Elements
import java.util.Comparator

class GetFormDataFromLocalDatabaseComparator18<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as Elements).index, (b as Elements).index)
}
