/*
 * Two certificate kinds for self-defense: Web and File.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.selfDefense

sealed class SelfDefenseCertType {
    object Web: SelfDefenseCertType()
    object File: SelfDefenseCertType()

}
