/*
 * A Gson deserializer that turns a JSON primitive's string into a LocalDateTime through the shared
 * toLocalDateTime extension.
 */
package ru.obretec.mobile.ebs.model.data.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.time.LocalDateTime
import ru.obretec.ebs.common.ext.base.toLocalDateTime

class LocalDateTimeDeserializer : JsonDeserializer<LocalDateTime?> {
    override fun deserialize(
        element: JsonElement?,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): LocalDateTime? {
        // The null-safe chain ends before the extension call, so toLocalDateTime also receives
        // null and decides that result itself.
        return (element?.asJsonPrimitive?.asString).toLocalDateTime()
    }
}
