/*
 * Describes the elements query as Apollo compiled selections for cursor paging: the root field
 * takes first and after from the operation variables and returns a page of nodes plus pageInfo.
 * Each node is an Element whose concrete type picks one of two inline fragments, one for clayset
 * elements and one for character elements. The lists are declared from the leaves up because
 * object properties initialize in declaration order, and each one must exist before the list that
 * nests it. Only __root is public.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import valdetor.gateway.type.Clayset
import valdetor.gateway.type.Element
import valdetor.gateway.type.ElementCursorConnection
import valdetor.gateway.type.GraphQLBoolean
import valdetor.gateway.type.GraphQLID
import valdetor.gateway.type.GraphQLString
import valdetor.gateway.type.PageInfo
import valdetor.gateway.type.Query

public object ElementsQuerySelections {
  private val __clayset: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * clayset is nullable here, so a clayset element may come back with no linked clayset while its
   * name is always present.
   */
  private val __onElementClayset: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "clayset",
      type = Clayset.type
    ).selections(
      selections = __clayset
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __character: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Character is fully qualified because Kotlin on the JVM imports java.lang.Character by default,
   * and the bare name would clash. The character link is nullable, while the name is not.
   */
  private val __onElementCharacter: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "character",
      type = valdetor.gateway.type.Character.type
    ).selections(
      selections = __character
    ).build()
  )

  /**
   * __typename picks the matching inline fragment: an ElementClayset node gets name and clayset,
   * and an ElementCharacter node gets name and character. Each fragment lists only its own type as
   * possible.
   */
  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ElementClayset",
      possibleTypes = listOf("ElementClayset")
    ).selections(
      selections = __onElementClayset
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ElementCharacter",
      possibleTypes = listOf("ElementCharacter")
    ).selections(
      selections = __onElementCharacter
    ).build()
  )

  /**
   * endCursor is nullable, for example on an empty page, while hasNextPage is always present.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "endCursor",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * nodes is a non-null list whose entries may be null, so readers must handle null elements.
   */
  private val __elements: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = Element.type.list().notNull()
    ).selections(
      selections = __nodes
    ).build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(
      selections = __pageInfo
    ).build()
  )

  /**
   * after is the cursor to resume from and first is the page size; both come from the operation's
   * variables of the same names.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "elements",
      type = ElementCursorConnection.type.notNull()
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(
          Query.__elements_after
        ).value(
          CompiledVariable("after")
        ).build(),
        CompiledArgument.Builder(
          Query.__elements_first
        ).value(
          CompiledVariable("first")
        ).build()
      )
    ).selections(
      selections = __elements
    ).build()
  )
}
