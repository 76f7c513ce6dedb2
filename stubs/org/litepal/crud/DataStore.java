// Stand-in for LitePal's storage engine (LitePal is not served here). Each model class gets a table
// named after it, made on first use from the class's fields by reflection: an "id" primary key, one
// column per plain field (Column rules kept), and "<type>_id" for a field that holds another model
// (a one-to-one link, filled on eager finds). Values always go in as bound parameters.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;
import android.util.Base64;

import org.litepal.annotation.Column;
import org.litepal.annotation.Encrypt;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Imitates LitePal's storage engine over plain SQLite: reflection maps each model class to a
 * table, collect gathers the values that inserts and updates write, and query rebuilds objects
 * from cursor rows. LitePal builds its tables from the mapping list in litepal.xml and upgrades
 * them when that file's version rises. Here each table is made on first use with CREATE TABLE IF
 * NOT EXISTS, and a table that already exists is never altered, so a new field gets no column.
 */
public final class DataStore {

    /**
     * The name is fixed in this stub, unlike LitePal, where the dbname entry of litepal.xml sets
     * it.
     */
    public static final String DATABASE_NAME = "litepal.db";
    private static final byte[] AES_KEY = "org.litepal.aes!".getBytes(StandardCharsets.UTF_8);

    private static final Map<Class<?>, Table> TABLES = new HashMap<>();
    private static final Set<Class<?>> CREATED = new HashSet<>();
    private static SQLiteDatabase database;
    private static Context owner;

    private DataStore() {
    }

    private static final class Table {
        final String name;
        Field id;
        final List<Field> columns = new ArrayList<>();
        final List<Field> links = new ArrayList<>();

