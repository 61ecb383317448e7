/*
 * Activates an item by code through the activation repository and routes the result to native with
 * a success handler. On some errors it also tells native that a temporary unlock can be used.
 */
package org.cocos2dx.cpp.activity

import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.models.RequestType

internal class ActivateElementByCodeHandler(
    private val setId: Int?,
    private val activity: AppActivity,
    private val code: String,
    private val figureId: String?
) {

    suspend operator fun invoke() {
        // A null setId gives a null query; setId 5 gives "all5.0".
        val queryText = setId?.let {
            "all$setId.0"
        }

        val result = activity.activationRepository.activateItem(
            code,
            queryText,
            figureId
        )
        activity.handleResultNative(
            result,
            RequestType.ActivateElement,
            ActivateElementResultHandler(activity, result)::invoke
        )

        if (result is Result.Error) {
            val conditionToShowForUnknown = listOf(
                Result.ErrorType.Conflict,
                Result.ErrorType.AlreadyActivatedByYou
            )

            // Signals only when errorData is exactly false and the error type is neither Conflict
            // nor AlreadyActivatedByYou.
            if (result.errorData == false
                && result.errorType !in conditionToShowForUnknown
            ) {
                CocosJniInterface.nativeTempUnlockCanBeUsed()
            }
        }
    }

}
