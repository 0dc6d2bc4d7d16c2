/*
 * A Gson deserializer that turns a JSON primitive's string into an OffsetDateTime through
 * toOffsetDateTime.
 */
package ru.obretec.mobile.ebs.model.data.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.time.OffsetDateTime
import ru.obretec.ebs.common.ext.base.toOffsetDateTime

class OffsetDateTimeDeserializer : JsonDeserializer<OffsetDateTime?> {
    override fun deserialize(
        element: JsonElement?,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): OffsetDateTime? {
        // A null at any step returns null without calling toOffsetDateTime, and a non-primitive
        // element makes Gson's asJsonPrimitive throw.
        return element?.asJsonPrimitive?.asString?.toOffsetDateTime()
    }
}
