/*
 * Checks that the metadata bridge keeps a repeated key as separate entries and that removing the
 * key drops every one of them. Entries of other keys are left in place.
 */
package com.oblanor.oblanor_android_sdk

import com.oblanor.oblanor_android_sdk.ui.stateprovider.ExtraDataModel
import com.oblanor.oblanor_android_sdk.ui.stateprovider.FormMetaDataBridge
import org.junit.Assert.assertEquals
import org.junit.Test

class FormMetaDataBridgeTest {
    @Test
    fun removeDataDropsEveryEntryOfTheKey() {
        // The bridge is used without an instance and keeps entries between calls, so the test
        // clears it before and after to start and end empty.
        FormMetaDataBridge.removeAllData()
        FormMetaDataBridge.setMetaData("plan", "gold")
        FormMetaDataBridge.setMetaData("city", "Lund")
        FormMetaDataBridge.setMetaData("plan", "silver")
        FormMetaDataBridge.removeData("plan")
        assertEquals(listOf(ExtraDataModel("city", "Lund")), FormMetaDataBridge.metaData)
        FormMetaDataBridge.removeAllData()
        assertEquals(emptyList<ExtraDataModel>(), FormMetaDataBridge.metaData)
    }
}
