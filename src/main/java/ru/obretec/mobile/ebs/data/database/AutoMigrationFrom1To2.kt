/*
 * Drops metrics_title from metrics_table when Room auto-migrates from version 1 to 2.
 */
package ru.obretec.mobile.ebs.data.database

import androidx.room.DeleteColumn
import androidx.room.migration.AutoMigrationSpec

@DeleteColumn(tableName = "metrics_table", columnName = "metrics_title")
class AutoMigrationFrom1To2 : AutoMigrationSpec
