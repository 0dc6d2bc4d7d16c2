/*
 * Lists the three storage kinds that ManagerStorage maps to IKeyStorage implementations.
 */
package ru.obretec.mobile.ebs.domain.storage

enum class StorageType {
    PREFS,
    SECURE_PREFS,
    IN_MEMORY
}
