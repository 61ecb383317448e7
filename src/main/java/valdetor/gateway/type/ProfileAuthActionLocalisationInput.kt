/*
 * GraphQL input whose localisation field stays out of requests unless set.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.Optional

data class ProfileAuthActionLocalisationInput(
  val localisation: Optional<AuthEmailLocalisation?> = Optional.Absent
)
