/*
 * Describes for Apollo's runtime the shape of the isSupportedStatus query. It has one non-null
 * root field fed by the app and version variables, under which only a non-null status is read.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import valdetor.gateway.type.IsSupportedStatusPayload
import valdetor.gateway.type.Query
import valdetor.gateway.type.SupportedVersion

object IsSupportedStatusQuerySelections {
  /**
   * Declared before __root because object properties initialize top to bottom, so this list
   * already exists when __root embeds it.
   */
  private val __isSupportedStatus: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "status",
      type = SupportedVersion.type.notNull()
    ).build()
  )

  /**
   * Each argument's value is a CompiledVariable, so app and version are looked up by name in the
   * operation's variables rather than fixed here.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isSupportedStatus",
      type = IsSupportedStatusPayload.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Query.__isSupportedStatus_app
      )
      .value(CompiledVariable("app"))
      .build(),
      CompiledArgument.Builder(
        Query.__isSupportedStatus_version
      )
      .value(CompiledVariable("version"))
      .build()
    ))
    .selections(__isSupportedStatus)
    .build()
  )
}
