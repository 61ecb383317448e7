/*
 * Declares the Mutation root type, plus the files argument definition for imagesPresignedUrls that
 * the compiled selection binds to a variable.
 */
package valdetor.files.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class Mutation {
  interface Data : Fragment.Data

  companion object {
    val type: ObjectType = ObjectType.Builder(
        name = "Mutation"
        ).build()

    val __imagesPresignedUrls_files: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
        name = "files"
    ).build()
  }
}
