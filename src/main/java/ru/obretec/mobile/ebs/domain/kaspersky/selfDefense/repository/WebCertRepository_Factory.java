/*
 * Builds WebCertRepository, which takes no dependencies, so one shared factory instance serves
 * every create() call.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class WebCertRepository_Factory implements Factory<WebCertRepository> {
  @Override
  public WebCertRepository get() {
    // Although the factory is shared, each get() returns a new repository.
    return newInstance();
  }

  public static WebCertRepository_Factory create() {
    return InstanceHolder.instance();
  }

  public static WebCertRepository newInstance() {
    return new WebCertRepository();
  }

  /**
   * The JVM initializes this holder once, on the first call to instance(), which creates INSTANCE
   * lazily.
   */
  private static final class InstanceHolder {
    private static final WebCertRepository_Factory INSTANCE = new WebCertRepository_Factory();

    static WebCertRepository_Factory instance() {
      return INSTANCE;
    }
  }
}
