/*
 * Reads setup.xml from the app assets with a pull parser and fills a shared list of AssetPack
 * records, which the lookup functions then search by tag or by name. parseSetupFile must run
 * before any lookup, and calling it again appends to the same list without clearing it.
 * Non-external packs collect the tags of their Carousel, Voiceover and Figure children and are
 * added at their closing tag. Under an external pack, each such child becomes its own single-tag
 * entry at once.
 */
package org.cocos2dx.cpp.utils

import android.app.Activity
import android.util.Log
import android.util.Xml
import org.xmlpull.v1.XmlPullParser

class DynamicModulesConfig() {

    data class AssetPack (
        val name: String,
        val tags: List<String>,
        val external: Boolean
    )

    companion object {

        /**
         * Shared by every function in the companion and filled only by parseSetupFile; lookups
         * return the first match in insertion order.
         */
        val assetPackList = mutableListOf<AssetPack>()
        val TAG = "DynamicModulesConfig"

        fun parseSetupFile(activity: Activity) {

            val assetManager = activity.assets
            val inputStream = assetManager.open("setup.xml") // Use Java's I/O stream

            val parser = Xml.newPullParser()
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            parser.setInput(inputStream, null)
            // nextTag moves to the first start tag, and require throws if the root element is not
            // Project, so such a file fails before anything is added.
            parser.nextTag()
            parser.require(XmlPullParser.START_TAG, null, "Project")

            var tagList: MutableList<String> = mutableListOf<String>()
            var eventType = parser.eventType
            var assetPackData: AssetPack? = null
            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                    XmlPullParser.START_TAG -> {
                        when (parser.name) {
                            // create AssetPack object
                            "AssetPack" -> {
                                // A fresh tag list per pack. The "external" attribute goes through
                                // toBoolean, so only "true" in any letter case makes a pack
                                // external, and a missing attribute means false.
                                tagList = mutableListOf<String>()
                                val packName  = parser.getAttributeValue(null, "name")
                                val isExternal = parser.getAttributeValue(null, "external")
                                assetPackData = AssetPack(packName, tagList, isExternal?.toBoolean() ?: false)
                            }

                            // add module tag to the list of the current module
                            "Carousel", "Voiceover", "Figure" -> {
                                // a missing "tag" attribute falls back to "folder"
                                val tag: String = try {
                                    parser.getAttributeValue(null, "tag")
                                } catch (_: Exception) {
                                    parser.getAttributeValue(null, "folder")
                                }
                                if (tag.isNotEmpty()) {
                                    // Example: under an external pack "Main", a Carousel with tag
                                    // "c1" yields ("Main", ["c1"], true) and a Figure with tag
                                    // "f2" yields ("f2", ["f2"], true). Under a non-external pack,
                                    // both tags just join tagList.
                                    if (assetPackData != null && assetPackData.external) {
                                        val assetPack =  assetPackData.copy(
                                            name = if (parser.name == "Carousel") assetPackData.name else tag,
                                            tags = listOf(tag)
                                        )
                                        assetPackList.add(assetPack)
                                    } else {
                                        // Tags seen before any AssetPack go into a list that the
                                        // next AssetPack start replaces, so they are never stored.
                                        tagList.add(tag)
                                    }
                                }
                                else {
                                    Log.d(TAG, "Tag is empty, name is ${parser.name}")
                                }
                            }
                        }
                    }

                    XmlPullParser.END_TAG -> {
                        // Only non-external packs are added here, with their collected tags;
                        // external packs were already added child by child, so no entry carries
                        // the pack's own name and all its tags.
                        if (parser.name == "AssetPack" && assetPackData != null) {
                            // This is the end of an AssetPack, so add it to our list if it is not external
                            assetPackData = assetPackData.copy(tags = tagList);
                            if (!assetPackData.external) {
                                assetPackList.add(assetPackData)
                            }
                            assetPackData = null
                        }
                    }
                }
                eventType = parser.next()
            }
        }

        //Get asset pack name by asset pack tag
        private fun getAssetPackByTag (tag: String): String? {
            // The first pack whose tags contain the tag wins; when none does, the miss is logged
            // and null is returned.
            val modulePack = assetPackList.find { it.tags.contains(tag) }
            if (modulePack != null) {
                return modulePack.name
            }
            Log.d(TAG, "Could not found module on tag $tag")
            return null
        }

        //get output tag by input tag
        private fun getOutputTagByInputTag(inputTag: String): String {
           val modulePack = assetPackList.find { it.tags.contains(inputTag) }
            if (modulePack != null) {
                // Returns every tag of the matching pack joined by commas, e.g. tags ["a","b"]
                // give "a,b"; no match gives an empty string.
                return modulePack.tags.joinToString(",")
            }
            Log.d(TAG, "Could not found output tag on input tag " + inputTag)
            return ""
        }

        // Get a list of asset pack names for the given list of tag names
        fun tagListToAssetPackNameList(tags: List<String>): List<String> {
            // This local set shadows the companion's list. It drops duplicate names, so two tags
            // of one pack give one name, and unknown tags are skipped.
            val assetPackList: MutableSet<String> = mutableSetOf()
            for (tag in tags) {
                val resultTag = getAssetPackByTag(tag)
                if (resultTag != null) {
                    assetPackList.add(resultTag)
                }
            }
            return assetPackList.toMutableList()
        }

        //get the corresponding output tags for input tags
        fun inputTagsToOutputTags(tagsIn: List<String>): MutableList<String> {
            val result: MutableSet<String> = mutableSetOf()
            for (tag in tagsIn){
                // Unmatched tags add "" to the set, so the result can hold one empty string, and
                // tags of the same pack collapse into one joined entry.
                result.add(getOutputTagByInputTag(tag))
            }
            return result.toMutableList()
        }

        //Check that asset pack external or not
        fun isExternalAssetPack (assetPack: String): Boolean{
            val modulePack = assetPackList.find { it.name == assetPack }
            if (modulePack != null) {
                return modulePack.external
            }
            // A name that is not in the list counts as external.
            return true
        }
    }
}
