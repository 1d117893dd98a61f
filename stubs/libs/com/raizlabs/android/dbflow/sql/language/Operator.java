// Stand-in for DBFlow's Operator (com.raizlabs.android.dbflow, not served): column = value, the value
// bound as a parameter (NULL compares with IS NULL).
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator<T> implements SQLOperator {

    private final String columnName;
    private final T value;

    public Operator(String columnName, T value) {
        this.columnName = columnName;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder sql, List<String> args) {
        if (value == null) {
            sql.append(columnName).append(" IS NULL");
        } else {
            sql.append(columnName).append("=?");
            args.add(value instanceof Boolean ? (((Boolean) value) ? "1" : "0") : String.valueOf(value));
        }
    }
}
