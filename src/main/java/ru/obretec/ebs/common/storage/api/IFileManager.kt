package ru.obretec.ebs.common.storage.api

/**
 * The app's file storage, handed to the verification repositories; the demo flow writes no
 * file, so no member is asked of it yet.
 */
interface IFileManager
