/*
 * Memberless interface implemented by both FileCertRepository and WebCertRepository.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.repository

interface ICertRepository
