package ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.interactor.signatureCheck

/**
 * Declares no members, so a caller holding only this type cannot reach isAppSignatureCorrect.
 */
interface ISelfDefenseSignatureInteractor
