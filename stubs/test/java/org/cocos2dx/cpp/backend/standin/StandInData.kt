// Stands in for the back end's catalogue (retailers, store URL, supported versions, post limits, triggers, elements) in test runs.
package org.cocos2dx.cpp.backend.standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

/** The fixed data the stand-in answers from: stubs/test/resources/standin/backend-data.json. */
internal object StandInData {
    private const val RESOURCE = "standin/backend-data.json"

    fun load(): JsonObject {
        val text = StandInData::class.java.classLoader?.getResourceAsStream(RESOURCE)?.use { it.readBytes().decodeToString() }
            ?: File(System.getProperty("basedir") ?: ".", "stubs/test/resources/$RESOURCE").readText()
        return JsonParser.parseString(text).asJsonObject
    }
}
