/*
 * Reads and writes the response of the ProfileMine query, whose data holds one profileMine object
 * carrying only an id string. Data reads the top-level key and passes the nested object to
 * ProfileMine via obj(), which consumes and emits its braces, so ProfileMine sees only the fields
 * inside.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import valdetor.gateway.ProfileMineQuery

object ProfileMineQuery_ResponseAdapter {
  object Data : Adapter<ProfileMineQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "profileMine"
    )
    
    /**
     * Reads names directly, so the reader must already be inside the top-level data object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileMineQuery.Data {
      var _profileMine: ProfileMineQuery.ProfileMine? = null
      while(true) {
        // Any selectName result other than 0 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _profileMine = ProfileMine.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without profileMine makes missingField throw, so Data never holds a null
      // profile.
      val profileMine_ = _profileMine ?: missingField(reader, "profileMine")
      
      return ProfileMineQuery.Data(
        profileMine = profileMine_
      )
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileMineQuery.Data) {
      writer.name("profileMine")
      ProfileMine.obj().toJson(writer, customScalarAdapters, value.profileMine)
    }
  }
  
  object ProfileMine : Adapter<ProfileMineQuery.ProfileMine> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id"
    )
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileMineQuery.ProfileMine {
      var _id: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For {"id":"7"} this returns ProfileMine(id = "7"), and an object lacking id throws.
      val id_ = _id ?: missingField(reader, "id")
      
      return ProfileMineQuery.ProfileMine(
        id = id_
      )
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileMineQuery.ProfileMine) {
      writer.name("id")
      // Together with Data.toJson this writes "profileMine":{"id":"7"} for the same value.
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
