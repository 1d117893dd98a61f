// Stand-in for DBFlow's FlowManager (com.raizlabs.android.dbflow, not served). With no annotation
// processor, a model's adapter is its hand-kept <Model>_Table class, found by name; its database comes
// from the model's @Table(database = X.class) and X's @Database(name, version). The app never calls
// FlowManager.init, so the application context is the running process's application.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds and caches one adapter per model class and one database per database class by reflection.
 * DBFlow takes both from its generated holder and reports a class it has no adapter for as
 * InvalidDBConfiguration, not IllegalArgumentException or IllegalStateException.
 */
public class FlowManager {

    private static final Map<Class<?>, DatabaseDefinition> DATABASES = new HashMap<>();
    private static final Map<Class<?>, ModelAdapter<?>> ADAPTERS = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) ADAPTERS.get(modelClass);
        if (adapter == null) {
            Table table = modelClass.getAnnotation(Table.class);
            if (table == null) {
                throw new IllegalArgumentException(modelClass + " has no @Table");
            }
            try {
                Class<?> adapterClass = Class.forName(modelClass.getName() + "_Table", true, modelClass.getClassLoader());
                adapter = (ModelAdapter<T>) adapterClass.getConstructor(DatabaseDefinition.class)
                        .newInstance(getDatabase(table.database()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no table adapter for " + modelClass, e);
            }
            adapter.getWritableDatabase().getDatabase().execSQL(adapter.getCreationQuery());
            ADAPTERS.put(modelClass, adapter);
        }
        return adapter;
    }

    private static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = DATABASES.get(databaseClass);
        if (definition == null) {
            Database database = databaseClass.getAnnotation(Database.class);
            if (database == null) {
                throw new IllegalArgumentException(databaseClass + " has no @Database");
            }
            definition = new DatabaseDefinition(applicationContext(), database.name(), database.version());
            DATABASES.put(databaseClass, definition);
        }
        return definition;
    }

    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application context", e);
        }
    }
}
