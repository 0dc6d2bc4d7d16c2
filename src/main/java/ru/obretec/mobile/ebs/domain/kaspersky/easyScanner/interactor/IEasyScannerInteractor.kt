/*
 * Contract for starting an easy scan as a Single and stopping it.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.easyScanner.interactor

import com.norsavia.antivirus.easyscanner.EasyResult

import io.reactivex.Single

interface IEasyScannerInteractor {
    fun scan(): Single<EasyResult>
    fun stopScan()
}
