/*
 * SDK failures, as two stateless singletons: one for initialisation and one for I/O.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.exception

sealed class AntivirusSDKException : AntivirusException() {
  object InitException : AntivirusSDKException()
  object IOException : AntivirusSDKException()
}
