/*
 * Initializes the SDK in a fresh temporary folder before each test. The tests then check
 * AppCategorizer's answers for sample packages, and how AppControlItemImpl matches apps by
 * package, by category or by both. They also check that category rules are refused when
 * sdk_config.properties turns the categorizer off, and that AppControlStorage saves and reloads
 * its mode and lists through a DefaultStorage. The package names in the rule tests line up with
 * the categories the categorizer test expects, since category matches are judged by category.
 */
package com.norsavia.appcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.norsavia.NorsaVia;
import com.norsavia.appcategorizer.AppCategorizer;
import com.norsavia.appcategorizer.AppCategory;
import com.norsavia.appcontrol.impl.AppControlItemImpl;
import com.norsavia.appcontrol.impl.AppControlStorage;
import com.norsavia.impl.NorsaViaImpl;
import com.norsavia.updater.impl.ComponentType;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import norsavia.core.DefaultStorage;
import norsavia.core.SdkCoreConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** App control's rules match apps by package and by the category the cloud gives them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppControlTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        NorsaVia.initSdk(context, Files.createTempDirectory("sdk").toFile(), null);
    }

    @Test
    public void categorizerAsksTheCloudAboutAPackage() throws Exception {
        // Expected answers: the browser package maps to Browsers, games.chess to
        // Entertainment_Games, and notes to Unknown.
        assertEquals(AppCategory.Browsers, AppCategorizer.getInstance().categorize("org.example.browser"));
        assertEquals(AppCategory.Entertainment_Games, AppCategorizer.getInstance().categorize("com.example.games.chess"));
        assertEquals(AppCategory.Unknown, AppCategorizer.getInstance().categorize("com.example.notes"));
    }

    @Test
    public void rulesMatchByPackageCategoryOrBoth() {
        // A package-only rule: "com.example.notes2" fails, so the name must match exactly, not as
        // a prefix.
        AppControlItem byPackage = new AppControlItemImpl("com.example.notes", null);
        AppControlItemImpl byCategory = new AppControlItemImpl(null, AppCategory.Entertainment_Games);
        AppControlItemImpl both = new AppControlItemImpl("com.example.game", AppCategory.Entertainment_Games);

        assertTrue(((AppControlItemImpl) byPackage).isSuitable("com.example.notes"));
        assertFalse(((AppControlItemImpl) byPackage).isSuitable("com.example.notes2"));
        // A category-only rule matches com.example.game by its Entertainment_Games category and
        // rejects the notes app.
        assertTrue(byCategory.isSuitable("com.example.game"));
        assertFalse(byCategory.isSuitable("com.example.notes"));
        assertTrue(both.isSuitable("com.example.game"));
        // With both set, both must hold; com.other.game fails on the package.
        assertFalse(both.isSuitable("com.other.game"));
        // A rule with neither package nor category matches any app.
        assertTrue(new AppControlItemImpl(null, null).isSuitable("anything"));
    }

    @Test
    public void categoryRulesNeedTheCategorizerOnInTheSdksConfiguration() throws Exception {
        // The SDK's own data path is kept so the finally block can restore it, since setDataPath
        // changes settings other tests read.
        String own = NorsaViaImpl.getInstance().getComponentFolder(ComponentType.Local).getAbsolutePath();
        File config = Files.createTempDirectory("config").toFile();
        // This configuration switches the categorizer off.
        Files.write(new File(config, "sdk_config.properties").toPath(), "app_categorizer_enabled=false\n".getBytes(StandardCharsets.UTF_8));
        SdkCoreConfig.setDataPath(config.getAbsolutePath());
        try {
            // With the categorizer off, a category rule is refused at construction, while a
            // package-only rule still works.
            assertThrows(IllegalArgumentException.class, () -> new AppControlItemImpl("com.example.game", AppCategory.Entertainment_Games));
            assertTrue(new AppControlItemImpl("com.example.game", null).isSuitable("com.example.game"));
        } finally {
            SdkCoreConfig.setDataPath(own);
        }
    }

    @Test
    public void storageKeepsItsListsAndMode() throws Exception {
        DefaultStorage storage = new DefaultStorage(Context.MODE_PRIVATE);
        AppControlStorage settings = AppControlStorage.newInstance(context, storage);
        // A fresh storage starts in BlackList mode.
        assertEquals(AppControlMode.BlackList, settings.getMode());
        settings.getWhiteList().add(new AppControlItemImpl(null, AppCategory.Browsers));
        settings.setMode(AppControlMode.WhiteList);
        // Saving is what lets the second newInstance over the same DefaultStorage see the changes.
        settings.save();

        AppControlStorage loaded = AppControlStorage.newInstance(context, storage);
        assertEquals(AppControlMode.WhiteList, loaded.getMode());
        // The reloaded item keeps its Browsers category, so it matches the browser package.
        assertTrue(((AppControlItemImpl) loaded.getWhiteList().get(0)).isSuitable("org.example.browser"));
        assertTrue(loaded.getBlackList().isEmpty());
    }
}
