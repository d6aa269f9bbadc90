/*
 * Represents the state of a deployment-rules HTTP request: loading, succeeded, or failed with a
 * message.
 */
package com.oblanor.oblanor_android_sdk.ui.states

internal sealed class DeploymentRulesHttpResponseState {

    object Loading: DeploymentRulesHttpResponseState()

    object Success: DeploymentRulesHttpResponseState()

    data class Error(val message: String): DeploymentRulesHttpResponseState()

}
