/*
 * Enumerates request kinds. Each constant carries a string identical to its own name, and
 * Undefined comes last, set apart from the named actions. Because of that equality, matching on
 * `string` and matching on `name` give the same result for every constant.
 */
package org.cocos2dx.cpp.models

/**
 * Nothing ties `string` to the constant name automatically, so a rename must update both to keep
 * them identical. Otherwise lookups by string and lookups by name would disagree.
 */
enum class RequestType(val string: String) {
    ClaygroundInviteLink("ClaygroundInviteLink"),
    ClaygroundUserKick("ClaygroundUserKick"),
    LeaveClayground("LeaveClayground"),
    AcceptClaygroundInvite("AcceptClaygroundInvite"),
    GetClaygroundInviteLink("GetClaygroundInviteLink"),
    FetchClayground("FetchClayground"),
    LoginAnonymously("LoginAnonymously"),
    LoginWithGoogle("LoginWithGoogle"),
    LoginWithApple("LoginWithApple"),
    LoginWithWeChat("LoginWithWeChat"),
    LoginWithEmail("LoginWithEmail"),
    CreateAccount("CreateAccount"),
    CreateAccountWithEmail("CreateAccountWithEmail"),
    DeleteAccount("DeleteAccount"),
    GetValdeTorShopUrl("GetValdeTorShopUrl"),
    GetCountryRetailers("GetCountryRetailers"),
    UpdateName("UpdateName"),
    GetDeviceLoginHistory("GetDeviceLoginHistory"),
    ActivateSubscription("ActivateSubscription"),
    ActivateCodeSubscription("ActivateCodeSubscription"),
    ActivateElement("ActivateElement"),
    ApplyOOBCodeVerifyEmail("ApplyOOBCodeVerifyEmail"),
    ChangePassword("ChangePassword"),
    VerifyResetPasswordCode("VerifyResetPasswordCode"),
    UploadImage("UploadImage"),
    GetLatestPosts("GetLatestPosts"),
    GetMyLatestPosts("GetMyLatestPosts"),
    CreatePost("CreatePost"),
    GetPostsByCharacterId("GetPostsByCharacterId"),
    AddPostViews("AddPostViews"),
    DeletePost("DeletePost"),
    CheckProfileCreated("CheckProfileCreated"),
    AddPostLike("AddPostLike"),
    RemovePostLike("RemovePostLike"),
    CheckAppUpdate("CheckAppUpdate"),
    OpenCamera("OpenCamera"),
    SendEmailVerification("SendEmailVerification"),
    SendPasswordResetEmail("SendPasswordResetEmail"),
    CreateProfile("CreateProfile"),
    UnlockTemporary("UnlockTemporary"),
    CheckCanSubscribe("CheckCanSubscribe"),
    Purchase("Purchase"),
    RestorePurchases("RestorePurchases"),
    ActivateFullContent("ActivateFullContent"),
    SaveCodeForLater("SaveCodeForLater"),
    ActivateAccountUnlock("ActivateAccountUnlock"),
    GetMyCodeUnlocks("GetMyCodeUnlocks"),
    AddAnalyticsEvents("AddAnalyticsEvents"),
    UpdateTriggerExecutionStatus("UpdateTriggerExecutionStatus"),

    /**
     * Only value that does not name an action; it is the one to use when a request kind cannot be
     * determined.
     */
    Undefined("Undefined")
}
