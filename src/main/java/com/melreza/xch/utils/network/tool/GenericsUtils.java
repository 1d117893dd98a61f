package com.melreza.xch.utils.network.tool;

import java.lang.reflect.Type;

/**
 * Generic type lookups by reflection.
 */
public class GenericsUtils {

    /**
     * The superclass of cls with its type arguments, e.g. Foo<Bar> for class X extends Foo<Bar>.
     */
    public static Type getSuperClassGenricType(Class<?> cls) {
        return cls.getGenericSuperclass();
    }
}
