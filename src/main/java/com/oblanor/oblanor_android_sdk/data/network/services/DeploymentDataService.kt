/*
 * Calls the deploy API through a Retrofit service and turns every outcome into a returned result,
 * never a thrown exception. getDeploymentRules checks, in order, that the key is not null, that
 * the HTTP call succeeded, that the body is present and that the body's code is 200. getForm
 * receives a body that is already a FormResponseEvent and passes it through, adding an Error for a
 * failed call or an empty body. Exceptions in either call are logged and wrapped, keeping only
 * their message.
 */
package com.oblanor.oblanor_android_sdk.data.network.services

import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.data.models.deployment.responses.DeploymentModel
import com.oblanor.oblanor_android_sdk.data.network.ResponseSource
import com.oblanor.oblanor_android_sdk.data.network.api.OblanorDeployAPI
import com.oblanor.oblanor_android_sdk.data.network.deserializer.FormResponseEvent

import client.RetrofitClient

class DeploymentDataService {

    /**
     * Built once per service instance from the shared RetrofitClient.retrofit.
     */
    private val retrofit = RetrofitClient.retrofit.create(OblanorDeployAPI::class.java)

    suspend fun getDeploymentRules(
        deploymentKey: String?
    ): ResponseSource<DeploymentModel> {

        // The URL is built before the null check, but a null key returns below before this URL is
        // ever used.
        val endPoint = "https://deploy.example/feedback/mobile/compact/$deploymentKey"

        // Inside run, this is the key, and each return exits getDeploymentRules itself, not just
        // the lambda.
        deploymentKey.run {

            if (this == null) {
                logging("DeploymentDataService.kt", "Deployment key is null")
                return ResponseSource.Error(NullPointerException("Deployment key is null."))
            }

            try {
                logging("DeploymentDataService.kt", "Starting GET call to $endPoint")

                val getDeploymentRuleResponse = retrofit.getDeploymentRules(url = endPoint)

                if (getDeploymentRuleResponse.isSuccessful) {
                    logging("DeploymentDataService.kt", "REST GET call was successful...")

                    // An HTTP success is not enough; the body's own code must also be 200, so an
                    // HTTP 200 whose body code is 403 returns Error with "Response code is: 403".
                    getDeploymentRuleResponse.body().run {
                        if (this != null) {
                            logging("DeploymentDataService.kt", "Response body is not null...")
                            if (this.code == 200) {
                                logging("DeploymentDataService.kt", "Deployment code value is 200, success call process")
                                return ResponseSource.Success(this)
                            } else {
                                logging("DeploymentDataService.kt", "Request Error. Deployment response code value is: ${this.code}")
                                return ResponseSource.Error(Exception("Request Error. Response code is: ${this.code}"))
                            }
                        } else {
                            logging("DeploymentDataService.kt", "Response body is null.")
                            return ResponseSource.Error(Exception("Response body is null"))
                        }
                    }
                } else {
                    logging("DeploymentDataService.kt", "Response to https://deploy.example/feedback/mobile/compact/$deploymentKey not successful.")
                    return ResponseSource.Error(Exception("${getDeploymentRuleResponse.errorBody()}"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                logging("DeploymentDataService.kt", "Exception during the REST call to $endPoint: ${Unit}")
                // Only the message is carried forward; the exception's type is lost, and a null
                // message gives an Exception with no message.
                return ResponseSource.Error(Exception(e.message))
            }
        }
    }

    suspend fun getForm(
        formKey: String,
        domain: String
    ): FormResponseEvent {

        // domain is used as the host, so the same service can reach forms on different hosts.
        val endPoint = "https://$domain/survey/public/json-stream?key=$formKey&domain=app.example&withBase=true"

        return try {
            logging("DeploymentDataService.kt", "Starting GET call to: $endPoint...")

            val getFormDetailsResponse = retrofit.getForm(url = endPoint)

            getFormDetailsResponse.run {

                if (isSuccessful.not()) {
                    logging("DeploymentDataService.kt", "Error: response is NOT successful. error body: ${errorBody().toString()}")
                    return FormResponseEvent.Error(Exception(errorBody().toString()))
                } else {
                    logging("DeploymentDataService.kt", "Response is successful...")

                    // The when is exhaustive over the sealed class, and each branch rebuilds an
                    // event equal to the body.
                    body()?.let {
                        when (it) {
                            is FormResponseEvent.Error -> {
                                logging("DeploymentDataService.kt", "Error: ${it.exception.message}")
                                FormResponseEvent.Error(exception = it.exception)
                            }
                            FormResponseEvent.FormDoesNotExist -> FormResponseEvent.FormDoesNotExist
                            is FormResponseEvent.FormExists -> {
                                logging("DeploymentDataService.kt", "Response body is NOT empty.")
                                FormResponseEvent.FormExists(it.formModel)
                            }
                        }
                    } ?: run {
                        // A successful call with no body is reported as an Error, not as
                        // FormDoesNotExist.
                        logging("DeploymentDataService.kt", "Error: response body is empty.")
                        FormResponseEvent.Error(Exception("Response body is null"))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            logging("DeploymentDataService.kt", "Exception during the REST call to $endPoint: ${Unit}")
            // Network and conversion failures from the call end here as an Error carrying only the
            // message.
            FormResponseEvent.Error(Exception(e.message))
        }
    }
}
