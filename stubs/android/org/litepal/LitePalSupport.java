// Stand-in for LitePal (not served here): base class of the models, one table per model class.
package org.litepal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public abstract class LitePalSupport {
    /** Row id in the "id" column; 0 while the object has never been saved or loaded. */
    private long rowId;

    /** Inserts a new row, or updates the row this object was saved to or loaded from. */
    public boolean save() {
        Class<?> type = getClass();
        SQLiteDatabase db = LitePal.database(type);
        String table = type.getSimpleName();
        ContentValues values = new ContentValues();
        try {
            // Only fields whose type LitePal.sqlType accepts (integer, real, boolean and String
            // kinds) are written, and the rest are never stored. Real LitePal also persists other
            // field types such as java.util.Date.
            for (Field f : LitePal.columns(type)) put(values, f.getName(), f.get(this));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        try {
            if (rowId > 0 && (values.size() == 0
                    || db.update(table, values, "id = ?", new String[]{String.valueOf(rowId)}) > 0)) return true;
            long id = db.insert(table, "id", values); // row gone or never saved: insert, new id
            if (id != -1) rowId = id;
            return id != -1;
        } catch (SQLException e) {
            return false;
        }
    }

    private static void put(ContentValues values, String name, Object value) {
        if (value == null) values.putNull(name);
        else if (value instanceof Boolean) values.put(name, ((Boolean) value) ? 1L : 0L);
        else if (value instanceof Float || value instanceof Double) values.put(name, ((Number) value).doubleValue());
        else if (value instanceof Number) values.put(name, ((Number) value).longValue());
        else values.put(name, value.toString());
    }

    static <T> T fromCursor(Class<T> type, Cursor c) {
        try {
            Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            T model = ctor.newInstance();
            int idIndex = c.getColumnIndex("id");
            if (idIndex >= 0 && model instanceof LitePalSupport) ((LitePalSupport) model).rowId = c.getLong(idIndex);
            for (Field f : LitePal.columns(type)) {
                int i = c.getColumnIndex(f.getName());
                if (i < 0) continue;
                Class<?> t = f.getType();
                if (c.isNull(i)) {
                    if (!t.isPrimitive()) f.set(model, null);
                } else if (t == int.class || t == Integer.class) f.set(model, c.getInt(i));
                else if (t == long.class || t == Long.class) f.set(model, c.getLong(i));
                else if (t == short.class || t == Short.class) f.set(model, c.getShort(i));
                else if (t == boolean.class || t == Boolean.class) f.set(model, c.getLong(i) != 0);
                else if (t == float.class || t == Float.class) f.set(model, c.getFloat(i));
                else if (t == double.class || t == Double.class) f.set(model, c.getDouble(i));
                else f.set(model, c.getString(i));
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load " + type.getName() + " (needs a no-arg constructor)", e);
        }
    }
}
