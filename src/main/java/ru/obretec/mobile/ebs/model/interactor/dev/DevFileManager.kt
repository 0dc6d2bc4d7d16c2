/*
 * Alters the integrity directory under the app's filesDir: appendMarker appends a byte to
 * environment.prg, and deleteStalePrg deletes one other .prg file found there.
 */
package ru.obretec.mobile.ebs.model.interactor.dev

import android.content.Context
import java.io.File
import java.io.FileNotFoundException
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.StandardOpenOption

class DevFileManager(private val context: Context) : IDevFileManager {

    private val filesDirPath = context.filesDir.absolutePath

    private val integrityDirPath = "$filesDirPath/$INTEGRITY_DIR_NAME"

    private fun getIntegrityDir(): File = File(integrityDirPath)

    /**
     * Matches names that end in .prg and have a stem, except names starting with environment.prg.
     * For example, a.prg matches, while .prg and environment.prg do not.
     */
    private fun matchesPrgFile(file: File, name: String): Boolean = name.matches(Regex("(?!${ENVIRONMENT_FILE_NAME}).+\\$DATA_FILE_EXTENSION"))

    override fun appendMarker() {
        // APPEND without CREATE means environment.prg must already exist.
        Files.write(
            Paths.get("$integrityDirPath/$ENVIRONMENT_FILE_NAME"),
            "0".toByteArray(),
            StandardOpenOption.APPEND
        )
    }

    override fun deleteStalePrg() {
        // Throws FileNotFoundException when the directory can't be listed or no name matches. A
        // false result from delete() passes silently, and the listing order decides which file
        // goes.
        getIntegrityDir()
            .listFiles { anyFile, name ->
                matchesPrgFile(anyFile, name)
            }
            ?.firstOrNull()
            ?.delete()
            ?: throw FileNotFoundException()
    }

    private companion object {

        private const val INTEGRITY_DIR_NAME = "integrity"
        private const val ENVIRONMENT_FILE_NAME = "environment.prg"
        private const val DATA_FILE_EXTENSION = ".prg"
    }
}
