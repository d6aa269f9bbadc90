@file:JvmName("FormEntityKt")

package com.oblanor.oblanor_android_sdk.data.localdb.model

import com.oblanor.oblanor_android_sdk.domain.model.Form

fun FormEntity.toDomain(): Form {
    // localID is not passed on; every other field, the stored timestamp included, goes through
    // unchanged.
    return Form(
        blockRules = blockRules,
        blocks = blocks,
        cip = cip,
        errors = errors,
        host = host,
        layout = layout,
        pageMap = pageMap,
        streamProperties = streamProperties,
        requiredMap = requiredMap,
        sendOptions = sendOptions,
        surveyKey = surveyKey,
        text = text,
        theme = theme,
        themeCustom = themeCustom,
        dateTimeFormAdded = dateTimeFormAdded
    )
}
