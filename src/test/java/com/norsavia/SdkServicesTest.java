/*
 * Standalone Robolectric tests of small SDK pieces. They cover the components logger's output in
 * Android's log and the simplified file logger's line in sdk.log. They cover the network state
 * notifier's listeners and the state it passes to the native core, and system security's licence
 * gate alongside the settings reader. They also cover the certificate check service's verdicts and
 * the feature usage statistics sent to the native core. Tests that need the SDK start it
 * themselves in a fresh temporary folder.
 */
package com.norsavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import com.dorrarex.components.interfaces.NetworkStateNotifierInterface.NetworkState;
import com.dorrarex.components.logger.ComponentsLogger;
import com.dorrarex.components.logger.SimplifiedFileLogger;
import com.dorrarex.components.systemsecurity.SystemSecuritySetting;
import com.norsavia.antivirus.systemsecurity.SystemSecurity;
import com.norsavia.certificatechecker.CertificateCheckExtendedVerdict;
import com.norsavia.certificatechecker.CertificateCheckResult;
import com.norsavia.certificatechecker.CertificateCheckService;
import com.norsavia.certificatechecker.CertificateCheckVerdict;
import com.norsavia.dnschecker.impl.DnsCheckerImpl;
import com.norsavia.featureusagestatistics.EventName;
import com.evvania.ksn.locator.ServiceLocator;
import com.norsavia.impl.NetworkStateNotifier;
import com.norsavia.impl.NorsaViaImpl;
import com.norsavia.license.SdkLicenseViolationException;

