package ru.obretec.ebs.core.logging.api.models

import com.google.gson.annotations.SerializedName

/**
 * One batch as sent to the metrics service: the sender, then its events with their context.
 */
data class Metrics(
    @SerializedName("resources") val resources: List<KVData>,
    @SerializedName("scopes") val scopes: List<Scope>
) {
    data class Scope(
        @SerializedName("scope_name") val scopeName: String,
        @SerializedName("scope_version") val scopeVersion: String,
        @SerializedName("attributes") val attributes: List<KVData>,
        @SerializedName("events") val events: List<MetricEvent>
    )
}
