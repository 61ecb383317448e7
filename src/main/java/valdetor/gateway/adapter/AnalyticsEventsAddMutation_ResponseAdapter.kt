/*
 * Converts between JSON and the AnalyticsEventsAddMutation response models, with one adapter
 * object per level of nesting. Data reads the top-level analyticsEventsAdd object, which holds a
 * success flag and a list of Action objects; each Action may also carry
 * ShowSubscriptionIntroOfferAction fragment fields, which can include a PromoOffer. Every fromJson
 * gathers fields into nullable locals in whatever order they arrive, leaves its loop when
 * selectName gives an index outside its names, then checks the required ones before building the
 * model. Every toJson writes only names and values, and the obj() wrapper around it supplies the
 * enclosing braces.
 */
package valdetor.gateway.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableIntAdapter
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

import valdetor.gateway.AnalyticsEventsAddMutation

public object AnalyticsEventsAddMutation_ResponseAdapter {
    public object AnalyticsEventsAdd : Adapter<AnalyticsEventsAddMutation.AnalyticsEventsAdd> {
        /**
         * Each name's position is the number selectName returns, so this order must match the when
         * branches in fromJson: 0 is success and 1 is actions.
         */
        public val RESPONSE_NAMES: List<String> = listOf("success", "actions")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnalyticsEventsAddMutation.AnalyticsEventsAdd {
            // A null local means the field has not been seen yet, so fields may arrive in any
            // order; if a name is repeated in the input, the later value overwrites the earlier
            // one.
            var _success: Boolean? = null
            var _actions: List<AnalyticsEventsAddMutation.Action>? = null
            loop@while (true) {
              // Any result other than 0 or 1 ends the loop, and the object is then built from
              // whatever was collected.
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // Each array element is read through obj(true), which buffers the element so that
                // Action.fromJson can rewind and read it a second time for its inline fragment;
                // neither the list nor its elements may be null.
                1 -> _actions = Action.obj(true).list().fromJson(reader, customScalarAdapters)
                else ->   break@loop
              }
            }
            // A required field absent from the object goes to missingField, so a response lacking
            // success or actions is rejected instead of being built with nulls.
            if (_success == null) {
                missingField(reader, "success")
            }
            if (_actions == null) {
                missingField(reader, "actions")
            }
            return AnalyticsEventsAddMutation.AnalyticsEventsAdd(
                success = _success,
                actions = _actions
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnalyticsEventsAddMutation.AnalyticsEventsAdd) {
            writer.name("success")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
            writer.name("actions")
            // Writing uses the same Action adapter, so each element is emitted as one JSON object
            // holding its base fields and any fragment fields.
            Action.obj(true).list().toJson(writer, customScalarAdapters, value.actions)
        }
    }

    public object Action : Adapter<AnalyticsEventsAddMutation.Action> {
        /**
         * The first pass reads only these four names; promoOfferId and promoOffer belong to the
         * inline fragment and are read in the second pass after rewind.
         */
        public val RESPONSE_NAMES: List<String> = listOf("__typename", "executionId", "scopeId", "targetId")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnalyticsEventsAddMutation.Action {
            // This stays null for any typename the fragment condition rejects; for example,
            // __typename "OtherAction" leaves it null while the base fields are still filled.
            var _onShowSubscriptionIntroOfferAction: AnalyticsEventsAddMutation.OnShowSubscriptionIntroOfferAction? = null
            var __typename: String? = null
            var _executionId: String? = null
            var _scopeId: String? = null
            var _targetId: String? = null
            loop@while (true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _executionId = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _scopeId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _targetId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else ->   break@loop
                }
            }
            // The fragment condition below needs the typename, so a missing __typename throws
            // IllegalStateException at once instead of going through missingField like the other
            // required fields.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            } 
            // The inline fragment is read again from the start of the object when the typename matches
            if (possibleTypes("ShowSubscriptionIntroOfferAction").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
              // With one name given to possibleTypes, only a __typename of
              // ShowSubscriptionIntroOfferAction enters this block; rewind goes back to the start
              // of the buffered object, which depends on Action being read through obj(true), and
              // the fragment adapter then reads the object again to its end.
              reader.rewind()
              _onShowSubscriptionIntroOfferAction = OnShowSubscriptionIntroOfferAction.fromJson(reader, customScalarAdapters)
            }
            // executionId is checked only after the fragment pass, so the whole object is read
            // before its absence is reported; scopeId and targetId are optional and may stay null.
            if (_executionId == null) {
                missingField(reader, "executionId")
            }
            return AnalyticsEventsAddMutation.Action(
                __typename = __typename,
                executionId = _executionId,
                scopeId = _scopeId,
                targetId = _targetId,
                onShowSubscriptionIntroOfferAction = _onShowSubscriptionIntroOfferAction
            )
        }

