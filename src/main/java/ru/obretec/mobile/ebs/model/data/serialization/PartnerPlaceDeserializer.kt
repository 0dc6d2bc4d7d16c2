/*
 * Gson deserializer for PartnerPlace that does not read the JSON.
 */
package ru.obretec.mobile.ebs.model.data.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.obretec.mobile.ebs.model.entity.partners.PartnerPlace

class PartnerPlaceDeserializer : JsonDeserializer<PartnerPlace> {
    /**
     * Every element, null included, yields a default PartnerPlace(); type and context go unused.
     */
    override fun deserialize(
        element: JsonElement?,
        type: Type,
        context: JsonDeserializationContext
    ): PartnerPlace = PartnerPlace()
}
