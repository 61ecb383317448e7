package org.cocos2dx.cpp.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * List helpers for the Java screens, which have no Kotlin collection functions.
 */
public final class ListUtils {

    private ListUtils() {
    }

    public interface Mapper<T, R> {
        R map(T item);
    }

    /**
     * A new list with the mapper's result for each item, in the array's order.
     */
    public static <T, R> List<R> map(T[] items, Mapper<T, R> mapper) {
        List<R> result = new ArrayList<>(items.length);
        for (T item : items) {
            result.add(mapper.map(item));
        }
        return result;
    }

    /**
     * A new list with the items of every list, one list after the other.
     */
    @SafeVarargs
    public static <T> List<T> concat(List<? extends T>... lists) {
        List<T> result = new ArrayList<>();
        for (List<? extends T> list : lists) {
            result.addAll(list);
        }
        return result;
    }
}
