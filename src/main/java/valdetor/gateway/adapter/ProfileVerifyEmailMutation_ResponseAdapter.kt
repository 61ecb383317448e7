/*
 * Converts the verify email mutation's JSON result to ProfileVerifyEmailMutation.Data and back.
 * The payload is a single sent flag under profileVerifyEmail. Data reads or writes the outer key
 * and passes the inner object to ProfileVerifyEmail via obj(), which takes care of its braces.
 * Each level throws through missingField when its key never appears, so a built Data never has a
 * null flag.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import valdetor.gateway.ProfileVerifyEmailMutation

object ProfileVerifyEmailMutation_ResponseAdapter {
  object Data : Adapter<ProfileVerifyEmailMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "profileVerifyEmail"
    )
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileVerifyEmailMutation.Data {
      var _profileVerifyEmail: ProfileVerifyEmailMutation.ProfileVerifyEmail? = null
      while(true) {
        // Any selectName result other than 0 ends the loop, and a repeated key overwrites the
        // earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _profileVerifyEmail = ProfileVerifyEmail.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val profileVerifyEmail_ = _profileVerifyEmail ?: missingField(reader, "profileVerifyEmail")
      
      return ProfileVerifyEmailMutation.Data(
        profileVerifyEmail = profileVerifyEmail_
      )
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileVerifyEmailMutation.Data) {
      // Writes only the key and the nested value, so the caller supplies the surrounding object.
      writer.name("profileVerifyEmail")
      ProfileVerifyEmail.obj().toJson(writer, customScalarAdapters, value.profileVerifyEmail)
    }
  }
  
  object ProfileVerifyEmail : Adapter<ProfileVerifyEmailMutation.ProfileVerifyEmail> {
    val RESPONSE_NAMES: List<String> = listOf(
      "sent"
    )
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileVerifyEmailMutation.ProfileVerifyEmail {
      var _sent: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _sent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For {"sent":false} this gives ProfileVerifyEmail(sent = false), because only an absent key
      // is treated as missing.
      val sent_ = _sent ?: missingField(reader, "sent")
      
      return ProfileVerifyEmailMutation.ProfileVerifyEmail(
        sent = sent_
      )
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileVerifyEmailMutation.ProfileVerifyEmail) {
      writer.name("sent")
      // BooleanAdapter writes the flag as a JSON true or false.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.sent)
    }
  }
}
