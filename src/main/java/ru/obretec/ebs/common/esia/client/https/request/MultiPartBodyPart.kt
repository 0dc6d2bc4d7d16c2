/*
 * A named part of a multipart request body with its content stream.
 */
package ru.obretec.ebs.common.esia.client.https.request

import java.io.InputStream

data class MultiPartBodyPart(
    val name: String,
    val type: String,
    val inputStream : InputStream,
    val filename : String?
)
