/*
 * Holds a layout ID together with its list of rules, as one immutable value.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel

import com.oblanor.oblanor_android_sdk.domain.model.Rule

data class BlockRuleState(val layoutID: String, val rules: List<Rule>)
