/*
 * Starts the SDK as the shared BaseSdk instance, reached through getInstance. initialize runs a
 * long, ordered sequence: native loading and root paths, crash folder and logger, settings
 * storage, install id and work path, service locator and engine, bases unpacking, config
 * singletons and license manager. It then packs device, path and settings values into
 * fixed-position int, long and string arrays and hands them to the native core in one call, after
 * which storage, network listening, accessibility, services, licensing, cloud statistics and
 * feature tracking are started. Cloud statistics are also reachable from onStartup and guarded by
 * a flag. setProtectionEnabled persists the flag and starts or stops the service, watchdog and
 * alarms.
 */
package com.norsavia.impl;

import android.content.Context;

import com.dorrarex.components.ksncontrol.KsnRequestsManager;
import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.components.watchdog.WatchDog;
import com.norsavia.AlarmReceiver;
import com.norsavia.AppInstallationReceiver;
import com.norsavia.SdkBase;
import com.norsavia.SdkCoreDumpMode;
import com.norsavia.SdkService;
import com.norsavia.SdkSetupConfig;
import com.norsavia.accessibility.Accessibility;
import com.norsavia.antivirus.impl.SafeScanManager;
import com.norsavia.discovery.DiscoveryService;
import com.norsavia.featureusagestatistics.EventName;
import com.norsavia.internal.NorsaViaConfigurator;
import com.norsavia.internal.cloudrequests.CloudRequestsConfigurator;
import com.norsavia.internal.cloudrequests.CloudStatisticType;
import com.norsavia.license.LicenseChecker;
import com.norsavia.license.LicenseManager;
import com.norsavia.license.LicenseRegistrar;
import com.norsavia.network.KasperskySecurityNetworkConfiguration;
import com.norsavia.network.KasperskySecurityNetworkSettings;
import com.norsavia.notificationsaccess.NotificationAccess;
import com.norsavia.p2p.P2PSender;
import com.norsavia.remoting.EngineStarter;
import com.norsavia.shared.Architecture;
import com.norsavia.shared.iface.ServiceStateStorage;
import com.norsavia.updater.TargetInfoHelper;
import com.norsavia.updater.impl.BasesArchive;
import com.norsavia.updater.impl.ComponentType;
import com.norsavia.updater.impl.UnpackEntriesType;
import com.norsavia.utils.Utils;
import com.evvania.ksn.locator.ServiceLocator;
import com.evvania.ksn.locator.ServiceLocator.SdkComponent;

import java.io.File;
import java.io.IOException;
import java.util.List;

import norsavia.core.BaseSdk;
import norsavia.core.ComponentHolder;
import norsavia.core.ComponentPathResolver;
import norsavia.core.ComponentsInitializer;
import norsavia.core.ConfigBundle;
import norsavia.core.CloudReporter;
import norsavia.core.CoreDumpController;
import norsavia.core.DefaultStorage;
import norsavia.core.DeviceIdProvider;
import norsavia.core.DeviceInfo;
import norsavia.core.DiscoveryHolder;
import norsavia.core.DiscoverySettings;
import norsavia.core.EventSink;
import norsavia.core.EventSinkFactory;
import norsavia.core.FeatureUsageTracker;
import norsavia.core.FirmwareStatistics;
import norsavia.core.LicenseCallback;
import norsavia.core.LicenseTracker;
import norsavia.core.LoggerInitializer;
import norsavia.core.NativeCore;
import norsavia.core.NativeLoader;
import norsavia.core.NetworkListenerFactory;
import norsavia.core.NetworkStateCallback;
import norsavia.core.NotificationAccessImpl;
import norsavia.core.OsInfo;
import norsavia.core.PersistentStorageState;
import norsavia.core.ProductInfo;
import norsavia.core.ProtectionChecker;
import norsavia.core.ScanListener;
import norsavia.core.SdkConfigStore;
import norsavia.core.SdkCoreConfig;
import norsavia.core.SdkPaths;
import norsavia.core.SdkRegistrar;
import norsavia.core.SdkSettings;
import norsavia.core.ServiceBootstrap;
import norsavia.core.ServiceChecker;
import norsavia.core.ServiceConfig;
import norsavia.core.ServiceHandle;
import norsavia.core.ServiceStarter;
import norsavia.core.SettingsRegistry;
import norsavia.core.StatisticsConfig;
import norsavia.core.StatisticsEvent;
import norsavia.core.TimeConverter;
import norsavia.core.AccessibilityManager;
import norsavia.core.ReflectionInvoker;

