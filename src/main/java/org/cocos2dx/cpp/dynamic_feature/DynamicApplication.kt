/*
 * Language constants: the English code and a preference key private to this file.
 */
package org.cocos2dx.cpp.dynamic_feature

const val LANG_EN = "en"
private const val PREFS_LANG = "language"
