package ru.obretec.mobile.ebs.model.validation

/**
 * Валидатор значений типа [T]
 */
interface IValidator<T> {
}
