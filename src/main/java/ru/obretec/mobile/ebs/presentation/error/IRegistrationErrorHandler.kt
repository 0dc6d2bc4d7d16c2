package ru.obretec.mobile.ebs.presentation.error

/**
 * The error handler of the registration flow, which the dev error screen switches to.
 */
interface IRegistrationErrorHandler : IErrorHandlerV2
