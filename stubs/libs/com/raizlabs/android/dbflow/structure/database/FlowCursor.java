// Stand-in for DBFlow's FlowCursor (com.raizlabs.android.dbflow, not served): reads columns by name,
// with a default for absent or NULL values.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;

public class FlowCursor {

    private final Cursor cursor;

    public FlowCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public int getIntOrDefault(String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index == -1 || cursor.isNull(index) ? 0 : cursor.getInt(index);
    }

    public String getStringOrDefault(String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index == -1 || cursor.isNull(index) ? null : cursor.getString(index);
    }
}
