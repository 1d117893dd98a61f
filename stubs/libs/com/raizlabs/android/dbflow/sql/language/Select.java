// Stand-in for DBFlow's Select (com.raizlabs.android.dbflow, not served): picks the table.
package com.raizlabs.android.dbflow.sql.language;

public class Select {

    public <T> From<T> from(Class<T> table) {
        return new From<>(table);
    }
}
