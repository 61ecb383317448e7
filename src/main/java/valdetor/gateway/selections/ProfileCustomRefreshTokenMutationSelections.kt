/*
 * Describes the selection tree of a token-refresh mutation. The non-null field
 * profileCustomRefreshToken is fed by the variable input and returns a Tokens object. Its children
 * are the non-null __typename plus an inline fragment on Tokens, whose fields come from
 * TokensFragmentSelections.__root. Any change to that fragment therefore changes this tree too.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import valdetor.gateway.fragment.selections.TokensFragmentSelections
import valdetor.gateway.type.GraphQLString
import valdetor.gateway.type.Mutation
import valdetor.gateway.type.Tokens

object ProfileCustomRefreshTokenMutationSelections {
  /**
   * The explicit element type is needed because the list mixes a CompiledField and a
   * CompiledFragment. __typename gives the concrete type to match against possibleTypes, which
   * lists only Tokens.
   */
  private val __profileCustomRefreshToken: List<CompiledSelection> = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Tokens",
      possibleTypes = listOf("Tokens")
    ).selections(TokensFragmentSelections.__root)
    .build()
  )


  /**
   * Declared after the child list it references, since object properties initialize in textual
   * order.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "profileCustomRefreshToken",
      type = Tokens.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__profileCustomRefreshToken_input).value(CompiledVariable("input")).build()
        )).selections(__profileCustomRefreshToken)
    .build()

  )
}
