/*
 * Three Robolectric tests against an SDK started in a new temporary folder before each one. One
 * checks that with discovery off, the native core's config holds the statistics config's
 * secondary, tertiary and quaternary URLs at entries 18 to 20 of its third element. One checks
 * that notification access is a single object bound to the SDK's context. One checks that a web
 * filter handler subclass supplies its own block page, while the data hook returns null.
 */
package com.norsavia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.dorrarex.components.urlchecker.UrlCategory;
import com.dorrarex.components.urlchecker.UrlInfo;
import com.dorrarex.components.urlchecker.UrlVerdict;
import com.evvania.ksn.locator.ServiceLocator;
import com.norsavia.discovery.Discovery;
import com.norsavia.discovery.DiscoveryService;
import com.norsavia.impl.NorsaViaImpl;
import com.norsavia.notificationsaccess.NotificationAccess;
import com.norsavia.webfilter.AdvancedUrlFilterHandler;
import com.norsavia.webfilter.PageInfo;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import norsavia.core.NativeCore;
import norsavia.core.NotificationAccessImpl;
import norsavia.core.SdkPaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Discovery, notification access and the web filter's block page, from the SDK's entries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SdkEntriesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        NorsaVia.initSdk(context, Files.createTempDirectory("sdk").toFile(), null);
    }

    @Test
    public void discoveryOffSendsTheNativeCoreTheFallbackKsnServers() {
        Discovery discovery = DiscoveryService.getDiscovery();
        // A listener is set but discovery is never turned on, so the assertion shows that
        // registering a listener alone leaves discovery disabled.
        discovery.setListener(segment -> {
        });

        assertFalse(discovery.isEnabled());
        // Element 2 of the native config is a string array. copyOfRange(18, 21) takes entries 18,
        // 19 and 20 and compares them in order with the three fallback URLs.
        String[] strings = (String[]) NativeCore.getConfig(ServiceLocator.getInstance().nativeHandle)[2];
        assertArrayEquals(new String[]{SdkPaths.getStatisticsConfig().getSecondaryUrl(),
                        SdkPaths.getStatisticsConfig().getTertiaryUrl(), SdkPaths.getStatisticsConfig().getQuaternaryUrl()},
                Arrays.copyOfRange(strings, 18, 21));
    }

    @Test
    public void notificationAccessIsOnePerSdkOnItsContext() {
        NotificationAccess access = NorsaViaImpl.getInstance().getNotificationAccess();

        assertSame(access, NorsaViaImpl.getInstance().getNotificationAccess());
        // The cast reaches the implementation's context field so it can be compared by identity
        // with the SDK's own context.
        assertSame(NorsaViaImpl.getInstance().getContext(), ((NotificationAccessImpl) access).context);
    }

    @Test
    public void webFilterTakesTheBlockPageFromThePageInfoHook() throws Exception {
        AdvancedUrlFilterHandler handler = new AdvancedUrlFilterHandler() {
            @Override
            public InputStream getBlockPage(String url, PageInfo pageInfo) {
                // The page text is built from the first category, so reading it back shows whether
                // the given PageInfo reached the hook.
                return new ByteArrayInputStream(("blocked " + pageInfo.categories[0]).getBytes(StandardCharsets.UTF_8));
            }
        };
        PageInfo page = new PageInfo();
        page.categories = new UrlCategory[]{UrlCategory.Phishing};

        // getBlockPageData, which is not overridden here, returns null for this URL info.
        // getBlockPage returns the overridden stream instead.
        assertNull(handler.getBlockPageData("http://site.test/", new UrlInfo("http://site.test/", UrlVerdict.Dangerous, "x")));
        // try-with-resources closes the stream after it is read. With the Phishing category the
        // page reads "blocked Phishing".
        try (InputStream in = handler.getBlockPage("http://site.test/", page)) {
            assertEquals("blocked Phishing", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
