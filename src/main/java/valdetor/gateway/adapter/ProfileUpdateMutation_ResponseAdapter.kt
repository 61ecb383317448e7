/*
 * Maps the profile update mutation's JSON result to ProfileUpdateMutation.Data and writes it back
 * in the same shape. The result holds a profileUpdate object with one name string. Data handles
 * the outer key and passes the nested object to ProfileUpdate through obj(), which adds or
 * consumes its braces, so neither adapter deals with the other's braces.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import valdetor.gateway.ProfileUpdateMutation

object ProfileUpdateMutation_ResponseAdapter {
  object Data : Adapter<ProfileUpdateMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "profileUpdate"
    )
    
    /**
     * Starts with the reader inside the data object, and reading stops once selectName returns
     * anything but 0, so a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileUpdateMutation.Data {
      var _profileUpdate: ProfileUpdateMutation.ProfileUpdate? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _profileUpdate = ProfileUpdate.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws through missingField if profileUpdate never appeared.
      val profileUpdate_ = _profileUpdate ?: missingField(reader, "profileUpdate")
      
      return ProfileUpdateMutation.Data(
        profileUpdate = profileUpdate_
      )
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileUpdateMutation.Data) {
      // For name "Main" the two toJson methods together write "profileUpdate":{"name":"Main"}, and
      // the outer braces are left to the caller.
      writer.name("profileUpdate")
      ProfileUpdate.obj().toJson(writer, customScalarAdapters, value.profileUpdate)
    }
  }
  
  object ProfileUpdate : Adapter<ProfileUpdateMutation.ProfileUpdate> {
    val RESPONSE_NAMES: List<String> = listOf(
      "name"
    )
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileUpdateMutation.ProfileUpdate {
      var _name: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An empty nested object {} throws here instead of returning a blank name.
      val name_ = _name ?: missingField(reader, "name")
      
      return ProfileUpdateMutation.ProfileUpdate(
        name = name_
      )
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileUpdateMutation.ProfileUpdate) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
