/*
 * Describes the imagesPresignedUrls mutation field as Apollo compiled selections, for use in
 * matching a response. The field takes the files variable and returns a non-null list of non-null
 * FileUploadLink items, each with fields, fileUrl and uploadUrl. The per-item selections are
 * private and are reachable only through __root.
 */
package valdetor.files.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import valdetor.files.type.FileUploadLink
import valdetor.files.type.GraphQLString
import valdetor.files.type.JSON
import valdetor.files.type.Mutation

object ImagesPresignedUrlsMutationSelections {
  /**
   * All three leaf fields are non-null; fields holds untyped JSON, while fileUrl and uploadUrl
   * hold strings.
   */
  private val __imagesPresignedUrls: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "fields",
          type = JSON.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "fileUrl",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "uploadUrl",
          type = GraphQLString.type.notNull()
      ).build()
  )

  /**
   * The type reads from the inside out: non-null FileUploadLink items, wrapped in a list, and the
   * list itself is non-null. The argument links the files definition declared on Mutation to the
   * variable named files.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "imagesPresignedUrls",
          type = FileUploadLink.type.notNull().list().notNull()
      )
      .arguments(listOf(
        CompiledArgument.Builder(Mutation.__imagesPresignedUrls_files)
          .value(CompiledVariable("files"))
          .build()
      ))
      .selections(__imagesPresignedUrls)
      .build()
  )
}
