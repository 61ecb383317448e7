/*
 * Callbacks that report packs as downloaded, not downloaded, or unchecked with a reason.
 */
package org.cocos2dx.cpp.dynamic_feature

interface OnAssetPackCheckListener {
    fun downloaded(downloadedPacks: List<String>)
    fun notDownloaded(notDownloadedPacks: List<String>)
    fun onFail(notCheckedPacks: List<String>, reason: String)
}
