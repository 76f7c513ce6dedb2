// Stand-in for LitePal's org.litepal.LitePal (LitePal is not served here): the static finders and
// deletes the app calls, over the SQLite tables of org.litepal.crud.DataStore. Conditions are a
// where clause with "?" marks followed by its values, e.g. ("guid = ?", guid).
package org.litepal;

import android.content.ContentValues;

import org.litepal.crud.DataStore;

import java.util.List;

public class LitePal {

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        return find(modelClass, id, false);
    }

    /** With isEager, the linked models (e.g. an AppWidget's style and feature) are loaded too. */
    public static <T> T find(Class<T> modelClass, long id, boolean isEager) {
        return where("id = ?", String.valueOf(id)).findFirst(modelClass, isEager);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return new FluentQuery().findFirst(modelClass);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return findAll(modelClass, false);
    }

    public static <T> List<T> findAll(Class<T> modelClass, boolean isEager) {
        return DataStore.query(modelClass, null, null, null, isEager);
    }

    public static boolean isExist(Class<?> modelClass, String... conditions) {
        return DataStore.count(modelClass, conditions) > 0;
    }

    public static int delete(Class<?> modelClass, long id) {
        return DataStore.delete(modelClass, "id = ?", String.valueOf(id));
    }

    /** Without conditions every row of the class is deleted. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return DataStore.delete(modelClass, conditions);
    }

    /** Sets the given columns of one row, e.g. a new "sort" value. */
    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return DataStore.update(modelClass, values, "id = ?", String.valueOf(id));
    }
}
