// Stand-in for the OpenPanel analytics client (com.dev.openpanelsdk.OpenPanel): sends nothing, records and logs what it is given.
package com.dev.openpanelsdk

import android.content.Context
import android.util.Log
import java.util.Collections

class OpenPanel private constructor(val options: Options) {

    class Options(val clientId: String, val clientSecret: String, val apiUrl: String)

    companion object {
        private const val TAG = "OpenPanel"

        /** Every event tracked by any client, as (name, properties). */
        val tracked: MutableList<Pair<String, Map<String, String>>> = Collections.synchronizedList(mutableListOf())

        /** Every profile identified by any client, as (profile id, properties). */
        val identified: MutableList<Pair<String, Map<String, String>>> = Collections.synchronizedList(mutableListOf())

        fun create(context: Context, options: Options): OpenPanel = OpenPanel(options)
    }

    fun track(name: String, properties: Map<String, String>) {
        Log.i(TAG, "track $name $properties")
        tracked.add(name to properties.toMap())
    }

    fun identify(profileId: String) {
        identify(profileId, emptyMap())
    }

    fun identify(profileId: String, properties: Map<String, String>) {
        Log.i(TAG, "identify $profileId $properties")
        identified.add(profileId to properties.toMap())
    }
}
