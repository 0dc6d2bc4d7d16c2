/*
 * Gson model of a single metric record: the SerializedName fields form the JSON, while the
 * Transient sequence and duration fields are left out of it.
 */
package ru.obretec.ebs.core.logging.api.models

import com.google.gson.annotations.SerializedName

data class MetricEvent(
    @SerializedName("severity_number") val severityNumber: SeverityNumber?,
    @SerializedName("attributes") val attributes: List<KVData>,
    @SerializedName("body") val body: List<KVData>?,
    @SerializedName("timestamp") val time: Long,
    @SerializedName("force") private val force: Boolean,
) {
    @Transient
    var sequence: Long = 0

    @Transient
    var duration: Long = 0

    companion object {}

    enum class SeverityNumber(val num: Int) {
        SEVERITY_NUMBER_INFO(9),
        SEVERITY_NUMBER_ERROR(17)
    }

    /**
     * Read-only access to the private force field, which Gson still writes under the force key.
     */
    val isForce: Boolean
        get() = force
}
