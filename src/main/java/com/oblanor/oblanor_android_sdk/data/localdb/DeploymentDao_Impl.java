/*
 * Persists survey forms and their display rules in two SQLite tables, form_entity and
 * form_rules_entity, through Room, implementing DeploymentDao as suspend-style methods that each
 * take a Continuation. Write methods bind entity fields or parameters to a prepared statement and
 * run it inside a database transaction on Room's coroutine executor. Read methods run a SELECT,
 * then rebuild entities column by column from the cursor. Every structured field passes through
 * one shared Converters instance as a string in both directions, and nullable booleans are stored
 * as 0 or 1. Each overriding method also opens a Sentry child span when a current span exists, and
 * closes it on both success and failure.
 */
package com.oblanor.oblanor_android_sdk.data.localdb;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.oblanor.oblanor_android_sdk.data.localdb.converters.Converters;
import com.oblanor.oblanor_android_sdk.data.localdb.model.FormEntity;
import com.oblanor.oblanor_android_sdk.data.localdb.model.FormRulesEntity;
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.ClockModel;
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.DateModel;
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.SendOptions;
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.StreamProperties;
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.TargetModel;
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.ThemeCustom;

import androidx.room.util.CursorUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.google.gson.JsonObject;
import androidx.room.util.DBUtil;
public final class DeploymentDao_Impl implements DeploymentDao {
  /**
   * Single converter instance shared by every bind and every read in this class. Each field is
   * written with one converter method and read back with its partner, so any change to a
   * serialized format must keep both directions in step or stored rows will stop decoding.
   */
  private final Converters __converters = new Converters();

  /**
   * The database every adapter and shared statement is bound to, and the object on which each
   * write opens and ends its transaction.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole FormRulesEntity rows with INSERT OR REPLACE, so inserting a row that clashes with
   * an existing key replaces the stored row instead of failing.
   */
  private final EntityInsertionAdapter<FormRulesEntity> __insertionAdapterOfFormRulesEntity;

  /**
   * Writes whole FormEntity rows with INSERT OR REPLACE, with the same replace-on-conflict
   * behaviour as the rules adapter.
   */
  private final EntityInsertionAdapter<FormEntity> __insertionAdapterOfFormEntity;

  /**
   * Rewrites every column of a stored FormEntity, finding the row by its localID; used by
   * updateForm.
   */
  private final EntityDeletionOrUpdateAdapter<FormEntity> __updateAdapterOfFormEntity;

