// Stand-in for LitePal (not served here): entry point of a minimal ORM over Android's SQLite.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LitePal {
    private static SQLiteOpenHelper helper;
    private static final Set<String> readyTables = new HashSet<>();
    private static final Map<Class<?>, List<Field>> columnCache = new ConcurrentHashMap<>();
    private static final Set<Class<?>> INTEGER_TYPES = Set.of(int.class, Integer.class, long.class, Long.class,
            short.class, Short.class, boolean.class, Boolean.class);
    private static final Set<Class<?>> REAL_TYPES = Set.of(float.class, Float.class, double.class, Double.class);

    private LitePal() {}

    /** Binds the ORM to the app's database file "litepal.db"; calling it again re-binds. */
    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (helper != null) helper.close();
        readyTables.clear();
        // Name fixed and version 1 with no upgrades; real LitePal takes both from
        // assets/litepal.xml.
        helper = new SQLiteOpenHelper(app, "litepal.db", null, 1) {
            @Override public void onCreate(SQLiteDatabase db) {}
            @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
        };
    }

    /** conditions[0] is the where clause, the rest its "?" arguments; no conditions = no filter. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** Opens the database and makes sure the model's table exists. */
    static synchronized SQLiteDatabase database(Class<?> type) {
        if (helper == null) throw new IllegalStateException("LitePal.initialize(context) was not called");
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = type.getSimpleName();
        if (readyTables.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(type)) sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    /** Persisted fields: non-static, non-transient, non-synthetic, of a supported type, superclass first. */
    static List<Field> columns(Class<?> type) {
        return columnCache.computeIfAbsent(type, t -> {
            List<Field> result = new ArrayList<>();
            for (Class<?> k = t; k != null && k != LitePalSupport.class && k != Object.class; k = k.getSuperclass()) {
                List<Field> own = new ArrayList<>();
                for (Field f : k.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                            || f.getName().contains("$") || f.getName().equalsIgnoreCase("id")
                            || sqlType(f.getType()) == null) continue;
                    f.setAccessible(true);
                    own.add(f);
                }
                result.addAll(0, own);
            }
            return result;
        });
    }

    /** SQLite column type of a supported field type, null for unsupported (unstored) types. */
    static String sqlType(Class<?> t) {
        return INTEGER_TYPES.contains(t) ? "INTEGER" : REAL_TYPES.contains(t) ? "REAL" : t == String.class ? "TEXT" : null;
    }
}
