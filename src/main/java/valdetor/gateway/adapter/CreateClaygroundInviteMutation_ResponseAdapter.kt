/*
 * Maps the response of CreateClaygroundInviteMutation between JSON and its model classes. Data
 * reads the claygroundInvitationCreate object and passes it to ClaygroundInvitationCreate, which
 * extracts the url string. Each fromJson collects keys into nullable locals and builds the model
 * only after the object ends, so key order in the response does not matter. Serialization writes
 * the nested object with its single url field.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import valdetor.gateway.CreateClaygroundInviteMutation

public object CreateClaygroundInviteMutation_ResponseAdapter {
  public object Data : Adapter<CreateClaygroundInviteMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("claygroundInvitationCreate")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateClaygroundInviteMutation.Data {
      var _claygroundInvitationCreate: CreateClaygroundInviteMutation.ClaygroundInvitationCreate? =
          null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens the nested JSON object before the field adapter reads it and closes it
          // afterwards. This way ClaygroundInvitationCreate sees only the keys of that object.
          0 -> _claygroundInvitationCreate =
              ClaygroundInvitationCreate.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without claygroundInvitationCreate throws through missingField rather than
      // producing a Data with a null invitation.
      return CreateClaygroundInviteMutation.Data(
        claygroundInvitationCreate = _claygroundInvitationCreate
            ?: missingField(reader, "claygroundInvitationCreate")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateClaygroundInviteMutation.Data,
    ) {
      writer.name("claygroundInvitationCreate")
      ClaygroundInvitationCreate.obj().toJson(writer, customScalarAdapters,
          value.claygroundInvitationCreate)
    }
  }

  public object ClaygroundInvitationCreate : Adapter<CreateClaygroundInviteMutation.ClaygroundInvitationCreate> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateClaygroundInviteMutation.ClaygroundInvitationCreate {
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the object holds url, its string becomes the url property. If url never appears,
      // missingField throws and names that field.
      return CreateClaygroundInviteMutation.ClaygroundInvitationCreate(
        url = _url ?: missingField(reader, "url")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateClaygroundInviteMutation.ClaygroundInvitationCreate,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