  /**
   * Reusable compiled statement that rewrites a rule's columns, found by rule_id, leaving localId
   * and shownTimestamp as they are.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFormRule;

  /**
   * Reusable compiled statement that sets shownTimestamp on every rule row with a given form_key.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRuleShownTimestampByFormKey;

  /**
   * Reusable compiled statement that empties form_entity; rule rows are not touched.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearCache;

  /**
   * Only builds the adapter and statement objects; no SQL runs here. Each object supplies its SQL
   * through createQuery, and the adapters map entity getters to the numbered placeholders in a
   * bind method.
   */
  public DeploymentDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFormRulesEntity = new EntityInsertionAdapter<FormRulesEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order in this list fixes the placeholder numbers 1 to 14 that bind uses, so
        // adding or reordering a column means renumbering every bind call below.
        return "INSERT OR REPLACE INTO `form_rules_entity` (`localId`,`rule_id`,`form_key`,`percentage`,`trigger`,`session`,`target`,`date`,`clock`,`isWebView`,`dateTimeRuleAdded`,`shownTimestamp`,`events`,`domain`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FormRulesEntity value) {
        // Each nullable string field stores SQL NULL when it is null and its text otherwise. The
        // same pattern repeats for every plain string column in the adapters.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocalId());
        }
        if (value.getRuleId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRuleId());
        }
        if (value.getFormKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFormKey());
        }
        if (value.getPercentage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPercentage());
        }
        if (value.getTrigger() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTrigger());
        }
        // session is a primitive int, so it has no null branch and is always stored as an integer.
        stmt.bindLong(6, value.getSession());
        // The target list is stored as the string produced by the converter. When the converter
        // returns null, the column becomes NULL, which the read path hands back to
        // jsonToTargetModel.
        final String _tmp = __converters.targetModelToString(value.getTarget());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        // Date and clock models are serialized the same way, and are decoded on read by
        // jsonToDateLogic and jsonToHourModel respectively.
        final String _tmp_1 = __converters.dateLogicToString(value.getDate());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2 = __converters.hourModelToString(value.getClock());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        // Three-way mapping of the nullable Boolean: null stores NULL, true stores 1, false stores
        // 0. The read path reverses this by treating any non-zero value as true.
        final Integer _tmp_3;
        if (value.isWebView() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isWebView() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        if (value.getDateTimeRuleAdded() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDateTimeRuleAdded());
        }
        if (value.getShownTimestamp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getShownTimestamp());
        }
        // The events list is stored as one string and decoded on read by fromStringToStringList.
        final String _tmp_4 = __converters.fromStringListToString(value.getEvents());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        if (value.getDomain() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDomain());
        }
      }
    };
    // Same insert-or-replace pattern for forms, with 16 columns; placeholder numbers follow the
    // column list in createQuery.
    this.__insertionAdapterOfFormEntity = new EntityInsertionAdapter<FormEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `form_entity` (`localID`,`blockRules`,`blocks`,`cip`,`errors`,`host`,`layout`,`pageMap`,`streamProperties`,`requiredMap`,`sendOptions`,`surveyKey`,`text`,`theme`,`themeCustom`,`dateTimeFormAdded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FormEntity value) {
        if (value.getLocalID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocalID());
        }
        // Four JsonObject fields (blockRules, blocks, pageMap, requiredMap) share
        // fromJsonObjectToString here and fromStringToJsonObject on read.
        final String _tmp = __converters.fromJsonObjectToString(value.getBlockRules());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = __converters.fromJsonObjectToString(value.getBlocks());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getCip() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCip());
        }
        // errors is a list of arbitrary objects kept as a single string column.
        final String _tmp_2 = __converters.fromObjectListToString(value.getErrors());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        if (value.getHost() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHost());
        }
        // layout, a list of integers, is also flattened to one string column.
        final String _tmp_3 = __converters.fromIntListToString(value.getLayout());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        final String _tmp_4 = __converters.fromJsonObjectToString(value.getPageMap());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_4);
        }
        // StreamProperties, SendOptions and ThemeCustom each have their own converter pair, used
        // the same way on read.
        final String _tmp_5 = __converters.fromStreamPropertiesToString(value.getStreamProperties());
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_5);
        }
        final String _tmp_6 = __converters.fromJsonObjectToString(value.getRequiredMap());
        if (_tmp_6 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_6);
        }
        final String _tmp_7 = __converters.fromSendOptionsToString(value.getSendOptions());
        if (_tmp_7 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_7);
        }
        if (value.getSurveyKey() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSurveyKey());
        }
        if (value.getText() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getText());
        }
        if (value.getTheme() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTheme());
        }
        final String _tmp_8 = __converters.fromThemeCustomToString(value.getThemeCustom());
        if (_tmp_8 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_8);
        }
        if (value.getDateTimeFormAdded() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDateTimeFormAdded());
        }
      }
    };
    // UPDATE OR ABORT makes a constraint violation abort the statement and surface as an
    // exception. Because the WHERE clause compares localID, a form whose localID matches no row
    // updates nothing and raises no error.
    this.__updateAdapterOfFormEntity = new EntityDeletionOrUpdateAdapter<FormEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `form_entity` SET `localID` = ?,`blockRules` = ?,`blocks` = ?,`cip` = ?,`errors` = ?,`host` = ?,`layout` = ?,`pageMap` = ?,`streamProperties` = ?,`requiredMap` = ?,`sendOptions` = ?,`surveyKey` = ?,`text` = ?,`theme` = ?,`themeCustom` = ?,`dateTimeFormAdded` = ? WHERE `localID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FormEntity value) {
        // Placeholders 1 to 16 carry the same values, in the same order, as the form insertion
        // adapter. The two bind methods must be kept identical apart from the extra WHERE
        // argument.
        if (value.getLocalID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocalID());
        }
        final String _tmp = __converters.fromJsonObjectToString(value.getBlockRules());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = __converters.fromJsonObjectToString(value.getBlocks());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getCip() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCip());
        }
        final String _tmp_2 = __converters.fromObjectListToString(value.getErrors());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        if (value.getHost() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHost());
        }
        final String _tmp_3 = __converters.fromIntListToString(value.getLayout());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        final String _tmp_4 = __converters.fromJsonObjectToString(value.getPageMap());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_4);
        }
        final String _tmp_5 = __converters.fromStreamPropertiesToString(value.getStreamProperties());
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_5);
        }
        final String _tmp_6 = __converters.fromJsonObjectToString(value.getRequiredMap());
        if (_tmp_6 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_6);
        }
        final String _tmp_7 = __converters.fromSendOptionsToString(value.getSendOptions());
        if (_tmp_7 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_7);
        }
        if (value.getSurveyKey() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSurveyKey());
        }
        if (value.getText() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getText());
        }
        if (value.getTheme() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTheme());
        }
        final String _tmp_8 = __converters.fromThemeCustomToString(value.getThemeCustom());
        if (_tmp_8 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_8);
        }
        if (value.getDateTimeFormAdded() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDateTimeFormAdded());
        }
        // Placeholder 17 is the WHERE argument, so localID is bound twice. If localID is null, the
        // condition becomes localID = NULL, which SQL never treats as true, so no row changes.
        if (value.getLocalID() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLocalID());
        }
      }
    };
    // Eleven SET placeholders followed by rule_id as the twelfth, which updateFormRule must bind
    // in exactly this order. trigger is quoted with backticks because it is an SQL keyword.
    this.__preparedStmtOfUpdateFormRule = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE form_rules_entity SET form_key = ?, percentage = ?, `trigger` = ?, session = ?, target = ?, date = ?, clock = ?, isWebView = ?, dateTimeRuleAdded = ?, events = ?, domain = ? WHERE rule_id = ?";
        return _query;
      }
    };
    // Placeholder 1 is the new shownTimestamp and placeholder 2 is form_key. This is the reverse
    // of the parameter order of updateRuleShownTimestampByFormKey, which binds accordingly.
    this.__preparedStmtOfUpdateRuleShownTimestampByFormKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE form_rules_entity SET shownTimestamp = ? WHERE form_key = ?";
        return _query;
      }
    };
    // No WHERE clause, so every row of form_entity is removed in one statement.
    this.__preparedStmtOfClearCache = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM form_entity";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list, meaning no converter instance has to be supplied from outside; this
   * class creates its own Converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Passing true to CoroutinesRoom.execute runs the callable on Room's transaction executor and
   * suspends the caller until it returns Unit or throws.
   */
  @Override
  public Object insertFormRules(final FormRulesEntity deployment,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Sentry.getSpan returns the active span or null. A child span with operation "db" is
        // opened only when one exists, so every later span call is guarded by a null check.
        final io.sentry.ISpan span = io.sentry.Sentry.getSpan();
        final io.sentry.ISpan child;
        if (span != null) {
          child = span.startChild("db", "com.oblanor.oblanor_android_sdk.data.localdb.DeploymentDao");
        } else {
          child = null;
        }
        // The transaction opens before the insert, and setTransactionSuccessful is reached only if
        // the insert returns. endTransaction in the finally block then commits; if the insert
        // throws, the same endTransaction rolls the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfFormRulesEntity.insert(deployment);
          __db.setTransactionSuccessful();
          if (child != null) {
            child.setStatus(io.sentry.SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (child != null) {
            child.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
            child.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (child != null) {
            child.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * Same transactional, span-wrapped flow as insertFormRules, using the form insertion adapter, so
   * an existing row with a clashing key is replaced.
   */
  @Override
  public Object insertFormData(final FormEntity form, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final io.sentry.ISpan span = io.sentry.Sentry.getSpan();
        final io.sentry.ISpan child;
        if (span != null) {
          child = span.startChild("db", "com.oblanor.oblanor_android_sdk.data.localdb.DeploymentDao");
        } else {
          child = null;
        }
        __db.beginTransaction();
        try {
          __insertionAdapterOfFormEntity.insert(form);
          __db.setTransactionSuccessful();
          if (child != null) {
            child.setStatus(io.sentry.SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (child != null) {
            child.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
            child.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (child != null) {
            child.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * handle returns the number of rows changed, but that count is dropped here. When no stored form
   * has this localID, the call completes normally and nothing changes.
   */
  @Override
  public Object updateForm(final FormEntity form, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final io.sentry.ISpan span = io.sentry.Sentry.getSpan();
        final io.sentry.ISpan child;
        if (span != null) {
          child = span.startChild("db", "com.oblanor.oblanor_android_sdk.data.localdb.DeploymentDao");
        } else {
          child = null;
        }
        __db.beginTransaction();
        try {
          // Binds all 17 placeholders through the update adapter and executes the UPDATE inside
          // the open transaction.
          __updateAdapterOfFormEntity.handle(form);
          __db.setTransactionSuccessful();
          if (child != null) {
            child.setStatus(io.sentry.SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (child != null) {
            child.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
            child.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (child != null) {
            child.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * Updates the rule row whose rule_id equals ruleId, setting every column except localId and
   * shownTimestamp from the parameters. A null ruleId matches no row.
   */
  @Override
  public Object updateFormRule(final String ruleId, final String formKey, final String percentage,
      final String trigger, final int session, final List<TargetModel> target,
      final DateModel date, final ClockModel clock, final Boolean isWebView,
      final String dateTimeRuleAdded, final List<String> events, final String domain,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final io.sentry.ISpan span = io.sentry.Sentry.getSpan();
        final io.sentry.ISpan child;
        if (span != null) {
          child = span.startChild("db", "com.oblanor.oblanor_android_sdk.data.localdb.DeploymentDao");
        } else {
          child = null;
        }
        // acquire hands out the shared compiled statement, and release in the finally block
        // returns it. The release must follow every acquire, including on failure, so later calls
        // can reuse the statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFormRule.acquire();
        // Binding happens before the transaction opens, and each index matches the placeholder
        // order in the statement's SQL.
        int _argIndex = 1;
        if (formKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, formKey);
        }
        _argIndex = 2;
        if (percentage == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, percentage);
        }
        _argIndex = 3;
        if (trigger == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, trigger);
        }
        _argIndex = 4;
        // session is a primitive int and is bound as a long, with no null case.
        _stmt.bindLong(_argIndex, session);
        _argIndex = 5;
        // Structured parameters go through the same converter methods as the insertion adapter, so
        // an updated row decodes exactly like an inserted one.
        final String _tmp = __converters.targetModelToString(target);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 6;
        final String _tmp_1 = __converters.dateLogicToString(date);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 7;
        final String _tmp_2 = __converters.hourModelToString(clock);
        if (_tmp_2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_2);
        }
        _argIndex = 8;
        // Same three-way Boolean mapping as on insert: null becomes NULL, true becomes 1, false
        // becomes 0.
        final Integer _tmp_3;
        if (isWebView == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = isWebView ? 1 : 0;
        }
        if (_tmp_3 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp_3);
        }
        _argIndex = 9;
        if (dateTimeRuleAdded == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, dateTimeRuleAdded);
        }
        _argIndex = 10;
        final String _tmp_4 = __converters.fromStringListToString(events);
        if (_tmp_4 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_4);
        }
        _argIndex = 11;
        if (domain == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, domain);
        }
        // ruleId is bound last because it fills the WHERE placeholder, not a SET column.
        _argIndex = 12;
        if (ruleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ruleId);
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the affected row count, which is ignored, so a ruleId with
          // no stored row finishes silently.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (child != null) {
            child.setStatus(io.sentry.SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (child != null) {
            child.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
            child.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (child != null) {
            child.finish();
          }
          // The shared statement is released only after the transaction has ended and the span has
          // finished.
          __preparedStmtOfUpdateFormRule.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Sets shownTimestamp on every rule row whose form_key equals formKey, so one call can update
   * several rules. A null shownTime clears the column; a null formKey matches no row.
   */
  @Override
  public Object updateRuleShownTimestampByFormKey(final String formKey, final String shownTime,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final io.sentry.ISpan span = io.sentry.Sentry.getSpan();
        final io.sentry.ISpan child;
        if (span != null) {
          child = span.startChild("db", "com.oblanor.oblanor_android_sdk.data.localdb.DeploymentDao");
        } else {
          child = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRuleShownTimestampByFormKey.acquire();
        int _argIndex = 1;
        // shownTime fills placeholder 1 (the SET value) and formKey fills placeholder 2 (the WHERE
        // value), the reverse of the parameter order.
        if (shownTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, shownTime);
        }
        _argIndex = 2;
        if (formKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, formKey);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (child != null) {
            child.setStatus(io.sentry.SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (child != null) {
            child.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
            child.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (child != null) {
            child.finish();
          }
          __preparedStmtOfUpdateRuleShownTimestampByFormKey.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties form_entity inside a transaction. Rows in form_rules_entity stay, so rules can outlive
   * the forms they point to until new forms are inserted.
   */
  @Override
  public Object clearCache(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final io.sentry.ISpan span = io.sentry.Sentry.getSpan();
        final io.sentry.ISpan child;
        if (span != null) {
          child = span.startChild("db", "com.oblanor.oblanor_android_sdk.data.localdb.DeploymentDao");
        } else {
          child = null;
        }
        // A statement with no placeholders still goes through acquire and release so the compiled
        // statement is shared between calls.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearCache.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (child != null) {
            child.setStatus(io.sentry.SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (child != null) {
            child.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
            child.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (child != null) {
            child.finish();
          }
          __preparedStmtOfClearCache.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Reads every rule row. The query object is taken from Room's pool before the callable runs and
   * goes back to the pool at the end of the callable on every path.
   */
  @Override
  public Object getAllFormsRules(
      final Continuation<? super List<FormRulesEntity>> $completion) {
    final String _sql = "SELECT * FROM form_rules_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means no transaction wrapper; the read runs on Room's query executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FormRulesEntity>>() {
      @Override
      public List<FormRulesEntity> call() {
        final io.sentry.ISpan span = io.sentry.Sentry.getSpan();
        final io.sentry.ISpan child;
        if (span != null) {
          child = span.startChild("db", "com.oblanor.oblanor_android_sdk.data.localdb.DeploymentDao");
        } else {
          child = null;
        }
        // Runs the SELECT and returns a cursor that this callable must close on every path.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<FormRulesEntity> _result;
        // The inner catch reports only Exceptions to the span and rethrows them. The outer catch
        // handles any Throwable by closing the cursor, finishing the span without an OK status,
        // releasing the query, and rethrowing.
        try {
          try {
            // Column positions are looked up by name once before the loop, because SELECT * does
            // not promise an order. A renamed or missing column makes getColumnIndexOrThrow throw,
            // and that throw takes the error path.
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfRuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "rule_id");
            final int _cursorIndexOfFormKey = CursorUtil.getColumnIndexOrThrow(_cursor, "form_key");
            final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
            final int _cursorIndexOfTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "trigger");
            final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
            final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfClock = CursorUtil.getColumnIndexOrThrow(_cursor, "clock");
            final int _cursorIndexOfIsWebView = CursorUtil.getColumnIndexOrThrow(_cursor, "isWebView");
            final int _cursorIndexOfDateTimeRuleAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeRuleAdded");
            final int _cursorIndexOfShownTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "shownTimestamp");
            final int _cursorIndexOfEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "events");
            final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
            // The list is sized to the row count. An empty table yields an empty list, never null.
            _result = new ArrayList<FormRulesEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final FormRulesEntity _item;
              final String _tmpLocalId;
              if (_cursor.isNull(_cursorIndexOfLocalId)) {
                _tmpLocalId = null;
              } else {
                _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
              }
              final String _tmpRuleId;
              if (_cursor.isNull(_cursorIndexOfRuleId)) {
                _tmpRuleId = null;
              } else {
                _tmpRuleId = _cursor.getString(_cursorIndexOfRuleId);
              }
              final String _tmpFormKey;
              if (_cursor.isNull(_cursorIndexOfFormKey)) {
                _tmpFormKey = null;
              } else {
                _tmpFormKey = _cursor.getString(_cursorIndexOfFormKey);
              }
              final String _tmpPercentage;
              if (_cursor.isNull(_cursorIndexOfPercentage)) {
                _tmpPercentage = null;
              } else {
                _tmpPercentage = _cursor.getString(_cursorIndexOfPercentage);
              }
              final String _tmpTrigger;
              if (_cursor.isNull(_cursorIndexOfTrigger)) {
                _tmpTrigger = null;
              } else {
                _tmpTrigger = _cursor.getString(_cursorIndexOfTrigger);
              }
              final int _tmpSession;
              _tmpSession = _cursor.getInt(_cursorIndexOfSession);
              final List<TargetModel> _tmpTarget;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTarget)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTarget);
              }
              // The target column's text, or null for NULL, goes to the converter; what a null
              // input becomes depends on jsonToTargetModel.
              _tmpTarget = __converters.jsonToTargetModel(_tmp);
              final DateModel _tmpDate;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfDate);
              }
              _tmpDate = __converters.jsonToDateLogic(_tmp_1);
              final ClockModel _tmpClock;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfClock)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfClock);
              }
              _tmpClock = __converters.jsonToHourModel(_tmp_2);
              final Boolean _tmpIsWebView;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfIsWebView)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsWebView);
              }
              // Reverses the Boolean mapping: a stored 1 gives true, 0 gives false, and NULL gives
              // null, not false.
              _tmpIsWebView = _tmp_3 == null ? null : _tmp_3 != 0;
              final String _tmpDateTimeRuleAdded;
              if (_cursor.isNull(_cursorIndexOfDateTimeRuleAdded)) {
                _tmpDateTimeRuleAdded = null;
              } else {
                _tmpDateTimeRuleAdded = _cursor.getString(_cursorIndexOfDateTimeRuleAdded);
              }
              final String _tmpShownTimestamp;
              if (_cursor.isNull(_cursorIndexOfShownTimestamp)) {
                _tmpShownTimestamp = null;
              } else {
                _tmpShownTimestamp = _cursor.getString(_cursorIndexOfShownTimestamp);
              }
              final List<String> _tmpEvents;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfEvents)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfEvents);
              }
              _tmpEvents = __converters.fromStringToStringList(_tmp_4);
              final String _tmpDomain;
              if (_cursor.isNull(_cursorIndexOfDomain)) {
                _tmpDomain = null;
              } else {
                _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
              }
              // Constructor arguments follow FormRulesEntity's constructor order, which matches
              // the insert column order but is not checked by name.
              _item = new FormRulesEntity(_tmpLocalId,_tmpRuleId,_tmpFormKey,_tmpPercentage,_tmpTrigger,_tmpSession,_tmpTarget,_tmpDate,_tmpClock,_tmpIsWebView,_tmpDateTimeRuleAdded,_tmpShownTimestamp,_tmpEvents,_tmpDomain);
              _result.add(_item);
            }
          } catch (Exception e) {
            if (child != null) {
              child.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
              child.setThrowable(e);
            }
            throw e;
          }
        } catch (Throwable e) {
          _cursor.close();
          if (child != null) {
            child.finish();
          }
          _statement.release();
          throw e;
        }
        // Success path: close the cursor, mark the span OK while finishing it, then return the
        // query to the pool before handing back the list.
        _cursor.close();
        if (child != null) {
          child.finish(io.sentry.SpanStatus.OK);
        }
        _statement.release();
        return _result;
      }
    }, $completion);
  }

  /**
   * Returns the rule whose rule_id equals ruleId, or null when there is none. A null ruleId binds
   * NULL, and rule_id = NULL never matches, so the result is null.
   */
  @Override
  public Object searchForExistingRuleId(final String ruleId,
      final Continuation<? super FormRulesEntity> $completion) {
    final String _sql = "SELECT * FROM form_rules_entity WHERE rule_id = ?";
    // The argument count of 1 must equal the number of ? placeholders, and the value is bound
    // before the callable is scheduled.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ruleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ruleId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FormRulesEntity>() {
      @Override
      public FormRulesEntity call() {
        final io.sentry.ISpan span = io.sentry.Sentry.getSpan();
        final io.sentry.ISpan child;
        if (span != null) {
          child = span.startChild("db", "com.oblanor.oblanor_android_sdk.data.localdb.DeploymentDao");
        } else {
          child = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final FormRulesEntity _result;
        try {
          try {
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfRuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "rule_id");
            final int _cursorIndexOfFormKey = CursorUtil.getColumnIndexOrThrow(_cursor, "form_key");
            final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
            final int _cursorIndexOfTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "trigger");
            final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
            final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfClock = CursorUtil.getColumnIndexOrThrow(_cursor, "clock");
            final int _cursorIndexOfIsWebView = CursorUtil.getColumnIndexOrThrow(_cursor, "isWebView");
            final int _cursorIndexOfDateTimeRuleAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeRuleAdded");
            final int _cursorIndexOfShownTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "shownTimestamp");
            final int _cursorIndexOfEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "events");
            final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
            // Only the first row is read; with no ORDER BY, if several rows shared a rule_id,
            // which one comes back is up to SQLite.
            if (_cursor.moveToFirst()) {
              final String _tmpLocalId;
              if (_cursor.isNull(_cursorIndexOfLocalId)) {
                _tmpLocalId = null;
              } else {
                _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
              }
              final String _tmpRuleId;
              if (_cursor.isNull(_cursorIndexOfRuleId)) {
                _tmpRuleId = null;
              } else {
                _tmpRuleId = _cursor.getString(_cursorIndexOfRuleId);
              }
              final String _tmpFormKey;
              if (_cursor.isNull(_cursorIndexOfFormKey)) {
                _tmpFormKey = null;
              } else {
                _tmpFormKey = _cursor.getString(_cursorIndexOfFormKey);
              }
              final String _tmpPercentage;
              if (_cursor.isNull(_cursorIndexOfPercentage)) {
                _tmpPercentage = null;
              } else {
                _tmpPercentage = _cursor.getString(_cursorIndexOfPercentage);
              }
              final String _tmpTrigger;
              if (_cursor.isNull(_cursorIndexOfTrigger)) {
                _tmpTrigger = null;
              } else {
                _tmpTrigger = _cursor.getString(_cursorIndexOfTrigger);
              }
              final int _tmpSession;
              _tmpSession = _cursor.getInt(_cursorIndexOfSession);
              final List<TargetModel> _tmpTarget;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTarget)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTarget);
              }
              _tmpTarget = __converters.jsonToTargetModel(_tmp);
              final DateModel _tmpDate;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfDate);
              }
              _tmpDate = __converters.jsonToDateLogic(_tmp_1);
              final ClockModel _tmpClock;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfClock)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfClock);
              }
              _tmpClock = __converters.jsonToHourModel(_tmp_2);
              final Boolean _tmpIsWebView;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfIsWebView)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsWebView);
              }
              _tmpIsWebView = _tmp_3 == null ? null : _tmp_3 != 0;
              final String _tmpDateTimeRuleAdded;
              if (_cursor.isNull(_cursorIndexOfDateTimeRuleAdded)) {
                _tmpDateTimeRuleAdded = null;
              } else {
                _tmpDateTimeRuleAdded = _cursor.getString(_cursorIndexOfDateTimeRuleAdded);
              }
              final String _tmpShownTimestamp;
              if (_cursor.isNull(_cursorIndexOfShownTimestamp)) {
                _tmpShownTimestamp = null;
              } else {
                _tmpShownTimestamp = _cursor.getString(_cursorIndexOfShownTimestamp);
              }
              final List<String> _tmpEvents;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfEvents)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfEvents);
              }
              _tmpEvents = __converters.fromStringToStringList(_tmp_4);
              final String _tmpDomain;
              if (_cursor.isNull(_cursorIndexOfDomain)) {
                _tmpDomain = null;
              } else {
                _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
              }
              _result = new FormRulesEntity(_tmpLocalId,_tmpRuleId,_tmpFormKey,_tmpPercentage,_tmpTrigger,_tmpSession,_tmpTarget,_tmpDate,_tmpClock,_tmpIsWebView,_tmpDateTimeRuleAdded,_tmpShownTimestamp,_tmpEvents,_tmpDomain);
            } else {
              _result = null;
            }
          } catch (Exception e) {
            if (child != null) {
              child.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
              child.setThrowable(e);
            }
            throw e;
          }
        } catch (Throwable e) {
          _cursor.close();
          if (child != null) {
            child.finish();
          }
          _statement.release();
          throw e;
        }
        // Same cleanup order as the list reads: close the cursor, finish the span as OK, release
        // the query.
        _cursor.close();
        if (child != null) {
          child.finish(io.sentry.SpanStatus.OK);
        }
        _statement.release();
        return _result;
      }
    }, $completion);
  }

  /**
   * Looks up a rule by form_key instead of rule_id. Several rules can share a form_key, as
   * updateRuleShownTimestampByFormKey assumes, but only the first row the cursor returns is
   * mapped; no match gives null.
   */
  @Override
  public Object searchForExistingRuleIdWithFormKey(final String formKey,
      final Continuation<? super FormRulesEntity> $completion) {
    final String _sql = "SELECT * FROM form_rules_entity WHERE form_key = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (formKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, formKey);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FormRulesEntity>() {
      @Override
      public FormRulesEntity call() {
        final io.sentry.ISpan span = io.sentry.Sentry.getSpan();
        final io.sentry.ISpan child;
        if (span != null) {
          child = span.startChild("db", "com.oblanor.oblanor_android_sdk.data.localdb.DeploymentDao");
        } else {
          child = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final FormRulesEntity _result;
        try {
          try {
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfRuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "rule_id");
            final int _cursorIndexOfFormKey = CursorUtil.getColumnIndexOrThrow(_cursor, "form_key");
            final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
            final int _cursorIndexOfTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "trigger");
            final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
            final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfClock = CursorUtil.getColumnIndexOrThrow(_cursor, "clock");
            final int _cursorIndexOfIsWebView = CursorUtil.getColumnIndexOrThrow(_cursor, "isWebView");
            final int _cursorIndexOfDateTimeRuleAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeRuleAdded");
            final int _cursorIndexOfShownTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "shownTimestamp");
            final int _cursorIndexOfEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "events");
            final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
            // moveToFirst returns false on an empty result, and that branch sets the result to
            // null.
            if (_cursor.moveToFirst()) {
              final String _tmpLocalId;
              if (_cursor.isNull(_cursorIndexOfLocalId)) {
                _tmpLocalId = null;
              } else {
                _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
              }
              final String _tmpRuleId;
              if (_cursor.isNull(_cursorIndexOfRuleId)) {
                _tmpRuleId = null;
              } else {
                _tmpRuleId = _cursor.getString(_cursorIndexOfRuleId);
              }
              final String _tmpFormKey;
              if (_cursor.isNull(_cursorIndexOfFormKey)) {
                _tmpFormKey = null;
              } else {
                _tmpFormKey = _cursor.getString(_cursorIndexOfFormKey);
              }
              final String _tmpPercentage;
              if (_cursor.isNull(_cursorIndexOfPercentage)) {
                _tmpPercentage = null;
              } else {
                _tmpPercentage = _cursor.getString(_cursorIndexOfPercentage);
              }
              final String _tmpTrigger;
              if (_cursor.isNull(_cursorIndexOfTrigger)) {
                _tmpTrigger = null;
              } else {
                _tmpTrigger = _cursor.getString(_cursorIndexOfTrigger);
              }
              final int _tmpSession;
              _tmpSession = _cursor.getInt(_cursorIndexOfSession);
              final List<TargetModel> _tmpTarget;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTarget)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTarget);
              }
              _tmpTarget = __converters.jsonToTargetModel(_tmp);
              final DateModel _tmpDate;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfDate);
              }
              _tmpDate = __converters.jsonToDateLogic(_tmp_1);
              final ClockModel _tmpClock;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfClock)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfClock);
              }
              _tmpClock = __converters.jsonToHourModel(_tmp_2);
              final Boolean _tmpIsWebView;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfIsWebView)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsWebView);
              }
              // Same Boolean decoding as the other rule reads: a non-zero integer is true, and
              // NULL stays null.
              _tmpIsWebView = _tmp_3 == null ? null : _tmp_3 != 0;
              final String _tmpDateTimeRuleAdded;
              if (_cursor.isNull(_cursorIndexOfDateTimeRuleAdded)) {
                _tmpDateTimeRuleAdded = null;
              } else {
                _tmpDateTimeRuleAdded = _cursor.getString(_cursorIndexOfDateTimeRuleAdded);
              }
              final String _tmpShownTimestamp;
              if (_cursor.isNull(_cursorIndexOfShownTimestamp)) {
                _tmpShownTimestamp = null;
              } else {
                _tmpShownTimestamp = _cursor.getString(_cursorIndexOfShownTimestamp);
              }
              final List<String> _tmpEvents;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfEvents)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfEvents);
              }
              _tmpEvents = __converters.fromStringToStringList(_tmp_4);
              final String _tmpDomain;
              if (_cursor.isNull(_cursorIndexOfDomain)) {
                _tmpDomain = null;
              } else {
                _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
              }
              _result = new FormRulesEntity(_tmpLocalId,_tmpRuleId,_tmpFormKey,_tmpPercentage,_tmpTrigger,_tmpSession,_tmpTarget,_tmpDate,_tmpClock,_tmpIsWebView,_tmpDateTimeRuleAdded,_tmpShownTimestamp,_tmpEvents,_tmpDomain);
            } else {
              _result = null;
            }
          } catch (Exception e) {
            if (child != null) {
              child.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
              child.setThrowable(e);
            }
            throw e;
          }
        } catch (Throwable e) {
          _cursor.close();
          if (child != null) {
            child.finish();
          }
          _statement.release();
          throw e;
        }
        _cursor.close();
        if (child != null) {
          child.finish(io.sentry.SpanStatus.OK);
        }
        _statement.release();
        return _result;
      }
    }, $completion);
  }

  /**
   * Reads every stored form with no filter, using the same pooled query, span and cleanup pattern
   * as getAllFormsRules.
   */
  @Override
  public Object getAllForms(final Continuation<? super List<FormEntity>> $completion) {
    final String _sql = "SELECT * FROM form_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FormEntity>>() {
      @Override
      public List<FormEntity> call() {
        final io.sentry.ISpan span = io.sentry.Sentry.getSpan();
        final io.sentry.ISpan child;
        if (span != null) {
          child = span.startChild("db", "com.oblanor.oblanor_android_sdk.data.localdb.DeploymentDao");
        } else {
          child = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<FormEntity> _result;
        try {
          try {
            // Column indexes are resolved by name for all 16 form columns; a missing column throws
            // before any row is read.
            final int _cursorIndexOfLocalID = CursorUtil.getColumnIndexOrThrow(_cursor, "localID");
            final int _cursorIndexOfBlockRules = CursorUtil.getColumnIndexOrThrow(_cursor, "blockRules");
            final int _cursorIndexOfBlocks = CursorUtil.getColumnIndexOrThrow(_cursor, "blocks");
            final int _cursorIndexOfCip = CursorUtil.getColumnIndexOrThrow(_cursor, "cip");
            final int _cursorIndexOfErrors = CursorUtil.getColumnIndexOrThrow(_cursor, "errors");
            final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
            final int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "layout");
            final int _cursorIndexOfPageMap = CursorUtil.getColumnIndexOrThrow(_cursor, "pageMap");
            final int _cursorIndexOfStreamProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "streamProperties");
            final int _cursorIndexOfRequiredMap = CursorUtil.getColumnIndexOrThrow(_cursor, "requiredMap");
            final int _cursorIndexOfSendOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "sendOptions");
            final int _cursorIndexOfSurveyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyKey");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
            final int _cursorIndexOfThemeCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "themeCustom");
            final int _cursorIndexOfDateTimeFormAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeFormAdded");
            // Presized to the cursor's row count; an empty table returns an empty list.
            _result = new ArrayList<FormEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final FormEntity _item;
              final String _tmpLocalID;
              if (_cursor.isNull(_cursorIndexOfLocalID)) {
                _tmpLocalID = null;
              } else {
                _tmpLocalID = _cursor.getString(_cursorIndexOfLocalID);
              }
              final JsonObject _tmpBlockRules;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfBlockRules)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfBlockRules);
              }
              // Each JsonObject column is parsed back with fromStringToJsonObject, the counterpart
              // of the serializer used by both form adapters.
              _tmpBlockRules = __converters.fromStringToJsonObject(_tmp);
              final JsonObject _tmpBlocks;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfBlocks)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfBlocks);
              }
              _tmpBlocks = __converters.fromStringToJsonObject(_tmp_1);
              final String _tmpCip;
              if (_cursor.isNull(_cursorIndexOfCip)) {
                _tmpCip = null;
              } else {
                _tmpCip = _cursor.getString(_cursorIndexOfCip);
              }
              final List<Object> _tmpErrors;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfErrors)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfErrors);
              }
              // errors and layout are decoded from their single string columns into lists by their
              // own converter methods.
              _tmpErrors = __converters.fromStringToObjectList(_tmp_2);
              final String _tmpHost;
              if (_cursor.isNull(_cursorIndexOfHost)) {
                _tmpHost = null;
              } else {
                _tmpHost = _cursor.getString(_cursorIndexOfHost);
              }
              final List<Integer> _tmpLayout;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLayout)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfLayout);
              }
              _tmpLayout = __converters.fromStringToIntList(_tmp_3);
              final JsonObject _tmpPageMap;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfPageMap)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfPageMap);
              }
              _tmpPageMap = __converters.fromStringToJsonObject(_tmp_4);
              final StreamProperties _tmpStreamProperties;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfStreamProperties)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfStreamProperties);
              }
              // StreamProperties, SendOptions and ThemeCustom are rebuilt from their stored
              // strings by the matching converter methods.
              _tmpStreamProperties = __converters.fromStringToStreamProperties(_tmp_5);
              final JsonObject _tmpRequiredMap;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfRequiredMap)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfRequiredMap);
              }
              _tmpRequiredMap = __converters.fromStringToJsonObject(_tmp_6);
              final SendOptions _tmpSendOptions;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfSendOptions)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfSendOptions);
              }
              _tmpSendOptions = __converters.fromStringToSendOptions(_tmp_7);
              final String _tmpSurveyKey;
              if (_cursor.isNull(_cursorIndexOfSurveyKey)) {
                _tmpSurveyKey = null;
              } else {
                _tmpSurveyKey = _cursor.getString(_cursorIndexOfSurveyKey);
              }
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final String _tmpTheme;
              if (_cursor.isNull(_cursorIndexOfTheme)) {
                _tmpTheme = null;
              } else {
                _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
              }
              final ThemeCustom _tmpThemeCustom;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfThemeCustom)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfThemeCustom);
              }
              _tmpThemeCustom = __converters.fromStringToThemeCustom(_tmp_8);
              final String _tmpDateTimeFormAdded;
              if (_cursor.isNull(_cursorIndexOfDateTimeFormAdded)) {
                _tmpDateTimeFormAdded = null;
              } else {
                _tmpDateTimeFormAdded = _cursor.getString(_cursorIndexOfDateTimeFormAdded);
              }
              // Arguments follow FormEntity's constructor order, which mirrors the 16-column list
              // in the insert statement.
              _item = new FormEntity(_tmpLocalID,_tmpBlockRules,_tmpBlocks,_tmpCip,_tmpErrors,_tmpHost,_tmpLayout,_tmpPageMap,_tmpStreamProperties,_tmpRequiredMap,_tmpSendOptions,_tmpSurveyKey,_tmpText,_tmpTheme,_tmpThemeCustom,_tmpDateTimeFormAdded);
              _result.add(_item);
            }
          } catch (Exception e) {
            if (child != null) {
              child.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
              child.setThrowable(e);
            }
            throw e;
          }
        } catch (Throwable e) {
          _cursor.close();
          if (child != null) {
            child.finish();
          }
          _statement.release();
          throw e;
        }
        // Success path: close the cursor, finish the span as OK, release the query, return the
        // list.
        _cursor.close();
        if (child != null) {
          child.finish(io.sentry.SpanStatus.OK);
        }
        _statement.release();
        return _result;
      }
    }, $completion);
  }

  /**
   * Finds a form by surveyKey, not by its localID key. A null surveyKey, or no matching row,
   * returns null.
   */
  @Override
  public Object getForm(final String surveyKey,
      final Continuation<? super FormEntity> $completion) {
    final String _sql = "SELECT * FROM form_entity WHERE surveyKey = ?";
    // One placeholder, bound to surveyKey before the query is scheduled.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (surveyKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surveyKey);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FormEntity>() {
      @Override
      public FormEntity call() {
        final io.sentry.ISpan span = io.sentry.Sentry.getSpan();
        final io.sentry.ISpan child;
        if (span != null) {
          child = span.startChild("db", "com.oblanor.oblanor_android_sdk.data.localdb.DeploymentDao");
        } else {
          child = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final FormEntity _result;
        try {
          try {
            final int _cursorIndexOfLocalID = CursorUtil.getColumnIndexOrThrow(_cursor, "localID");
            final int _cursorIndexOfBlockRules = CursorUtil.getColumnIndexOrThrow(_cursor, "blockRules");
            final int _cursorIndexOfBlocks = CursorUtil.getColumnIndexOrThrow(_cursor, "blocks");
            final int _cursorIndexOfCip = CursorUtil.getColumnIndexOrThrow(_cursor, "cip");
            final int _cursorIndexOfErrors = CursorUtil.getColumnIndexOrThrow(_cursor, "errors");
            final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
            final int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "layout");
            final int _cursorIndexOfPageMap = CursorUtil.getColumnIndexOrThrow(_cursor, "pageMap");
            final int _cursorIndexOfStreamProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "streamProperties");
            final int _cursorIndexOfRequiredMap = CursorUtil.getColumnIndexOrThrow(_cursor, "requiredMap");
            final int _cursorIndexOfSendOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "sendOptions");
            final int _cursorIndexOfSurveyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyKey");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
            final int _cursorIndexOfThemeCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "themeCustom");
            final int _cursorIndexOfDateTimeFormAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeFormAdded");
            // Only the first matching row is mapped. If several forms share a surveyKey, the
            // others are ignored, and which row comes first is not fixed because there is no ORDER
            // BY.
            if (_cursor.moveToFirst()) {
              final String _tmpLocalID;
              if (_cursor.isNull(_cursorIndexOfLocalID)) {
                _tmpLocalID = null;
              } else {
                _tmpLocalID = _cursor.getString(_cursorIndexOfLocalID);
              }
              final JsonObject _tmpBlockRules;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfBlockRules)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfBlockRules);
              }
              _tmpBlockRules = __converters.fromStringToJsonObject(_tmp);
              final JsonObject _tmpBlocks;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfBlocks)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfBlocks);
              }
              _tmpBlocks = __converters.fromStringToJsonObject(_tmp_1);
              final String _tmpCip;
              if (_cursor.isNull(_cursorIndexOfCip)) {
                _tmpCip = null;
              } else {
                _tmpCip = _cursor.getString(_cursorIndexOfCip);
              }
              final List<Object> _tmpErrors;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfErrors)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfErrors);
              }
              _tmpErrors = __converters.fromStringToObjectList(_tmp_2);
              final String _tmpHost;
              if (_cursor.isNull(_cursorIndexOfHost)) {
                _tmpHost = null;
              } else {
                _tmpHost = _cursor.getString(_cursorIndexOfHost);
              }
              final List<Integer> _tmpLayout;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLayout)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfLayout);
              }
              _tmpLayout = __converters.fromStringToIntList(_tmp_3);
              final JsonObject _tmpPageMap;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfPageMap)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfPageMap);
              }
              _tmpPageMap = __converters.fromStringToJsonObject(_tmp_4);
              final StreamProperties _tmpStreamProperties;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfStreamProperties)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfStreamProperties);
              }
              _tmpStreamProperties = __converters.fromStringToStreamProperties(_tmp_5);
              final JsonObject _tmpRequiredMap;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfRequiredMap)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfRequiredMap);
              }
              _tmpRequiredMap = __converters.fromStringToJsonObject(_tmp_6);
              final SendOptions _tmpSendOptions;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfSendOptions)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfSendOptions);
              }
              _tmpSendOptions = __converters.fromStringToSendOptions(_tmp_7);
              final String _tmpSurveyKey;
              if (_cursor.isNull(_cursorIndexOfSurveyKey)) {
                _tmpSurveyKey = null;
              } else {
                _tmpSurveyKey = _cursor.getString(_cursorIndexOfSurveyKey);
              }
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final String _tmpTheme;
              if (_cursor.isNull(_cursorIndexOfTheme)) {
                _tmpTheme = null;
              } else {
                _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
              }
              final ThemeCustom _tmpThemeCustom;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfThemeCustom)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfThemeCustom);
              }
              _tmpThemeCustom = __converters.fromStringToThemeCustom(_tmp_8);
              final String _tmpDateTimeFormAdded;
              if (_cursor.isNull(_cursorIndexOfDateTimeFormAdded)) {
                _tmpDateTimeFormAdded = null;
              } else {
                _tmpDateTimeFormAdded = _cursor.getString(_cursorIndexOfDateTimeFormAdded);
              }
              _result = new FormEntity(_tmpLocalID,_tmpBlockRules,_tmpBlocks,_tmpCip,_tmpErrors,_tmpHost,_tmpLayout,_tmpPageMap,_tmpStreamProperties,_tmpRequiredMap,_tmpSendOptions,_tmpSurveyKey,_tmpText,_tmpTheme,_tmpThemeCustom,_tmpDateTimeFormAdded);
            } else {
              // No row for this surveyKey: the method returns null instead of throwing.
              _result = null;
            }
          } catch (Exception e) {
            if (child != null) {
              child.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
              child.setThrowable(e);
            }
            throw e;
          }
        } catch (Throwable e) {
          _cursor.close();
          if (child != null) {
            child.finish();
          }
          _statement.release();
          throw e;
        }
        // The cursor is closed and the query released on this success path too, so the pooled
        // query object is returned exactly once per call.
        _cursor.close();
        if (child != null) {
          child.finish(io.sentry.SpanStatus.OK);
        }
        _statement.release();
        return _result;
      }
    }, $completion);
  }
}
