/*
 * Declares a GraphQL query that takes one country code and asks for the store URL, that country's
 * retailers, an optional clayground, the caller's profile, unlocks and post limits. The client
 * reads id, document and name to build the request. It calls serializeVariables to write
 * countryCode and uses adapter to parse the response into Data. rootField describes the same
 * selection tree from the data root. Everything except countryCode sits in the companion and is
 * shared by every instance.
 */
package valdetor.gateway

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutableDefinition
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import valdetor.gateway.adapter.StartupQueriesQuery_ResponseAdapter
import valdetor.gateway.adapter.StartupQueriesQuery_VariablesAdapter
import valdetor.gateway.fragment.ClaygroundFragment
import valdetor.gateway.fragment.ClaygroundProfileFragment
import valdetor.gateway.fragment.ClaygroundUnlockFragment
import valdetor.gateway.fragment.RetailerFragment
import valdetor.gateway.selections.StartupQueriesQuerySelections
import valdetor.gateway.type.CountriesEnum

/**
 * countryCode is non-null, matching the CountriesEnum! declaration in the document, and only the
 * retailersByCountry field receives it as an argument.
 */
data class StartupQueriesQuery(
  val countryCode: CountriesEnum,
) : Query<StartupQueriesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // The variables adapter writes this instance's countryCode; this variable has no default
    // value, so withDefaultValues has nothing extra to add here.
    StartupQueriesQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ADAPTER

  override fun rootField(): CompiledField = ROOT_FIELD

  /**
   * Only clayground may be null; the two lists and the other objects are declared non-null.
   */
  data class Data(
    val productsStoreUrl: ProductsStoreUrl,
    val retailersByCountry: List<RetailersByCountry>,
    val clayground: Clayground?,
    val profileMine: ProfileMine,
    val unlocks: List<Unlock>,
    val charPostsCustomLimits: CharPostsCustomLimits,
  ) : Query.Data

  data class ProductsStoreUrl(
    val url: String,
  )

  /**
   * Each wrapper keeps __typename because the document requests it before every fragment spread;
   * the fragment object carries the real fields.
   */
  public data class RetailersByCountry(
    public val __typename: String,
    public val retailerFragment: RetailerFragment,
  )

  public data class Clayground(
    public val __typename: String,
    public val claygroundFragment: ClaygroundFragment,
  )

  public data class ProfileMine(
    public val __typename: String,
    public val claygroundProfileFragment: ClaygroundProfileFragment,
  )

  /**
   * ClaygroundUnlockFragment spreads inline fragments on three Unlock subtypes, so __typename
   * tells which subtype's fields were returned.
   */
  public data class Unlock(
    public val __typename: String,
    public val claygroundUnlockFragment: ClaygroundUnlockFragment,
  )

  public data class CharPostsCustomLimits(
    public val maxPostPerCharacterPerProfile: Int,
    public val maxPostsPerProfile: Int,
    public val myCurrentPosts: Int,
  )

  companion object : ExecutableDefinition<Data> {
    const val OPERATION_ID: String =
        "f65e736801b45e2a9edd2e38b3b15a71892580c7a9b2854aec190551e8d32102"

    /**
     * The getter rebuilds the string on every access; ${'$'} puts a literal dollar sign into the
     * raw string so $countryCode is not read as a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() = """query StartupQueries(${'$'}countryCode: CountriesEnum!) { productsStoreUrl { url } retailersByCountry(countryCode: ${'$'}countryCode) { __typename ...RetailerFragment } clayground { __typename ...ClaygroundFragment } profileMine { __typename ...ClaygroundProfileFragment } unlocks { __typename ...ClaygroundUnlockFragment } charPostsCustomLimits { maxPostPerCharacterPerProfile maxPostsPerProfile myCurrentPosts } }  fragment RetailerFragment on Retailer { id name website }  fragment ClaygroundFragment on Clayground { participants { claygroundParticipant { joinDate role email activeSubscriptionData { duration id name platform } } id imageUrl name nameColor } id createDate }  fragment SubscriptionFragment on UserSubscription { expiryDate autoRenewable createDate duration id name platform status updateDate daysAddedLast }  fragment ClaygroundProfileFragment on Profile { id name imageUrl birthDate nameColor subscriptionActive subscriptions { __typename ...SubscriptionFragment } }  fragment ClaygroundUnlockFragment on Unlock { __typename owner { name } elements { elementType name } ... on UnlockByCode { allActivated activatedAt code colorbox createDate expireDate id } ... on UnlockByInAppPurchase { id } ... on UnlockDirect { allActivated activatedAt expireDate id } }"""

    const val OPERATION_NAME: String = "StartupQueries"

    override val ADAPTER: Adapter<Data> = StartupQueriesQuery_ResponseAdapter.Data.obj()

    @Suppress(
      "RemoveRedundantQualifierName",
    )
    /**
     * The type is written with its full package because the imported Query interface has the same
     * simple name, which is also why the redundant-qualifier warning is suppressed.
     */
    override val ROOT_FIELD: CompiledField = CompiledField.Builder(
      name = "data",
      type = valdetor.gateway.type.Query.type
    ).selections(StartupQueriesQuerySelections.__root).build()
  }
}
