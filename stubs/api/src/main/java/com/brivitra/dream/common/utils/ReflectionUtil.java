package com.brivitra.dream.common.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's common library: an object's own fields by name.
 */
public class ReflectionUtil {

    private ReflectionUtil() {
    }

    /**
     * The names of the fields that the object's class declares, in their order.
     */
    public static List<StringBuilder> getFields(Object obj) {
        List<StringBuilder> names = new ArrayList<>();
        for (Field field : obj.getClass().getDeclaredFields()) {
            if (!field.isSynthetic()) {
                names.add(new StringBuilder(field.getName()));
            }
        }
        return names;
    }

    /**
     * The field's value as text; "null" when it holds none.
     */
    public static String getFieldValue(Object obj, String fieldName) {
        try {
            Field field = obj.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return String.valueOf(field.get(obj));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException("no readable field " + fieldName, e);
        }
    }
}
