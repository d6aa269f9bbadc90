/*
 * Ascending Elements comparison on the raw index value; a null index ranks below every non-null
 * index under compareValues.
 */
package com.oblanor.oblanor_android_sdk.domain.usecases.getdata

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Elements
import java.util.Comparator

class GetFormDataFromLocalDatabaseComparator19<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as Elements).index, (b as Elements).index)
}
