/*
 * A Gson serializer that writes an OffsetDateTime as a JSON primitive built from its toTimestamp
 * value.
 */
package ru.obretec.mobile.ebs.model.data.serialization

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.OffsetDateTime
import ru.obretec.ebs.common.ext.base.toTimestamp

class OffsetDateTimeSerializer : JsonSerializer<OffsetDateTime?> {
    /**
     * A null time becomes JsonNull.INSTANCE because the return type is a non-null JsonElement, and
     * type and context go unused.
     */
    override fun serialize(
        time: OffsetDateTime?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonElement =
        time?.let { JsonPrimitive(it.toTimestamp()) } ?: JsonNull.INSTANCE
}
