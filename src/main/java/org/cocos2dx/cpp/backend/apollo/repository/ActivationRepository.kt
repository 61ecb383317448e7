/*
 * Fetches and creates content unlocks, activations and subscriptions through a GraphQL backend
 * client. Each method sends one query or mutation and hands it to wrappedNetworkCall with a lambda
 * that maps the response data into app models, so every result comes back wrapped in Result. The
 * three read methods send the same UnlocksQuery and differ only in how they flatten, map or filter
 * the returned unlock fragments. The mutation methods build input objects with the platform fixed
 * to android, using Optional.presentIfNotNull so that null arguments are sent as absent fields.
 * The class holds no fields, so calls share no state and need no particular order.
 */
package org.cocos2dx.cpp.backend.apollo.repository

import com.apollographql.apollo.api.Optional
import valdetor.gateway.GetActivationCodeMetadataQuery
import valdetor.gateway.SubscriptionByCodeAddMutation
import valdetor.gateway.SubscriptionCreateMutation
import valdetor.gateway.UnlockActivateMutation
import valdetor.gateway.UnlockByCodeMutation
import valdetor.gateway.UnlockFromLinkCreateMutation
import valdetor.gateway.UnlockInAppPurchaseMutation
import valdetor.gateway.UnlockTemporaryMutation
import valdetor.gateway.UnlocksQuery
import valdetor.gateway.type.CreateInAppPurchaseInput
import valdetor.gateway.type.CreateSubscriptionByCodeInput
import valdetor.gateway.type.CreateSubscriptionInput
import valdetor.gateway.type.CreateUnlockByCode
import valdetor.gateway.type.CreateUnlockByLink
import valdetor.gateway.type.CreateUnlockTempDto
import valdetor.gateway.type.ValdeTorAppPlatform
import valdetor.gateway.type.InAppPurchaseElementInput
import valdetor.gateway.type.UnlockElementInput
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.apollo.BackendClient
import org.cocos2dx.cpp.backend.apollo.wrappedNetworkCall
import org.cocos2dx.cpp.backend.apollo.mappers.toActivationCodeType
import org.cocos2dx.cpp.backend.apollo.mappers.toActivations
import org.cocos2dx.cpp.backend.apollo.mappers.toUnlock
import org.cocos2dx.cpp.backend.models.Activation
import org.cocos2dx.cpp.backend.models.InAppPurchase
import org.cocos2dx.cpp.backend.models.Unlock
import org.cocos2dx.cpp.models.ActivationCodeType

class ActivationRepository {
    /**
     * Each unlock fragment can expand into several activations through toActivations, and the
     * results are flattened into one list. For example, two fragments yielding 3 and 1 activations
     * give a list of 4. No unlocks give an empty list.
     */
    suspend fun getMyActivations(): Result<List<Activation>> {
        return wrappedNetworkCall(
            call = BackendClient.client.query(UnlocksQuery()),
        ) { response ->
            val fragments = response.unlocks.map { it.unlockFragment }
            val activations = arrayListOf<Activation>()
            fragments.forEach { activations.addAll(it.toActivations()) }
            return@wrappedNetworkCall activations
        }
    }

    /**
     * Unlike getMyActivations, this maps each fragment to exactly one Unlock and keeps the
     * server's order, so n fragments give n unlocks.
     */
    suspend fun getMyUnlocks(): Result<List<Unlock>> {
        return wrappedNetworkCall(
            call = BackendClient.client.query(UnlocksQuery()),
        ) { response ->
            val fragments = response.unlocks.map { it.unlockFragment }
            val unlocks = fragments.map { it.toUnlock() }
            return@wrappedNetworkCall unlocks
        }
    }

    /**
     * Only unlocks made by code
     */
    suspend fun getMyCodeUnlocks(): Result<List<Unlock>> {
        return wrappedNetworkCall(
            call = BackendClient.client.query(UnlocksQuery()),
        ) { response ->
            val fragments = response.unlocks.map { it.unlockFragment }
            // Only fragments whose onUnlockByCode branch is non-null are kept, and the rest are
            // dropped before mapping. If no unlock was made by code, the result is a successful
            // empty list.
            val unlockByCode = fragments.filter { it.onUnlockByCode != null }
            val unlocks = unlockByCode.map { it.toUnlock() }
            return@wrappedNetworkCall unlocks
        }
    }