        Table(Class<?> type) {
            name = type.getSimpleName();
            for (Class<?> k = type; k != LitePalSupport.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    Column column = f.getAnnotation(Column.class);
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                            || (column != null && column.ignore())) {
                        continue;
                    }
                    f.setAccessible(true);
                    if (f.getName().equalsIgnoreCase("id")) {
                        id = f;
                    } else if (LitePalSupport.class.isAssignableFrom(f.getType())) {
                        links.add(f);
                    } else if (sqlType(f.getType()) != null) {
                        columns.add(f);
                    }
                }
            }
        }
    }

    /** The application's database, opened on first use from the running application. */
    public static synchronized SQLiteDatabase getDatabase() {
        // LitePal needs LitePal.initialize(context) or its LitePalApplication before any call.
        // This stub instead finds the running application by reflection on ActivityThread, and
        // throws IllegalStateException when there is none.
        Context app;
        try {
            app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no running application", e);
        }
        if (database == null || owner != app || !database.isOpen()) {
            database = app.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            owner = app;
            CREATED.clear();
        }
        return database;
    }

    private static synchronized Table table(Class<?> type) {
        SQLiteDatabase db = getDatabase();
        Table t = TABLES.get(type);
        if (t == null) {
            t = new Table(type);
            TABLES.put(type, t);
        }
        if (CREATED.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(t.name)
                    .append("\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : t.columns) {
                sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
                Column c = f.getAnnotation(Column.class);
                if (c != null) {
                    sql.append(c.nullable() ? "" : " NOT NULL").append(c.unique() ? " UNIQUE" : "");
                    if (!c.defaultValue().isEmpty()) {
                        sql.append(" DEFAULT ").append(DatabaseUtils.sqlEscapeString(c.defaultValue()));
                    }
                }
            }
            for (Field f : t.links) {
                sql.append(", \"").append(linkColumn(f)).append("\" INTEGER");
            }
            db.execSQL(sql.append(')').toString());
        }
        return t;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == double.class || type == float.class || type == Double.class || type == Float.class) {
            return "REAL";
        }
        return type == int.class || type == long.class || type == boolean.class || type == Integer.class
                || type == Long.class || type == Boolean.class ? "INTEGER" : null;
    }

    private static String linkColumn(Field f) {
        return f.getType().getSimpleName().toLowerCase(Locale.US) + "_id";
    }

    /** The row id of a linked model: its saved row, else its own id field (e.g. after a Parcel). */
    private static long idOf(LitePalSupport o) throws IllegalAccessException {
        Field id = table(o.getClass()).id;
        return o.baseObjId > 0 || id == null ? o.baseObjId : ((Number) id.get(o)).longValue();
    }

    static void assignId(LitePalSupport o, long id) {
        o.baseObjId = id;
        Field f = table(o.getClass()).id;
        try {
            if (f != null) {
                f.set(o, f.getType() == int.class || f.getType() == Integer.class ? (Object) (int) id : (Object) id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Names and values that a save or update writes, in the same order. */
    private static void collect(Table t, LitePalSupport o, List<String> names, List<Object> values) {
        Set<String> forced = o.fieldsToSetToDefault == null ? new HashSet<String>() : o.fieldsToSetToDefault;
        try {
            for (Field f : t.columns) {
                Object v = f.get(o);
                boolean isDefault = v == null || (f.getType().isPrimitive()
                        && (Boolean.FALSE.equals(v) || (v instanceof Number && ((Number) v).doubleValue() == 0)));
                if (!isDefault || forced.contains(f.getName().toLowerCase(Locale.US))) {
                    names.add(f.getName());
                    values.add(v instanceof String ? crypt(f, (String) v, true) : v);
                }
            }
            for (Field f : t.links) {
                LitePalSupport linked = (LitePalSupport) f.get(o);
                long id = linked == null ? 0 : idOf(linked);
                if (id > 0) {
                    names.add(linkColumn(f));
                    values.add(id);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void insert(LitePalSupport o) {
        Table t = table(o.getClass());
        List<String> names = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        collect(t, o, names, values);
        StringBuilder sql = new StringBuilder("INSERT INTO \"").append(t.name).append('"');
        if (names.isEmpty()) {
            sql.append(" DEFAULT VALUES");
        } else {
            sql.append(" (\"").append(join(names, "\", \"")).append("\") VALUES (?");
            for (int i = 1; i < names.size(); i++) {
                sql.append(", ?");
            }
            sql.append(')');
        }
        SQLiteStatement statement = getDatabase().compileStatement(sql.toString());
        try {
            bind(statement, values.toArray());
            assignId(o, statement.executeInsert());
        } finally {
            statement.close();
        }
    }

    /** Writes the object's fields to every row matching the conditions; returns the rows changed. */
    static int update(LitePalSupport o, String... conditions) {
        Table t = table(o.getClass());
        List<String> names = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        collect(t, o, names, values);
        return names.isEmpty() ? 0 : update(t, names, values, conditions);
    }

    public static int update(Class<?> type, ContentValues contentValues, String... conditions) {
        List<String> names = new ArrayList<>(contentValues.keySet());
        List<Object> values = new ArrayList<>();
        for (String name : names) {
            values.add(contentValues.get(name));
        }
        return names.isEmpty() ? 0 : update(table(type), names, values, conditions);
    }

    private static int update(Table t, List<String> names, List<Object> values, String[] conditions) {
        String sql = "UPDATE \"" + t.name + "\" SET \"" + join(names, "\" = ?, \"") + "\" = ?" + where(conditions, values);
        return execute(sql, values.toArray());
    }

    public static int delete(Class<?> type, String... conditions) {
        List<Object> args = new ArrayList<>();
        String sql = "DELETE FROM \"" + table(type).name + "\"" + where(conditions, args);
        return execute(sql, args.toArray());
    }

    public static long firstId(Class<?> type, String... conditions) {
        List<Object> args = new ArrayList<>();
        Cursor c = rawQuery("SELECT id FROM \"" + table(type).name + "\"" + where(conditions, args) + " LIMIT 1", args.toArray());
        try {
            return c.moveToFirst() ? c.getLong(0) : 0;
        } finally {
            c.close();
        }
    }

    public static int count(Class<?> type, String... conditions) {
        List<Object> args = new ArrayList<>();
        Cursor c = rawQuery("SELECT COUNT(*) FROM \"" + table(type).name + "\"" + where(conditions, args), args.toArray());
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /**
     * Rows of the type matching the conditions (the first item is the where clause with "?" marks,
     * the rest its values), in the given order, up to limit when it is not null. With eager, each
     * linked model is loaded too.
     */
    public static <T> List<T> query(Class<T> type, String[] conditions, String order, String limit, boolean eager) {
        Table t = table(type);
        List<Object> args = new ArrayList<>();
        String sql = "SELECT * FROM \"" + t.name + "\"" + where(conditions, args)
                + (order == null ? "" : " ORDER BY " + order) + (limit == null ? "" : " LIMIT " + limit);
        List<T> list = new ArrayList<>();
        Cursor c = rawQuery(sql, args.toArray());
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (c.moveToNext()) {
                T o = constructor.newInstance();
                for (Field f : t.columns) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) {
                        f.set(o, read(f, c, i));
                    }
                }
                assignId((LitePalSupport) o, c.getLong(c.getColumnIndex("id")));
                for (Field f : t.links) {
                    int i = c.getColumnIndex(linkColumn(f));
                    if (eager && i >= 0 && !c.isNull(i)) {
                        List<?> linked = query(f.getType(), new String[]{"id = ?", c.getString(i)}, null, "1", false);
                        f.set(o, linked.isEmpty() ? null : linked.get(0));
                    }
                }
                list.add(o);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            c.close();
        }
        return list;
    }

    private static Object read(Field f, Cursor c, int i) {
        Class<?> type = f.getType();
        if (type == String.class) {
            return crypt(f, c.getString(i), false);
        } else if (type == int.class || type == Integer.class) {
            return c.getInt(i);
        } else if (type == long.class || type == Long.class) {
            return c.getLong(i);
        } else if (type == double.class || type == Double.class) {
            return c.getDouble(i);
        } else if (type == float.class || type == Float.class) {
            return c.getFloat(i);
        }
        return c.getInt(i) != 0;
    }

    /** AES for a field marked Encrypt("AES"); a value that doesn't decrypt reads back as stored. */
    private static String crypt(Field f, String value, boolean encrypt) {
        Encrypt e = f.getAnnotation(Encrypt.class);
        // Only AES is handled here. LitePal's Encrypt also accepts MD5 and stores a one-way hash
        // of the value. In this stub any other algorithm stores and reads the value as it is.
        if (value == null || e == null || !"AES".equalsIgnoreCase(e.algorithm())) {
            return value;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY, "AES"));
            return encrypt
                    ? Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP)
                    : new String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            if (encrypt) {
                throw new IllegalStateException(ex);
            }
            return value;
        }
    }

    /** " WHERE clause" with the condition values appended to args, or "" without conditions. */
    private static String where(String[] conditions, List<Object> args) {
        if (conditions == null || conditions.length == 0 || conditions[0] == null) {
            return "";
        }
        args.addAll(Arrays.asList(conditions).subList(1, conditions.length));
        return " WHERE " + conditions[0];
    }

    private static int execute(String sql, Object[] args) {
        SQLiteStatement statement = getDatabase().compileStatement(sql);
        try {
            bind(statement, args);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private static Cursor rawQuery(String sql, final Object[] args) {
        return getDatabase().rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
                bind(query, args);
                return new SQLiteCursor(driver, editTable, query);
            }
        }, sql, null, null);
    }

    /** A null value binds as SQL NULL, so "x = ?" with null matches no row. */
    private static void bind(SQLiteProgram program, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            Object v = args[i];
            if (v == null) {
                program.bindNull(i + 1);
            } else if (v instanceof Double || v instanceof Float) {
                program.bindDouble(i + 1, ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                program.bindLong(i + 1, ((Number) v).longValue());
            } else if (v instanceof Boolean) {
                program.bindLong(i + 1, (Boolean) v ? 1 : 0);
            } else {
                program.bindString(i + 1, v.toString());
            }
        }
    }

    private static String join(List<String> parts, String separator) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(sb.length() == 0 ? "" : separator).append(part);
        }
        return sb.toString();
    }
}
