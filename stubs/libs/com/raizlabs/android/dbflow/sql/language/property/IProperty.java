// Stand-in for DBFlow's IProperty (com.raizlabs.android.dbflow, not served): a table column.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {

    /** The backtick-quoted column name. */
    String getQuery();
}
