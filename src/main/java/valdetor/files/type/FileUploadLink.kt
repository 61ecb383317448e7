/*
 * Declares the FileUploadLink object type, which is the item type of the imagesPresignedUrls list.
 */
package valdetor.files.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class FileUploadLink {
  interface Data : Fragment.Data

  companion object {
    val type: ObjectType = ObjectType.Builder(
        name = "FileUploadLink"
        ).build()
  }
}
