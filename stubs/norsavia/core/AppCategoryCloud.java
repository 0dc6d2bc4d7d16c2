package norsavia.core;

import com.dorrarex.components.appcategorizer.KlAppCategory;

import java.io.IOException;
import java.util.Locale;

/**
 * Stand-in for the native app categorizer and its cloud: the category comes from the words of
 * the package name sent (browser, game, mail, weather, ...); a name with none of them is Unknown.
 * Without the SDK's native handle there is no connection to ask over.
 */
public final class AppCategoryCloud {
    private static final String[][] WORDS = {
            {"browser", "Browsers"}, {"chrome", "Browsers"}, {"firefox", "Browsers"},
            {"game", "Entertainment_Games"}, {"games", "Entertainment_Games"},
            {"mail", "BusinessSoftware_EmailSoftware"}, {"email", "BusinessSoftware_EmailSoftware"},
            {"weather", "Information_Weather"}, {"maps", "Information_MappingApplications"},
            {"news", "Information_NewsreadersAndRssReaders"}, {"shop", "Entertainment_OnlineShopping"},
            {"social", "Entertainment_SocialNetworks"}, {"messenger", "InternetSoftware_ImVoipAndVideo"},
            {"launcher", "OperatingSystemsAndUtilities_Launchers"}, {"antivirus", "SecuritySoftware"},
            {"security", "SecuritySoftware"}, {"music", "Multimedia"}, {"video", "Multimedia"},
            {"bank", "BusinessSoftware"}, {"cloud", "InternetSoftware_OnlineStorage"},
    };

    private AppCategoryCloud() {
    }

    public static KlAppCategory categorize(long nativeHandle, String packageName) throws IOException {
        if (nativeHandle == 0) {
            throw new IOException("The SDK is not connected");
        }
        for (String part : packageName.toLowerCase(Locale.US).split("[._]")) {
            for (String[] word : WORDS) {
                if (part.equals(word[0])) {
                    return KlAppCategory.valueOf(word[1]);
                }
            }
        }
        return KlAppCategory.Unknown;
    }
}
