/*
 * Holds the base URL and the app API 2 TLS URL together.
 */
package ru.obretec.ebs.core.api.data.provider

data class ApiGostParameters(val baseUrl: String, val appApi2TlsUrl: String)
