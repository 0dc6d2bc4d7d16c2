/*
 * Supplies a FileCertRepository built from an Android Context obtained from the injected provider
 * when get() is called.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.repository;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FileCertRepository_Factory implements Factory<FileCertRepository> {
  private final Provider<Context> contextProvider;

  public FileCertRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static FileCertRepository_Factory create(Provider<Context> contextProvider) {
    return new FileCertRepository_Factory(contextProvider);
  }

  /**
   * Direct constructor call for callers that already hold a Context.
   */
  public static FileCertRepository newInstance(Context context) {
    return new FileCertRepository(context);
  }

  @Override
  public FileCertRepository get() {
    // The Context is fetched per call, and each call creates a separate repository.
    return newInstance(contextProvider.get());
  }
}
