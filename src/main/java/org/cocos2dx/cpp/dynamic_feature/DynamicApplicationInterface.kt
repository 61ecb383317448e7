/*
 * Contract for finding which asset packs are not yet downloaded, and for downloading packs by tag.
 */
package org.cocos2dx.cpp.dynamic_feature

interface DynamicApplicationInterface {
    fun getNotDownloadedAssetPacks(assetPackList: List<String>): List<String>
    fun downloadAssetPacksByTags(tags: List<String>)
}
