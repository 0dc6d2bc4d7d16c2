/*
 * Self-defence failures for the signature check, install monitoring and on-access monitoring; only
 * malware detection carries data, as a list of any element type.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.exception

sealed class SelfDefenseException : AntivirusException() {

  object AppSignatureException : SelfDefenseException()
  object AppSignatureWrongSingException : SelfDefenseException()

  object AppInstallationMonitorEnableException : SelfDefenseException()
  object AppInstallationMonitorDisableException : SelfDefenseException()

  /**
   * This shares its simple name with the scanner's class, so imports must pick the right one.
   */
  class MalwareDetectedException(val malwareList: List<*>) : SelfDefenseException()
  object OnAccessMonitorEnableException : SelfDefenseException()
  object OnAccessMonitorDisableException : SelfDefenseException()
}
