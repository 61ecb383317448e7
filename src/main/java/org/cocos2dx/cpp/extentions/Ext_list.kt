/*
 * Maps only the non-null elements of an iterable, dropping nulls first.
 */
package org.cocos2dx.cpp.extentions

inline fun <T, R> Iterable<T?>.mapFromNotNull(transform: (T) -> R) =
    filterNotNull().map(transform)
