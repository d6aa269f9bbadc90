@file:JvmName("FormKt")

package com.oblanor.oblanor_android_sdk.domain.model

import com.oblanor.oblanor_android_sdk.data.localdb.model.FormEntity

fun Form.toEntity(): FormEntity{
    // A null surveyKey becomes "" in surveyKey, while formKey receives the raw value and so stays
    // null.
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
        formKey = this.surveyKey,
        text = this.text,
        theme = this.theme,
        themeCustom = this.themeCustom
    )
}
