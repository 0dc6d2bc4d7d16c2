package ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.simWatch

/**
 * Declares no members; SimWatchInteractor implements it.
 */
interface ISimWatchInteractor {
    
}
