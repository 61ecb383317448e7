/*
 * Writes AcceptClaygroundInviteMutation's variables as one non-null string field, inviteId, into a
 * JSON object that the caller has already opened, because no braces are written here.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import valdetor.gateway.AcceptClaygroundInviteMutation

object AcceptClaygroundInviteMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: AcceptClaygroundInviteMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("inviteId")
    StringAdapter.toJson(writer, customScalarAdapters, value.inviteId)
  }
}
