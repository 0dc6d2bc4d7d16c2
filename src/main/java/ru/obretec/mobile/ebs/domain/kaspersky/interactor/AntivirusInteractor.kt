/*
 * Coordinates antivirus scan state, SDK startup, database updates and error delivery. Scan state
 * sits in a relay that starts Idle; setState writes it, and getState, isScanning and isEnabled
 * read it. Errors from reportError reach observeMonitors subscribers, and reset may replace that
 * relay. updateAntivirus skips the database update until the stored time plus the interval has
 * passed.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.interactor

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Completable
import io.reactivex.Observable

import java.time.LocalDateTime

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.ext.rx.applySchedulers
import ru.obretec.ebs.common.ext.rx.handleErrors
import ru.obretec.ebs.core.api.app.IAppStateRepository
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor
import ru.obretec.mobile.ebs.domain.kaspersky.AntivirusSDK
import ru.obretec.mobile.ebs.domain.kaspersky.repository.IAntivirusRepository

import timber.log.Timber

class AntivirusInteractor(
  private val antivirusSdk: AntivirusSDK,
  private val schedulersProvider: ISchedulersProvider,
  private val antivirusRepository: IAntivirusRepository,
  private val appInteractor: IAppInteractor,
  private val appStateRepository: IAppStateRepository
) : IAntivirusInteractor {

  private val stateRelay = BehaviorRelay.createDefault<AntivirusState>(AntivirusState.Idle)
  private val stateObservable: Observable<AntivirusState> = stateRelay

  /**
   * This is mutable because reset swaps it; each new subscriber first gets the newest error.
   */
  private var errorRelay: BehaviorRelay<Exception> = BehaviorRelay.create()

  override fun observeThreats(): Observable<AntivirusState> = stateObservable

  override fun isActive(): Boolean = false

  // Available while the protection setting is on.
  override fun isAvailable(): Boolean = antivirusRepository.isUseAntivirus()

  // Protection starts with the SDK: its initialisation and licence check run here, off the UI
  // thread; the outcome (a refused licence too) comes back on it, for the screen.
  override fun startProtection(): Completable =
    Completable.fromAction { antivirusSdk.getAntivirus() }
      .applySchedulers(schedulersProvider)

  override fun setProtectionEnabled(status: Boolean) {
    antivirusRepository.setUseAntivirus(status)
  }

  /**
   * The newest error is kept and replayed to later subscribers until reset swaps the relay.
   */
  override fun reportError(exception: Exception) {
    errorRelay.accept(exception)
  }

  private fun stopAndReset() {
    appInteractor.stop()
    appStateRepository.reset()
  }

  /**
   * The time is stored only after a successful update; updateAntivirus compares it with the
   * interval.
   */
  private fun updateAntivirusState() {
    antivirusRepository.setUpdateTime(
      LocalDateTime.now()
    )
  }

  override fun clearData(): Completable =
    Completable
      .fromAction(this::stopAndReset)
      .applySchedulers(schedulersProvider)
      .handleErrors()

  /**
   * Example: last update 10:00 with an interval of 3600 seconds; at 10:30 or 11:00 it completes at
   * once, and at 11:00:01 it updates. With no stored time it always updates.
   */
  override fun updateAntivirus(): Completable {
    val updateTime = antivirusRepository.getUpdateTime()

    return when {
      // the last update is still within the update interval
      updateTime != null &&
        !updateTime.plusSeconds(antivirusRepository.getUpdateInterval())
          .isBefore(LocalDateTime.now())
      ->
        Completable.complete()
      else ->
        antivirusRepository.updateDatabases()
          .doOnComplete(this::updateAntivirusState)
          .onErrorComplete { t: Throwable ->
            Timber.e(t, "error updating antivirus data")
            // Errors are logged and swallowed, so callers always see completion and the stored
            // time stays old, which lets the next call retry.
            true
          }
    }
  }

  override fun setState(state: AntivirusState) {
    stateRelay.accept(state)
  }


  fun isScanning(): Boolean = getState() == AntivirusState.Processing

  override fun isEnabled(): Boolean {
    return getState() == AntivirusState.Processing
  }

  override fun isLicensed(): Boolean = false

  /**
   * The relay is created with Idle; the fallback only covers the nullable value getter.
   */
  override fun getState(): AntivirusState = stateRelay.value ?: AntivirusState.Idle

  override fun observeMonitors(): Observable<Exception> {
    return errorRelay.observeOn(schedulersProvider.ui())
  }

  /**
   * The swap happens only when a database update is required. Subscribers already attached keep
   * the old relay and miss later errors.
   */
  override fun reset() {
    if (antivirusRepository.isDbUpdateRequired()) {
      errorRelay = BehaviorRelay.create()
    }
  }
}