import java.io.File;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import norsavia.core.FeatureUsageTracker;
import norsavia.core.NativeCore;
import norsavia.core.SystemSettingsReaderImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The SDK's small services: loggers, network state, system security, certificate check, KSN statistics. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SdkServicesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void componentsLoggerWritesThroughKLogToAndroidsLog() {
        // Clearing ShadowLog first means the first entry for Tag is the one written here.
        ShadowLog.clear();
        new ComponentsLogger().e("Tag", "failed", new IllegalStateException("why"));

        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Tag").get(0);
        assertEquals(Log.ERROR, item.type);
        // The logged message is the text, a newline, then the exception's stack trace, whose first
        // line is the exception class and its message.
        assertTrue(item.msg.startsWith("failed\njava.lang.IllegalStateException: why"));
    }

    @Test
    public void simplifiedFileLoggerAppendsEachEntryToTheSdkLog() throws Exception {
        File log = new File(Environment.getExternalStorageDirectory(), "sdk.log");
        SimplifiedFileLogger logger = new SimplifiedFileLogger();
        logger.warn("Tag", "disk low");
        // The write may land later, so the loop polls up to 50 times at 100 ms each, about 5
        // seconds, until the file exists and has content. Only then is the logger disposed.
        for (int i = 0; i < 50 && (!log.exists() || log.length() == 0); i++) {
            Thread.sleep(100);
        }
        logger.dispose();

        // Only the end of the file is checked: the level letter W, a slash, the tag, a colon, a
        // space and the message.
        assertTrue(new String(Files.readAllBytes(log.toPath())).endsWith(" W/Tag: disk low\n"));
    }

    @Test
    public void networkStateNotifierIsTheSdksAndTellsItsListeners() throws Exception {
        NorsaVia.initSdk(context, Files.createTempDirectory("sdk").toFile(), null);
        NetworkStateNotifier notifier = NetworkStateNotifierProvider.getInstance().getNetworkStateNotifier();
        List<NetworkState> heard = new ArrayList<>();
        // heard::add records every state the notifier passes on, in order.
        notifier.addListener(heard::add);

        notifier.setNetworkState(NetworkState.Disconnected);
        notifier.setNetworkState(NetworkState.ConnectedWIFI);
        // The repeated ConnectedWIFI means the test checks only the last state heard, not how many
        // calls reached the listener.
        notifier.setNetworkState(NetworkState.ConnectedWIFI);

        assertTrue(heard.get(heard.size() - 1) == NetworkState.ConnectedWIFI);
        // The native core holds the state as its native index, so the enum's getNativeIndex value
        // is compared with what the core reports.
        assertEquals(NetworkState.ConnectedWIFI.getNativeIndex(),
                NativeCore.getNetworkState(NorsaViaImpl.getInstance().getNativeHandle()));
    }

    @Test
    public void systemSecurityIsBehindTheLicenceAndReadsTheDevicesSettings() {
        // Without a licence, constructing SystemSecurity throws. The settings reader it sits on
        // can still be built and checked directly.
        assertThrows(SdkLicenseViolationException.class, () -> new SystemSecurity(context));

        SystemSettingsReaderImpl reader = new SystemSettingsReaderImpl(context, (byte) 0);
        // ADB_ENABLED is written through Robolectric's settings. A value of 1 reads as USB
        // debugging on, and 0 reads as off.
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        assertTrue(reader.isSettingOn(SystemSecuritySetting.UsbDebugOn));
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
        assertFalse(reader.isSettingOn(SystemSecuritySetting.UsbDebugOn));
        // On the test device, active password protection reads as off.
        assertFalse(reader.isSettingOn(SystemSecuritySetting.ActivePasswordProtection));
    }

    @Test
    public void certificateCheckTrustsOnlyChainsItsStoreVouchesFor() throws Exception {
        // Initialising with a null KeyStore gives the platform's default trust store. The loop
        // takes its first RSA root that stays valid for more than a day (86,400,000 ms) from now.
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        X509Certificate root = null;
        for (X509Certificate candidate : ((X509TrustManager) factory.getTrustManagers()[0]).getAcceptedIssuers()) {
            if (candidate.getNotAfter().getTime() > System.currentTimeMillis() + 86_400_000L
                    && "RSA".equals(candidate.getPublicKey().getAlgorithm())) {
                root = candidate;
                break;
            }
        }
        // An empty keystore, loaded with no stream, gives a service that holds no trusted roots.
        KeyStore empty = KeyStore.getInstance(KeyStore.getDefaultType());
        empty.load(null, null);

        // The same single-certificate chain is checked twice: Trusted by the service built with
        // null, and Untrusted with UntrustedRoot by the one built on the empty store.
        CertificateCheckResult trusted = new CertificateCheckService(null).checkCertificate(new X509Certificate[]{root}, "RSA");
        CertificateCheckResult untrusted = new CertificateCheckService(empty).checkCertificate(new X509Certificate[]{root}, "RSA");

        assertEquals(CertificateCheckVerdict.Trusted, trusted.getVerdict());
        assertEquals("verdict: Untrusted; extended verdict: " + CertificateCheckExtendedVerdict.UntrustedRoot, untrusted.toString());
        // An empty chain comes back Untrusted with EmptyChain, even with the service built with
        // null.
        assertEquals("verdict: Untrusted; extended verdict: EmptyChain",
                new CertificateCheckService(null).checkCertificate(new X509Certificate[0], "RSA").toString());
    }

    @Test
    public void featureUsageStatisticsCarryTheFeaturesUsedToKsn() throws Exception {
        NorsaVia.initSdk(context, Files.createTempDirectory("sdk").toFile(), null);
        long handle = ServiceLocator.getInstance().nativeHandle;
        // Recording the count first lets the test require a new entry, not just any entry left
        // there earlier.
        int sentBefore = NativeCore.getSentFeatureUsage(handle).size();

        // Running the DNS check marks that feature as used. sendStatistics then passes the list of
        // used features to the native core.
        DnsCheckerImpl.checkHostAddresses("localhost", List.of("192.0.2.1"));
        FeatureUsageTracker.getInstance().sendStatistics();

        List<String> sent = NativeCore.getSentFeatureUsage(handle);
        // Each sent entry is the event's ordinal, an equals sign and its value, so the last one
        // reads as IsDnsCheckUsed's ordinal followed by "=true".
        assertEquals(EventName.IsDnsCheckUsed.ordinal() + "=true", sent.get(sent.size() - 1));
        assertTrue(sent.size() > sentBefore);
    }
}