public final class NorsaViaImpl extends BaseSdk {
  /**
   * Sink used by initCloudStatistics to send the KSNQ_2 statistic when setup config enables cloud
   * statistics.
   */
  public final EventSink<StatisticsEvent> cloudStatisticsSender = EventSinkFactory.create();
  /**
   * Set during initialize when the expiry check passes, then encoded as 1 or 0 into int slot 16 of
   * the native configuration.
   */
  public volatile boolean basesUpdatePending;
  /**
   * Assigned near the end of initialize; volatile so other threads see the manager once it is set.
   */
  public volatile Accessibility accessibility;
  /**
   * Created lazily by getNotificationAccess; volatile is needed for its double-checked locking to
   * publish a fully built object.
   */
  private volatile NotificationAccess notificationAccess;

  /**
   * Set in initialize; entry 1 goes to the engine starter and entry 0 to the watchdog in
   * setProtectionEnabled, so that method needs initialize to have run first.
   */
  public ComponentHolder componentHolder;
  private volatile ServiceHandle serviceHandle;
  /**
   * Becomes true only after initCloudStatistics completes, so later calls return at once.
   */
  private volatile boolean cloudStatsReported;

  public static NorsaViaImpl getInstance() {
    // Casts the shared base instance; if it is of another BaseSdk type this throws
    // ClassCastException.
    return (NorsaViaImpl) BaseSdk.getSharedInstance();
  }

  public static String getProductName() {
    return "KL_Mobile_SDK_Android";
  }

  public static boolean isCoreDumpEnabled() {
    return CoreDumpController.isEnabled();
  }

  public static String getSdkVersion() {
    return "5.13.0.136";
  }

