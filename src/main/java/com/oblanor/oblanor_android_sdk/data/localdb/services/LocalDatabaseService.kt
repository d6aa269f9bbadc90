/*
 * Wraps the deployment DAO so coroutine callers can read, insert, update and clear cached forms
 * and their display rules. Each method forwards to a single DAO call. The DAO is read from
 * DatabaseHolder once, when the service is constructed, and is the only state the class keeps.
 */
package com.oblanor.oblanor_android_sdk.data.localdb.services

import com.oblanor.oblanor_android_sdk.data.localdb.DeploymentDao
import com.oblanor.oblanor_android_sdk.data.localdb.model.FormEntity
import com.oblanor.oblanor_android_sdk.data.localdb.model.FormRulesEntity
import storage.DatabaseHolder
import java.time.LocalDateTime
import java.time.ZoneOffset

class LocalDatabaseService {

    private val dao: DeploymentDao = DatabaseHolder.database.deploymentDao()

    suspend fun clearCache() {
        dao.clearCache()
    }

    suspend fun getAllForms(): List<FormEntity> {
        return dao.getAllForms()
    }

    suspend fun getAllFormsRules(): List<FormRulesEntity> {
        return dao.getAllFormsRules()
    }

    suspend fun getForm(formKey: String): FormEntity? {
        return dao.getForm(formKey)
    }

    suspend fun insertForm(formEntity: FormEntity) {
        dao.insertFormData(formEntity)
    }

    suspend fun insertFormRules(formRulesEntity: FormRulesEntity) {
        dao.insertFormRules(formRulesEntity)
    }

    suspend fun searchForExistingRuleId(ruleId: String): FormRulesEntity? {
        return dao.searchForExistingRuleId(ruleId)
    }

    /**
     * Takes a form key, not a rule id, and passes it straight to the DAO.
     */
    suspend fun searchForExistingRuleIdWithFormKey(formKey: String): FormRulesEntity? {
        return dao.searchForExistingRuleIdWithFormKey(formKey)
    }

    suspend fun updateForm(formEntity: FormEntity) {
        dao.updateForm(formEntity)
    }

    suspend fun updateRule(formRulesEntity: FormRulesEntity) {
        // Passes each column as its own positional argument, so the order must match the DAO's
        // parameters, and a field added to FormRulesEntity is not written unless it is added here
        // too.
        dao.updateFormRule(
            formRulesEntity.ruleId,
            formRulesEntity.formKey,
            formRulesEntity.percentage,
            formRulesEntity.trigger,
            formRulesEntity.session,
            formRulesEntity.target,
            formRulesEntity.date,
            formRulesEntity.clock,
            formRulesEntity.isWebView,
            formRulesEntity.dateTimeRuleAdded,
            formRulesEntity.events,
            formRulesEntity.domain
        )
    }

    /**
     * Takes the current local date-time, reads it at UTC offset as whole epoch seconds, and stores
     * it as a decimal string for this form key.
     */
    suspend fun updateRuleShownTimestampByFormKey(formKey: String) {
        dao.updateRuleShownTimestampByFormKey(
            formKey = formKey,
            shownTime = LocalDateTime.now().toEpochSecond(ZoneOffset.UTC).toString()
        )
    }
}
