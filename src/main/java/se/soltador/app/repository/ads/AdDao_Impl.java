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

import se.soltador.app.repository.database.AppDatabase_Impl;

public final class AdDao_Impl implements AdDao {
    public final AppDatabase_Impl __db;
    public final EntityInsertionAdapter<Ad> __insertAdapterOfAd;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByPlaceId;

    public AdDao_Impl(@NonNull AppDatabase_Impl database) {
        this.__db = database;
        this.__insertAdapterOfAd = new EntityInsertionAdapter<Ad>(database) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public final String c() {
                // With OR REPLACE, a row that clashes with an existing one on a unique key
                // replaces it instead of failing with a constraint error.
                return "INSERT OR REPLACE INTO `ad` (`place_id`,`bid_id`,`attribution_timestamp`) VALUES (?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public final void e(@NonNull SupportSQLiteStatement statement, @NonNull Ad value) {
                long j = value.placeId;
                statement.k0(1, j);
                long j2 = value.bidId;
                statement.k0(2, j2);
                long j3 = value.attributionTimestamp;
                statement.k0(3, j3);
            }
        };
        this.__preparedStmtOfDeleteByPlaceId = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public final String c() {
                // Removes every row with that place_id, not just one.
                return "DELETE FROM ad WHERE place_id = ?";
            }
        };
    }

    @Override // se.soltador.app.repository.ads.AdDao
    public final void insert(Ad ad) {
        this.__db.b();
        this.__db.c();
        // j() runs in finally even if the insert throws, while n() is reached only when the insert
        // succeeds.
        try {
            this.__insertAdapterOfAd.f(ad);
            this.__db.n();
        } finally {
            this.__db.j();
        }
    }

    @Override // se.soltador.app.repository.ads.AdDao
    public final void replaceAds(ArrayList staleAds, ArrayList newAds) {
        // Deletes run before inserts, so an Ad that shares a place_id with a stale one is kept.
        // The reverse order would delete the row just inserted. Each nested call makes its own
        // c()/j() pair inside this one.
        this.__db.c();
        try {
            for (Object ad : staleAds) {
                deleteByPlaceId(((Ad) ad).placeId);
            }
            for (Object ad2 : newAds) {
                insert((Ad) ad2);
            }
            this.__db.n();
        } finally {
            this.__db.j();
        }
    }

    @Override // se.soltador.app.repository.ads.AdDao
    public final void deleteByPlaceId(int placeId) {
        this.__db.b();
        // The statement object is shared. d(ps) in the outer finally hands it back even when
        // execution throws.
        SupportSQLiteStatement ps = this.__preparedStmtOfDeleteByPlaceId.a();
        ps.k0(1, placeId);
        try {
            this.__db.c();
            try {
                ps.P();
                this.__db.n();
            } finally {
                this.__db.j();
            }
        } finally {
            this.__preparedStmtOfDeleteByPlaceId.d(ps);
        }
    }

    @Override // se.soltador.app.repository.ads.AdDao
    public final ArrayList<Ad> getAllAds() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.d(0, "SELECT * FROM ad");
        this.__db.b();
        Cursor cursorCursor = DBUtil.b(this.__db, statement, false);
        try {
            int cursorPlaceId = CursorUtil.b(cursorCursor, "place_id");
            int cursorBidId = CursorUtil.b(cursorCursor, "bid_id");
            int cursorAttributionTimestamp = CursorUtil.b(cursorCursor, "attribution_timestamp");
            // Presized to the row count. An empty table gives an empty list, never null.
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
            // The cursor and the query are both released even if reading a column throws.
            cursorCursor.close();
            statement.e();
        }
    }
}
