/*
 * Declares a marker interface with no members, implemented by UserVerificationRouter.
 */
package ru.obretec.mobile.ebs.domain.verification.navigation.verification

interface IUserVerificationRouter {
}