        /**
         * Base fields are written first; then, only if a fragment was read, its fields go into the
         * same JSON object, so the output is one flat object and not a nested one.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnalyticsEventsAddMutation.Action) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("executionId")
            StringAdapter.toJson(writer, customScalarAdapters, value.executionId)
            writer.name("scopeId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.scopeId)
            writer.name("targetId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.targetId)
            if (value.onShowSubscriptionIntroOfferAction != null) {
               OnShowSubscriptionIntroOfferAction.toJson(writer, customScalarAdapters, value.onShowSubscriptionIntroOfferAction)
            }
        }
    }

    // Adapter for graphql type: ShowSubscriptionIntroOfferAction
    public object OnShowSubscriptionIntroOfferAction : Adapter<AnalyticsEventsAddMutation.OnShowSubscriptionIntroOfferAction> {
        /**
         * These names are matched against the same Action object during the second pass that
         * follows rewind.
         */
        public val RESPONSE_NAMES: List<String> = listOf("promoOfferId", "promoOffer")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnalyticsEventsAddMutation.OnShowSubscriptionIntroOfferAction {
            var _promoOfferId: String? = null
            var _promoOffer: AnalyticsEventsAddMutation.PromoOffer? = null
            loop@while (true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> _promoOfferId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // A JSON null here becomes null through nullable() before obj() tries to open
                    // an object; any non-null value must be an object.
                    1 -> _promoOffer = PromoOffer.obj().nullable().fromJson(reader, customScalarAdapters)
                    else ->   break@loop
                }
            }
            // Only promoOfferId is required for the fragment; promoOffer may be absent or null.
            if (_promoOfferId == null) {
                missingField(reader, "promoOfferId")
            }
            return AnalyticsEventsAddMutation.OnShowSubscriptionIntroOfferAction(
                promoOfferId = _promoOfferId,
                promoOffer = _promoOffer
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnalyticsEventsAddMutation.OnShowSubscriptionIntroOfferAction) {
            writer.name("promoOfferId")
            StringAdapter.toJson(writer, customScalarAdapters, value.promoOfferId)
            writer.name("promoOffer")
            PromoOffer.obj().nullable().toJson(writer, customScalarAdapters, value.promoOffer)
        }
    }

    public object PromoOffer : Adapter<AnalyticsEventsAddMutation.PromoOffer> {
        /**
         * Positions 0 to 6 match the when branches below; id, campaignId, title and promoLengthMs
         * are required, and the other three are optional.
         */
        public val RESPONSE_NAMES: List<String> = listOf("id", "campaignId", "title", "promoLengthMs", "lastChanceLengthMs", "discountPercent", "endDate")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnalyticsEventsAddMutation.PromoOffer {
            var _id: String? = null
            var _campaignId: String? = null
            var _title: String? = null
            // The lengths are Kotlin Ints, so the longest value they can hold is 2147483647 ms,
            // about 24.8 days.
            var _promoLengthMs: Int? = null
            var _lastChanceLengthMs: Int? = null
            var _discountPercent: Int? = null
            // endDate is typed Any?, so no date type is applied to it; the JSON value is kept as
            // read, and callers must check its runtime type.
            var _endDate: Any? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _campaignId = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _promoLengthMs = IntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _lastChanceLengthMs = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _discountPercent = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _endDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    else ->   break@loop
                }
            }
            // The four required fields are checked in this order, so when several are missing the
            // first one in this order is the one reported.
            if (_id == null) {
                missingField(reader, "id")
            }
            if (_campaignId == null) {
                missingField(reader, "campaignId")
            }
            if (_title == null) {
                missingField(reader, "title")
            }
            if (_promoLengthMs == null) {
                missingField(reader, "promoLengthMs")
            }
            return AnalyticsEventsAddMutation.PromoOffer(
                id = _id,
                campaignId = _campaignId,
                title = _title,
                promoLengthMs = _promoLengthMs,
                lastChanceLengthMs = _lastChanceLengthMs,
                discountPercent = _discountPercent,
                endDate = _endDate
            )
        }

        /**
         * All seven fields are written in a fixed order, with nulls written for the optional ones,
         * so an optional field missing from the input comes back as an explicit null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnalyticsEventsAddMutation.PromoOffer) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("campaignId")
            StringAdapter.toJson(writer, customScalarAdapters, value.campaignId)
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("promoLengthMs")
            IntAdapter.toJson(writer, customScalarAdapters, value.promoLengthMs)
            writer.name("lastChanceLengthMs")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.lastChanceLengthMs)
            writer.name("discountPercent")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.discountPercent)
            writer.name("endDate")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.endDate)
        }
    }

    public object Data : Adapter<AnalyticsEventsAddMutation.Data> {
        public val RESPONSE_NAMES: List<String> = listOf("analyticsEventsAdd")

        /**
         * The single required field is read with obj() without buffering, because
         * AnalyticsEventsAdd.fromJson never rewinds.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnalyticsEventsAddMutation.Data {
            var _analyticsEventsAdd: AnalyticsEventsAddMutation.AnalyticsEventsAdd? = null
            loop@while (true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> _analyticsEventsAdd = AnalyticsEventsAdd.obj().fromJson(reader, customScalarAdapters)
                    else ->   break@loop
                }
            }
            if (_analyticsEventsAdd == null) {
                missingField(reader, "analyticsEventsAdd")
            }
            return AnalyticsEventsAddMutation.Data(
                analyticsEventsAdd = _analyticsEventsAdd
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnalyticsEventsAddMutation.Data) {
            writer.name("analyticsEventsAdd")
            AnalyticsEventsAdd.obj().toJson(writer, customScalarAdapters, value.analyticsEventsAdd)
        }
    }
}
