/*
 * Holds one rule tied to a formKey. ruleId, trigger, session, events and domain are required,
 * while percentage, targets, date, clock and the webview flag are optional. Only percentage and
 * shownTimestamp are var and can change after construction.
 */
package com.oblanor.oblanor_android_sdk.domain.model

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.ClockModel
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.DateModel
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.TargetModel

data class FormRules(
     val ruleId: String,
     val formKey: String,
     var percentage: String? = null,
     val trigger: String,
     val session: Int,
     val target: List<TargetModel>? = null,
     val date: DateModel? = null,
     val clock: ClockModel? = null,
     val isWebView: Boolean? = null,
     val events: List<String>,
     var shownTimestamp:String? =null,
     val domain: String
)
