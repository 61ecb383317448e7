/*
 * Drives repository calls against BackendStandIn in three situations: the server is stopped, the
 * server answers with a GraphQL error code, and a code is refused. Each test checks the
 * Result.Error type it becomes, and for the refused code also its errorData. setUp clears the
 * stored session before every test.
 */
package org.cocos2dx.cpp.backend.apollo

import kotlinx.coroutines.runBlocking
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.apollo.repository.ActivationRepository
import org.cocos2dx.cpp.backend.apollo.repository.CollectionRepository
import org.cocos2dx.cpp.backend.apollo.repository.DeviceLoginRepository
import org.cocos2dx.cpp.backend.standin.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How wrappedNetworkCall maps what comes back from the back-end stand-in onto Result.Error. */
@RunWith(RobolectricTestRunner::class)
class WrappedNetworkCallTest {
  @Before
  fun setUp() {
    startStandInWithoutSession()
  }

  @Test
  fun noConnectionIsANetworkError() {
    val devices = DeviceLoginRepository()
    // Creates the session first, so the later failure comes from the stopped server and not from
    // making a profile.
    operationsDuring { devices.getDeviceLoginHistory() }
    BackendStandIn.stop()
    try {
      val result = runBlocking { devices.getDeviceLoginHistory() }

      assertEquals(Result.ErrorType.NetworkError, (result as Result.Error).errorType)
    } finally {
      // Runs even when the assertion fails, so later tests find the server running again.
      BackendStandIn.start()
    }
  }

  @Test
  fun graphQLErrorCodeGivesItsErrorType() {
    val posts = CollectionRepository()

    // Four posts are created in one block; the expected results are three successes followed by
    // one refusal.
    val (results, sent) = operationsDuring {
      (1..4).map { posts.createPost("Cow $it", "https://console.backend.example/files/uploads/cow.webp", "character-1", "#FF8800") }
    }

    assertTrue(results.take(3).all { it is Result.Success })
    assertTrue((results[2] as Result.Success).value.isLastPostInSet)
    assertEquals(Result.ErrorType.MaxPostsExceeded, (results[3] as Result.Error).errorType)
    // The coded error maps straight to its type; no token refresh is attempted for it.
    assertFalse("ProfileCustomRefreshToken" in sent)
  }

  @Test
  fun refusedCodeCarriesWhetherItsTemporaryUnlockIsUsed() {
    val activations = ActivationRepository()

    // acceptPurchases is false here, so the activation is refused with errorData false.
    val refused = runBlocking { activations.activateItem("CODE-1", "set_farm", null) }

    assertEquals(Result.ErrorType.NotFound, (refused as Result.Error).errorType)
    assertEquals(false, refused.errorData)

    // Purchase checks are accepted only for the temporary unlock, then refused again. This makes
    // the next activation fail once more, now with errorData true.
    BackendStandIn.acceptPurchases = true
    assertTrue(runBlocking { activations.unlockTemporary("CODE-1", "set_farm") } is Result.Success)
    BackendStandIn.acceptPurchases = false

    val refusedAgain = runBlocking { activations.activateItem("CODE-1", "set_farm", null) }

    assertEquals(true, (refusedAgain as Result.Error).errorData)
  }
}
