/*
 * Describes for Apollo's runtime the profileAuthAction query: the token variable is passed to the
 * root field, and only the non-null type of the returned data model is read.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import valdetor.gateway.type.ProfileAuthActionDataModel
import valdetor.gateway.type.ProfileAuthActionType
import valdetor.gateway.type.Query

object ProfileAuthActionQuerySelections {
  /**
   * Declared ahead of __root because object properties initialize in order and __root embeds this
   * list.
   */
  private val __profileAuthAction: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = ProfileAuthActionType.type.notNull()
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "profileAuthAction",
      type = ProfileAuthActionDataModel.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Query.__profileAuthAction_token
      )
      .value(CompiledVariable("token"))
      .build()
    ))
    .selections(__profileAuthAction)
    .build()
  )
}