  /**
   * storage may be null and is then replaced by a default; basesUnpackFlags and sdkDir drive bases
   * unpacking, whose IOException propagates to the caller.
   */
  public final void initialize(Context context, File sdkDir, ServiceStateStorage storage, int basesUnpackFlags, String rootPath) throws IOException {
    initializeBase(context, basesUnpackFlags, sdkDir);
    // Loads the native library before any NativeCore call below.
    NativeLoader.load(context);
    // The absolute sdkDir path, reused for component paths, the protection check, the logger and
    // the ticket header file.
    final String rootPathOrg = sdkDir.getAbsolutePath();
    SdkPaths.setRootPath(rootPathOrg);
    SdkBase.init(context, sdkDir);

    // Switch off the SIM state receiver; any failure to reach it is ignored
    Object[] setEnabledArgs = new Object[2];
    setEnabledArgs[0] = appContext;
    try {
      // The lookup needs the exact signature setEnabled(Context, boolean), hence the primitive
      // boolean.class rather than Boolean.class.
      Class<?>[] setEnabledTypes = {Context.class, boolean.class};
      setEnabledArgs[1] = Boolean.FALSE;
      ReflectionInvoker.invokeStatic("com.norsavia.simwatch.generic.SimStateChangedBroadcastReceiver", "setEnabled", setEnabledTypes, setEnabledArgs);
    } catch (Exception e) {
    }

    // getExternalFilesDir can return null when external storage is unavailable; in that case, or
    // if the folder does not exist, the first entry of the buffer list is used, and with neither
    // no crash folder is configured.
    File crashFolder = appContext.getExternalFilesDir(null);
    String crashFolderPath = null;
    if (crashFolder != null && crashFolder.exists()) {
      crashFolderPath = crashFolder.getAbsolutePath();
    } else {
      List<String> externalFolders = Utils.createBuffer(Integer.MAX_VALUE);
      if (!externalFolders.isEmpty()) {
        crashFolderPath = externalFolders.get(0);
      }
    }

    if (crashFolderPath != null) {
      // Only runs with a crash folder; otherwise the isConfigured check further down sets the mode
      // from setup config instead.
      CoreDumpController.configure(sdkDir, crashFolderPath);
    }

    // First logger setup with both paths; it runs again with rootPath alone after bases are
    // unpacked.
    LoggerInitializer.initialize(context, rootPath, rootPathOrg);

    // getLoggerPointer is native; the native core's stand-in gives the pointer.
    NativeCore.loggerPointer(getNativeHandle());

    if (storage == null) {
      // Guarantees SettingsRegistry always has a storage before any settings are read.
      storage = new DefaultStorage(4);
    }

    SettingsRegistry.setStorage(storage);
    ComponentsInitializer.initialize(context);
    ComponentsInitializer initializer = ComponentsInitializer.getInstance();

    AppInstallationReceiver.register(context);

    // Collects whether the install id or expiry time changed, so settings are saved once, after
    // both checks.
    boolean shouldSave = false;

    SdkSettings settings = SettingsRegistry.getSettings();
    String installId = settings.getInstallId();
    String workPath = initializer.productInfo.getProductName();
    // An empty install id is filled with the product name from productInfo, which is also the
    // starting work path.
    if (StringUtils.isEmpty(installId)) {
      settings.setInstallId(workPath);
      shouldSave = true;
    }

    // A valid custom bases path from settings overrides the work path.
    if (SdkPaths.isValidPath(SettingsRegistry.getSettings().customBasesPath)) {
      workPath = SettingsRegistry.getSettings().customBasesPath;
    }
    SdkPaths.setWorkPath(workPath);

    ServiceLocator.initialize();

    ServiceLocator serviceLocator = ServiceLocator.getInstance();
    // The service locator's native handle becomes this SDK's handle and is reused for the engine,
    // ServiceHandle and every native call below.
    initNativeHandle(serviceLocator.nativeHandle);
    ComponentHolder.init(appContext);
    componentHolder = ComponentHolder.getInstance();
    new EngineStarter().start(componentHolder.components.entries[1], serviceLocator.nativeHandle);
    SdkPaths.getScanner().addScanListener(new ScanListener());

    ServiceConfig serviceConfig = SdkPaths.getServiceConfig();
    StatisticsConfig statisticsConfig = SdkPaths.getStatisticsConfig();
    ConfigBundle configs = new ConfigBundle(serviceConfig, statisticsConfig);
    ProtectionChecker checker = new ProtectionChecker(configs);
    // When this check fails, the last unpackBases argument becomes true.
    boolean valid = checker.validator.check(rootPathOrg);

    UnpackEntriesType type = UnpackEntriesType.AllDefault;
    BasesArchive.unpackBases(context, basesUnpackFlags, sdkDir, type, settings.getBasesUrl(), !valid);
    // Tells the safe-scan manager where the global component folder is once unpacking is done.
    SafeScanManager.onBasesFolderAvailable(getComponentPath(ComponentType.Global));

    // Example: a stored expiry of 0 marks bases as pending and stores the current time; a stored
    // value earlier than now leaves both unchanged.
    if (settings.getExpiryTime() == 0 || settings.getExpiryTime() > System.currentTimeMillis()) {
      basesUpdatePending = true;
      settings.setExpiryTime(System.currentTimeMillis());
      shouldSave = true;
    }

    LoggerInitializer.initialize(context, rootPath);

    if (shouldSave) {
      settings.save();
    }

    ComponentPathResolver resolver = ComponentPathResolver.getInstance();
    File dataFolder = resolver.resolvePath(sdkDir, ComponentType.Local);
    SdkCoreConfig.setDataPath(dataFolder.getAbsolutePath());
    SdkCoreConfig coreConfig = SdkCoreConfig.getInstance();
    SdkSetupConfig.setCoreConfig(coreConfig);
    // The second check under the lock keeps a thread that waited from replacing a store another
    // thread created meanwhile.
    if (SdkConfigStore.instance == null) {
      synchronized (SdkCoreConfig.class) {
        if (SdkConfigStore.instance == null) {
          SdkConfigStore.instance = new SdkConfigStore(coreConfig);
        }
      }
    }
    SdkSetupConfig setupConfig = SdkSetupConfig.getConfig();

    if (!CoreDumpController.isConfigured()) {
      // Indexes the enum by the configured integer; a value outside the enum's range throws
      // ArrayIndexOutOfBoundsException.
      CoreDumpController.setMode(null, SdkCoreDumpMode.values()[setupConfig.getCoreDumpMode()]);
    }

    DiscoveryHolder.init(coreConfig);
    LicenseManager.init(context, SettingsRegistry.getSettings(), new LicenseCallback(this, (byte) 0));

    long nativeHandle = serviceLocator.nativeHandle;
    serviceHandle = new ServiceHandle(nativeHandle);

    // A null customPath falls back to the setup config's default path; the result goes to string
    // slot 6.
    String custom = customPath == null ? SdkSetupConfig.getConfig().getDefaultPath() : customPath;

    String productVersionForKSN = NorsaViaConfigurator.getProductVersionForKSN();
    int partnerIdForKsn = NorsaViaConfigurator.getPartnerNumberForKSN();
    final long installDate = TimeConverter.convert(SdkPaths.getInstallTime());
    final String installId2 = settings.getInstallId();
    final long timestamp = settings.getExpiryTime();
    // Read after the expiry check so it reflects any change made there.
    final int basesPending = basesUpdatePending ? 1 : 0;

    final String licenseKeyFromPrefs = ProductInfo.getInstance().getVersion();
    final long cloudDistLicenseEndTime = LicenseManager.getInstance().getLicenseKeyExpireDate();

    SdkConfigStore sdkConfigStore = SdkConfigStore.getInstance();

    Architecture.ArchAbi archAbi = Architecture.getArchAbi();
    KasperskySecurityNetworkSettings knsSettings = KasperskySecurityNetworkConfiguration.getSettings();

    ComponentPathResolver componentPathResolver = ComponentPathResolver.getInstance();
    String globalComponentPath = componentPathResolver.resolvePath(rootPathOrg, ComponentType.Global).getAbsolutePath();
    String basesComponentPath = componentPathResolver.resolvePath(rootPathOrg, ComponentType.Bases).getAbsolutePath();
    String dataComponentPath = componentPathResolver.resolvePath(rootPathOrg, ComponentType.Data).getAbsolutePath();
    String localComponentPath = componentPathResolver.resolvePath(rootPathOrg, ComponentType.Local).getAbsolutePath();
    String deviceID = DeviceIdProvider.getDeviceId(context);
    final String ticketHdrPath = rootPathOrg + File.separatorChar + "ticket_hdr.dat";
    final String sdkVersion = "5.13.0.136";
    final String verdictsVersion = "5.13.0.136";
    final String androidRelease = android.os.Build.VERSION.RELEASE;
    final String apkPath1 = context.getApplicationContext().getApplicationInfo().sourceDir;
    String appId1 = ServiceLocator.getManifestComponents(context);
    String hardwareId = DeviceInfo.getHardwareId();
    String versionName = ServiceLocator.getAppVersionName(context);
    String codename = android.os.Build.VERSION.CODENAME;
    String ksnServerUrlPrimary;
    String ksnServerUrlSecondary1 = null;
    String ksnServerUrlSecondary2 = null;
    // With discovery enabled only the primary URL is sent and slots 19 and 20 stay null; otherwise
    // the secondary, tertiary and quaternary URLs fill slots 18 to 20.
    if (DiscoveryService.getDiscovery().isEnabled()) {
      ksnServerUrlPrimary = SdkPaths.getStatisticsConfig().getPrimaryUrl();
    } else {
      ksnServerUrlPrimary = SdkPaths.getStatisticsConfig().getSecondaryUrl();
      ksnServerUrlSecondary1 = SdkPaths.getStatisticsConfig().getTertiaryUrl();
      ksnServerUrlSecondary2 = SdkPaths.getStatisticsConfig().getQuaternaryUrl();
    }
    final String appId2 = context.getApplicationContext().getApplicationInfo().packageName;
    String manufacturerAndModel = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
    String serialNumber = DeviceInfo.getSerialNumber();

    // Slot positions are fixed and read by position on the native side; booleans are encoded as 1
    // or 0, and without knsSettings slots 3 to 9 are all 0, with slot 3 saying whether settings
    // exist.
    int[] dataInt = new int[21];
    dataInt[0] = partnerIdForKsn;
    dataInt[1] = archAbi != null ? archAbi.getInt() : 0;
    // Uses the same three-way mapping as NetworkStateNotifier, queried at this moment.
    dataInt[2] = NetworkStateNotifier.getNetworkState(context).getNativeIndex();
    boolean settingsSet = knsSettings != null;
    dataInt[3] = settingsSet ? 1 : 0;
    dataInt[4] = settingsSet ? knsSettings.networkMode : 0;
    dataInt[5] = settingsSet ? knsSettings.connectTimeout : 0;
    dataInt[6] = settingsSet ? knsSettings.readTimeout : 0;
    dataInt[7] = settingsSet ? knsSettings.retryCount : 0;
    dataInt[8] = settingsSet ? (knsSettings.enabled ? 1 : 0) : 0;
    dataInt[9] = settingsSet ? knsSettings.flags : 0;
    dataInt[10] = ServiceLocator.getFeatureFlags(sdkConfigStore);
    dataInt[11] = sdkConfigStore.properties.getBoolean("uds_local_trusted_base_enabled", false) ? 1 : 0;
    dataInt[12] = sdkConfigStore.properties.getBoolean("uds_certificate_check_enabled", false) ? 1 : 0;
    dataInt[13] = android.os.Build.VERSION.SDK_INT;
    dataInt[14] = NorsaViaConfigurator.getKashellTest() ? 1 : 0;
    dataInt[15] = ServiceLocator.isRootCheckOnly(SdkSetupConfig.getConfig()) ? 1 : 0;
    dataInt[16] = basesPending;
    dataInt[17] = ServiceLocator.isComponentAllowed(sdkConfigStore, SdkComponent.Cdbm) ? 1 : 0;
    dataInt[18] = NorsaViaConfigurator.getTracerProtectionEnabled() ? 1 : 0;
    dataInt[19] = sdkConfigStore.properties.getBoolean("cloud_ml_cache_feature_enabled", false) ? 1 : 0;
    dataInt[20] = sdkConfigStore.properties.getBoolean("short_hash_feature_enabled", false) ? 1 : 0;

    // Handle, install date, expiry time, P2P send start period (default 0), license key expiry and
    // license timestamp, in that order.
    long[] dataLong = new long[6];
    dataLong[0] = serviceLocator.nativeHandle;
    dataLong[1] = installDate;
    dataLong[2] = timestamp;
    dataLong[3] = sdkConfigStore.properties.getLong("p2p_send_start_period", 0L);
    dataLong[4] = cloudDistLicenseEndTime;
    dataLong[5] = sdkConfigStore.getLicenseTimestamp();

    final String[] dataString = new String[24];
    dataString[0] = globalComponentPath;
    dataString[1] = basesComponentPath;
    dataString[2] = dataComponentPath;
    dataString[3] = localComponentPath;
    dataString[4] = deviceID;
    dataString[5] = installId2;
    dataString[6] = custom;
    dataString[7] = productVersionForKSN;
    dataString[8] = ticketHdrPath;
    dataString[9] = sdkVersion;
    dataString[10] = verdictsVersion;
    dataString[11] = androidRelease;
    dataString[12] = apkPath1;
    dataString[13] = appId1;
    dataString[14] = hardwareId;
    dataString[15] = licenseKeyFromPrefs;
    dataString[16] = versionName;
    dataString[17] = codename;
    dataString[18] = ksnServerUrlPrimary;
    dataString[19] = ksnServerUrlSecondary1;
    dataString[20] = ksnServerUrlSecondary2;
    dataString[21] = appId2;
    dataString[22] = manufacturerAndModel;
    dataString[23] = serialNumber;

    // Converts the buffer list into the string array placed in the fourth configuration slot.
    final String[] dataFileBlocks = (String[]) Utils.createBuffer(Integer.MAX_VALUE).toArray(new String[0]);

    DiscoverySettings discoverySettings = DiscoveryHolder.getInstance().settings;
    Object[] discoveryData = null;
    // Only an enabled discovery sends its URL, refresh timeout (default -1) and settings;
    // otherwise the slot is null.
    if (discoverySettings.enabled) {
      discoveryData = new Object[]{
              discoverySettings.coreConfig.properties.getString("discovery_url", "https://discovery.example:443"),
              Integer.valueOf(discoverySettings.coreConfig.properties.getInt("discovery_refresh_timeout", -1)),
              discoverySettings
      };
    }

    // The slot order is ints, longs, strings, file blocks, discovery data, then null.
    // ServiceLocator.init is native; the native core's stand-in takes the configuration.
    NativeCore.init(new Object[]{
            dataInt,
            dataLong,
            dataString,
            dataFileBlocks,
            discoveryData,
            null});
    // Records, after native init, whether persistent storage was reset, before storage is set up.
    PersistentStorageState.getInstance().storageReset = NativeCore.persistentStorageHasBeenReset(ServiceLocator.instance.nativeHandle);
    initStorage(serviceLocator.nativeHandle);
    LicenseManager.getInstance().refresh();

    NetworkStateNotifier notifier = networkStateNotifier;
    P2PSender sender = new P2PSender();
    // Every later network state change reaches the P2P sender through this callback.
    notifier.addListener(new NetworkStateCallback(sender));

    Context context1 = appContext;
    new NetworkListenerFactory();
    accessibility = new AccessibilityManager(context1);

    ServiceStarter.start(context);
    initNotifications();
    LicenseRegistrar.register(appContext);
    initCloudStatistics(SettingsRegistry.getSettings());

    // The service is started only when the checker reports it running and protection is enabled in
    // settings.
    if (ServiceChecker.isRunning(context, SdkService.class) && SettingsRegistry.getSettings().protectionEnabled) {
      SdkService.start(context);
    }

    TargetInfoHelper.applyTargetedComponents();

    LicenseTracker featureUsageTracker = FeatureUsageTracker.getInstance();

    featureUsageTracker.setTimestamp(SdkConfigStore.getInstance().getLicenseTimestamp());

    // With a valid license, the key expiry time is tracked and flushed before the bootstrap
    // service starts.
    if (LicenseChecker.isLicenseValid()) {
      featureUsageTracker.trackEvent(EventName.LicenseExpirationTimeInMs, String.valueOf(LicenseManager.getInstance().getLicenseKeyExpireDate()));
      featureUsageTracker.flush();
      ServiceBootstrap.start(appContext);
    }
  }

