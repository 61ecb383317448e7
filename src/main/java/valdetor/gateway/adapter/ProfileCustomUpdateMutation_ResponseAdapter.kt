/*
 * Turns the JSON response of the profile custom update mutation into
 * ProfileCustomUpdateMutation.Data and back. Data handles the top-level field and hands its nested
 * object to ProfileCustomUpdate through obj(), which opens and closes the braces, so
 * ProfileCustomUpdate only reads or writes the single name field. Both readers throw through
 * missingField when a required key never appears.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import valdetor.gateway.ProfileCustomUpdateMutation

object ProfileCustomUpdateMutation_ResponseAdapter {
  object Data : Adapter<ProfileCustomUpdateMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "profileCustomUpdate"
    )
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileCustomUpdateMutation.Data {
      var _profileCustomUpdate: ProfileCustomUpdateMutation.ProfileCustomUpdate? = null
      while(true) {
        // Only index 0 stores a value, and any other result of selectName ends the loop. A key
        // seen twice keeps its last value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _profileCustomUpdate = ProfileCustomUpdate.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws instead of building Data with a null field.
      val profileCustomUpdate_ = _profileCustomUpdate ?: missingField(reader, "profileCustomUpdate")
      
      return ProfileCustomUpdateMutation.Data(
        profileCustomUpdate = profileCustomUpdate_
      )
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileCustomUpdateMutation.Data) {
      // Writes only the key and its value, so the caller must open and close the surrounding
      // object.
      writer.name("profileCustomUpdate")
      ProfileCustomUpdate.obj().toJson(writer, customScalarAdapters, value.profileCustomUpdate)
    }
  }
  
  object ProfileCustomUpdate : Adapter<ProfileCustomUpdateMutation.ProfileCustomUpdate> {
    val RESPONSE_NAMES: List<String> = listOf(
      "name"
    )
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileCustomUpdateMutation.ProfileCustomUpdate {
      var _name: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For {"name":"Main"} this yields ProfileCustomUpdate(name = "Main"), and for {} it throws.
      val name_ = _name ?: missingField(reader, "name")
      
      return ProfileCustomUpdateMutation.ProfileCustomUpdate(
        name = name_
      )
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileCustomUpdateMutation.ProfileCustomUpdate) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
