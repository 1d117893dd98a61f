/*
 * Adapts RedRecordEntity to the cache_red_record table for DBFlow. It supplies the SQL text for
 * create, insert, update and delete, binds entity fields to statement parameters, and fills
 * entities from cursor rows. The static Property fields name the columns that RedRecordDao uses in
 * its where and orderBy clauses. Inserts bind only housingId, personId and rcvTime, while update,
 * delete and exists all key on redId. An entity whose redId was never loaded from a row therefore
 * targets redId 0.
 */
package com.melreza.xch.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * This is generated code. Please do not modify
 */
public final class RedRecordEntity_Table extends ModelAdapter<RedRecordEntity> {
  /**
   * 红包ID
   */
  public static final Property<Integer> redId = new Property<Integer>(RedRecordEntity.class, "redId");

  /**
   * 小区ID(docId)
   */
  public static final Property<String> housingId = new Property<String>(RedRecordEntity.class, "housingId");

  /**
   * 领取人ID(userId)
   */
  public static final Property<String> personId = new Property<String>(RedRecordEntity.class, "personId");

  public static final Property<String> rcvTime = new Property<String>(RedRecordEntity.class, "rcvTime");

  /**
   * Same order as the creation column list: redId, housingId, personId, rcvTime. Inserts leave out
   * redId, so SQLite assigns the next row id to it.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{redId,housingId,personId,rcvTime};

  public RedRecordEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<RedRecordEntity> getModelClass() {
    return RedRecordEntity.class;
  }

  @Override
  public final RedRecordEntity newInstance() {
    return new RedRecordEntity();
  }

  @Override
  public final Property getProperty(String name) {
    // The case labels are backtick-quoted, so a bare name such as rcvTime must be quoted first to
    // match. Any name outside the four columns throws.
    String columnName = QueryBuilder.quoteIfNeeded(name);

    switch (columnName) {
      case "`redId`": {
        return redId;
      }
      case "`housingId`": {
        return housingId;
      }
      case "`personId`": {
        return personId;
      }
      case "`rcvTime`": {
        return rcvTime;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      RedRecordEntity model) {
    // Same three columns as the compiled INSERT, used on the ContentValues insert path.
    values.put("`housingId`", model.housingId);
    values.put("`personId`", model.personId);
    values.put("`rcvTime`", model.rcvTime);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      RedRecordEntity model, int start) {
    // Positions 1 to 3 follow the INSERT column list. start shifts them when the statement carries
    // earlier bindings.
    // Null strings are bound as SQL NULL.
    statement.bindStringOrNull(1 + start, model.housingId);
    statement.bindStringOrNull(2 + start, model.personId);
    statement.bindStringOrNull(3 + start, model.rcvTime);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      RedRecordEntity model) {
    // Parameters 1 to 4 fill the SET list in column order, and parameter 5 fills the WHERE clause.
    // For example, redId 7 is bound at both 1 and 5, so the row keeps its key.
    statement.bindLong(1, model.redId);
    statement.bindStringOrNull(2, model.housingId);
    statement.bindStringOrNull(3, model.personId);
    statement.bindStringOrNull(4, model.rcvTime);
    statement.bindLong(5, model.redId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      RedRecordEntity model) {
    // Fills the single placeholder of the delete query, so only the row with this redId is
    // removed.
    statement.bindLong(1, model.redId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, RedRecordEntity model) {
    // Reads each column by name and falls back to a default value when the cursor cannot supply
    // one.
    model.redId = cursor.getIntOrDefault("redId");
    model.housingId = cursor.getStringOrDefault("housingId");
    model.personId = cursor.getStringOrDefault("personId");
    model.rcvTime = cursor.getStringOrDefault("rcvTime");
  }

  @Override
  public final boolean exists(RedRecordEntity model,
      DatabaseWrapper wrapper) {
    // Runs a count query filtered by the model's redId. The result is true when a row with that
    // key is present.
    return SQLite.selectCountOf()
    .from(RedRecordEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(RedRecordEntity model) {
    // Holds only redId, matching the table's single-column PRIMARY KEY.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(redId.eq(model.redId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `cache_red_record`(`housingId`,`personId`,`rcvTime`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes running this again on an existing table a no-op.
    return "CREATE TABLE IF NOT EXISTS `cache_red_record`(`redId` INTEGER, `housingId` TEXT, `personId` TEXT, `rcvTime` TEXT, PRIMARY KEY(`redId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `cache_red_record` WHERE `redId`=?";
  }

  @Override
  public final String getTableName() {
    return "`cache_red_record`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // SET also writes redId, using the same value that is bound in the WHERE clause.
    return "UPDATE `cache_red_record` SET `redId`=?,`housingId`=?,`personId`=?,`rcvTime`=? WHERE `redId`=?";
  }
}
