/*
 * Supplies AntivirusLauncher instances to Dagger from eight dependencies. They are the antivirus
 * interactor, the root-detector, app-installation-monitor, easy-scanner and on-access-monitor
 * interactors, an error handler, a permission manager and a security-event recorder. Unlike the
 * other factories here it has no explicit constructor, and its Provider fields are raw and
 * non-final. The static create builds an empty factory and then assigns each field, and get()
 * casts each provider's result back to its interface before calling newInstance. An instance must
 * therefore come from create, because the implicit constructor leaves every provider null.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.interactor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.core.logging.api.domain.recorder.ISecurityEventRecorder;
import ru.obretec.ebs.security.permission.IPermissionManager;
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.rootDetector.IRootDetectorInteractor;
import ru.obretec.mobile.ebs.domain.kaspersky.easyScanner.interactor.IEasyScannerInteractor;
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.interactor.appInstallationMonitor.IAppInstallationMonitorInteractor;
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.interactor.onAccessMonitor.IOnAccessMonitorInteractor;
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AntivirusLauncher_Factory implements
        Factory<ru.obretec.mobile.ebs.domain.kaspersky.interactor.AntivirusLauncher> {

    /**
     * These fields use the raw Provider type, so only the create signature and the casts in get()
     * enforce the element type. A provider of the wrong type fails with a ClassCastException when
     * get() runs.
     */
    private Provider appInstallationMonitorInteractorProvider;

    private Provider onAccessMonitorInteractorProvider;

    private Provider rootDetectorInteractorProvider;

    private Provider easyScannerInteractorProvider;

    private Provider errorHandlerProvider;

    private Provider permissionManagerProvider;

    private Provider securityEventRecorderProvider;

    private Provider interactorProvider;

    public static AntivirusLauncher_Factory create(
            Provider<IAntivirusInteractor> interactorProvider,
            Provider<IRootDetectorInteractor> rootDetectorInteractorProvider,
            Provider<IAppInstallationMonitorInteractor> appInstallationMonitorInteractorProvider,
            Provider<IEasyScannerInteractor> easyScannerInteractorProvider,
            Provider<IOnAccessMonitorInteractor> onAccessMonitorInteractorProvider,
            Provider<IErrorHandlerV2> errorHandlerProvider,
            Provider<IPermissionManager> permissionManagerProvider,
            Provider<ISecurityEventRecorder> securityEventRecorderProvider) {
        // Fills the fields after construction rather than through a constructor parameter. Any new
        // dependency must also be assigned here, or get() will dereference null.
        AntivirusLauncher_Factory factory = new AntivirusLauncher_Factory();
        factory.interactorProvider = interactorProvider;
        factory.rootDetectorInteractorProvider = rootDetectorInteractorProvider;
        factory.appInstallationMonitorInteractorProvider = appInstallationMonitorInteractorProvider;
        factory.easyScannerInteractorProvider = easyScannerInteractorProvider;
        factory.onAccessMonitorInteractorProvider = onAccessMonitorInteractorProvider;
        factory.errorHandlerProvider = errorHandlerProvider;
        factory.permissionManagerProvider = permissionManagerProvider;
        factory.securityEventRecorderProvider = securityEventRecorderProvider;
        return factory;
    }

    @Override
    public AntivirusLauncher get() {
        // Each cast restores the interface type that the raw fields lose. The providers are
        // resolved in the same order as newInstance's parameters, and every call builds a new
        // launcher.
        return newInstance(
                (IAntivirusInteractor) interactorProvider.get(),
                (IRootDetectorInteractor) rootDetectorInteractorProvider.get(),
                (IAppInstallationMonitorInteractor) appInstallationMonitorInteractorProvider.get(),
                (IEasyScannerInteractor) easyScannerInteractorProvider.get(),
                (IOnAccessMonitorInteractor) onAccessMonitorInteractorProvider.get(),
                (IErrorHandlerV2) errorHandlerProvider.get(),
                (IPermissionManager) permissionManagerProvider.get(),
                (ISecurityEventRecorder) securityEventRecorderProvider.get());
    }

    /**
     * Builds a launcher from already-resolved dependencies and does not touch the raw providers or
     * their casts.
     */
    public static ru.obretec.mobile.ebs.domain.kaspersky.interactor.AntivirusLauncher newInstance(
            IAntivirusInteractor antivirusInteractor,
            IRootDetectorInteractor rootDetectorInteractor,
            IAppInstallationMonitorInteractor appInstallationMonitorInteractor,
            IEasyScannerInteractor easyScannerInteractor,
            IOnAccessMonitorInteractor onAccessMonitorInteractor,
            IErrorHandlerV2 errorHandler, IPermissionManager permissionManager,
            ISecurityEventRecorder securityEventRecorder) {
        return new ru.obretec.mobile.ebs.domain.kaspersky.interactor.AntivirusLauncher(antivirusInteractor, rootDetectorInteractor, appInstallationMonitorInteractor, easyScannerInteractor, onAccessMonitorInteractor, errorHandler, permissionManager, securityEventRecorder);
    }
}
