package ru.obretec.mobile.ebs.model.interactor.dev

/**
 * Breaks the integrity files on purpose, so the dev menu can provoke integrity errors.
 */
interface IDevFileManager {
    /**
     * Appends to the environment file, changing its checksum.
     */
    fun appendMarker()

    /**
     * Deletes one data file of the integrity folder.
     */
    fun deleteStalePrg()
}
