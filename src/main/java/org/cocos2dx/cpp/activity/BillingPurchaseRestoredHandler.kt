/*
 * Activates restored in-app purchases through the activation repository, then unlocks content for
 * each result that flatten returns from the repository's answer.
 */
package org.cocos2dx.cpp.activity

import org.cocos2dx.cpp.backend.flatten
import org.cocos2dx.cpp.backend.models.InAppPurchase

internal class BillingPurchaseRestoredHandler(
    private val activity: AppActivity,
    private val purchaseList: List<InAppPurchase>
) {

    suspend operator fun invoke() {
        activity.activationRepository.activateInAppPurchase(purchaseList).flatten().forEach {
            activity.unlockContent(it)
        }
    }

}
