/*
 * Asks a remote endpoint whether an email is valid, appending a fixed path to the given domain
 * over HTTPS and reducing the service's response to a Boolean.
 */
package com.oblanor.oblanor_android_sdk.domain.usecases.validations

import com.oblanor.oblanor_android_sdk.data.network.ResponseSource
import com.oblanor.oblanor_android_sdk.data.network.services.ValidationsService

class ValidateEmail {
    private val validationService = ValidationsService()

    suspend operator fun invoke(domain: String, email: String): Boolean {
        val fullurl = "https://" + domain + "/survey/public/validate-business-email"
        val response = validationService.validateEmail(fullurl, email)
        // Only Success returns true; every Error case returns false and its details are dropped.
        return when (response) {
            is ResponseSource.Error -> false
            is ResponseSource.Success -> true
        }
    }

}
