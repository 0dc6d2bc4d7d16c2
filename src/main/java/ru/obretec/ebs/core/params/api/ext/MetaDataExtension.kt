package ru.obretec.ebs.core.params.api.ext

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.obretec.ebs.core.params.api.entity.MetaData

/**
 * The metadata as the server receives it: its JSON names and values, in field order.
 */
fun MetaData.asMap(): Map<String, String> =
    Gson().toJsonTree(this).asJsonObject.entrySet().associate { it.key to it.value.asString }
