/*
 * Stand-in for the LitePal library: a row of the app's SQLite database ("litepal.db"). Each
 * subclass has its own table, named after the class, created on first use, with a column for
 * each of its non-static String, int, long and boolean fields (boolean as 0/1) and a row id
 * "_id". save() inserts a new object and updates one that was saved or loaded before;
 * findAll(Class) loads every row in the order saved. Needs LitePal.initialize(context) first.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DataSupport {
    private static final String DB_NAME = "litepal.db";

    /** The row id, 0 until the object is saved or loaded. */
    private long mRowId;

    public void save() {
        SQLiteDatabase db = open(getClass());
        try {
            ContentValues values = new ContentValues();
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof String) {
                    values.put(field.getName(), (String) value);
                } else {
                    values.put(field.getName(), ((Number) value).longValue());
                }
            }
            String table = getClass().getSimpleName();
            if (mRowId > 0) {
                db.update(table, values, "_id = ?", new String[]{String.valueOf(mRowId)});
            } else {
                mRowId = db.insertOrThrow(table, null, values);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            db.close();
        }
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        SQLiteDatabase db = open(modelClass);
        Cursor cursor = db.query(modelClass.getSimpleName(), null, null, null, null, null, "_id");
        try {
            List<Field> fields = columns(modelClass);
            while (cursor.moveToNext()) {
                T row = modelClass.getDeclaredConstructor().newInstance();
                ((DataSupport) row).mRowId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                for (Field field : fields) {
                    int i = cursor.getColumnIndex(field.getName());
                    if (i < 0 || cursor.isNull(i)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(row, cursor.getString(i));
                    } else if (type == int.class) {
                        field.setInt(row, cursor.getInt(i));
                    } else if (type == long.class) {
                        field.setLong(row, cursor.getLong(i));
                    } else {
                        field.setBoolean(row, cursor.getInt(i) != 0);
                    }
                }
                list.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
            db.close();
        }
        return list;
    }

    /** Opens the database and creates the class's table if it is not there yet. */
    private static SQLiteDatabase open(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getContext().openOrCreateDatabase(DB_NAME, 0, null);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(modelClass.getSimpleName())
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            sql.append(", ").append(field.getName())
                    .append(field.getType() == String.class ? " TEXT" : " INTEGER");
        }
        db.execSQL(sql.append(")").toString());
        return db;
    }

    /** The non-static String/int/long/boolean fields of the subclass and its parents below DataSupport. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != DataSupport.class && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> type = field.getType();
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
                        || !(type == String.class || type == int.class || type == long.class || type == boolean.class)) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