  private void initCloudStatistics(SdkSettings sdkSettings) {
    // The flag is set only at the end, so an exception partway through leaves it false and the
    // next call retries everything.
    if (cloudStatsReported) {
      return;
    }

    OsInfo osInfo = new OsInfo(android.os.Build.VERSION.RELEASE);
    // setOsInfoStatistics is native; the native core's stand-in keeps the numbers.
    NativeCore.setOsInfo(ServiceLocator.getInstance().nativeHandle, osInfo.kind, osInfo.version, osInfo.codeName);
    SdkRegistrar.register(appContext);

    SdkConfigStore sdkConfigStore = SdkConfigStore.getInstance();
    CloudRequestsConfigurator configurator = CloudRequestsConfigurator.getInstance();

    // Firmware statistics need both the store's firmware flag and the FIRMWARE statistic enabled
    // in the configurator.
    if (sdkConfigStore.isFirmwareEnabled() && configurator.isStatisticEnabled(CloudStatisticType.FIRMWARE)) {
      FirmwareStatistics.report();
    }

    // The cloud report needs the user setting and the store flag both on.
    if (sdkSettings.isCloudReportingEnabled() && sdkConfigStore.isCloudReportEnabled()) {
      CloudReporter.report(appContext, sdkSettings);
    }

    SdkSetupConfig setupConfig = SdkSetupConfig.getConfig();
    if (setupConfig.isCloudStatisticsEnabled()) {
      cloudStatisticsSender.send(CloudStatisticType.KSNQ_2, configurator);
    }

    cloudStatsReported = true;
  }