    /**
     * Activates an existing unlock by its id and returns the single unlock fragment from the
     * mutation response, mapped to the app model.
     */
    suspend fun activateAccountUnlock(unlockId: String): Result<Unlock> {
        return wrappedNetworkCall(
            call = BackendClient.client.mutation(UnlockActivateMutation(unlockId)),
        ) { response ->
            val fragment = response.unlockActivate.unlockFragment
            return@wrappedNetworkCall fragment.toUnlock()
        }
    }

    suspend fun activateItem(
        code: String,
        set: String?,
        figure: String?,
        activate: Boolean? = null
    ): Result<Unlock> {
        // The set argument decides whether an element is sent at all. When set is null, no element
        // is sent, even if figure is given. When set is present, figure is included only if it is
        // non-null. A null activate is sent as an absent field.
        val call = BackendClient.client.mutation(
            UnlockByCodeMutation(
                CreateUnlockByCode(
                    activate = Optional.presentIfNotNull(activate),
                    code = code,
                    element = Optional.presentIfNotNull(
                        set?.let {
                            UnlockElementInput(
                                figure = Optional.presentIfNotNull(figure),
                                set = set
                            )
                        }
                    ),
                    platform = ValdeTorAppPlatform.android
                )
            )
        )
        // The error handler looks only at the first GraphQL error and returns its tempUnlockUsed
        // extension. It yields null when there are no errors, when the extensions are not a
        // HashMap, or when the value is missing or not a Boolean.
        return wrappedNetworkCall(
            call = call,
            errorDataHandler = { errors ->
                val error = errors.firstOrNull()
                val extension = error?.extensions as? HashMap<*, *>
                val expiredTokenNeeded = extension?.get("tempUnlockUsed") as? Boolean
                return@wrappedNetworkCall expiredTokenNeeded
            }
        ) { response ->
            val fragment = response.unlockByCodeV2.unlockFragment
            return@wrappedNetworkCall fragment.toUnlock()
        }
    }

    /**
     * Queries the metadata of a code without activating it. The activationRange it returns is
     * converted to ActivationCodeType by the mapper.
     */
    suspend fun getCodeActivationType(code: String): Result<ActivationCodeType> {
        return wrappedNetworkCall(
            call = BackendClient.client.query(GetActivationCodeMetadataQuery(code)),
        ) { response ->
            val type = response.codeMetadata.activationRange
            val modelType = type.toActivationCodeType()
            return@wrappedNetworkCall modelType
        }
    }

    suspend fun activateInAppPurchase(
        elements: List<InAppPurchase>
    ): Result<List<Unlock>> {
        // Each InAppPurchase becomes one element carrying its store code and transaction id. All
        // of them go in a single mutation. The input is never null, so the Optional wrapper is
        // always present.
        val call = BackendClient.client
            .mutation(
                UnlockInAppPurchaseMutation(
                    input = Optional.presentIfNotNull(
                        CreateInAppPurchaseInput(
                            elements = elements.map { element ->
                                InAppPurchaseElementInput(
                                    storeCode = element.storeCode,
                                    transactionId = element.transactionId
                                )
                            },
                            platform = ValdeTorAppPlatform.android
                        )
                    )
                )
            )
        // Returns one Unlock for each item in the unlockInAppPurchase response, in response order.
        return wrappedNetworkCall(
            call = call,
        ) { response ->
            return@wrappedNetworkCall response.unlockInAppPurchase.map { it.unlockFragment.toUnlock() }
        }
    }

