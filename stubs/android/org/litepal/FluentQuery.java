// Stand-in for LitePal (not served here): the query object returned by LitePal.where(...).
package org.litepal;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    private final String selection;
    private final String[] args;
    private String orderBy;

    FluentQuery(String[] conditions) {
        boolean filtered = conditions != null && conditions.length > 0
                && conditions[0] != null && !conditions[0].trim().isEmpty();
        selection = filtered ? conditions[0] : null;
        args = filtered ? Arrays.copyOfRange(conditions, 1, conditions.length) : new String[0];
    }

    /** Order text used as given, e.g. "updateTime desc". */
    public FluentQuery order(String column) { orderBy = column; return this; }

    /**
     * Only the model's own columns are loaded. Real LitePal also offers find(Class, boolean
     * isEager) to load associated models, which this stub does not have.
     */
    public <T> List<T> find(Class<T> modelClass) { return query(modelClass, null); }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> rows = query(modelClass, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    private <T> List<T> query(Class<T> modelClass, String limit) {
        SQLiteDatabase db = LitePal.database(modelClass);
        String table = modelClass.getSimpleName();
        String sql = SQLiteQueryBuilder.buildQueryString(false, table, null, selection, null, null, orderBy, limit);
        // Arguments are bound here rather than by rawQuery so that a null argument binds SQL NULL.
        SQLiteDatabase.CursorFactory binder = (database, driver, editTable, q) -> {
            for (int i = 0; i < args.length; i++) {
                if (args[i] == null) q.bindNull(i + 1); else q.bindString(i + 1, args[i]);
            }
            return new SQLiteCursor(driver, editTable, q);
        };
        List<T> result = new ArrayList<>();
        try (Cursor c = db.rawQueryWithFactory(binder, sql, null, table)) {
            while (c.moveToNext()) result.add(LitePalSupport.fromCursor(modelClass, c));
        }
        return result;
    }
}
