// Stand-in for DBFlow's From/Where query (com.raizlabs.android.dbflow, not served): conditions, order
// and limit on one table; the terminal call runs it as SELECT (queryList), DELETE (execute) or COUNT
// (hasData) on the table's SQLite database, through its ModelAdapter. Condition values are bound as
// selection arguments.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class From<T> {

    private final Class<T> table;
    private final OperatorGroup where = OperatorGroup.clause();
    private final List<String> orderBy = new ArrayList<>();
    private int limit = -1;

    From(Class<T> table) {
        this.table = table;
    }

    /**
     * DBFlow's From.where returns a separate Where query, but in this stub the conditions, order
     * and limit all stay on this From.
     */
    public From<T> where(SQLOperator condition) {
        where.and(condition);
        return this;
    }

    public From<T> and(SQLOperator condition) {
        where.and(condition);
        return this;
    }

    public From<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public From<T> limit(int count) {
        this.limit = count;
        return this;
    }

    private String whereClause(List<String> args) {
        if (where.isEmpty()) {
            return null;
        }
        StringBuilder sql = new StringBuilder();
        where.appendConditionToQuery(sql, args);
        return sql.toString();
    }

    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<String> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(adapter.getTableName());
        String clause = whereClause(args);
        if (clause != null) {
            sql.append(" WHERE ").append(clause);
        }
        for (int i = 0; i < orderBy.size(); i++) {
            sql.append(i == 0 ? " ORDER BY " : ",").append(orderBy.get(i));
        }
        if (limit >= 0) {
            sql.append(" LIMIT ").append(limit);
        }
        List<T> result = new ArrayList<>();
        // Condition values reach SQLite here as bound arguments collected by whereClause, whereas
        // DBFlow writes escaped values into the SQL text.
        Cursor cursor = adapter.getWritableDatabase().getDatabase().rawQuery(sql.toString(), args.toArray(new String[0]));
        try {
            FlowCursor flowCursor = new FlowCursor(cursor);
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(flowCursor, model);
                result.add(model);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /** Runs the DELETE. */
    public void execute() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<String> args = new ArrayList<>();
        String clause = whereClause(args);
        adapter.getWritableDatabase().getDatabase().delete(adapter.getTableName(), clause, args.toArray(new String[0]));
    }

    /** True when COUNT(*) of the matching rows is above zero. */
    public boolean hasData(DatabaseWrapper wrapper) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<String> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM ").append(adapter.getTableName());
        String clause = whereClause(args);
        if (clause != null) {
            sql.append(" WHERE ").append(clause);
        }
        SQLiteDatabase db = wrapper.getDatabase();
        return DatabaseUtils.longForQuery(db, sql.toString(), args.toArray(new String[0])) > 0;
    }
}