    suspend fun activateSubscription(
        subscriptionId: String, transactionId: String,
        triggerExecutionId: String
    ): Result<Unit> {
        // The input's name receives subscriptionId and its subscriptionId receives transactionId.
        // An empty triggerExecutionId is turned into null, so the field is left absent instead of
        // being sent as an empty string.
        val call = BackendClient.client.mutation(
            SubscriptionCreateMutation(
                input = CreateSubscriptionInput(
                    name = subscriptionId,
                    platform = ValdeTorAppPlatform.android,
                    subscriptionId = transactionId,
                    triggerExecutionId = Optional.presentIfNotNull(
                        if (triggerExecutionId.isNotEmpty())
                            triggerExecutionId else null
                    )
                )
            )
        )
        // The response data is not read. Success only reports that the mutation completed, as
        // Result<Unit>.
        return wrappedNetworkCall(
            call = call,
        ) { response ->
            return@wrappedNetworkCall
        }
    }

    /**
     * The success value can be null. This happens when the unlockTemporary response is not the
     * onUnlockDirect variant. Otherwise the value pairs the feedback URL with an Unlock built here
     * rather than by a mapper.
     */
    suspend fun unlockTemporary(
        code: String,
        set: String?
    ): Result<Pair<String, Unlock>?> {
        val call = BackendClient.client.mutation(
            UnlockTemporaryMutation(
                input = CreateUnlockTempDto(
                    code = code,
                    elementName = Optional.presentIfNotNull(set),
                    platform = ValdeTorAppPlatform.android
                )
            )
        )

        return wrappedNetworkCall(
            call = call,
        ) { response ->
            val unlockResponse = response.unlockTemporary.onUnlockDirect
            return@wrappedNetworkCall unlockResponse?.let {
                val feedbackUrl = it.feedbackUrl
                // When everything is activated, udks is the single marker "all-content"
                // instead of the element names. A missing expireDate becomes an empty string in
                // both branches.
                val unlock = if (it.allActivated) {
                    Unlock(
                        expireDate = unlockResponse.expireDate?.toString() ?: "",
                        type = Unlock.Type.Content,
                        udks = listOf("all-content")
                    )
                } else {
                    Unlock(
                        expireDate = unlockResponse.expireDate?.toString() ?: "",
                        type = Unlock.Type.Content,
                        udks = unlockResponse.elements.map { it.name }
                    )
                }
                // The first member of the pair is feedbackUrl as returned by the backend, and the
                // second is the Content unlock built above.
                Pair(feedbackUrl, unlock)
            }
        }
    }

    /**
     * Unlocks a single element by name with no code; the set is sent as the input's elementName.
     */
    suspend fun activateItemWithoutCode(set: String): Result<Unlock> {
        val call = BackendClient.client
            .mutation(
                UnlockFromLinkCreateMutation(
                    input = CreateUnlockByLink(
                        elementName = set,
                        platform = ValdeTorAppPlatform.android,
                    )
                )
            )
        // The call is passed positionally and no error handler is given, so errors go through
        // wrappedNetworkCall's default handling.
        return wrappedNetworkCall(call) { data ->
            val fragment = data.unlockFromLinkCreateV2.unlockFragment
            return@wrappedNetworkCall fragment.toUnlock()
        }
    }

    /**
     * This overload redeems a subscription code rather than recording a store purchase. It returns
     * the subscription fragment mapped to an Unlock. It extracts the tempUnlockUsed flag from the
     * first error in the same way as activateItem.
     */
    suspend fun activateSubscription(code: String): Result<Unlock> {
        return wrappedNetworkCall(
            call = BackendClient.client.mutation(
                SubscriptionByCodeAddMutation(
                    CreateSubscriptionByCodeInput(
                        code = code, ValdeTorAppPlatform.android
                    )
                )
            ),
            errorDataHandler = { errors ->
                val error = errors.firstOrNull()
                val extension = error?.extensions as? HashMap<*, *>
                val expiredTokenNeeded = extension?.get("tempUnlockUsed") as? Boolean
                return@wrappedNetworkCall expiredTokenNeeded
            },
        ) { response ->
            val fragment = response.subscriptionByCodeAdd.subscriptionFragment
            val unlock = fragment.toUnlock()
            return@wrappedNetworkCall unlock
        }
    }
}
