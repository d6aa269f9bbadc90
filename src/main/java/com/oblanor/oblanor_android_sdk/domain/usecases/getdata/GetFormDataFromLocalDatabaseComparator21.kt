/*
 * Orders Elements on their index without converting it, ascending; compareValues treats a null
 * index as lower than any present value.
 */
package com.oblanor.oblanor_android_sdk.domain.usecases.getdata

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Elements
import java.util.Comparator

class GetFormDataFromLocalDatabaseComparator21<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as Elements).index, (b as Elements).index)
}
