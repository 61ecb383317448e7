/*
 * Describes the charPostsLatest query as a tree of Apollo compiled selections, built from the
 * leaves up: post fields, then per-character items, then the connection, then the root field. The
 * root field takes the operation variables skip and take, giving offset paging. Object properties
 * initialize in declaration order, so each nested list must sit above the list that uses it;
 * moving it below would put a null into the tree. Only __root is public.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import valdetor.gateway.fragment.selections.CollectionPostFragmentSelections
import valdetor.gateway.type.CharPostCommon
import valdetor.gateway.type.CharPostsByChar
import valdetor.gateway.type.CharPostsByCharOffsetConnection
import valdetor.gateway.type.GraphQLID
import valdetor.gateway.type.GraphQLInt
import valdetor.gateway.type.GraphQLString
import valdetor.gateway.type.Query

public object CharPostsLatestQuerySelections {
  /**
   * Asks for __typename next to the fragment so the CharPostCommon condition can be matched
   * against the concrete post type, CharCustomPost or CharPost; the post fields come from the
   * shared collection-post fragment.
   */
  private val __latestPost: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CharPostCommon",
      possibleTypes = listOf("CharCustomPost", "CharPost")
    ).selections(
      selections = CollectionPostFragmentSelections.__root
    ).build()
  )

  /**
   * One item per character: its id, the total and unread post counts, and its non-null latest
   * post.
   */
  private val __items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "characterId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "postCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "unreadCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "latestPost",
      type = CharPostCommon.type.notNull()
    ).selections(
      selections = __latestPost
    ).build()
  )

  /**
   * items is typed as a non-null list of non-null entries, so an empty list is valid but no entry
   * may be null.
   */
  private val __charPostsLatest: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "items",
      type = CharPostsByChar.type.notNull().list().notNull()
    ).selections(
      selections = __items
    ).build()
  )

  /**
   * Each argument binds a schema argument on Query to a variable name; the values are read from
   * the operation's skip and take variables when the query runs.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "charPostsLatest",
      type = CharPostsByCharOffsetConnection.type.notNull()
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(
          Query.__charPostsLatest_skip
        ).value(
          CompiledVariable("skip")
        ).build(),
        CompiledArgument.Builder(
          Query.__charPostsLatest_take
        ).value(
          CompiledVariable("take")
        ).build()
      )
    ).selections(
      selections = __charPostsLatest
    ).build()
  )
}
