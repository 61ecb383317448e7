/*
 * Describes the codeMetadata query as Apollo compiled selections. The operation variable code is
 * passed as the query's code argument, and the result holds a non-null activation range and an
 * optional expiry date. The nested list is declared above __root because object properties
 * initialize top to bottom.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

import valdetor.gateway.type.ActivationCodeMetadata
import valdetor.gateway.type.ActivationRange
import valdetor.gateway.type.DateTime
import valdetor.gateway.type.Query

public object GetActivationCodeMetadataQuerySelections {
  /**
   * expireDate has no notNull, so the server may return null, for example when a code does not
   * expire; activationRange is always present.
   */
  private val __codeMetadata: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "activationRange",
      type = ActivationRange.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "expireDate",
      type = DateTime.type
    ).build()
  )

  /**
   * The code argument is bound to a variable, so each execution supplies its own code through the
   * operation's variables.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "codeMetadata",
      type = ActivationCodeMetadata.type.notNull()
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(
          Query.__codeMetadata_code
        ).value(
          CompiledVariable("code")
        ).build()
      )
    ).selections(
      selections = __codeMetadata
    ).build()
  )
}
