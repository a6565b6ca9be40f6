/*
 * Collection helpers that treat null as empty: a null array becomes a new empty list.
 */
package com.dratavio.yj.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Collection helpers.
 */
public final class AppCollectionHelper {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static ArrayList<String> toArrayList(String[] array) {
        // The copy makes the list growable, since Arrays.asList alone gives a fixed-size view.
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }

    /**
     * Size of the List the (accessible) field holds in owner; 0 when it holds none.
     */
    public static int getListSize(Field field, Object owner) {
        try {
            // A null or non-List value gives 0, and so does an access failure, so the caller never
            // sees an exception.
            Object value = field.get(owner);
            return value instanceof List ? ((List<?>) value).size() : 0;
        } catch (IllegalAccessException e) {
            return 0;
        }
    }
}
