/*
 * Pairs a text string with a list of integer indices and holds no logic of its own.
 */
package org.cocos2dx.cpp.utils

data class StringWithParams(
    val text: String,
    val indices: List<Int>
)
