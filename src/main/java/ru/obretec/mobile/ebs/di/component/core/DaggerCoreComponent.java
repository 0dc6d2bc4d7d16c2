/*
 * Builds the core dependency container that the rest of the app reads shared services from. The
 * Builder takes the required CoreModule, fills in default ServiceModule and AppLifecycleModule
 * instances, and hands all three to CoreComponentImpl. That implementation wires each object once
 * in initialize and wraps every factory in Dagger's DoubleCheck, so each getter returns the same
 * instance for the component's lifetime. The Context is set up first and then passed to the
 * network, permission and resource managers.
 */
package ru.obretec.mobile.ebs.di.component.core;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider;
import ru.obretec.ebs.common.network.INetworkManager;
import ru.obretec.ebs.common.storage.api.IResourceManager;
import ru.obretec.ebs.core.api.app.appLifecycle.IAppLifecycle;
import ru.obretec.ebs.security.permission.IPermissionManager;
import ru.obretec.mobile.ebs.di.module.core.AppLifecycleModule;
import ru.obretec.mobile.ebs.di.module.core.AppLifecycleModule_ProvideAppLifecycleFactory;
import ru.obretec.mobile.ebs.di.module.core.CoreModule;
import ru.obretec.mobile.ebs.di.module.core.CoreModule_ProvideContextFactory;
import ru.obretec.mobile.ebs.di.module.core.CoreModule_ProvideGsonFactory;
import ru.obretec.mobile.ebs.di.module.core.ServiceModule;
import ru.obretec.mobile.ebs.di.module.core.ServiceModule_ProvideNetworkManagerFactory;
import ru.obretec.mobile.ebs.di.module.core.ServiceModule_ProvidePermissionManagerFactory;
import ru.obretec.mobile.ebs.di.module.core.ServiceModule_ProvideResourceManagerFactory;
import ru.obretec.mobile.ebs.di.module.core.ServiceModule_ProvideSchedulersProviderFactory;

@DaggerGenerated
public final class DaggerCoreComponent {
  /**
   * Entry point for callers, who must call coreModule(...) before build(), because build rejects a
   * missing CoreModule.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CoreModule coreModule;

    private ServiceModule serviceModule;

    private AppLifecycleModule appLifecycleModule;

    private Builder() {
    }

    /**
     * Stores the module that supplies Context and Gson. A null argument throws
     * NullPointerException here, not later in build().
     */
    public Builder coreModule(CoreModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    /**
     * A missing CoreModule throws IllegalStateException here. The builder has no setters for the
     * service and lifecycle modules, so both are always fresh default instances.
     */
    public CoreComponent build() {
      Preconditions.checkBuilderRequirement(coreModule, CoreModule.class);
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (appLifecycleModule == null) {
        this.appLifecycleModule = new AppLifecycleModule();
      }
      return new CoreComponentImpl(coreModule, serviceModule, appLifecycleModule);
    }
  }

  /**
   * Holds one memoizing provider per exposed object. The getters only delegate to them, so the
   * first call to any getter creates that object and later calls return the same one.
   */
  private static final class CoreComponentImpl implements CoreComponent {
    private final CoreComponentImpl self = this;

    private Provider<Context> contextProvider;

    private Provider<IResourceManager> resourceManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<ISchedulersProvider> schedulersProvider;

    private Provider<IPermissionManager> permissionManagerProvider;

    private Provider<INetworkManager> networkManagerProvider;

    private Provider<IAppLifecycle> appLifecycleProvider;

    private CoreComponentImpl(CoreModule coreModuleParam, ServiceModule serviceModuleParam,
        AppLifecycleModule appLifecycleModuleParam) {

      initialize(coreModuleParam, serviceModuleParam, appLifecycleModuleParam);
    }

    /**
     * Order matters here: the network, permission and resource manager factories receive
     * contextProvider's value at the moment they are created. If those lines moved above the
     * context line, they would capture null. The schedulers, lifecycle and Gson providers depend
     * on no other provider here, so their order is free.
     */
    private void initialize(final CoreModule coreModuleParam,
        final ServiceModule serviceModuleParam, final AppLifecycleModule appLifecycleModuleParam) {
      // The single context provider is shared by all services that need a context
      this.contextProvider = DoubleCheck.provider(CoreModule_ProvideContextFactory.create(coreModuleParam));
      this.networkManagerProvider = DoubleCheck.provider(ServiceModule_ProvideNetworkManagerFactory.create(serviceModuleParam, contextProvider));
      this.permissionManagerProvider = DoubleCheck.provider(ServiceModule_ProvidePermissionManagerFactory.create(serviceModuleParam, contextProvider));
      this.resourceManagerProvider = DoubleCheck.provider(ServiceModule_ProvideResourceManagerFactory.create(serviceModuleParam, contextProvider));
      this.schedulersProvider = DoubleCheck.provider(ServiceModule_ProvideSchedulersProviderFactory.create(serviceModuleParam));
      this.appLifecycleProvider = DoubleCheck.provider(AppLifecycleModule_ProvideAppLifecycleFactory.create(appLifecycleModuleParam));
      this.gsonProvider = DoubleCheck.provider(CoreModule_ProvideGsonFactory.create(coreModuleParam));
    }

    @Override
    public Context getContext() {
      // getContext and the three managers built from it all see one Context, because they go
      // through the same memoized provider.
      return contextProvider.get();
    }

    @Override
    public IResourceManager getResourceManager() {
      return resourceManagerProvider.get();
    }

    @Override
    public Gson getGson() {
      return gsonProvider.get();
    }

    @Override
    public ISchedulersProvider getSchedulersProvider() {
      return schedulersProvider.get();
    }

    @Override
    public IPermissionManager getPermissionManager() {
      return permissionManagerProvider.get();
    }

    @Override
    public INetworkManager getNetworkManager() {
      // On the first call this also triggers creation of the shared Context, since the network
      // manager's factory pulls it from contextProvider.
      return networkManagerProvider.get();
    }

    @Override
    public IAppLifecycle getAppLifecycle() {
      return appLifecycleProvider.get();
    }
  }
}
