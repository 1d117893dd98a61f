package com.melreza.xch.utils.network.tool;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TTypeUtils {

    /**
     * For a plain class, toString gives "class com.Foo", and the second word "com.Foo" is
     * returned. A parameterized argument has no space in its text and gives null.
     */
    public static String getTTypeStr(Class<?> cls) {
        Type genType = GenericsUtils.getSuperClassGenricType(cls);
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        if (params != null && params.length > 0) {
            String[] splits = params[0].toString().split(" ");
            if (splits != null && splits.length > 1) {
                return splits[1];
            }
        }
        return null;
    }

    /**
     * 得到泛型T的类型
     *
     * @param clazz The class to introspect
     * @return the first generic type argument of the superclass, or null if there is none
     */
    public static Type getTType(Class<?> clazz) {
        // A superclass without type arguments makes this cast throw ClassCastException before the
        // null check is reached.
        Type[] params = ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments();
        if (params != null && params.length > 0) {
            return params[0];
        }
        return null;
    }

}