  public final void setProtectionEnabled(boolean enabled) {
    // A call with the current value does nothing; isProtectionEnabled also checks initialization
    // first.
    if (isProtectionEnabled() == enabled) {
      return;
    }
    SdkSettings sdkSettings = SettingsRegistry.getSettings();
    sdkSettings.setProtectionEnabled(enabled);
    // Saved before services start or stop, so the stored flag already matches if a later step
    // throws.
    sdkSettings.save();
    if (enabled) {
      SdkService.start(appContext);
      // Restarts the watchdog with component entry 0 and the launch action, which needs
      // componentHolder from initialize.
      WatchDog.NOW(getContext(), componentHolder.components.entries[0], "watchdog_started", "com.avsdk.LAUNCH");
      if (SdkConfigStore.getInstance().isCloudReportEnabled()) {
        CloudReporter.report(appContext, sdkSettings);
      }
    } else {
      SdkService.stop(appContext);
      // Disabling stops the service, then the watchdog, then any scheduled alarms.
      WatchDog.NOW();
      AlarmReceiver.stopAlarms(appContext);
    }
  }

  public static boolean setCoreDumpMode(String folder, SdkCoreDumpMode mode) {
    // Returns whatever the core dump controller reports for the folder and mode.
    return CoreDumpController.setMode(folder, mode);
  }

