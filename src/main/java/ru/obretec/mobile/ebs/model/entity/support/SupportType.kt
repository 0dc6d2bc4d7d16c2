/*
 * Lists the two support channels, mobile and email.
 */
package ru.obretec.mobile.ebs.model.entity.support

enum class SupportType {
    MOBILE,
    EMAIL
}
