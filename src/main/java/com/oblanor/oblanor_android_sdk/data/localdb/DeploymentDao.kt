/*
 * Room data-access interface over two tables, forms and rules. Every method suspends, so callers
 * run it from a coroutine. Forms are read, inserted, updated or wiped as whole rows. Rules are
 * found by rule_id or formKey and rewritten column by column.
 */
package com.oblanor.oblanor_android_sdk.data.localdb

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.oblanor.oblanor_android_sdk.data.localdb.model.FormEntity
import com.oblanor.oblanor_android_sdk.data.localdb.model.FormRulesEntity
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.ClockModel
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.DateModel
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.TargetModel

@Dao
internal interface DeploymentDao {

    @Query("SELECT * FROM forms")
    suspend fun getAllForms(): List<FormEntity>

    /**
     * json_extract reads the key field of the JSON held in the report column, so a form is matched
     * by that stored content. When no row matches, the result is null.
     */
    @Query("SELECT * FROM forms WHERE json_extract(report, '$.key') = :surveyKey")
    suspend fun getForm(surveyKey: String): FormEntity?

    @Query("SELECT * FROM rules")
    suspend fun getAllFormsRules(): List<FormRulesEntity>

    /**
     * Only the forms table is emptied; rows in rules are kept.
     */
    @Query("DELETE FROM forms")
    suspend fun clearCache()

    @Insert
    suspend fun insertFormData(form: FormEntity)

    @Update
    suspend fun updateForm(form: FormEntity)

    @Insert
    suspend fun insertFormRules(deployment: FormRulesEntity)

    /**
     * Returns null when no row has this id. If several rows match, Room returns the first one.
     */
    @Query("SELECT * FROM rules WHERE rule_id = :ruleId")
    suspend fun searchForExistingRuleId(ruleId: String): FormRulesEntity?

    @Query("SELECT * FROM rules WHERE formKey = :formKey")
    suspend fun searchForExistingRuleIdWithFormKey(formKey: String): FormRulesEntity?

    @Query(
        "UPDATE rules SET " +
                "percentage = :percentage, " +
                "trigger = :trigger, " +
                "session = :session, " +
                "target = :target, " +
                "date = :date, " +
                "clock = :clock, " +
                "isWebView = :isWebView, " +
                "dateTimeRuleAdded = :dateTimeRuleAdded, " +
                "formKey = :formKey, " +
                "events = :events, " +
                "domain = :domain " +
                "WHERE rule_id = :ruleId"
    )
    /**
     * Overwrites every listed column of the row with this rule_id. List and object arguments are
     * turned into text through Converters. Nothing changes if no row has that id.
     */
    suspend fun updateFormRule(
        ruleId: String,
        formKey: String,
        percentage: String?,
        trigger: String,
        session: Int,
        target: List<TargetModel>?,
        date: DateModel?,
        clock: ClockModel?,
        isWebView: Boolean?,
        dateTimeRuleAdded: String,
        events: List<String?>,
        domain: String
    )

    /**
     * Sets the shown time on every rule row that has this formKey, not on just one row.
     */
    @Query("UPDATE rules SET ruleShownTimestampByEpoch = :shownTime WHERE formKey = :formKey")
    suspend fun updateRuleShownTimestampByFormKey(formKey: String, shownTime: String)
}
