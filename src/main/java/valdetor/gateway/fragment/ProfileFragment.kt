/*
 * A profile whose id and name are required, while email and emailVerified may be null.
 */
package valdetor.gateway.fragment

import valdetor.gateway.type.Profile

data class ProfileFragment(
  val id: String,
  val name: String,
  val email: String?,
  val emailVerified: Boolean?,
) : Profile.Data
