package com.melreza.xch.utils.gson;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * Reads the type argument an object's class gives its generic interface or superclass, e.g.
 * LoginResponse for new OnHttpListener<LoginResponse>() {...}.
 */
public class GenericUtil {

    /**
     * The class of type argument index of the first parameterized interface of the object's class,
     * else of its superclass. A type variable gives its bound.
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> getResolvedType(Object object, int index) {
        Class<?> cls = object.getClass();
        while (cls != null && cls != Object.class) {
            for (Type type : cls.getGenericInterfaces()) {
                if (type instanceof ParameterizedType) {
                    return (Class<T>) rawClass(((ParameterizedType) type).getActualTypeArguments()[index]);
                }
            }
            Type superType = cls.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                return (Class<T>) rawClass(((ParameterizedType) superType).getActualTypeArguments()[index]);
            }
            cls = cls.getSuperclass();
        }
        return (Class<T>) Object.class;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) type).getRawType());
        } else if (type instanceof TypeVariable) {
            return rawClass(((TypeVariable<?>) type).getBounds()[0]);
        } else if (type instanceof WildcardType) {
            return rawClass(((WildcardType) type).getUpperBounds()[0]);
        } else if (type instanceof GenericArrayType) {
            return java.lang.reflect.Array.newInstance(rawClass(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        return Object.class;
    }
}
