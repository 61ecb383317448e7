/*
 * Checks which operations reach the back end as a session is created, used, refreshed after an
 * unauthorized answer, and rebuilt after a refused refresh token. Each test starts from a freshly
 * reset BackendStandIn with no stored user or tokens, so a test's first request always takes the
 * anonymous-profile path. Tests that need an existing session make that first request before they
 * overwrite the stored tokens. operationsDuring returns only the operation names sent during its
 * block, so each expected list is compared exactly and in order.
 */
package org.cocos2dx.cpp.backend.apollo

import android.content.Context
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.apollo.repository.CollectionRepository
import org.cocos2dx.cpp.backend.apollo.repository.DeviceLoginRepository
import org.cocos2dx.cpp.utils.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The session rules of BackendClient's gate and of wrappedNetworkCall's refresh, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
  /**
   * Set in setUp from startStandInWithoutSession, so the assertions read the same preferences the
   * back-end layer writes the token and user to.
   */
  private lateinit var context: Context
  private val devices = DeviceLoginRepository()

  @Before
  fun setUp() {
    context = startStandInWithoutSession()
  }

  @Test
  fun firstRequestWithoutTokenMakesAnAnonymousProfileBeforeIt() {
    // No token is stored yet, so the gate creates an anonymous profile and loads it with
    // ProfileMine before DeviceHistory is sent.
    val (result, sent) = operationsDuring { devices.getDeviceLoginHistory() }

    assertTrue(result is Result.Success)
    assertEquals(listOf("ProfileCustomCreateAnonymous", "ProfileMine", "DeviceHistory"), sent)
    assertTrue(SharedPreferencesHelper.getToken(context).isNotEmpty())
    // The anonymous profile is stored as a user whose email is the empty string.
    assertEquals("", SharedPreferencesHelper.getUser(context)?.email)

    // Now that a token is stored, the same call sends DeviceHistory alone, with no profile
    // creation.
    val (_, sentWithSession) = operationsDuring { devices.getDeviceLoginHistory() }
    assertEquals(listOf("DeviceHistory"), sentWithSession)
  }

  @Test
  fun unauthorizedAnswerRefreshesTheTokenAndRetries() {
    // Only creates the session; what it sends is not checked.
    operationsDuring { devices.getDeviceLoginHistory() }
    // The back end does not know this access token, but the stored refresh token is still valid.
    SharedPreferencesHelper.setToken(context, "at-unknown")

    val (result, sent) = operationsDuring { devices.getDeviceLoginHistory() }

    assertTrue(result is Result.Success)
    // The unauthorized first DeviceHistory leads to one refresh and then one retry of the same
    // operation.
    assertEquals(listOf("DeviceHistory", "ProfileCustomRefreshToken", "DeviceHistory"), sent)
    assertNotEquals("at-unknown", SharedPreferencesHelper.getToken(context))
  }

  @Test
  fun errorAfterTheRetryIsReturnedWithoutAnotherRefresh() {
    operationsDuring { devices.getDeviceLoginHistory() }

    // The first CharPostRemove answer leads to a refresh and a retry; the retry's NotFound is
    // returned as the result and no second refresh is sent.
    val (result, sent) = operationsDuring { CollectionRepository().deletePost("post-unknown") }

    assertEquals(Result.ErrorType.NotFound, (result as Result.Error).errorType)
    assertEquals(listOf("CharPostRemove", "ProfileCustomRefreshToken", "CharPostRemove"), sent)
  }

  @Test
  fun refusedRefreshTokenGivesANewAnonymousProfile() {
    operationsDuring { devices.getDeviceLoginHistory() }
    val oldUserId = SharedPreferencesHelper.getUser(context)?.id
    SharedPreferencesHelper.setToken(context, "at-unknown")
    // With both tokens unknown, the refresh itself is refused.
    SharedPreferencesHelper.setRefreshToken(context, "rt-unknown")

    val (result, sent) = operationsDuring { devices.getDeviceLoginHistory() }

    assertTrue(result is Result.Success)
    // After the refused refresh a new anonymous profile is created and the request is retried; no
    // ProfileMine appears in this path.
    assertEquals(
      listOf("DeviceHistory", "ProfileCustomRefreshToken", "ProfileCustomCreateAnonymous", "DeviceHistory"),
      sent
    )
    assertNotEquals(oldUserId, SharedPreferencesHelper.getUser(context)?.id)
  }
}
