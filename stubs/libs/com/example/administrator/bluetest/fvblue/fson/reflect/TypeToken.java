// Stand-in for the door-lock vendor's SDK JSON helper (unpublished): captures a generic type
// through an anonymous subclass, e.g. new TypeToken<ArrayList<Key>>(){}.getType().
package com.example.administrator.bluetest.fvblue.fson.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeToken<T> {
    private final Type type;

    protected TypeToken() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
