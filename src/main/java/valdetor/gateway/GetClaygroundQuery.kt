/*
 * Describes a GraphQL query with no variables that fetches the current clayground, the caller's
 * own profile and the list of unlocks in one request. Each result object pairs the server's
 * __typename with the data of one fragment, and the shared ADAPTER reads the response into these
 * classes. The query holds no state, so all instances compare equal and every query method returns
 * the same companion values.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.GetClaygroundQuery_ResponseAdapter
import valdetor.gateway.fragment.ClaygroundFragment
import valdetor.gateway.fragment.ClaygroundProfileFragment
import valdetor.gateway.fragment.ClaygroundUnlockFragment
import valdetor.gateway.selections.GetClaygroundQuerySelections

class GetClaygroundQuery : Query<GetClaygroundQuery.Data> {
  /**
   * Only clayground is nullable; profileMine is declared non-null, and unlocks is a list that may
   * be empty.
   */
  data class Data(
    val clayground: Clayground?,
    val profileMine: ProfileMine,
    val unlocks: List<Unlock>
  ) : Query.Data

  data class Clayground(
    val __typename: String,
    val claygroundFragment: ClaygroundFragment
  )

  data class ProfileMine(
    val __typename: String,
    val claygroundProfileFragment: ClaygroundProfileFragment
  )

  /**
   * The unlock fragment has inline parts for UnlockByCode, UnlockByInAppPurchase and UnlockDirect,
   * so __typename tells which concrete type came back and which of those fields apply.
   */
  data class Unlock(
    val __typename: String,
    val claygroundUnlockFragment: ClaygroundUnlockFragment
  )

  override fun id(): String = OPERATION_ID

  override fun equals(other: Any?): Boolean =
      other != null && other is GetClaygroundQuery

  /**
   * Uses the class's hash so that instances, which are all equal under equals, also share one hash
   * code.
   */
  override fun hashCode(): Int = this::class.hashCode()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Left empty because the operation declares no variables.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String = "9ed34e10dd27afca56846c9ef519d671b6dfdba65e508aac9eaca77b4ead7f5b"

    /**
     * Holds the operation followed by every fragment definition it uses, including
     * SubscriptionFragment, which only ClaygroundProfileFragment spreads.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetClaygroundQuery { clayground { __typename ...ClaygroundFragment } profileMine { __typename ...ClaygroundProfileFragment } unlocks { __typename ...ClaygroundUnlockFragment } }  fragment ClaygroundFragment on Clayground { participants { claygroundParticipant { joinDate role email activeSubscriptionData { duration id name platform } } id imageUrl name nameColor } id createDate }  fragment SubscriptionFragment on UserSubscription { expiryDate autoRenewable createDate duration id name platform status updateDate daysAddedLast }  fragment ClaygroundProfileFragment on Profile { id name imageUrl birthDate nameColor subscriptionActive subscriptions { __typename ...SubscriptionFragment } }  fragment ClaygroundUnlockFragment on Unlock { __typename owner { name } elements { elementType name } ... on UnlockByCode { allActivated activatedAt code colorbox createDate expireDate id } ... on UnlockByInAppPurchase { id } ... on UnlockDirect { allActivated activatedAt expireDate id } }"

    const val OPERATION_NAME: String = "GetClaygroundQuery"

    override val ADAPTER: Adapter<Data> = GetClaygroundQuery_ResponseAdapter.Data.obj()

    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
        name = "data",
        type = valdetor.gateway.type.Query.type
    )
    .selections(GetClaygroundQuerySelections.__root)
    .build()
  }
}
