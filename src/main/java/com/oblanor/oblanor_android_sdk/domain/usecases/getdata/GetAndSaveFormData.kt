/*
 * Returns whether a form is available locally, going to the network only when the stored copy is
 * missing or stale. A fetched form is converted to an entity and inserted through the local
 * database service before the call reports that the form exists. A fetch error or a form the
 * server reports as missing is passed back as an event, and the database is left untouched. The
 * stale and missing paths handle the network result in the same way, so a change to one usually
 * needs the same change in the other.
 */
package com.oblanor.oblanor_android_sdk.domain.usecases.getdata

import com.oblanor.oblanor_android_sdk.core.ex.isOlderThanRefreshInterval
import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.data.localdb.model.toDomain
import com.oblanor.oblanor_android_sdk.data.localdb.services.LocalDatabaseService
import com.oblanor.oblanor_android_sdk.data.models.deployment.responses.toEntity
import com.oblanor.oblanor_android_sdk.data.network.deserializer.FormResponseEvent
import com.oblanor.oblanor_android_sdk.data.network.services.DeploymentDataService
import com.oblanor.oblanor_android_sdk.domain.events.GetFormDataEvent

/**
 * [GetAndSaveFormData] logic flow:
 *  - if the form is not in the local database, it is fetched and saved.
 *  - if the form is in the local database but older than the refresh interval, it is fetched and saved again.
 *  - otherwise the stored form is kept.
 */
internal class GetAndSaveFormData {

    private val dataService = DeploymentDataService()
    private val dao = LocalDatabaseService()

    suspend operator fun invoke(formKey: String, domain: String): GetFormDataEvent {
        logging("GetAndSaveFormData.kt", "Into form CRUD logic...")
        // A null result means no stored entry for this key and leads to the fetch path under the
        // elvis.
        val formEntry = dao.getForm(formKey)
        // Both branches of this block return from invoke, so the run block below is reached only
        // when formEntry is null.
        formEntry?.let {
            logging("GetAndSaveFormData.kt", "Form does exists in local database...")
            // Becomes null when the stored entry has no added time. How a null time is treated is
            // left to isOlderThanRefreshInterval.
            val dateTimeFormAdded: Long? = it.toDomain().dateTimeFormAdded?.toLong()
            return if (dateTimeFormAdded.isOlderThanRefreshInterval()) {
                logging(
                    "GetAndSaveFormData.kt",
                    "Fetching form... the time between the last time the form was fetched and today is bigger than the established refresh interval."
                )
                val formResponse = dataService.getForm(formKey, domain)
                when (formResponse) {
                    is FormResponseEvent.Error -> {
                        // The stack trace is printed and the exception is logged. The same
                        // exception is then wrapped in the returned Error event.
                        formResponse.exception.also { it.printStackTrace() }.let {
                            logging("GetAndSaveFormData.kt", "Error while fetching form. $it")
                        }
                        GetFormDataEvent.Error(formResponse.exception)
                    }
                    is FormResponseEvent.FormExists -> {
                        logging("GetAndSaveFormData.kt", "Form fetched correctly.")
                        val formEntity = formResponse.formModel.toEntity()
                        logging("GetAndSaveFormData.kt", "Inserting form into local database...")
                        // The form is inserted before FormDoesExists is returned, so callers can
                        // read it from the local database right after.
                        dao.insertForm(formEntity)
                        logging("GetAndSaveFormData.kt", "Form inserted corectly into local database.")
                        GetFormDataEvent.FormDoesExists
                    }
                    is FormResponseEvent.FormDoesNotExist -> {
                        logging("GetAndSaveFormData.kt", "Form does not exists...")
                        // The stored stale copy is kept here and not deleted, even though the
                        // server reports the form as missing.
                        GetFormDataEvent.FormDoesNotExist
                    }
                }
            } else {
                logging(
                    "GetAndSaveFormData.kt",
                    "Not necessary to fetch form. The time between the last time the form was fetched and today is not bigger than the established refresh interval."
                )
                // A fresh stored copy is treated as existing without any network call.
                GetFormDataEvent.FormDoesExists
            }
        } ?: run {
            logging(
                "GetAndSaveFormData.kt",
                "form does not exists in local database..."
            )
            logging("GetAndSaveFormData.kt", "Fetching form...")
            val formResponse = dataService.getForm(formKey, domain)
            // Same mapping as the stale branch: an error gives Error, a fetched form is stored and
            // gives FormDoesExists, and a missing form gives FormDoesNotExist.
            return when (formResponse) {
                is FormResponseEvent.Error -> {
                    formResponse.exception.also { it.printStackTrace() }.let {
                        logging("GetAndSaveFormData.kt", "Error while fetching form. $it")
                    }
                    GetFormDataEvent.Error(formResponse.exception)
                }
                is FormResponseEvent.FormExists -> {
                    logging("GetAndSaveFormData.kt", "Form fetched correctly.")
                    val formEntity = formResponse.formModel.toEntity()
                    logging("GetAndSaveFormData.kt", "Inserting form into local database...")
                    dao.insertForm(formEntity)
                    logging("GetAndSaveFormData.kt", "Form inserted corectly into local database.")
                    GetFormDataEvent.FormDoesExists
                }
                // This branch matches by equality instead of an is check, unlike the branches
                // above.
                FormResponseEvent.FormDoesNotExist -> {
                    logging("GetAndSaveFormData.kt", "Form does not exists...")
                    GetFormDataEvent.FormDoesNotExist
                }
            }
        }
    }
}
