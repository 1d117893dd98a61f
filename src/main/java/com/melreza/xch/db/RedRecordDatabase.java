/*
 * Declares the DBFlow database named "red" at version 1, which holds RedRecordEntity's table.
 */
package com.melreza.xch.db;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * RedRecordDatabase:App数据库表定义
 *
 */

@Database(name = RedRecordDatabase.NAME, version = RedRecordDatabase.VERSION)
public class RedRecordDatabase {

    /**
     * 数据库名称
     */
    public static final String NAME = "red";
    public static final int VERSION = 1;

}
