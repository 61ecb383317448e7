/*
 * Runs the collection post calls of AndroidJniInterface against BackendStandIn, which is reset
 * before each test. Each result is read from the JSON string that the native callback receives,
 * after waiting with AppRun.waitForNative. postCow and postCustom create a post and then clear the
 * recorded calls, so later waits only match the callbacks of the call under test. Image uploads
 * are checked by fetching the returned URL and comparing the bytes with the screenshot. Back-end
 * state is read directly through CollectionRepository.
 */
package org.cocos2dx.cpp.posts

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.cocos2dx.cpp.AndroidJniInterface
import org.cocos2dx.cpp.AppRun
import org.cocos2dx.cpp.ShadowCocosJniInterface
import org.cocos2dx.cpp.activity.AppActivity
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.apollo.repository.CollectionRepository
import org.cocos2dx.cpp.backend.models.CollectionPost
import org.cocos2dx.cpp.backend.standin.BackendStandIn
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The collection post jobs native code asks for, with their image uploads, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class PostJobsTest {
    private lateinit var activity: AppActivity
    private lateinit var screenshot: File

    @Before
    fun start() {
        // The reset comes before start so that no posts from an earlier test remain.
        BackendStandIn.reset()
        activity = AppRun.start()
        screenshot = File(activity.cacheDir, "screenshot.png").apply { writeBytes(png()) }
    }

    private fun png(): ByteArray {
        // A red 4x4 bitmap gives small, non-empty PNG bytes.
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /**
     * Waits for the named callback and parses its first argument, a JSON string, into a tree.
     */
    private fun nativeJson(name: String) = JsonParser.parseString(AppRun.waitForNative(name).args[0] as String)

    private fun postCow(): JsonObject {
        AndroidJniInterface.createCollectionPost(screenshot.path, "Daisy", "figure_cow", "#FF8800", "set_farm")
        // Clearing after the wait keeps this creation callback from satisfying later waits for
        // nativePostCreated.
        return nativeJson("nativePostCreated").asJsonObject.also { ShadowCocosJniInterface.clear() }
    }

    private fun postCustom(): JsonObject {
        // The character argument is empty, yet the returned post still carries a characterId,
        // which the by-character test reads back.
        AndroidJniInterface.createCustomCollectionPost(screenshot.path, "My clay", "", "#00FF00")
        return nativeJson("nativePostCreated").asJsonObject.also { ShadowCocosJniInterface.clear() }
    }

    private fun ids(posts: JsonArray) = posts.map { it.asJsonObject["id"].asString }

    /**
     * Reads the back end directly, without native callbacks; a failure Result makes the cast
     * throw.
     */
    private fun myPosts(): List<CollectionPost> = runBlocking {
        (CollectionRepository().getMyLatestPosts() as Result.Success).value
    }

    @Test
    fun createPost() {
        val post = postCow()

        assertEquals(listOf("Daisy", "figure_cow", "#FF8800"), listOf("name", "characterId", "nameColor").map { post[it].asString })
        assertEquals(false, post["isCustom"].asBoolean)
        // The image URL must serve exactly the uploaded bytes.
        assertArrayEquals(screenshot.readBytes(), URL(post["imageUrl"].asString).readBytes())
    }

    @Test
    fun createCustomPost() {
        val post = postCustom()

        assertEquals(listOf("My clay", "#00FF00"), listOf("name", "nameColor").map { post[it].asString })
        assertEquals(true, post["isCustom"].asBoolean)
        assertArrayEquals(screenshot.readBytes(), URL(post["imageUrl"].asString).readBytes())
    }

    @Test
    fun uploadImage() {
        AndroidJniInterface.uploadPhoto(screenshot.path)

        val url = AppRun.waitForNative("nativeImageUploaded").args[0] as String
        assertArrayEquals(screenshot.readBytes(), URL(url).readBytes())
    }

    @Test
    fun selectImageFromGallery() {
        val picked = Uri.parse("content://media/picker/0/1")
        // The shadow content resolver gives the picked URI the PNG bytes, so the code can read it
        // like a real gallery item.
        shadowOf(activity.contentResolver).registerInputStream(picked, ByteArrayInputStream(png()))

        AndroidJniInterface.selectImageFromGallery()
        // The picker is started for a result; sending RESULT_OK with the picked URI back to the
        // activity finishes that flow.
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(picked))

        val image = AppRun.waitForNative("nativeHandleCameraImage").args
        // The second argument is the byte length as a Long, and it must match the array's size.
        assertEquals((image[0] as ByteArray).size.toLong(), image[1])
        assertTrue((image[0] as ByteArray).isNotEmpty())
    }

    @Test
    fun getLatestPosts() {
        val post = postCow()

        AndroidJniInterface.fetchLatestCollectionPosts()

        val item = nativeJson("nativeLatestPostsReceived").asJsonArray.single().asJsonObject
        assertEquals(post["id"], item["latestPost"].asJsonObject["id"])
        // Each entry is one character, holding its latest post and its post count.
        assertEquals(1, item["postCount"].asInt)
    }

    @Test
    fun getLatestPostsOfMoreCharactersThanOnePageHolds() {
        val imageUrl = postCow()["imageUrl"].asString
        // 300 more posts, each with its own character id, make 301 characters, more than one page
        // holds, so the code has to fetch every page.
        runBlocking { repeat(300) { CollectionRepository().createPost("Clay $it", imageUrl, "figure_$it", "#FF8800") } }

        AndroidJniInterface.fetchLatestCollectionPosts()

        val latest = nativeJson("nativeLatestPostsReceived").asJsonArray.map { it.asJsonObject["latestPost"].asJsonObject["id"].asString }
        // Both the distinct count and the full count must be 301: no character may be missing or
        // repeated across pages.
        assertEquals(301, latest.toSet().size)
        assertEquals(301, latest.size)
    }

    @Test
    fun getMyLatestPosts() {
        val post = postCow()

        AndroidJniInterface.fetchMyLatestCollectionPosts()

        assertEquals(listOf(post["id"].asString), ids(nativeJson("nativeMyLatestPostsReceived").asJsonArray))
    }

    @Test
    fun getPostsByCharacterIdForFiguresAndCustomCharacters() {
        val cow = postCow()
        val custom = postCustom()

        AndroidJniInterface.fetchPostsByCharacterId("figure_cow", false)
        assertEquals(listOf(cow["id"].asString), ids(nativeJson("nativePostsByCharacterIdReceived").asJsonArray))
        ShadowCocosJniInterface.clear()
        // A custom character is looked up by its returned id, with the flag set to true.
        AndroidJniInterface.fetchPostsByCharacterId(custom["characterId"].asString, true)
        assertEquals(listOf(custom["id"].asString), ids(nativeJson("nativePostsByCharacterIdReceived").asJsonArray))
    }

    @Test
    fun fetchCollectionPostLimits() {
        postCustom()

        AndroidJniInterface.fetchCollectionPostLimits()

        val limits = nativeJson("nativeCollectionPostLimitsFetched").asJsonObject
        // The limits are 10 custom posts in all and 3 posts per character, and the one custom post
        // made above shows as myCustomPosts.
        assertEquals(listOf(10, 3, 1), listOf("maxCustomPosts", "maxPostsPerCharacter", "myCustomPosts").map { limits[it].asInt })
    }

    @Test
    fun deletePost() {
        val postId = postCow()["id"].asString

        AndroidJniInterface.deletePost(postId)

        assertEquals(postId, AppRun.waitForNative("nativePostDeleted").args[0])
        // The deletion is confirmed in the back end itself, not only by the callback.
        assertEquals(emptyList<CollectionPost>(), myPosts())
    }

    @Test
    fun addPostLike() {
        val postId = postCow()["id"].asString

        AndroidJniInterface.addPostLike(postId)

        assertEquals(postId, AppRun.waitForNative("nativePostLikeAdded").args[0])
        // The like shows as the post's single reaction, marked as made by the current user.
        assertEquals(true, myPosts().single().reactions.single().byMe)
    }

    @Test
    fun removePostLike() {
        val postId = postCow()["id"].asString
        AndroidJniInterface.addPostLike(postId)
        AppRun.waitForNative("nativePostLikeAdded")

        AndroidJniInterface.removePostLike(postId)

        // No callback is awaited for removal, so the test polls the back end until the reaction
        // has count 0 and is no longer marked as the user's.
        AppRun.waitFor("like removed") { myPosts().single().reactions.single().takeIf { it.count == 0 && !it.byMe } }
    }

    @Test
    fun likeAndUnlikeOfAPostTheBackEndDoesNotKnowFail() {
        // Both calls are made before either wait, so their error reports may arrive in either
        // order; that is why the errors are compared as a set.
        AndroidJniInterface.addPostLike("post-404")
        AndroidJniInterface.removePostLike("post-404")

        assertEquals("post-404", AppRun.waitForNative("nativePostLikeAddFailed").args[0])
        assertEquals("post-404", AppRun.waitForNative("nativePostLikeRemoveFailed").args[0])
        val errors = ShadowCocosJniInterface.calls.filter { it.name == "nativeOnErrorReceived" }.map { it.args.take(2) }
        // The first two error arguments are the error code and the operation name.
        assertEquals(setOf(listOf("NOT_FOUND", "AddPostLike"), listOf("NOT_FOUND", "RemovePostLike")), errors.toSet())
    }

    @Test
    fun addPostViews() {
        val postId = postCow()["id"].asString

        AndroidJniInterface.addPostViews(arrayOf(postId))

        // The ids come back to native code as a list.
        assertEquals(listOf(postId), AppRun.waitForNative("nativePostViewsAdded").args[0])
    }
}
