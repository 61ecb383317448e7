/*
 * Enumerates activation code kinds: all content, a single item, or unknown.
 */
package org.cocos2dx.cpp.models

enum class ActivationCodeType {
    allContent,
    singleItem,
    unknown
}
