/*
 * Device reputation failures, as stateless singletons split into device checks and SIM watch
 * operations. Since they carry no data, a when over this sealed class can match each one by
 * identity.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.exception

sealed class DeviceReputationException : AntivirusException() {

  object RootDetectedException : DeviceReputationException()
  object FingerprintDeviceGetInformationException : DeviceReputationException()
  object CollectDeviceReputationDataException : DeviceReputationException()

  /**
   * The SIM watch cases cover start, whitelist, check, reset, clear and stop, plus a missing
   * permission.
   */
  object SimWatchNotStartedException : DeviceReputationException()
  object SimWatchAddCurrentSimIdsToWhitelistException : DeviceReputationException()
  object SimWatchCheckCurrentSimIdsAssertWhitelistException : DeviceReputationException()
  object SimWatchResetStateException : DeviceReputationException()
  object SimWatchClearWhitelistException : DeviceReputationException()
  object SimWatchPermissionException : DeviceReputationException()
  object SimWatchStartException : DeviceReputationException()
  object SimWatchStopException : DeviceReputationException()
}
