package org.cocos2dx.cpp.backend

/**
 * Represents an interface for checking updates
 */
interface IAppUpdateChecker {
    /**
     * Checks for an app update
     * @return Result.Success(Boolean) if there is an update and the update is started and
     * Result.Error if an error occurred
     */
    suspend fun checkUpdate(): Result<Boolean>
}
