/*
 * Describes, as a static tree of compiled fields, which fields a custom character post selection
 * requests and with what schema types, with a two-field profile selection nested under the profile
 * field. CollectionPostFragmentSelections embeds this root list under its CharCustomPost branch,
 * so any edit here changes that selection as well.
 */
package valdetor.gateway.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import valdetor.gateway.type.DateTime
import valdetor.gateway.type.GraphQLBoolean
import valdetor.gateway.type.GraphQLID
import valdetor.gateway.type.GraphQLInt
import valdetor.gateway.type.GraphQLString
import valdetor.gateway.type.ProfilePublic

object CharCustomPostFragmentSelections {
  /**
   * Sub-selection attached to the profile field. It must be declared above __root, because object
   * properties initialise in declaration order and __root passes this list to selections() while
   * it is being built.
   */
  private val __profile: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Every field here is wrapped with notNull() and so declared non-null. Compared with
   * CharPostFragmentSelections, this post is keyed by characterCustomId and has no elementName.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "characterCustomId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isLiked",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "likesCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "createDate",
      type = DateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "imageUrl",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "nameColor",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "profile",
      type = ProfilePublic.type.notNull()
    ).selections(__profile).build(),
    CompiledField.Builder(
      name = "updateDate",
      type = DateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "viewedByMe",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )
}
