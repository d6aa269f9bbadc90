/*
 * Maps a Form onto a FormEntity by copying each field by name, except dateTimeFormAdded, which is
 * not passed. The JvmName annotation sets the Java-visible class name that holds this extension
 * function.
 */
@file:JvmName("FormKt")

package com.oblanor.oblanor_android_sdk.domain.model

import com.oblanor.oblanor_android_sdk.data.localdb.model.FormEntity

fun Form.toEntity(): FormEntity{
    // A null surveyKey becomes "" in both surveyKey and the row key localID.
    return FormEntity(
       surveyKey = this.surveyKey ?: ""  ,
        blockRules = this.blockRules,
        blocks = this.blocks,
        cip = this.cip,
        errors = this.errors,
        host = this.host,
        layout = this.layout,
        pageMap = this.pageMap,
        streamProperties = this.streamProperties,
        requiredMap = this.requiredMap,
        sendOptions = this.sendOptions,
        localID = this.surveyKey ?: "",
        text = this.text,
        theme = this.theme,
        themeCustom = this.themeCustom
    )
}
