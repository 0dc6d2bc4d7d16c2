/*
 * Implements IUserVerificationRouter without methods, holding only the AppRouter passed at
 * construction.
 */
package ru.obretec.mobile.ebs.domain.verification.navigation.verification

import ru.obretec.mobile.ebs.model.system.navigation.AppRouter

class UserVerificationRouter(
    private val router: AppRouter
) : IUserVerificationRouter {
}
