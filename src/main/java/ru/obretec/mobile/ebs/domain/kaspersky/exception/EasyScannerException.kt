/*
 * Scanner failures: three stateless singletons, plus two classes that carry what the scan
 * detected.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.exception

sealed class EasyScannerException : AntivirusException() {
  object InitException : EasyScannerException()
  object RootedException : EasyScannerException()
  object ScanException : EasyScannerException()

  class MalwareDetectedException(val malwareList: List<*>) : EasyScannerException()
  /**
   * The list is private, so callers cannot read the detected riskware through this type.
   */
  class RiskwareDetectedException(private val riskwareList: List<*>) : EasyScannerException()
}
