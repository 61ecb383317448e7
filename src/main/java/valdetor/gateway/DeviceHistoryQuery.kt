/*
 * Describes a GraphQL query with no variables that fetches every device history entry the server
 * returns. Because the class holds no properties, equality and hashing go by class alone, and
 * serializeVariables writes nothing. The response is parsed through ADAPTER into Data, and
 * ROOT_FIELD roots the selections at the schema's Query type.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.DeviceHistoryQuery_ResponseAdapter
import valdetor.gateway.selections.DeviceHistoryQuerySelections

class DeviceHistoryQuery() : Query<DeviceHistoryQuery.Data> {
  /**
   * Any two DeviceHistoryQuery instances are equal, and hashCode agrees with this, so they
   * collapse to one key in a map or cache.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class
  override fun hashCode(): Int = this::class.hashCode()
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) { }

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String = "ce1ad622eb73832a46dded96774df6454cb011f6ec6cf2cd741d5b1482816ff5"

    const val OPERATION_NAME: String = "DeviceHistory"

    val OPERATION_DOCUMENT: String
      inline get() = "query DeviceHistory { deviceHistory { createDate deviceId deviceName id lastLoginDate } }"

    override val ADAPTER: Adapter<Data> = DeviceHistoryQuery_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField =
        CompiledField.Builder(name = "data", type = valdetor.gateway.type.Query.type)
            .selections(DeviceHistoryQuerySelections.__root)
            .build()
  }

  /**
   * The list and its items are non-null, so an empty history is an empty list rather than null.
   */
  data class Data(
    val deviceHistory: List<DeviceHistory>,
  ) : Query.Data

  /**
   * createDate and lastLoginDate are typed Any, so callers must check their runtime type before
   * using them.
   */
  data class DeviceHistory(
    val createDate: Any,
    val deviceId: String,
    val deviceName: String,
    val id: String,
    val lastLoginDate: Any,
  )
}
