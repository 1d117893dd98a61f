// Stand-in for DBFlow's SQLOperator (com.raizlabs.android.dbflow, not served): a WHERE condition that
// writes its SQL with '?' placeholders and adds its values to the argument list.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    void appendConditionToQuery(StringBuilder sql, List<String> args);
}
