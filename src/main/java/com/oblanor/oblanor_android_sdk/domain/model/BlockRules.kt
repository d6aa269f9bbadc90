/*
 * Pairs a layout identifier with the list of Rule values for it.
 */
package com.oblanor.oblanor_android_sdk.domain.model

data class BlockRules(val layoutID:String,val ruleList:List<Rule>)
