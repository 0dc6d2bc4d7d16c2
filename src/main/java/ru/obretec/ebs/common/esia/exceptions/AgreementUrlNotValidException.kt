/*
 * An unchecked exception with no message that marks an invalid agreement URL.
 */
package ru.obretec.ebs.common.esia.exceptions

class AgreementUrlNotValidException : RuntimeException()
