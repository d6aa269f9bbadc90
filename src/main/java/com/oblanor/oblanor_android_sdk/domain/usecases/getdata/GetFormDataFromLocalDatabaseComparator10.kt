/*
 * Orders Elements ascending by index converted with toInt(); compareValues ranks a null index
 * below every non-null one, so those elements come first.
 */
package com.oblanor.oblanor_android_sdk.domain.usecases.getdata

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Elements
import java.util.Comparator

class GetFormDataFromLocalDatabaseComparator10<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as Elements).index?.toInt(), (b as Elements).index?.toInt())
}
