package com.litesuits.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for LiteOrm (not served), over Android's SQLite. Each entity class has one table,
 * named after the class, whose columns are the class's (and its superclasses') non-static,
 * non-transient fields of type String, char, boolean, byte, short, int, long, float or double
 * (boxed or not), named as the fields; other fields are not stored. A field named "id" is the
 * primary key: an int/long id is assigned by SQLite on save while it is 0 or null and written
 * back to the entity. Without an "id" field rows have no key, so delete(T) and update(T) cannot
 * find them. Tables are created, and missing columns added, on first use. Values are always
 * bound as parameters.
 */
public class LiteOrm {

    private static final String TAG = "LiteOrm";

    private final DataBaseConfig config;
    private final SQLiteOpenHelper helper;
    private final Map<Class<?>, Table> tables = new HashMap<Class<?>, Table>();

    private LiteOrm(final DataBaseConfig config) {
        this.config = config;
        helper = new SQLiteOpenHelper(config.context, config.dbName, null, config.dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (config.onUpdateListener != null) {
                    config.onUpdateListener.onUpdate(db, oldVersion, newVersion);
                }
            }
        };
    }

    public static LiteOrm newSingleInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    /** Inserts the entity, or replaces the row with its id; returns the row id. */
    public <T> long save(T entity) {
        Table table = table(entity.getClass());
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = table.values(entity);
        Object key = table.key == null ? null : get(table.key, entity);
        boolean newKey = table.autoKey && (key == null || ((Number) key).longValue() == 0);
        if (newKey) {
            values.remove("id");
        }
        log("save " + table.name + " " + values);
        long rowId = db.insertWithOnConflict(table.name, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (newKey && rowId != -1) {
            set(table.key, entity, rowId);
        }
        return rowId;
    }

    /** Saves every entity in one transaction; returns how many were saved. */
    public <T> int save(Collection<T> entities) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            for (T entity : entities) {
                if (save(entity) != -1) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    public <T> long queryCount(Class<T> claxx) {
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + table(claxx).name, null);
        try {
            return c.moveToFirst() ? c.getLong(0) : 0;
        } finally {
            c.close();
        }
    }

    public <T> ArrayList<T> query(Class<T> claxx) {
        return query(new QueryBuilder<T>(claxx));
    }

    public <T> ArrayList<T> query(QueryBuilder<T> qb) {
        Table table = table(qb.getQueryClass());
        String sql = "SELECT * FROM " + table.name
                + (qb.getWhere() != null ? " WHERE " + qb.getWhere() : "")
                + (qb.getOrderBy() != null ? " ORDER BY " + qb.getOrderBy() : "")
                + (qb.getLimit() != null ? " LIMIT " + qb.getLimit() : "");
        log(sql);
        ArrayList<T> list = new ArrayList<T>();
        Cursor c = helper.getReadableDatabase().rawQuery(sql, strings(qb.getArgs()));
        try {
            while (c.moveToNext()) {
                list.add(table.<T>read(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public int delete(WhereBuilder where) {
        Table table = table(where.getTableClass());
        log("delete " + table.name + " where " + where.getWhere());
        return helper.getWritableDatabase().delete(table.name, where.getWhere(), strings(where.getArgs()));
    }

    /** Deletes the entity's row, found by its id. */
    public <T> int delete(T entity) {
        Table table = table(entity.getClass());
        return helper.getWritableDatabase().delete(table.name, "id=?", new String[]{keyOf(table, entity)});
    }

    public <T> int deleteAll(Class<T> claxx) {
        return helper.getWritableDatabase().delete(table(claxx).name, null, null);
    }

    /** Writes the entity over its row, found by its id; returns the number of rows changed. */
    public <T> int update(T entity, ConflictAlgorithm conflict) {
        Table table = table(entity.getClass());
        log("update " + table.name + " id=" + keyOf(table, entity));
        return helper.getWritableDatabase().updateWithOnConflict(table.name, table.values(entity), "id=?",
                new String[]{keyOf(table, entity)}, conflict.code);
    }

    /** Updates every entity in one transaction; returns the number of rows changed. */
    public <T> int update(Collection<T> entities) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            for (T entity : entities) {
                count += update(entity, ConflictAlgorithm.None);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    private void log(String msg) {
        if (config.debugged) {
            Log.d(TAG, msg);
        }
    }

    private static String keyOf(Table table, Object entity) {
        if (table.key == null) {
            throw new IllegalArgumentException(table.name + " has no id field");
        }
        return String.valueOf(get(table.key, entity));
    }

    private static String[] strings(Object[] args) {
        if (args == null || args.length == 0) {
            return null;
        }
        String[] s = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            Object a = args[i];
            s[i] = a instanceof Boolean ? ((Boolean) a ? "1" : "0") : String.valueOf(a);
        }
        return s;
    }

    private static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object o, long id) {
        try {
            Class<?> t = f.getType();
            f.set(o, t == int.class || t == Integer.class ? (Object) Integer.valueOf((int) id) : (Object) Long.valueOf(id));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The table of claxx, created (or given its missing columns) on first use. */
    private synchronized Table table(Class<?> claxx) {
        Table table = tables.get(claxx);
        if (table == null) {
            table = new Table(claxx);
            SQLiteDatabase db = helper.getWritableDatabase();
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table.name).append(" (");
            for (int i = 0; i < table.fields.size(); i++) {
                Field f = table.fields.get(i);
                sql.append(i > 0 ? ", " : "").append(f.getName()).append(' ').append(sqlType(f.getType()));
                if (f == table.key) {
                    sql.append(table.autoKey ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
            }
            db.execSQL(sql.append(')').toString());
            Set<String> columns = new HashSet<String>();
            Cursor c = db.rawQuery("PRAGMA table_info(" + table.name + ")", null);
            try {
                while (c.moveToNext()) {
                    columns.add(c.getString(c.getColumnIndex("name")));
                }
            } finally {
                c.close();
            }
            for (Field f : table.fields) {
                if (!columns.contains(f.getName())) {
                    db.execSQL("ALTER TABLE " + table.name + " ADD COLUMN " + f.getName() + " " + sqlType(f.getType()));
                }
            }
            tables.put(claxx, table);
        }
        return table;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    private static boolean stored(Class<?> t) {
        return t.isPrimitive() || t == String.class || t == Character.class || t == Boolean.class
                || Number.class.isAssignableFrom(t) && t.getName().startsWith("java.lang.");
    }

    /** The stored fields of an entity class and how to move them to and from a row. */
    private static class Table {
        final Class<?> claxx;
        final String name;
        final List<Field> fields = new ArrayList<Field>();
        Field key;
        boolean autoKey;

        Table(Class<?> claxx) {
            this.claxx = claxx;
            // Table, column and key names come only from the Java class and field names; LiteOrm
            // itself reads its @Table, @Column, @PrimaryKey and @Ignore annotations, which this
            // stub never checks, so an annotated entity gets other tables, columns or keys here
            // than under LiteOrm.
            name = claxx.getName().replace('.', '_').replace('$', '_');
            for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || !stored(f.getType())) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                    if (f.getName().equals("id") && key == null) {
                        key = f;
                        Class<?> t = f.getType();
                        autoKey = t == int.class || t == Integer.class || t == long.class || t == Long.class;
                    }
                }
            }
        }

        ContentValues values(Object entity) {
            ContentValues v = new ContentValues();
            for (Field f : fields) {
                Object o = get(f, entity);
                String n = f.getName();
                if (o == null) {
                    v.putNull(n);
                } else if (o instanceof Boolean) {
                    v.put(n, (Boolean) o ? 1 : 0);
                } else if (o instanceof Character) {
                    v.put(n, o.toString());
                } else if (o instanceof Number) {
                    if (o instanceof Float || o instanceof Double) {
                        v.put(n, ((Number) o).doubleValue());
                    } else {
                        v.put(n, ((Number) o).longValue());
                    }
                } else {
                    v.put(n, (String) o);
                }
            }
            return v;
        }

        @SuppressWarnings("unchecked")
        <T> T read(Cursor c) {
            try {
                T entity = (T) newInstance(claxx);
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    Class<?> t = f.getType();
                    if (i < 0 || c.isNull(i) && !t.isPrimitive()) {
                        continue;
                    }
                    Object v;
                    if (t == String.class) {
                        v = c.getString(i);
                    } else if (t == boolean.class || t == Boolean.class) {
                        v = c.getInt(i) != 0;
                    } else if (t == char.class || t == Character.class) {
                        String s = c.getString(i);
                        v = s == null || s.isEmpty() ? '\0' : s.charAt(0);
                    } else if (t == int.class || t == Integer.class) {
                        v = c.getInt(i);
                    } else if (t == long.class || t == Long.class) {
                        v = c.getLong(i);
                    } else if (t == short.class || t == Short.class) {
                        v = c.getShort(i);
                    } else if (t == byte.class || t == Byte.class) {
                        v = (byte) c.getInt(i);
                    } else if (t == float.class || t == Float.class) {
                        v = c.getFloat(i);
                    } else {
                        v = c.getDouble(i);
                    }
                    f.set(entity, v);
                }
                return entity;
            } catch (Exception e) {
                throw new IllegalStateException("cannot read " + claxx.getName(), e);
            }
        }

        /** Through the no-argument constructor, else the first one with zero/false/null arguments. */
        private static Object newInstance(Class<?> claxx) throws Exception {
            Constructor<?> ctor = claxx.getDeclaredConstructors()[0];
            for (Constructor<?> k : claxx.getDeclaredConstructors()) {
                if (k.getParameterTypes().length == 0) {
                    ctor = k;
                }
            }
            Class<?>[] types = ctor.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = types[i].isPrimitive() ? Array.get(Array.newInstance(types[i], 1), 0) : null;
            }
            ctor.setAccessible(true);
            return ctor.newInstance(args);
        }
    }
}
