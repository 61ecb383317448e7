/*
 * Parses and writes the result of the reset password mutation, which reports a single sent flag.
 * Data handles the profileResetPassword key and passes its object to ProfileResetPassword through
 * obj(), which reads or writes the braces around it. Each level requires its key, and a missing
 * one reaches missingField, which throws, so a parsed result always carries a Boolean.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import valdetor.gateway.ProfileResetPasswordMutation

object ProfileResetPasswordMutation_ResponseAdapter {
  object Data : Adapter<ProfileResetPasswordMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "profileResetPassword"
    )
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileResetPasswordMutation.Data {
      var _profileResetPassword: ProfileResetPasswordMutation.ProfileResetPassword? = null
      while(true) {
        // Index 0 means the one listed key, and any other result ends the loop. A key repeated in
        // the object keeps its last value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _profileResetPassword = ProfileResetPassword.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val profileResetPassword_ = _profileResetPassword ?: missingField(reader, "profileResetPassword")
      
      return ProfileResetPasswordMutation.Data(
        profileResetPassword = profileResetPassword_
      )
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileResetPasswordMutation.Data) {
      // There is no beginObject here, so the enclosing object is the caller's to open and close.
      writer.name("profileResetPassword")
      ProfileResetPassword.obj().toJson(writer, customScalarAdapters, value.profileResetPassword)
    }
  }
  
  object ProfileResetPassword : Adapter<ProfileResetPasswordMutation.ProfileResetPassword> {
    val RESPONSE_NAMES: List<String> = listOf(
      "sent"
    )
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileResetPasswordMutation.ProfileResetPassword {
      var _sent: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter reads a JSON true or false into _sent.
          0 -> _sent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A sent of false still counts as present, and only an absent key throws.
      val sent_ = _sent ?: missingField(reader, "sent")
      
      return ProfileResetPasswordMutation.ProfileResetPassword(
        sent = sent_
      )
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileResetPasswordMutation.ProfileResetPassword) {
      writer.name("sent")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.sent)
    }
  }
}
