/*
 * Enumerates the kinds of unlocked item, each rendering as its own constant name.
 */
package org.cocos2dx.cpp.backend.models

enum class UnlockedItemType {
  Set,
  Character,
  AllContent;

  override fun toString(): String {
    return when (this) {
      Set -> "Set"
      Character -> "Character"
      AllContent -> "AllContent"
    }
  }
}
