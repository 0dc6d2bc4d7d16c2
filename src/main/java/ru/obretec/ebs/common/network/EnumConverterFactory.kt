package ru.obretec.ebs.common.network

import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Writes enum query and path values as their @SerializedName value, the form Gson uses in bodies,
 * instead of the constant name.
 */
class EnumConverterFactory : Converter.Factory() {
    override fun stringConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? {
        if (type !is Class<*> || !type.isEnum) return null
        return Converter<Any, String> { value ->
            val name = (value as Enum<*>).name
            type.getField(name).getAnnotation(SerializedName::class.java)?.value ?: name
        }
    }
}
