package ru.jalriza.documentrecognition.model

/**
 * What the document recognition screen returns to its listener; nothing in this program reads
 * its fields yet.
 */
class RecognitionActivityResultDto
