@file:JvmName("DeploymentRulesModelKt")
package com.oblanor.oblanor_android_sdk.data.models.deployment.responses

import com.oblanor.oblanor_android_sdk.data.localdb.model.FormRulesEntity
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.DeploymentRulesModel

/**
 * A fetched deployment rule as its stored row; the rule id is also the row key, so a rule fetched
 * again replaces its row.
 */
fun DeploymentRulesModel.toEntity(): FormRulesEntity {
    return FormRulesEntity(
        localId = ruleId,
        ruleId = ruleId,
        formKey = formKey,
        percentage = percentage,
        trigger = trigger,
        session = session,
        target = target,
        date = date,
        clock = clock,
        isWebView = isWebView,
        events = events,
        domain = domain
    )
}
