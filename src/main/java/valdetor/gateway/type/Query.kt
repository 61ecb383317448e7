/*
 * Describes the root Query type: its ObjectType plus one CompiledArgumentDefinition per argument
 * of several fields, each definition built from the argument's name only.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class Query {
  interface Data: Fragment.Data

  companion object {
    /**
     * Each property name joins a field name and an argument name after the leading double
     * underscore; only the argument name reaches the builder, so fields sharing an argument name
     * still get separate definitions.
     */
    val __charPostsFromFamily_characterId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("characterId").build()

    val __charPostsFromFamily_elementName: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("elementName").build()

    val __charPostsLatest_skip: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("skip").build()

    val __charPostsLatest_take: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("take").build()

    val __codeMetadata_code: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("code").build()

    val __elements_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("after").build()

    val __elements_first: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("first").build()

    val __isSupportedStatus_app: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("app").build()

    val __isSupportedStatus_version: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("version").build()

    val __profileAuthAction_token: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("token").build()

    val __retailersByCountry_countryCode: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("countryCode").build()

    /**
     * Built from the name alone, with no fields or interfaces listed.
     */
    val type: ObjectType = ObjectType.Builder("Query").build()
  }
}
