/*
 * Stores one rule for the form named by formKey in the local database; percentage, target, date,
 * clock and isWebView may be null.
 */
package com.oblanor.oblanor_android_sdk.data.localdb.model

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.ClockModel
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.DateModel
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.TargetModel
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * shownTimestamp is the only var and can be set in place; data-class hashCode includes it, so
 * changing it alters the hash of an instance used as a hash key. dateTimeRuleAdded defaults like
 * FormEntity's stamp.
 */
data class FormRulesEntity (val localId : String,
                            val ruleId : String,
                            val formKey : String,
                            val percentage : String? = null,
                            val trigger: String,
                            val session: Int,
                            val target: List<TargetModel>? = null,
                            val date: DateModel? = null,
                            val clock: ClockModel? = null,
                            val isWebView : Boolean? = null,
                            val dateTimeRuleAdded: String = LocalDateTime.now().toInstant(ZoneOffset.UTC).toEpochMilli().toString(),
                            var shownTimestamp : String? = null,
                            val events: List<String>,
                            val domain: String)
