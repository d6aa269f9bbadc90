/*
 * Compares Elements by raw index, lowest first, via compareValues; any argument that isn't an
 * Elements makes the cast throw ClassCastException.
 */
package com.oblanor.oblanor_android_sdk.domain.usecases.getdata

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Elements
import java.util.Comparator

class GetFormDataFromLocalDatabaseComparator22<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as Elements).index, (b as Elements).index)
}
