package ru.obretec.ebs.core.logging.api.models

import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * A key and a typed value, as metrics attributes are sent. A null value keeps its key.
 */
data class KVData(
    @SerializedName("key") val key: String,
    @SerializedName("value") val value: Value?
) {
    sealed class Value {
        data class StringValue(val value: String) : Value()

        companion object {
            /**
             * Writes a value as {"stringValue": "..."}; registered for Value in the app's Gson,
             * since Gson cannot pick a sealed subclass on its own.
             */
            fun typeAdapter(): TypeAdapter<Value> = object : TypeAdapter<Value>() {
                override fun write(out: JsonWriter, value: Value?) {
                    if (value == null) {
                        out.nullValue()
                        return
                    }
                    out.beginObject()
                    when (value) {
                        is StringValue -> out.name(STRING_VALUE).value(value.value)
                    }
                    out.endObject()
                }

                override fun read(reader: JsonReader): Value? {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                        return null
                    }
                    var result: Value? = null
                    reader.beginObject()
                    while (reader.hasNext()) {
                        if (reader.nextName() == STRING_VALUE) {
                            result = StringValue(reader.nextString())
                        } else {
                            reader.skipValue()
                        }
                    }
                    reader.endObject()
                    return result
                }
            }

            private const val STRING_VALUE = "stringValue"
        }
    }
}
