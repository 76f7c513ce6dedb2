// Stand-in for LitePal's chained query (LitePal is not served here): LitePal.where(...) and
// LitePal.order(...) return it, and find, findFirst and count run it.
package org.litepal;

import org.litepal.crud.DataStore;

import java.util.List;

public class FluentQuery {

    private String[] conditions;
    private String orderBy;

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    /** An SQL ordering such as "sort asc, createTime desc". */
    public FluentQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataStore.query(modelClass, conditions, orderBy, null, false);
    }

    public <T> T findFirst(Class<T> modelClass) {
        return findFirst(modelClass, false);
    }

    public <T> T findFirst(Class<T> modelClass, boolean isEager) {
        List<T> list = DataStore.query(modelClass, conditions, orderBy, "1", isEager);
        return list.isEmpty() ? null : list.get(0);
    }

    public int count(Class<?> modelClass) {
        return DataStore.count(modelClass, conditions);
    }
}
