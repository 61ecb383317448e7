// Stands in for the back end's GraphQL operations and their state (profiles, sessions, clayground, posts, unlocks, uploads) in test runs.
package org.cocos2dx.cpp.backend.standin

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID

private typealias Json = Map<String, Any?>

private fun json(vararg fields: Pair<String, Any?>): Json = linkedMapOf(*fields)

private fun now(): String = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()

private fun inFuture(duration: Duration): String = Instant.now().plus(duration).truncatedTo(ChronoUnit.SECONDS).toString()

private fun badInput(message: String): Nothing = throw GraphQLError("BAD_USER_INPUT", message)

private fun JsonObject.string(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

private fun JsonObject.required(name: String): String = string(name) ?: badInput("Field '$name' is required")

private fun JsonObject.int(name: String): Int? = get(name)?.takeUnless { it.isJsonNull }?.asInt

private fun JsonObject.objectAt(name: String): JsonObject? = get(name)?.takeIf { it.isJsonObject }?.asJsonObject

private fun JsonObject.input(): JsonObject = objectAt("input") ?: badInput("Variable 'input' is required")

private fun JsonObject.list(name: String): List<JsonElement> = get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.toList() ?: emptyList()

private class Account(val id: String, var email: String?, var password: String?, var name: String) {
    var emailVerified = false
    var imageUrl = ""
    var nameColor = "#FFFFFF"
    var hasProfile = true
    var pushToken: String? = null
    var promoCode: Json? = null
    val devices = linkedMapOf<String, MutableMap<String, Any?>>()
    val subscriptions = mutableListOf<Subscription>()
    val activeSubscriptions get() = subscriptions.filter { it.active }
}

private class Token(val accountId: String, val refreshToken: String, val expires: Instant)

private class Subscription(val id: String, val name: String, val duration: String, val expiryDate: String, val daysAddedLast: Int?) {
    val createDate = now()
    val active get() = Instant.parse(expiryDate).isAfter(Instant.now())
}

private class Unlock(
    val id: String,
    val kind: String,
    var ownerId: String,
    val elements: List<String>,
    val allActivated: Boolean,
    val code: String? = null,
    val transactionId: String? = null,
    var activatedAt: String? = now(),
    val expireDate: String? = null,
) {
    val createDate = now()
}

private class Member(var role: String) {
    val joinDate = now()
}

private class Clayground(val id: String) {
    val createDate = now()
    val members = linkedMapOf<String, Member>()
}

private class Post(
    val id: String,
    val custom: Boolean,
    val authorId: String,
    val characterId: String,
    val elementName: String?,
    val imageUrl: String,
    val name: String,
    val nameColor: String,
) {
    val createDate = now()
    val likes = mutableSetOf<String>()
    val views = mutableSetOf<String>()
}

private class Execution(val id: String, val accountId: String, val event: String) {
    var status = "Returned"
}

private class Upload(val key: String, val policy: String, val contentType: String) {
    var bytes: ByteArray? = null
}

/** The in-memory back end: one dispatcher by operationName over the state the requests before have left. */
internal class Operations(private val data: JsonObject) {
    private val accounts = linkedMapOf<String, Account>()
    private val accessTokens = hashMapOf<String, Token>()
    private val refreshTokens = hashMapOf<String, String>()
    private val emailActions = hashMapOf<String, Pair<String, String>>()
    val outbox = hashMapOf<String, String>()
    private val unlocks = mutableListOf<Unlock>()
    private val usedCodes = hashMapOf<String, String>()
    private val temporaryUnlocksUsed = hashSetOf<String>()
    private val claygrounds = linkedMapOf<String, Clayground>()
    private val invites = hashMapOf<String, String>()
    private val posts = mutableListOf<Post>()
    private val events = mutableListOf<Pair<String, JsonObject>>()
    private val executions = linkedMapOf<String, Execution>()
    private val urlRequests = mutableListOf<Pair<String, JsonObject>>()
    private val pendingScans = hashMapOf<String, MutableList<Json>>()
    private val uploads = hashMapOf<String, Upload>()
    private var lastId = 0

    private fun nextId(prefix: String) = "$prefix-${++lastId}"

    fun execute(endpoint: Endpoint, operation: String, variables: JsonObject, bearer: String?, acceptPurchases: Boolean): Any? {
        val expected = when (operation) {
            "ImagesPresignedUrls" -> Endpoint.FILES
            "PendingCodeScanConsume", "UrlRequestsAdd" -> Endpoint.REDIRECT
            else -> Endpoint.GATEWAY
        }
        if (endpoint != expected) throw GraphQLError("GRAPHQL_VALIDATION_FAILED", "Cannot query '$operation' on this endpoint")
        // Session operations are keyed by their input and ignore the access token. Any other
        // request that carries a token needs a known, unexpired one; without a token only the
        // public operations are answered.
        val caller = when {
            operation in SESSION_OPERATIONS || bearer == null -> null
            else -> accessTokens[bearer]?.takeIf { it.expires.isAfter(Instant.now()) }?.let { accounts[it.accountId] }
                ?: throw GraphQLError("UNAUTHENTICATED", "Invalid or expired token")
        }
        if (caller == null && operation !in SESSION_OPERATIONS && operation !in PUBLIC_OPERATIONS) {
            throw GraphQLError("UNAUTHENTICATED", "Authentication required")
        }
        val me by lazy { caller ?: throw GraphQLError("UNAUTHENTICATED", "Authentication required") }
        val v = variables
        return when (operation) {
            // Sessions and profiles
            "ProfileCustomCreateAnonymous" -> json(operation.field() to profileWithTokens(newAccount(null, null, "")))
            "ProfileCustomCreatePassword" -> v.input().let { input ->
                val email = email(input)
                if (accounts.values.any { it.email == email }) throw GraphQLError("ALREADY_IN_USE", "E-mail already in use")
                val account = newAccount(email, input.required("password"), input.string("name") ?: "")
                input.string("imageUrl")?.let { account.imageUrl = it }
                json("profileCustomCreatePassword" to profileWithTokens(account))
            }
            "ProfileCustomSignIn" -> v.input().let { input ->
                val account = accounts.values.firstOrNull { it.email == input.required("email") && it.password == input.required("password") }
                    ?: badInput("Wrong e-mail or password")
                json("profileCustomSignIn" to profileWithTokens(account))
            }
            "ProfileCustomAnonymousUpgrade" -> v.input().let { input ->
                val account = accountByRefreshToken(input.required("refreshToken"))
                val email = email(input)
                if (account.email != null) throw GraphQLError("CONFLICT", "Profile already has an e-mail")
                if (accounts.values.any { it.email == email }) throw GraphQLError("ALREADY_IN_USE", "E-mail already in use")
                account.email = email
                account.password = input.required("password")
                input.string("name")?.let { account.name = it }
                input.string("imageUrl")?.let { account.imageUrl = it }
                revoke(input.required("refreshToken"))
                json("profileCustomAnonymousUpgrade" to profileWithTokens(account))
            }
            "ProfileCustomRefreshToken" -> v.input().required("refreshToken").let { refreshToken ->
                val account = accountByRefreshToken(refreshToken)
                refreshTokens.remove(refreshToken)
                json("profileCustomRefreshToken" to tokens(account))
            }
            "ProfileCustomSignOut" -> v.input().required("refreshToken").let { refreshToken ->
                accountByRefreshToken(refreshToken)
                revoke(refreshToken)
                json("profileCustomSignOut" to json("success" to true))
            }
            "ProfileCustomDelete" -> v.input().required("refreshToken").let { refreshToken ->
                deleteAccount(accountByRefreshToken(refreshToken))
                json("profileCustomDelete" to json("success" to true))
            }
            "DeleteProfileMutation" -> {
                me.hasProfile = false
                json("profileDelete" to true)
            }
            "ProfileMine" -> json("profileMine" to json("id" to profileOf(me).id))
            "ProfileCreate" -> v.input().let { input ->
                me.hasProfile = true
                input.string("name")?.let { me.name = it }
                input.string("imageUrl")?.let { me.imageUrl = it }
                json("profileCreate" to json("id" to me.id))
            }
            "ProfileCustomUpdate", "ProfileUpdate" -> v.input().let { input ->
                val profile = profileOf(me)
                input.string("name")?.let { profile.name = it }
                input.string("imageUrl")?.let { profile.imageUrl = it }
                input.string("nameColor")?.let { profile.nameColor = it }
                json(operation.field() to json("name" to profile.name))
            }
            "ProfileAnonLinkUser" -> {
                v.input().required("accessToken")
                json("profileAnonLinkUser" to true)
            }
            "ActivationsReassignToProfile" -> v.input().required("anonymousProfileId").let { anonymousId ->
                val moved = unlocks.filter { it.ownerId == anonymousId }
                if (moved.isEmpty() && anonymousId !in accounts) throw GraphQLError("NOT_FOUND", "Profile not found")
                moved.forEach { it.ownerId = me.id }
                usedCodes.replaceAll { _, owner -> if (owner == anonymousId) me.id else owner }
                json("activationsReassignToProfile" to json("success" to true))
            }
            "ProfileAuthVerifyV2" -> {
                val email = me.email ?: badInput("Profile has no e-mail")
                if (me.emailVerified) throw GraphQLError("CONFLICT", "E-mail already verified")
                mail(email, "emailVerification", me)
                json("profileAuthVerifyV2" to json("success" to true))
            }
            "ProfileVerifyEmail" -> v.input().required("email").let { email ->
                accounts.values.firstOrNull { it.email == email && !it.emailVerified }?.let { mail(email, "emailVerification", it) }
                json("profileVerifyEmail" to json("sent" to true))
            }
            "ProfileAuthVerifyApply" -> v.input().required("token").let { token ->
                val account = takeEmailAction(token, "emailVerification")
                account.emailVerified = true
                json("profileAuthVerifyApply" to json("success" to true))
            }
            "ProfileAuthResetPassword", "ProfileResetPassword" -> {
                val email = v.input().string("email")
                accounts.values.firstOrNull { it.email != null && it.email == email }?.let { mail(email!!, "passwordReset", it) }
                if (operation == "ProfileResetPassword") json("profileResetPassword" to json("sent" to true))
                else json("profileAuthResetPassword" to json("success" to true))
            }
            "ProfileAuthAction" -> v.required("token").let { token ->
                val action = emailActions[token] ?: badInput("Invalid or expired code")
                json("profileAuthAction" to json("type" to action.first))
            }
            "ProfileAuthResetPasswordApply" -> v.input().let { input ->
                val account = takeEmailAction(input.required("token"), "passwordReset")
                account.password = input.required("newPassword")
                json("profileAuthResetPasswordApply" to json("success" to true))
            }
            "DeviceHistoryAdd" -> v.input().let { input ->
                val deviceId = input.required("deviceId")
                val device = me.devices.getOrPut(deviceId) {
                    mutableMapOf("createDate" to now(), "deviceId" to deviceId, "id" to nextId("device"))
                }
                device["deviceName"] = input.required("deviceName")
                device["lastLoginDate"] = now()
                json("deviceHistoryAdd" to json("success" to true))
            }
            "DeviceHistory" -> json("deviceHistory" to me.devices.values.map {
                json("createDate" to it["createDate"], "deviceId" to it["deviceId"], "deviceName" to it["deviceName"],
                    "id" to it["id"], "lastLoginDate" to it["lastLoginDate"])
            })
            "SavePushNotificationTokenMutation" -> {
                me.pushToken = v.required("registrationToken")
                json("savePushNotificationToken" to true)
            }
            "PromoCodeRequest" -> {
                // One promo code per profile: asking again gives the same code.
                val promo = me.promoCode ?: json(
                    "id" to nextId("promo"), "code" to "PROMO-${UUID.randomUUID().toString().take(8).uppercase()}",
                    "createDate" to now(), "expireDate" to inFuture(Duration.ofDays(30))
                ).also { me.promoCode = it }
                json("promoCodeRequest" to promo)
            }

            // Catalogue
            "IsSupportedStatus" -> {
                val rule = data.getAsJsonObject("supportedVersions").objectAt(v.required("app")) ?: badInput("Unknown app")
                val version = v.required("version")
                val status = when {
                    compareVersions(version, rule.required("minimum")) < 0 -> "outdated"
                    compareVersions(version, rule.required("latest")) < 0 -> "deprecated"
                    else -> "supported"
                }
                json("isSupportedStatus" to json("status" to status))
            }
            "ProductStoreUrlQuery" -> json("productsStoreUrl" to json("url" to data.required("storeUrl")))
            "RetailersByCountryQuery" -> json("retailersByCountry" to retailers(v.required("countryCode")))
            "Elements" -> elements(v.int("first") ?: 100, v.string("after")?.toIntOrNull() ?: 0)
            "StartupQueries" -> json(
                "productsStoreUrl" to json("url" to data.required("storeUrl")),
                "retailersByCountry" to retailers(v.required("countryCode")),
                "clayground" to claygroundOf(me.id)?.let { claygroundFragment(it) },
                "profileMine" to claygroundProfile(profileOf(me)),
                "unlocks" to familyUnlocks(me),
                "charPostsCustomLimits" to postLimits(me),
            )

            // Clayground
            "GetClaygroundQuery" -> json(
                "clayground" to claygroundOf(me.id)?.let { claygroundFragment(it) },
                "profileMine" to claygroundProfile(profileOf(me)),
                "unlocks" to familyUnlocks(me),
            )
            "CreateClaygroundInvite" -> {
                val clayground = claygroundOf(me.id) ?: Clayground(nextId("clayground")).also {
                    it.members[me.id] = Member("owner")
                    claygrounds[it.id] = it
                }
                val inviteId = UUID.randomUUID().toString().take(12)
                invites[inviteId] = clayground.id
                json("claygroundInvitationCreate" to json("url" to "https://$LINK_HOST_NAME/family/invite/$inviteId"))
            }
            "AcceptClaygroundInvite" -> {
                val clayground = invites[v.required("inviteId")]?.let { claygrounds[it] }
                    ?: throw GraphQLError("NOT_FOUND", "Invite not found")
                val current = claygroundOf(me.id)
                if (current != null && current !== clayground) {
                    if (current.members.size > 1) throw GraphQLError("CONFLICT", "Already in a clayground")
                    removeClayground(current)
                }
                clayground.members.getOrPut(me.id) { Member("participant") }
                json("claygroundInvitationAccept" to json("success" to true))
            }
            "LeaveClayground" -> {
                val clayground = claygroundOf(me.id) ?: throw GraphQLError("NOT_FOUND", "Not in a clayground")
                leave(clayground, me.id)
                json("claygroundUserLeave" to json("success" to true))
            }
            "ClaygroundUserKick" -> {
                val clayground = claygroundOf(me.id) ?: throw GraphQLError("NOT_FOUND", "Not in a clayground")
                if (clayground.members[me.id]?.role != "owner") throw GraphQLError("FORBIDDEN", "Only the owner can remove participants")
                val userId = v.required("claygroundUserKickId")
                if (userId == me.id || userId !in clayground.members) throw GraphQLError("NOT_FOUND", "Participant not found")
                leave(clayground, userId)
                json("claygroundUserKick" to json("success" to true))
            }

            // Posts
            "CharPostAdd" -> v.input().let { input ->
                val characterId = input.string("characterId") ?: input.string("elementName") ?: badInput("characterId or elementName is required")
                // A figure's post carries the figure's element name, whether the figure came by id or by name.
                val elementName = input.string("elementName")
                    ?: catalogue().firstOrNull { it.string("id") == characterId || it.string("name") == characterId }?.string("name")
                val max = data.getAsJsonObject("postLimits").int("maxPostPerCharacterPerProfile")!!
                val count = posts.count { it.authorId == me.id && !it.custom && it.characterId == characterId }
                if (count >= max) throw GraphQLError("MAX_POSTS_EXCEEDED", "Post limit for this character reached")
                val post = addPost(me, false, characterId, elementName, input)
                json("charPostAdd" to json("isLastPostInSet" to (count + 1 == max), "charPost" to postJson(post, me)))
            }
            "CharCustomPostAdd" -> v.input().let { input ->
                if (myCustomPosts(me) >= data.getAsJsonObject("postLimits").int("maxPostsPerProfile")!!) {
                    throw GraphQLError("MAX_CUSTOM_POSTS_EXCEEDED", "Custom post limit reached")
                }
                val characterId = input.string("characterCustomId") ?: nextId("custom-character")
                json("charCustomPostAdd" to postJson(addPost(me, true, characterId, null, input), me))
            }
            "CharPostsCustomLimits" -> json("charPostsCustomLimits" to postLimits(me))
            "CharPostsFromFamily" -> {
                val characterId = v.string("characterId")
                val elementName = v.string("elementName")
                json("charPostsFromFamily" to familyPosts(me)
                    .filter { (characterId == null || it.characterId == characterId) && (elementName == null || it.elementName == elementName) }
                    .map { postJson(it, me) })
            }
            "CharPostsLatest" -> {
                val groups = familyPosts(me).groupBy { it.characterId }.values.toList()
                val skip = v.int("skip") ?: 0
                val take = v.int("take") ?: groups.size
                json("charPostsLatest" to json(
                    "totalCount" to groups.size,
                    "items" to groups.drop(skip).take(take).map { group ->
                        json(
                            "characterId" to group.first().characterId,
                            "postCount" to group.size,
                            "unreadCount" to group.count { !viewedBy(it, me) },
                            "latestPost" to postJson(group.first(), me),
                        )
                    }
                ))
            }
            "CharPostsMineLatestByChar" -> json("charPostsMineLatestByChar" to
                familyPosts(me).filter { it.authorId == me.id }.distinctBy { it.characterId }.map { postJson(it, me) })
            "AddPostViewsMutation" -> {
                v.list("ids").forEach { id -> posts.firstOrNull { it.id == id.asString }?.views?.add(me.id) }
                json("charPostViewsAdd" to json("success" to true))
            }
            "CharPostLikeAdd", "CharPostLikeRemove" -> {
                val post = familyPosts(me).firstOrNull { it.id == v.required("id") } ?: throw GraphQLError("NOT_FOUND", "Post not found")
                if (operation == "CharPostLikeAdd") post.likes.add(me.id) else post.likes.remove(me.id)
                json(operation.field() to json("success" to true))
            }
            "CharPostRemove" -> {
                val post = posts.firstOrNull { it.id == v.required("charPostRemoveId") } ?: throw GraphQLError("NOT_FOUND", "Post not found")
                if (post.authorId != me.id) throw GraphQLError("FORBIDDEN", "Not your post")
                posts.remove(post)
                json("charPostRemove" to json("success" to true))
            }

            // Analytics
            "AnalyticsEventsAdd" -> {
                val actions = v.input().list("events").map { it.asJsonObject }.flatMap { event -> addEvent(me, event) }
                json("analyticsEventsAdd" to json("success" to true, "actions" to actions))
            }
            "TriggerExecutionStatusUpdate" -> v.input().let { input ->
                val execution = executions[input.required("id")]?.takeIf { it.accountId == me.id }
                    ?: throw GraphQLError("NOT_FOUND", "Trigger execution not found")
                execution.status = input.required("status")
                json("triggerExecutionStatusUpdate" to json("id" to execution.id, "status" to execution.status))
            }

            // Unlocks and purchase checks
            "Unlocks" -> json("unlocks" to unlocks.filter { it.ownerId == me.id }.map { unlockFragment(it) })
            "UnlockActivate" -> {
                val unlock = unlocks.firstOrNull { it.id == v.required("unlockId") && it.ownerId == me.id }
                    ?: throw GraphQLError("NOT_FOUND", "Unlock not found")
                if (unlock.activatedAt == null) unlock.activatedAt = now()
                json("unlockActivate" to unlockFragment(unlock))
            }
            "GetActivationCodeMetadata" -> {
                val code = v.required("code")
                if (!acceptPurchases) refuseCode(me, code)
                val issued = issuedCode(me, code)
                json("codeMetadata" to json("activationRange" to if (issued.string("for") == "element") "single" else "all",
                    "expireDate" to issued.string("expireDate")))
            }
            "UnlockByCode" -> v.input().let { input ->
                val code = input.required("code")
                if (!acceptPurchases) refuseCode(me, code)
                val element = input.objectAt("element")
                when (issuedCode(me, code).string("for")) {
                    "subscription" -> badInput("A subscription code is redeemed as a subscription")
                    "element" -> if (element == null) badInput("This code unlocks one element: name it")
                }
                claimCode(me, code)
                val unlock = Unlock(
                    nextId("unlock"), "UnlockByCode", me.id,
                    listOfNotNull(element?.string("set"), element?.string("figure")), element == null, code = code,
                    activatedAt = if (input.get("activate")?.takeUnless { it.isJsonNull }?.asBoolean == false) null else now(),
                )
                unlocks.add(unlock)
                json("unlockByCodeV2" to unlockFragment(unlock))
            }
            "SubscriptionByCodeAdd" -> v.input().let { input ->
                val code = input.required("code")
                if (!acceptPurchases) refuseCode(me, code)
                val days = issuedCode(me, code).int("days") ?: throw GraphQLError("CODE_NOT_SUBBABLE", "Not a subscription code")
                claimCode(me, code)
                val subscription = Subscription(nextId("subscription"), "SUB_BY_CODE", if (days < 365) "monthly" else "annual",
                    inFuture(Duration.ofDays(days.toLong())), days)
                me.subscriptions.add(subscription)
                json("subscriptionByCodeAdd" to subscriptionFragment(subscription))
            }
            "UnlockTemporary" -> v.input().let { input ->
                val code = input.required("code")
                if (!acceptPurchases) refuseCode(me, code)
                if (!temporaryUnlocksUsed.add("${me.id}/$code")) throw GraphQLError("CONFLICT", "Temporary unlock already used")
                val elementName = input.string("elementName")
                val unlock = Unlock(nextId("unlock"), "UnlockDirect", me.id, listOfNotNull(elementName), elementName == null,
                    expireDate = inFuture(Duration.ofDays(1)))
                unlocks.add(unlock)
                json("unlockTemporary" to json(
                    "__typename" to "UnlockDirect",
                    "feedbackUrl" to "https://$REDIRECT_HOST_NAME/feedback/${unlock.id}",
                    "elements" to unlock.elements.map { json("name" to it, "elementType" to elementType(it)) },
                    "expireDate" to unlock.expireDate,
                    "allActivated" to unlock.allActivated,
                ))
            }
            "UnlockFromLinkCreate" -> v.input().let { input ->
                if (!acceptPurchases) refusePurchase()
                val elementName = input.required("elementName")
                if (unlocks.any { it.ownerId == me.id && elementName in it.elements }) throw GraphQLError("UNLOCK_ELEMS_EXIST", "Already unlocked")
                val unlock = Unlock(nextId("unlock"), "UnlockDirect", me.id, listOf(elementName), false)
                unlocks.add(unlock)
                json("unlockFromLinkCreateV2" to unlockFragment(unlock))
            }
            "UnlockInAppPurchase" -> {
                if (!acceptPurchases) refusePurchase()
                val elements = v.objectAt("input")?.list("elements")?.map { it.asJsonObject } ?: emptyList()
                val created = elements.map { element ->
                    val transactionId = element.required("transactionId")
                    if (unlocks.any { it.transactionId == transactionId }) throw GraphQLError("CONFLICT", "Purchase already used")
                    Unlock(nextId("unlock"), "UnlockByInAppPurchase", me.id, listOf(element.required("storeCode")), false,
                        transactionId = transactionId).also { unlocks.add(it) }
                }
                json("unlockInAppPurchase" to created.map { unlockFragment(it) })
            }
            "SubscriptionCreate" -> v.input().let { input ->
                if (!acceptPurchases) refusePurchase()
                val name = input.required("name")
                val annual = "year" in name || "annual" in name
                me.subscriptions.add(Subscription(input.required("subscriptionId"), name, if (annual) "annual" else "monthly",
                    inFuture(Duration.ofDays(if (annual) 365 else 30)), null))
                input.string("triggerExecutionId")?.let { executions[it]?.status = "Purchased" }
                json("subscriptionCreate" to json("success" to true))
            }

            // Files
            "ImagesPresignedUrls" -> json("imagesPresignedUrls" to v.list("files").map { it.asJsonObject }.map { file ->
                val mimetype = file.required("mimetype")
                if (!mimetype.startsWith("image/")) badInput("Only images can be uploaded")
                val upload = Upload("${me.id}/${UUID.randomUUID()}/${file.required("fileName")}", UUID.randomUUID().toString(), mimetype)
                uploads[upload.key] = upload
                json(
                    "fields" to json("key" to upload.key, "Content-Type" to upload.contentType, "policy" to upload.policy),
                    "fileUrl" to BackendStandIn.UPLOADED_FILES_URL + upload.key,
                    "uploadUrl" to BackendStandIn.UPLOAD_URL,
                )
            })

            // Redirect service
            "UrlRequestsAdd" -> v.input().let { input ->
                (input.list("successful") + input.list("unsuccessful")).forEach { urlRequests.add(input.required("os") to it.asJsonObject) }
                json("urlRequestsAdd" to json("success" to true))
            }
            "PendingCodeScanConsume" -> {
                val token = v.input().string("token") ?: ""
                json("pendingCodeScanConsume" to (pendingScans.remove(token) ?: emptyList<Json>()))
            }
            else -> throw GraphQLError("GRAPHQL_VALIDATION_FAILED", "Unknown operation '$operation'")
        }
    }

    fun publishVersion(app: String, version: String) =
        (data.getAsJsonObject("supportedVersions").objectAt(app) ?: badInput("Unknown app")).addProperty("latest", version)

    fun executionStatus(id: String): String? = executions[id]?.status

    fun addPendingScan(token: String, code: String, urlPath: String) {
        pendingScans.getOrPut(token) { mutableListOf() }.add(json("codeParam" to code, "requestedCode" to code, "urlPath" to urlPath))
    }

    /** Stores the file of a presigned form post; refused unless key and policy match an unused presigned URL. */
    fun takeUpload(fields: Map<String, ByteArray>): Boolean {
        val upload = fields["key"]?.let { uploads[it.decodeToString()] } ?: return false
        if (upload.bytes != null || fields["policy"]?.decodeToString() != upload.policy) return false
        upload.bytes = fields["file"] ?: return false
        return true
    }

    fun uploadedFile(key: String): Pair<String, ByteArray>? = uploads[key]?.let { upload -> upload.bytes?.let { upload.contentType to it } }

    private fun String.field() = replaceFirstChar { it.lowercase() }

    private fun newAccount(email: String?, password: String?, name: String): Account =
        Account(nextId("profile"), email, password, name).also { accounts[it.id] = it }

    private fun tokens(account: Account): Json {
        val refreshToken = "rt-${UUID.randomUUID()}"
        val accessToken = "at-${UUID.randomUUID()}"
        refreshTokens[refreshToken] = account.id
        accessTokens[accessToken] = Token(account.id, refreshToken, Instant.now().plus(ACCESS_TOKEN_LIFETIME))
        return json("__typename" to "Tokens", "refreshToken" to refreshToken, "accessToken" to accessToken)
    }

    private fun profileWithTokens(account: Account) = json(
        "__typename" to "ProfileWithTokens",
        "profile" to json("__typename" to "Profile", "id" to account.id, "name" to account.name, "email" to account.email,
            "emailVerified" to account.emailVerified),
        "tokens" to tokens(account),
    )

    private fun accountByRefreshToken(refreshToken: String): Account =
        refreshTokens[refreshToken]?.let { accounts[it] } ?: throw GraphQLError("REFRESH_TOKEN_INVALID", "Invalid refresh token")

    private fun revoke(refreshToken: String) {
        refreshTokens.remove(refreshToken)
        accessTokens.values.removeIf { it.refreshToken == refreshToken }
    }

    private fun profileOf(account: Account): Account =
        account.takeIf { it.hasProfile } ?: throw GraphQLError("NO_PROFILE", "Profile not created")

    private fun deleteAccount(account: Account) {
        accounts.remove(account.id)
        refreshTokens.values.removeIf { it == account.id }
        accessTokens.values.removeIf { it.accountId == account.id }
        claygroundOf(account.id)?.let { leave(it, account.id) }
        posts.removeIf { it.authorId == account.id }
        unlocks.removeIf { it.ownerId == account.id }
    }

    private fun mail(email: String, type: String, account: Account) {
        val code = UUID.randomUUID().toString().take(8)
        emailActions[code] = type to account.id
        outbox[email] = code
    }

    private fun takeEmailAction(code: String, type: String): Account {
        val action = emailActions[code]?.takeIf { it.first == type } ?: badInput("Invalid or expired code")
        emailActions.remove(code)
        return accounts[action.second] ?: badInput("Invalid or expired code")
    }

    private fun compareVersions(a: String, b: String): Int {
        val left = a.split('.').map { it.toIntOrNull() ?: 0 }
        val right = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(left.size, right.size)) {
            val order = left.getOrElse(i) { 0 }.compareTo(right.getOrElse(i) { 0 })
            if (order != 0) return order
        }
        return 0
    }

    private fun retailers(countryCode: String) = data.getAsJsonObject("retailers").list(countryCode).map { it.asJsonObject }.map {
        json("__typename" to "Retailer", "id" to it.string("id"), "name" to it.string("name"), "website" to it.string("website"))
    }

    private fun catalogue() = data.list("elements").map { it.asJsonObject }

    private fun elementType(name: String) = catalogue().firstOrNull { it.string("name") == name }?.string("type") ?: "set"

    private fun elementId(name: String) = catalogue().firstOrNull { it.string("name") == name }?.string("id") ?: "element-$name"

    private fun elements(first: Int, after: Int): Json {
        val all = catalogue()
        val page = all.drop(after).take(first)
        return json("elements" to json(
            "nodes" to page.map {
                if (it.string("type") == "set") {
                    json("__typename" to "ElementClayset", "clayset" to json("id" to it.string("id")), "name" to it.string("name"))
                } else {
                    json("__typename" to "ElementCharacter", "name" to it.string("name"), "character" to json("id" to it.string("id")))
                }
            },
            "pageInfo" to json("endCursor" to (after + page.size).takeIf { page.isNotEmpty() }?.toString(),
                "hasNextPage" to (after + page.size < all.size)),
        ))
    }

    private fun claygroundOf(accountId: String) = claygrounds.values.firstOrNull { accountId in it.members }

    private fun family(account: Account): List<String> = claygroundOf(account.id)?.members?.keys?.toList() ?: listOf(account.id)

    private fun removeClayground(clayground: Clayground) {
        claygrounds.remove(clayground.id)
        invites.values.removeIf { it == clayground.id }
    }

    /** The owner's place passes to the longest-standing participant; an empty clayground is removed. */
    private fun leave(clayground: Clayground, accountId: String) {
        val member = clayground.members.remove(accountId)
        if (clayground.members.isEmpty()) removeClayground(clayground)
        else if (member?.role == "owner") clayground.members.values.first().role = "owner"
    }

    private fun subscriptionFragment(subscription: Subscription) = json(
        "__typename" to "UserSubscription",
        "expiryDate" to subscription.expiryDate,
        "autoRenewable" to false,
        "createDate" to subscription.createDate,
        "duration" to subscription.duration,
        "id" to subscription.id,
        "name" to subscription.name,
        "platform" to "android",
        "status" to if (subscription.active) "active" else "expired",
        "updateDate" to subscription.createDate,
        "daysAddedLast" to subscription.daysAddedLast,
    )

    private fun claygroundProfile(account: Account) = json(
        "__typename" to "Profile",
        "id" to account.id,
        "name" to account.name,
        "imageUrl" to account.imageUrl,
        "birthDate" to null,
        "nameColor" to account.nameColor,
        "subscriptionActive" to account.activeSubscriptions.isNotEmpty(),
        "subscriptions" to account.subscriptions.map { subscriptionFragment(it) },
    )

    private fun claygroundFragment(clayground: Clayground) = json(
        "__typename" to "Clayground",
        "participants" to clayground.members.mapNotNull { (id, member) ->
            val account = accounts[id] ?: return@mapNotNull null
            json(
                "claygroundParticipant" to json(
                    "joinDate" to member.joinDate,
                    "role" to member.role,
                    "email" to account.email,
                    "activeSubscriptionData" to account.activeSubscriptions.map {
                        json("duration" to it.duration, "id" to it.id, "name" to it.name, "platform" to "android")
                    },
                ),
                "id" to account.id,
                "imageUrl" to account.imageUrl,
                "name" to account.name,
                "nameColor" to account.nameColor,
            )
        },
        "id" to clayground.id,
        "createDate" to clayground.createDate,
    )

    private fun familyUnlocks(account: Account): List<Json> {
        val family = family(account)
        return unlocks.filter { it.ownerId in family }.map { unlock ->
            val fields = json(
                "__typename" to unlock.kind,
                "owner" to accounts[unlock.ownerId]?.let { json("name" to it.name) },
                "elements" to unlock.elements.map { json("elementType" to elementType(it), "name" to it) },
            ).toMutableMap()
            fields += when (unlock.kind) {
                "UnlockByCode" -> json("allActivated" to unlock.allActivated, "activatedAt" to unlock.activatedAt, "code" to unlock.code,
                    "colorbox" to false, "createDate" to unlock.createDate, "expireDate" to unlock.expireDate, "id" to unlock.id)
                "UnlockDirect" -> json("allActivated" to unlock.allActivated, "activatedAt" to unlock.activatedAt,
                    "expireDate" to unlock.expireDate, "id" to unlock.id)
                else -> json("id" to unlock.id)
            }
            fields
        }
    }

    private fun unlockFragment(unlock: Unlock): Json {
        val elements = unlock.elements.map { json("name" to it, "id" to elementId(it), "elementType" to elementType(it)) }
        return when (unlock.kind) {
            "UnlockByCode" -> json("__typename" to unlock.kind, "allActivated" to unlock.allActivated, "activatedAt" to unlock.activatedAt,
                "code" to unlock.code, "colorbox" to false, "createDate" to unlock.createDate, "dormantReason" to null,
                "elements" to elements, "expireDate" to unlock.expireDate, "id" to unlock.id)
            "UnlockByInAppPurchase" -> json("__typename" to unlock.kind, "id" to unlock.id, "transactionId" to unlock.transactionId,
                "elements" to elements)
            else -> json("__typename" to unlock.kind, "allActivated" to unlock.allActivated, "activatedAt" to unlock.activatedAt,
                "expireDate" to unlock.expireDate, "id" to unlock.id, "elements" to elements)
        }
    }

    private fun refuseCode(account: Account, code: String): Nothing = throw GraphQLError(
        "NOT_FOUND", "Code not found", mapOf("tempUnlockUsed" to ("${account.id}/$code" in temporaryUnlocksUsed))
    )

    /** The issued code's data (what it is for); a code that was never issued is refused as not found. */
    private fun issuedCode(account: Account, code: String): JsonObject =
        data.list("codes").map { it.asJsonObject }.firstOrNull { it.string("code") == code } ?: refuseCode(account, code)

    /** The input's e-mail, refused as bad input when blank or malformed. */
    private fun email(input: JsonObject): String =
        input.required("email").takeIf { EMAIL.matches(it) } ?: badInput("Invalid e-mail address")

    private fun refusePurchase(): Nothing = throw GraphQLError("FORBIDDEN", "Purchase could not be verified")

    /** A code works once: a second use answers who used it first. */
    private fun claimCode(account: Account, code: String) {
        val owner = usedCodes[code]
        if (owner != null) {
            throw GraphQLError(
                if (owner == account.id) "UNLOCK_ACTIVATED_BY_YOU" else "UNLOCK_ACTIVATED_BY_SOMEONE", "Code already activated",
                mapOf("tempUnlockUsed" to ("${account.id}/$code" in temporaryUnlocksUsed))
            )
        }
        usedCodes[code] = account.id
    }

    private fun myCustomPosts(account: Account) = posts.count { it.authorId == account.id && it.custom }

    private fun postLimits(account: Account): Json {
        val limits = data.getAsJsonObject("postLimits")
        return json(
            "maxPostPerCharacterPerProfile" to limits.int("maxPostPerCharacterPerProfile"),
            "maxPostsPerProfile" to limits.int("maxPostsPerProfile"),
            "myCurrentPosts" to myCustomPosts(account),
        )
    }

    private fun addPost(account: Account, custom: Boolean, characterId: String, elementName: String?, input: JsonObject) =
        Post(nextId("post"), custom, account.id, characterId, elementName, input.required("imageUrl"), input.required("name"),
            input.required("nameColor")).also { posts.add(it) }

    /** Posts of the caller and of everyone in the caller's clayground, newest first. */
    private fun familyPosts(account: Account): List<Post> {
        val family = family(account)
        return posts.filter { it.authorId in family }.reversed()
    }

    private fun viewedBy(post: Post, account: Account) = post.authorId == account.id || account.id in post.views

    private fun postJson(post: Post, viewer: Account): Json {
        val fields = json(
            "__typename" to if (post.custom) "CharCustomPost" else "CharPost",
            (if (post.custom) "characterCustomId" else "characterId") to post.characterId,
        ).toMutableMap()
        if (!post.custom) fields["elementName"] = post.elementName
        fields += json(
            "isLiked" to (viewer.id in post.likes),
            "likesCount" to post.likes.size,
            "createDate" to post.createDate,
            "id" to post.id,
            "imageUrl" to post.imageUrl,
            "name" to post.name,
            "nameColor" to post.nameColor,
            "profile" to json("name" to (accounts[post.authorId]?.name ?: ""), "id" to post.authorId),
            "updateDate" to post.createDate,
            "viewedByMe" to viewedBy(post, viewer),
        )
        return fields
    }

    /** Stores the event; an event that starts a trigger gives one intro-offer action per profile and trigger. */
    private fun addEvent(account: Account, event: JsonObject): List<Json> {
        val name = event.required("name")
        events.add(account.id to event)
        return data.list("triggers").map { it.asJsonObject }.filter { it.string("event") == name }.mapNotNull { trigger ->
            if (executions.values.any { it.accountId == account.id && it.event == name }) return@mapNotNull null
            val execution = Execution(nextId("execution"), account.id, name).also { executions[it.id] = it }
            val offer = trigger.objectAt("promoOffer")!!
            json(
                "__typename" to "ShowSubscriptionIntroOfferAction",
                "executionId" to execution.id,
                "scopeId" to trigger.string("scopeId"),
                "targetId" to event.string("targetId"),
                "promoOfferId" to offer.string("id"),
                "promoOffer" to json(
                    "id" to offer.string("id"),
                    "campaignId" to offer.string("campaignId"),
                    "title" to offer.string("title"),
                    "promoLengthMs" to offer.int("promoLengthMs"),
                    "lastChanceLengthMs" to offer.int("lastChanceLengthMs"),
                    "discountPercent" to offer.int("discountPercent"),
                    "endDate" to offer.string("endDate"),
                ),
            )
        }
    }

    private companion object {
        val ACCESS_TOKEN_LIFETIME: Duration = Duration.ofHours(1)
        const val REDIRECT_HOST_NAME = BackendStandIn.REDIRECT_HOST

        /** The host of the links the app claims (its manifest's deep-link filter). */
        const val LINK_HOST_NAME = "go.studio.example"
        val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

        /** Operations that make or end a session themselves; the client's session gate lets them through without a token. */
        val SESSION_OPERATIONS = setOf(
            "ProfileCustomCreateAnonymous", "ProfileCustomSignIn", "ProfileCustomCreatePassword",
            "ProfileCustomRefreshToken", "ProfileCustomSignOut", "ProfileCustomDelete",
        )

        /** Operations answered without a profile. */
        val PUBLIC_OPERATIONS = setOf(
            "IsSupportedStatus", "ProductStoreUrlQuery", "RetailersByCountryQuery", "Elements",
            "ProfileAuthResetPassword", "ProfileResetPassword", "ProfileAuthResetPasswordApply", "ProfileAuthAction",
            "ProfileAuthVerifyApply", "ProfileVerifyEmail", "PendingCodeScanConsume", "UrlRequestsAdd",
        )
    }
}
