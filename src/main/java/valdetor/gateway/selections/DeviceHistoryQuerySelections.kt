/*
 * Describes the deviceHistory query as Apollo compiled selections: a root field with no arguments
 * that returns a non-null list of non-null device records. Each record carries five non-null
 * fields: id, device id and name, and creation and last-login DateTime values. The record list is
 * declared above __root because object properties initialize in order.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import valdetor.gateway.type.DateTime
import valdetor.gateway.type.DeviceHistory
import valdetor.gateway.type.GraphQLID
import valdetor.gateway.type.GraphQLString

public object DeviceHistoryQuerySelections {
  private val __deviceHistory: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createDate",
      type = DateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "deviceId",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "deviceName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lastLoginDate",
      type = DateTime.type.notNull()
    ).build()
  )

  /**
   * notNull().list().notNull() means both the list and every entry in it must be present; an empty
   * list is still valid.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deviceHistory",
      type = DeviceHistory.type.notNull().list().notNull()
    ).selections(
      selections = __deviceHistory
    ).build()
  )
}
