package org.cocos2dx.cpp.activity

// The result of the status update is ignored.
internal suspend fun triggerExecutionStatusBlock(s: String) {
}
