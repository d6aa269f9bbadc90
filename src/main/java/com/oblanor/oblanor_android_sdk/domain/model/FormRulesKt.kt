@file:JvmName("FormRulesKt")

package com.oblanor.oblanor_android_sdk.domain.model

import com.oblanor.oblanor_android_sdk.data.localdb.model.FormRulesEntity

fun FormRules.toEntity(): FormRulesEntity{
    // ruleId fills both localId and ruleId; isWebView and shownTimestamp are not passed to the
    // entity.
    return FormRulesEntity(
        localId = this.ruleId,
        ruleId = this.ruleId,
        formKey = this.formKey,
        percentage = this.percentage,
        trigger = this.trigger,
        session = this.session,
        target = this.target,
        date = this.date,
        clock = this.clock,
        events = this.events,
        domain = this.domain
    )
}
