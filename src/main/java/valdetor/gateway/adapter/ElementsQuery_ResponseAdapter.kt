/*
 * Converts the JSON response of ElementsQuery into its Kotlin model types and back, one adapter
 * object per level of the response. Data reads "elements", Elements reads a list of nodes plus
 * page info, and each Node picks its fragment adapters by the value of "__typename". For that
 * choice Node reads the same JSON object twice: once to find "__typename", then again after
 * rewinding the reader, which only works because the nodes list wraps Node with obj(true). When
 * writing, a node's fragment fields are put into the same JSON object as its "__typename", not
 * under a separate key.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import valdetor.gateway.ElementsQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "UnusedImport", "RemoveRedundantQualifierName")
object ElementsQuery_ResponseAdapter {
  object Data : Adapter<ElementsQuery.Data> {
    /**
     * The index of each name here is what selectName returns, so the list and the when branches
     * below must keep the same order.
     */
    val RESPONSE_NAMES: List<String> = listOf("elements")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ElementsQuery.Data {
      var elements: ElementsQuery.Elements? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> elements = Elements.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing "elements" stops the parse, so Data never holds a null Elements.
      if (elements == null) missingField(reader, "elements")
      return ElementsQuery.Data(
        elements = elements
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        ElementsQuery.Data) {
      writer.name("elements")
      Elements.obj().toJson(writer, customScalarAdapters, value.elements)
    }
  }

  object Elements : Adapter<ElementsQuery.Elements> {
    val RESPONSE_NAMES: List<String> = listOf("nodes", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ElementsQuery.Elements {
      var nodes: List<ElementsQuery.Node?>? = null
      var pageInfo: ElementsQuery.PageInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each node object so Node.fromJson can rewind within it; nullable()
          // lets single entries be JSON null, and the list itself is still required.
          0 -> nodes = Node.obj(true).nullable().list().fromJson(reader,
              customScalarAdapters)
          1 -> pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (nodes == null) missingField(reader, "nodes")
      // Both keys are required; a missing "pageInfo" fails even when "nodes" was read.
      if (pageInfo == null) missingField(reader, "pageInfo")
      return ElementsQuery.Elements(
        nodes = nodes,
        pageInfo = pageInfo
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        ElementsQuery.Elements) {
      writer.name("nodes")
      Node.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.nodes)

      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  object Node : Adapter<ElementsQuery.Node> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ElementsQuery.Node {
      // Two-pass read: the loop below reads only "__typename" and skips every other key, and the
      // fragment adapters later reread the same object from its start.
      var __typename: String? = null

      var onElementClayset: ElementsQuery.OnElementClayset? = null
      var onElementCharacter: ElementsQuery.OnElementCharacter? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A node without "__typename" throws at once, since no fragment could be chosen without it.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      } else if (possibleTypes("ElementClayset").evaluate(
          customScalarAdapters.falseVariables,
          __typename,
          customScalarAdapters.deferredFragmentIdentifiers,
          null
        )
      ) {
        // rewind returns the reader to the start of this buffered object, so OnElementClayset sees
        // every key again, "__typename" included, and skips the ones it does not list.
        reader.rewind()
        onElementClayset = OnElementClayset.fromJson(reader, customScalarAdapters)
      }

      // Each possibleTypes set names one type, so for a given "__typename" at most one of the two
      // fragments is filled; for example
      // {"__typename":"ElementCharacter","name":"A","character":{"id":"c1"}} fills
      // onElementCharacter and leaves onElementClayset null.
      if (possibleTypes("ElementCharacter").evaluate(
          customScalarAdapters.falseVariables,
          __typename,
          customScalarAdapters.deferredFragmentIdentifiers,
          null
        )
      ) {
        reader.rewind()
        onElementCharacter = OnElementCharacter.fromJson(reader, customScalarAdapters)
      }

      // A node whose "__typename" matches neither type is still returned, with both fragment
      // fields null.
      return ElementsQuery.Node(
        __typename = __typename,
        onElementClayset = onElementClayset,
        onElementCharacter = onElementCharacter
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        ElementsQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapters are called without obj(), so their name/value pairs go straight into
      // the node's own object after "__typename".
      if (value.onElementClayset != null) {
        OnElementClayset.toJson(writer, customScalarAdapters, value.onElementClayset)
      }
      if (value.onElementCharacter != null) {
        OnElementCharacter.toJson(writer, customScalarAdapters, value.onElementCharacter)
      }
    }
  }

  object OnElementCharacter : Adapter<ElementsQuery.OnElementCharacter> {
    val RESPONSE_NAMES: List<String> = listOf("name", "character")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ElementsQuery.OnElementCharacter {
      var name: String? = null
      var character: ElementsQuery.Character? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // "character" is optional: a missing key or JSON null both leave it null, and only
          // "name" is checked below.
          1 -> character = Character.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      if (name == null) missingField(reader, "name")
      return ElementsQuery.OnElementCharacter(
        name = name,
        character = character
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        ElementsQuery.OnElementCharacter) {
      // The writer always emits "character", as JSON null when the value is null, so a written
      // object always has both keys.
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("character")
      Character.obj().nullable().toJson(writer, customScalarAdapters,
          value.character)
    }
  }

  object OnElementClayset : Adapter<ElementsQuery.OnElementClayset> {
    val RESPONSE_NAMES: List<String> = listOf("clayset", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ElementsQuery.OnElementClayset {
      var clayset: ElementsQuery.Clayset? = null
      var name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // "clayset" is optional in the same way as "character" in OnElementCharacter; the nested
          // object, when present, must carry an "id".
          0 -> clayset = Clayset.obj().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only "name" is required for this fragment.
      if (name == null) missingField(reader, "name")
      return ElementsQuery.OnElementClayset(
        clayset = clayset,
        name = name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        ElementsQuery.OnElementClayset) {
      writer.name("clayset")
      Clayset.obj().nullable().toJson(writer, customScalarAdapters, value.clayset)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  object Clayset : Adapter<ElementsQuery.Clayset> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ElementsQuery.Clayset {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // "id" is required, so a clayset object without it fails the whole response parse.
      if (id == null) missingField(reader, "id")
      return ElementsQuery.Clayset(
        id = id
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        ElementsQuery.Clayset) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object Character : Adapter<ElementsQuery.Character> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ElementsQuery.Character {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same rule as Clayset: a character object without "id" fails the parse.
      if (id == null) missingField(reader, "id")
      return ElementsQuery.Character(
        id = id
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        ElementsQuery.Character) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object PageInfo : Adapter<ElementsQuery.PageInfo> {
    val RESPONSE_NAMES: List<String> = listOf("endCursor", "hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ElementsQuery.PageInfo {
      // endCursor may be null, for example when there are no results, so it is read with
      // NullableStringAdapter and not checked afterwards.
      var endCursor: String? = null
      var hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // hasNextPage is the only required page field; without it the parse fails, while a null
      // endCursor is accepted.
      if (hasNextPage == null) missingField(reader, "hasNextPage")
      return ElementsQuery.PageInfo(
        endCursor = endCursor,
        hasNextPage = hasNextPage
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        ElementsQuery.PageInfo) {
      // "endCursor" is always written, as JSON null when there is no cursor, followed by
      // "hasNextPage".
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)

      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }
}
