/*
 * Stores ad records in the ad table through Room and reads them back. The insert adapter and the
 * delete statement are built once in the constructor and shared by every call. insertAd and
 * deleteAdByPlaceId each wrap their single statement in a transaction. replaceAds runs many of
 * those calls inside one outer transaction, so the batch commits or rolls back as a whole.
 * getAllAds maps every row of the table into a new list of Ad objects.
 */
package se.soltador.app.repository.ads;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.KClass;

import se.soltador.app.repository.database.AppDatabase_Impl;

public final class AdDao_Impl implements AdDao {
    public final AppDatabase_Impl __db;
    public final EntityInsertionAdapter<Ad> __insertAdapterOfAd;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByPlaceId;

    public AdDao_Impl(@NonNull AppDatabase_Impl database) {
        this.__db = database;
        // bind fills the three placeholders in column order, so an Ad with place ID 5, bid ID 7
        // and timestamp 1000 is written as (5, 7, 1000). OR REPLACE makes a row that clashes on a
        // unique key give way to the new one instead of failing the insert.
        this.__insertAdapterOfAd = new EntityInsertionAdapter<Ad>(database) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `ad` (`place_id`,`bid_id`,`attribution_timestamp`) VALUES (?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Ad value) {
                statement.bindLong(1, value.getPlaceId());
                statement.bindLong(2, value.getBidId());
                statement.bindLong(3, value.getAttributionTimestamp());
            }
        };
        this.__preparedStmtOfDeleteByPlaceId = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public final String createQuery() {
                return "DELETE FROM ad WHERE place_id = ?";
            }
        };
    }

    @Override // se.soltador.app.repository.ads.AdDao
    public final void insertAd(Ad ad) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        // endTransaction() runs in finally even if the insert throws, while setTransactionSuccessful() is reached only when the insert
        // succeeds.
        try {
            this.__insertAdapterOfAd.insert(ad);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // se.soltador.app.repository.ads.AdDao
    public final void replaceAds(ArrayList staleAds, ArrayList newAds) {
        // Deletes run before inserts, so an Ad that shares a place_id with a stale one is kept.
        // The reverse order would delete the row just inserted. Each nested call makes its own
        // beginTransaction()/endTransaction() pair inside this one.
        this.__db.beginTransaction();
        // If any delete or insert throws, setTransactionSuccessful below is skipped and
        // endTransaction rolls back the whole batch, including work the nested calls had already
        // marked successful.
        try {
            for (Object ad : staleAds) {
                deleteAdByPlaceId(((Ad) ad).getPlaceId());
            }
            for (Object ad2 : newAds) {
                insertAd((Ad) ad2);
            }
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // se.soltador.app.repository.ads.AdDao
    public final void deleteAdByPlaceId(int placeId) {
        this.__db.assertNotSuspendingTransaction();
        // The statement object is shared. release(ps) in the outer finally hands it back even when
        // execution throws.
        SupportSQLiteStatement ps = this.__preparedStmtOfDeleteByPlaceId.acquire();
        // The placeholder is bound before the transaction starts. A place ID with no matching rows
        // deletes nothing, and the transaction still commits.
        ps.bindLong(1, placeId);
        try {
            this.__db.beginTransaction();
            try {
                ps.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteByPlaceId.release(ps);
        }
    }

    @Override // se.soltador.app.repository.ads.AdDao
    public final ArrayList<Ad> getAllAds() {
        // The query takes no bind arguments, hence the zero count.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ad", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorCursor = DBUtil.query(this.__db, statement, false);
        try {
            // Column indexes are resolved by name once, before the loop, and getColumnIndexOrThrow
            // fails if a column is absent. The list is presized to the cursor's row count, filled
            // in row order, and returned empty when the table has no rows.
            int cursorPlaceId = CursorUtil.getColumnIndexOrThrow(cursorCursor, "place_id");
            int cursorBidId = CursorUtil.getColumnIndexOrThrow(cursorCursor, "bid_id");
            int cursorAttributionTimestamp = CursorUtil.getColumnIndexOrThrow(cursorCursor, "attribution_timestamp");
            ArrayList<Ad> result = new ArrayList<>(cursorCursor.getCount());
            while (cursorCursor.moveToNext()) {
                int placeId = cursorCursor.getInt(cursorPlaceId);
                int bidId = cursorCursor.getInt(cursorBidId);
                long attributionTimestamp = cursorCursor.getLong(cursorAttributionTimestamp);
                Ad item = new Ad(placeId, bidId, attributionTimestamp);
                result.add(item);
            }
            return result;
        } finally {
            // The cursor is closed and the pooled query released even when reading a row fails.
            cursorCursor.close();
            statement.release();
        }
    }

    /** The DAO uses no type converters. */
    @NonNull
    public static List<KClass<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
