package com.oblanor.oblanor_android_sdk.domain.usecases.getdata

import com.oblanor.oblanor_android_sdk.core.ex.isOlderThanRefreshInterval
import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.data.localdb.services.LocalDatabaseService
import com.oblanor.oblanor_android_sdk.data.models.deployment.responses.toEntity
import com.oblanor.oblanor_android_sdk.data.network.ResponseSource
import com.oblanor.oblanor_android_sdk.data.network.services.DeploymentDataService
import com.oblanor.oblanor_android_sdk.ui.states.DeploymentRulesHttpResponseState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Each call first resets the shared flow to Loading. Collectors see only the latest state, so
 * overlapping calls can overwrite each other's outcome.
 */
internal class GetRulesDeploymentOnTimeInterval {

    private val _responseStateFlow: MutableStateFlow<DeploymentRulesHttpResponseState> =
        MutableStateFlow(DeploymentRulesHttpResponseState.Loading)
    val responseStateFlow: StateFlow<DeploymentRulesHttpResponseState> = _responseStateFlow.asStateFlow()


    /**
     * Only the first stored rule's timestamp is checked against the refresh interval. An empty
     * store counts as expired, so a first run always fetches.
     */
    private suspend fun havePassed30MinutesAfterLastUpdate(
        localDatabaseService: LocalDatabaseService, doRefresh: Boolean
    ): Boolean {
        // If doRefresh is true, return true immediately
        return if (doRefresh) {
            // A forced refresh skips the database read entirely.
            true
        } else {
            // Fetch the first stored FormRulesEntity from the local database
            val lastRuleTimestamp =
                localDatabaseService.getAllFormsRules().firstOrNull()?.dateTimeRuleAdded?.toLong()
            // Check if the refresh interval has passed since the last update; no stored rule counts as passed
            lastRuleTimestamp?.let { it.isOlderThanRefreshInterval() } ?: true
        }
    }


    /**
     * Fetches deployment rules using the provided deployment key. It first checks whether it has been more than 30 minutes
     * since the last refresh. If so, it retrieves the deployment rules, and either deletes existing rules or updates them
     * based on the [doRefresh] flag. Logs the process and handles success or failure during the fetch operation.
     * The outcome is published through [responseStateFlow].
     *
     * @param deploymentKey The key used to fetch the deployment rules.
     * @param doRefresh A flag indicating whether the local data should be forcefully refreshed.
     */
    suspend operator fun invoke(deploymentKey: String?, doRefresh: Boolean) {
        // A new local database service is created on every call instead of being held by this
        // class.
        val localDb = LocalDatabaseService()
        // Emit loading state to indicate data fetching process
        _responseStateFlow.value = DeploymentRulesHttpResponseState.Loading

        // Create an instance of DeploymentDataService to handle remote calls
        val remoteDataService = DeploymentDataService()

        // If the form key is null, log an error and return an error state
        val deploymentSettingsKey = deploymentKey ?: run {
            logging("Error", "Form key is null.")
            _responseStateFlow.value =
                DeploymentRulesHttpResponseState.Error("Form key is null.")
            // The call returns before the interval check, so even a forced refresh with a null key
            // leaves stored rules untouched.
            return
        }

        // Check if more than 30 minutes have passed since the last update
        val passedMoreThanHalfHour =
            havePassed30MinutesAfterLastUpdate(
                localDatabaseService = localDb, doRefresh = doRefresh
            )
        if (!passedMoreThanHalfHour) {
            logging(
                "GetRulesDeploymentOnTimeInterval.kt",
                "Has NOT passed more than 30 minutes since last refresh, deployment rules are " + "not going to be refreshed."
            )
            // A skipped refresh still reports Success, because the stored rules are considered
            // current. Collectors waiting on Loading are released either way.
            _responseStateFlow.value = DeploymentRulesHttpResponseState.Success
            return
        }

        logging(
            "GetRulesDeploymentOnTimeInterval.kt",
            "Has passed more than 30 minutes since last refresh, deployment rules will be refreshed now..."
        )

        // Call the remote service to fetch the deployment rules
        val apiResponse = remoteDataService.getDeploymentRules(deploymentSettingsKey)

        // Handle the API response using a when statement
        when (apiResponse) {
            is ResponseSource.Error -> {
                // A null exception message is logged as the text "null".
                logging("Error", apiResponse.exception.message.toString())
                _responseStateFlow.value = DeploymentRulesHttpResponseState.Error(
                    "Error while fetching rules. error message: ${apiResponse.exception.message}"
                )
            }

            is ResponseSource.Success -> {
                // Based on the doRefresh flag, either clear existing rules and insert new ones, or update existing rules
                if (doRefresh) {
                    logging(
                        "GetRulesDeploymentOnTimeInterval.kt",
                        "doRefresh mode is activated thus rules are deleted and inserted."
                    )
                    // Clearing happens only after a successful fetch, so a failed request never
                    // wipes the stored rules. An empty deployment list still leaves the store
                    // empty.
                    ClearCache().invoke()
                    logging(
                        "GetRulesDeploymentOnTimeInterval.kt",
                        "cache clear!"
                    )
                    // map is used only for its insert side effects, and its result list is
                    // discarded.
                    apiResponse.data.deployment.map {
                        val rule = it.toEntity()
                        localDb.insertFormRules(rule)
                    }
                    logging(
                        "GetRulesDeploymentOnTimeInterval.kt",
                        "new rules inserted."
                    )
                    _responseStateFlow.value = DeploymentRulesHttpResponseState.Success
                } else {
                    // If there are existing rules, update them. Otherwise, insert the new rules.
                    val existingRules = localDb.getAllFormsRules()
                    // A non-empty store takes the update path and an empty one takes the insert
                    // path. With doRefresh false, an existing store is never cleared here.
                    if (existingRules.isNotEmpty()) {
                        apiResponse.data.deployment.map { deployment ->
                            val rule = deployment.toEntity()
                            localDb.updateRule(rule)
                        }
                        logging(
                            "GetRulesDeploymentOnTimeInterval.kt",
                            "rules updated."
                        )
                        _responseStateFlow.value = DeploymentRulesHttpResponseState.Success
                    } else {
                        logging(
                            "GetRulesDeploymentOnTimeInterval.kt",
                            "rules are empty."
                        )
                        apiResponse.data.deployment.map { deployment ->
                            val rule = deployment.toEntity()
                            localDb.insertFormRules(rule)
                        }
                        logging(
                            "GetRulesDeploymentOnTimeInterval.kt",
                            "new rules inserted."
                        )
                        _responseStateFlow.value = DeploymentRulesHttpResponseState.Success
                    }
                }
            }
        }
    }
}
