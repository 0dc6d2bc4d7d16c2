/*
 * ICertRepository implementation with no constructor parameters and no members.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.repository

class WebCertRepository : ICertRepository
