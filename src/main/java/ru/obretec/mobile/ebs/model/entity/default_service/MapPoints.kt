/*
 * An immutable record of one map point: its id, coordinates, name, address and hours.
 */
package ru.obretec.mobile.ebs.model.entity.default_service

data class MapPoints(
    val id: Int,
    val lon: Double,
    val lat: Double,
    val name: String,
    val address: String,
    val workingHours: String,
)
