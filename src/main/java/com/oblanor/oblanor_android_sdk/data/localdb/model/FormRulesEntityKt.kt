@file:JvmName("FormRulesEntityKt")

package com.oblanor.oblanor_android_sdk.data.localdb.model

import com.oblanor.oblanor_android_sdk.domain.model.FormRules

fun FormRulesEntity.toDomain(): FormRules {
    // localId and dateTimeRuleAdded are dropped; shownTimestamp is read at call time, so later
    // changes to it on the entity don't reach this FormRules.
    return FormRules(ruleId = ruleId,
                    formKey = formKey,
                    percentage = percentage,
                    trigger = trigger,
                    session = session,
                    target = target,
                    date = date,
                    clock = clock,
                    isWebView = isWebView,
                    events = events,
                    shownTimestamp = shownTimestamp,
                    domain = domain)
}
