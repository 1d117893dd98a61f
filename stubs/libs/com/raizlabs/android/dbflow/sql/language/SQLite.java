// Stand-in for DBFlow's SQLite entry point (com.raizlabs.android.dbflow, not served): starts SELECT,
// SELECT COUNT(*) and DELETE queries.
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {

    public static Select select() {
        return new Select();
    }

    public static Select selectCountOf() {
        return new Select();
    }

    public static <T> From<T> delete(Class<T> table) {
        return new From<>(table);
    }
}
