/*
 * Describes for Apollo's runtime the productsStoreUrl query, an argument-free root field whose
 * non-null result yields just one non-null url string.
 */
package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import valdetor.gateway.type.ClaysetVariantStoreData
import valdetor.gateway.type.GraphQLString

object ProductStoreUrlQuerySelections {
  /**
   * The only field read from the store data; declared before __root so it is initialized when
   * __root is built.
   */
  private val __productsStoreUrl: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    )
    .build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "productsStoreUrl",
      type = ClaysetVariantStoreData.type.notNull()
    )
    .selections(__productsStoreUrl)
    .build()
  )
}
