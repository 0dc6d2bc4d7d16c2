/*
 * Declares no members; SelfDefenseSignatureCertProvider implements it.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.provider

interface ISelfDefenseSignatureCertProvider
