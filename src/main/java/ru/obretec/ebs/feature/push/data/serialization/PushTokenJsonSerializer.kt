package ru.obretec.ebs.feature.push.data.serialization

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.obretec.ebs.feature.push.entity.PushToken

/**
 * The server takes the token as a plain string, not as an object.
 */
class PushTokenJsonSerializer : JsonSerializer<PushToken> {
    override fun serialize(src: PushToken, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        JsonPrimitive(src.token)
}
