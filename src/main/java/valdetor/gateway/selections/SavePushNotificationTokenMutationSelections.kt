/*
 * Describes a mutation with one non-null Boolean field, savePushNotificationToken. Its
 * registrationToken argument is read from the operation variable of the same name.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import valdetor.gateway.type.GraphQLBoolean
import valdetor.gateway.type.Mutation

object SavePushNotificationTokenMutationSelections {
  /**
   * There is no selections call, because the field is a scalar; the whole result is that single
   * Boolean. The argument binds Mutation.__savePushNotificationToken_registrationToken.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "savePushNotificationToken",
      type = GraphQLBoolean.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__savePushNotificationToken_registrationToken).value(CompiledVariable("registrationToken")).build()
        ))
    .build()

  )
}
