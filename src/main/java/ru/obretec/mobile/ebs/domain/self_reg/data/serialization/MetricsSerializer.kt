/*
 * Serializes every Metrics to an empty JSON object, whatever the instance holds, so Gson writes {}
 * wherever this serializer handles metrics.
 */
package ru.obretec.mobile.ebs.domain.self_reg.data.serialization

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.obretec.mobile.ebs.domain.self_reg.entity.register_samples.Metrics

class MetricsSerializer : JsonSerializer<Metrics> {
    override fun serialize(src: Metrics, type: Type, context: JsonSerializationContext): JsonElement =
        JsonObject()
}
