/*
 * Holds one argument definition for each mutation argument, and each one is built from only its
 * argument name. A property's name joins the mutation field and the argument with underscores, but
 * the built definition carries just the argument part. Most definitions therefore share the name
 * "input" and differ only in which property a caller picks. The type object names the Mutation
 * root, and Data is the interface that mutation fragment data implements. Every value is created
 * once, when the companion object is first used.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class Mutation {
  interface Data : Fragment.Data

  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Mutation").build()

    /**
     * Input data
     */
    val __activationsReassignToProfile_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    /**
     * Like the others, this definition sets only the name, so every other option keeps the
     * builder's default.
     */
    val __analyticsEventsAdd_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    val __charCustomPostAdd_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    val __charPostAdd_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    /**
     * Takes a single id, and the definitions for adding and removing a like are separate objects
     * with the same name.
     */
    val __charPostLikeAdd_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(name
        = "id").build()

    val __charPostLikeRemove_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(name
        = "id").build()

    /**
     * Removal is keyed by a bare id, not by an input object.
     */
    val __charPostRemove_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(name =
        "id").build()

    /**
     * ids of posts
     */
    val __charPostViewsAdd_ids: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "ids").build()

    val __claygroundInvitationAccept_id: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "id").build()

    /**
     * The kick target is passed as a bare id, the same name that the claygroundInvitationAccept
     * definition uses.
     */
    val __claygroundUserKick_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(name
        = "id").build()

    val __deviceHistoryAdd_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    val __profileAnonLinkUser_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    val __profileAuthResetPassword_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    val __profileAuthResetPasswordApply_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    val __profileAuthVerifyApply_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    val __profileAuthVerifyV2_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    val __profileCreate_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    val __profileCustomAnonymousUpgrade_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    val __profileCustomCreatePassword_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    val __profileCustomDelete_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    val __profileCustomRefreshToken_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    /**
     * profileCustomSignIn and profileCustomSignOut each get their own "input" definition, even
     * though the two are built the same way.
     */
    val __profileCustomSignIn_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    val __profileCustomSignOut_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    val __profileCustomUpdate_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    val __profileResetPassword_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    val __profileUpdate_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    val __profileVerifyEmail_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    /**
     * Unlike the "input" entries, this argument is named registrationToken, and that name is used
     * as the definition name.
     */
    val __savePushNotificationToken_registrationToken: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "registrationToken").build()

    val __subscriptionByCodeAdd_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    val __subscriptionCreate_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    val __triggerExecutionStatusUpdate_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    /**
     * Named unlockId, so its key differs from the other unlock definitions, which use "input".
     */
    val __unlockActivate_unlockId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "unlockId").build()

    val __unlockByCodeV2_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    val __unlockFromLinkCreateV2_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    val __unlockInAppPurchase_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    /**
     * Uses the same "input" name as the other unlock definitions above, so only this property ties
     * it to unlockTemporary.
     */
    val __unlockTemporary_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()
  }
}