  private native long getLoggerPointer();

  @Override
  public final void onStartup() {
    // Repeats the cloud statistics setup; once it has completed, the flag makes this a no-op.
    initCloudStatistics(SettingsRegistry.getSettings());
  }

  public final void unpackAntivirusBases() throws IOException {
    UnpackEntriesType type = UnpackEntriesType.AntivirusForced;
    SdkSettings sdkSettings = SettingsRegistry.getSettings();
    // Forces antivirus bases to unpack from the settings' bases path, passing false where
    // initialize passes the protection check result.
    BasesArchive.unpackBases(appContext, basesUnpackFlags, sdkDir, type, sdkSettings.basesPath, false);
  }

  @Override
  public final String getUniqueId() {
    // Same device id source as string slot 4 of the native configuration.
    return DeviceIdProvider.getDeviceId(getContext());
  }

  public final boolean isProtectionEnabled() {
    // Checks initialization before reading settings.
    ensureInitialized();
    return SettingsRegistry.getSettings().protectionEnabled;
  }

  public final NotificationAccess getNotificationAccess() {
    if (notificationAccess == null) {
      synchronized (this) {
        if (notificationAccess == null) {
          ensureInitialized();
          // Built once under the lock, after confirming the SDK is initialized.
          notificationAccess = new NotificationAccessImpl(getContext());
        }
      }
    }
    return notificationAccess;
  }
}
