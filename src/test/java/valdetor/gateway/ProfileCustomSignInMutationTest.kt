/*
 * Tests ProfileCustomSignInMutation without a network: one test writes the request into a map and
 * checks the operation name and the sign-in input nested under "input". The other parses a JSON
 * response and reads the profile and tokens through their fragments. Both tests use the same
 * mutation.
 */
package valdetor.gateway

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.composeJsonRequest
import com.apollographql.apollo.api.json.MapJsonWriter
import com.apollographql.apollo.api.json.jsonReader
import com.apollographql.apollo.api.parseResponse
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import valdetor.gateway.type.ProfileCustomSignIn

class ProfileCustomSignInMutationTest {
  /**
   * A single mutation, so the request test and the response test work with the same input.
   */
  private val mutation = ProfileCustomSignInMutation(
    ProfileCustomSignIn(email = "player@example.com", password = "secret")
  )

  @Test
  fun requestCarriesTheSignInInputAsVariables() {
    val writer = MapJsonWriter()
    // Empty adapters are enough because the variables hold only strings.
    mutation.composeJsonRequest(writer, CustomScalarAdapters.Empty)
    // MapJsonWriter builds nested maps, so the request can be compared with mapOf values.
    val request = writer.root() as Map<*, *>

    assertEquals("ProfileCustomSignIn", request["operationName"])
    assertEquals(
      mapOf("input" to mapOf("email" to "player@example.com", "password" to "secret")),
      request["variables"]
    )
  }

  @Test
  fun responseIsReadIntoProfileAndTokens() {
    // Every object carries __typename, because the fragments are read by type.
    val json = """
      {"data": {"profileCustomSignIn": {"__typename": "ProfileWithTokens",
        "profile": {"__typename": "Profile", "id": "p1", "name": "Clay", "email": "player@example.com", "emailVerified": false},
        "tokens": {"__typename": "Tokens", "refreshToken": "r-token", "accessToken": "a-token"}}}}
    """.trimIndent()

    // Parses the JSON from an in-memory buffer, as if it were a server reply.
    val response = mutation.parseResponse(Buffer().writeUtf8(json).jsonReader())

    // A response with data and no "errors" key leaves errors null.
    assertNull(response.errors)
    val signIn = response.data!!.profileCustomSignIn
    assertEquals("ProfileWithTokens", signIn.__typename)
    // The profile and tokens are reached through profileWithTokensFragment, not as direct fields
    // of profileCustomSignIn.
    val profile = signIn.profileWithTokensFragment.profile
    assertEquals("Profile", profile.__typename)
    assertEquals("p1", profile.profileFragment.id)
    assertEquals("Clay", profile.profileFragment.name)
    assertEquals("player@example.com", profile.profileFragment.email)
    assertEquals(false, profile.profileFragment.emailVerified)
    val tokens = signIn.profileWithTokensFragment.tokens.tokensFragment
    assertEquals("r-token", tokens.refreshToken)
    assertEquals("a-token", tokens.accessToken)
  }
}
