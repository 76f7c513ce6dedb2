// Stand-in for LitePal's org.litepal.crud.LitePalSupport (LitePal is not served here): the base of
// the app's stored models, with the members the app calls. Rows live in SQLite through DataStore.
package org.litepal.crud;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class LitePalSupport {

    /** Algorithm name for {@link org.litepal.annotation.Encrypt}. */
    public static final String AES = "AES";

    /** Row id once saved or loaded; 0 while the object has no row. */
    transient long baseObjId;

    /** Fields that save and update write even though they hold their type's default. */
    transient Set<String> fieldsToSetToDefault;

    /**
     * Inserts a new row, or updates this object's row once it has one. Fields holding their type's
     * default (0, false, null) are left out unless setToDefault named them, so a new row takes the
     * column default there. A refused row (a unique or not-null rule) returns false.
     */
    public boolean save() {
        try {
            if (baseObjId > 0) {
                DataStore.update(this, "id = ?", String.valueOf(baseObjId));
            } else {
                DataStore.insert(this);
            }
            fieldsToSetToDefault = null;
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Writes this object's non-default fields (and those named by setToDefault) to the row with
     * this id and returns the number of rows changed.
     */
    public int update(long id) {
        int rows = DataStore.update(this, "id = ?", String.valueOf(id));
        fieldsToSetToDefault = null;
        return rows;
    }

    /** Updates every row matching the conditions, or saves a new row when none matches. */
    public boolean saveOrUpdate(String... conditions) {
        try {
            long id = DataStore.firstId(getClass(), conditions);
            if (id <= 0) {
                return save();
            }
            DataStore.update(this, conditions);
            DataStore.assignId(this, id);
            fieldsToSetToDefault = null;
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Deletes this object's row; the object then counts as unsaved. */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = DataStore.delete(getClass(), "id = ?", String.valueOf(baseObjId));
        baseObjId = 0;
        return rows;
    }

    /** Makes the next save or update write this field even when it holds its type's default. */
    public void setToDefault(String fieldName) {
        if (fieldsToSetToDefault == null) {
            fieldsToSetToDefault = new HashSet<>();
        }
        fieldsToSetToDefault.add(fieldName.toLowerCase(Locale.US));
    }
}
