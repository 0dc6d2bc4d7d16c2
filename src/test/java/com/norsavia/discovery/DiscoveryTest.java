package com.norsavia.discovery;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.norsavia.NorsaVia;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Discovery switched on in the SDK's configuration: the app's listener hears the segment the
 * discovery server gives. The SDK starts once per sandbox with the configuration it finds, so this
 * class runs in a sandbox of its own (its own instrumentation list).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = "com.norsavia.discovery")
public class DiscoveryTest {
    @Test
    public void theListenerHearsTheSegmentTheDiscoveryServerGives() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File sdk = Files.createTempDirectory("sdk").toFile();
        File local = new File(sdk, "local");
        assertTrue(local.mkdirs());
        Files.write(new File(local, "sdk_config.properties").toPath(),
                "discovery_enabled=true\ndiscovery_refresh_timeout=1\n".getBytes(StandardCharsets.UTF_8));
        NorsaVia.initSdk(context, sdk, null);
        BlockingQueue<String> heard = new LinkedBlockingQueue<>();

        Discovery discovery = DiscoveryService.getDiscovery();
        discovery.setListener(heard::add);

        assertTrue(discovery.isEnabled());
        String segment = heard.poll(5, TimeUnit.SECONDS);
        assertTrue(segment, segment != null && segment.matches("segment=([0-9]|1[0-5])"));
    }
}
