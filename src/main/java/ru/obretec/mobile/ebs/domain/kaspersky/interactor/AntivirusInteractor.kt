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

  /**
   * Created with Idle, so state and new observers always see a value before any setState call.
   */
  private val stateRelay = BehaviorRelay.createDefault<AntivirusState>(AntivirusState.Idle)
  private val stateObservable: Observable<AntivirusState> = stateRelay

  /**
   * A var because reset() may replace it; the new relay holds no last error, and subscribers of
   * the old one receive nothing further.
   */
  private var errorRelay: BehaviorRelay<Exception> = BehaviorRelay.create()

  override fun observeThreats(): Observable<AntivirusState> = stateObservable

  override val isActive: Boolean
    get() = false

  override fun setProtectionEnabled(status: Boolean) {
    antivirusRepository.setUseAntivirus(status)
  }

  override fun reportError(exception: Exception) {
    errorRelay.accept(exception)
  }

  private fun stopAndReset() {
    appInteractor.stop()
    appStateRepository.reset()
  }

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
   * Stored time plus interval in seconds decides; e.g. last update 10:00, interval 3600, calls
   * before 11:00 skip. No stored time always updates.
   */
  override fun updateAntivirus(): Completable {
    val updateTime = antivirusRepository.getUpdateTime()

    return when {
      // the last update is still within the update interval
      updateTime != null &&
        !updateTime.plusSeconds(antivirusRepository.getUpdateInterval())
          .isBefore(LocalDateTime.now())
      ->
        Completable.g()
      else ->
        antivirusRepository.updateDatabases()
          .k(this::updateAntivirusState)
          .x { t: Throwable ->
            Timber.p(t, "error updating antivirus data")
            true
          }
    }
  }

  override fun setState(state: AntivirusState) {
    stateRelay.accept(state)
  }


  override fun isScanning(): Boolean = state is AntivirusState.Failed

  override fun isEnabled(): Boolean {
    return state == AntivirusState.Processing
  }

  override val isLicensed: Boolean
    get() = false

  override val state: AntivirusState
    get() {
      return stateRelay.value ?: AntivirusState.Idle
    }

  override fun observeMonitors(): Observable<Exception> {
    // Delivered on the UI scheduler; a new subscriber first receives the most recent error, if
    // any.
    return errorRelay.observeOn(schedulersProvider.ui())
  }

  override fun reset() {
    if (antivirusRepository.isDbUpdateRequired()) {
      errorRelay = BehaviorRelay.create()
    }
  }
}
