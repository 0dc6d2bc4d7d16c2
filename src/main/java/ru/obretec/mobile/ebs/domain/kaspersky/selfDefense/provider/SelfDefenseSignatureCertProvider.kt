/*
 * Holds javax.inject Providers for FileCertRepository and WebCertRepository, so each instance is
 * obtained only through get(). It adds no members beyond its constructor.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.provider

import javax.inject.Provider

import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.repository.FileCertRepository
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.repository.WebCertRepository

class SelfDefenseSignatureCertProvider(
    private val fileCertRepository: Provider<FileCertRepository>,
    private val webCertRepository: Provider<WebCertRepository>,
  ) : ISelfDefenseSignatureCertProvider
