/*
 * Holds an image URL and a target path; each run downloads through a new BackendClientOld.
 */
package org.cocos2dx.cpp.activity

import org.cocos2dx.cpp.backend.BackendClientOld

class PrecacheImageTask(private val url: String, private val path: String) {
    suspend fun run() {
        BackendClientOld().downloadImage(url, path)
    }
}
