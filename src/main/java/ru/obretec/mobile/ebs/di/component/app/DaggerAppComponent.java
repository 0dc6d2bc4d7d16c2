package ru.obretec.mobile.ebs.di.component.app;

import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.obretec.ebs.security.permission.IPermissionManager;
import ru.obretec.mobile.ebs.di.component.core.CoreComponent;
import ru.obretec.mobile.ebs.di.module.app.AppModule;
import ru.obretec.mobile.ebs.di.module.app.AppModule_ProvideNavigatorHolderFactory;
import ru.obretec.mobile.ebs.di.module.app.AppModule_ProvideRouterFactory;
import ru.obretec.mobile.ebs.presentation.main.MainActivityPresenter;
import ru.obretec.mobile.ebs.ui.main.MainActivity;
import ru.obretec.mobile.ebs.ui.main.MainActivity_MembersInjector;

/**
 * The app's component over CoreComponent. The builder needs the CoreComponent; AppModule has a
 * default.
 */
@DaggerGenerated
public final class DaggerAppComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppModule appModule;

    private CoreComponent coreComponent;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public AppComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new AppComponentImpl(appModule, coreComponent);
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    private final CoreComponent coreComponent;

    private Provider<Router> routerProvider;

    private Provider<NavigatorHolder> navigatorHolderProvider;

    private AppComponentImpl(AppModule appModuleParam, CoreComponent coreComponentParam) {
      this.coreComponent = coreComponentParam;
      initialize(appModuleParam, coreComponentParam);
    }

    private void initialize(final AppModule appModuleParam,
        final CoreComponent coreComponentParam) {
      this.routerProvider = DoubleCheck.provider(AppModule_ProvideRouterFactory.create(appModuleParam));
      this.navigatorHolderProvider = DoubleCheck.provider(AppModule_ProvideNavigatorHolderFactory.create(appModuleParam));
    }

    private MainActivityPresenter mainActivityPresenter() {
      return new MainActivityPresenter(routerProvider.get());
    }

    @Override
    public NavigatorHolder getNavigatorHolder() {
      return navigatorHolderProvider.get();
    }

    @Override
    public IPermissionManager getPermissionManager() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getPermissionManager());
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectPresenter(instance, mainActivityPresenter());
      return instance;
    }
  }
}
