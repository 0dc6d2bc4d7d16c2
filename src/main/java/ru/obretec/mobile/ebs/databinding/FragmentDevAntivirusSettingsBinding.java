/*
 * Binds the developer antivirus settings screen: a root LinearLayout holding an update-interval
 * field, a nested app bar binding, a content layout, nine toggles and a scanner-mode radio group.
 * bind() looks up each required view in a fixed order and builds the binding only when all of them
 * are found; otherwise it throws with the first missing id. Callers read the public fields
 * directly, and getRoot() returns the view that was passed to bind().
 */
package ru.obretec.mobile.ebs.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obretec.mobile.ebs.gosuslugi.android.R;

public final class FragmentDevAntivirusSettingsBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * This is the text field for the update interval; bind() only finds it and neither parses nor
     * checks its text.
     */
    public final EditText antivirusUpdateInterval;

    /**
     * This is a nested binding rather than a view, built from the app bar child by
     * WidgetAppbarV2Binding.bind().
     */
    public final WidgetAppbarV2Binding appbar;

    public final LinearLayout content;

    /**
     * This is the same object as rootView, because bind() passes the root view for both.
     */
    public final LinearLayout rootLayout;

    /**
     * The toggles are looked up in the same order as they are declared here, so when several are
     * missing, the earliest one in this list is reported.
     */
    public final ToggleButton isUseAntivirus;

    public final ToggleButton isUseAppinstallationMonitor;

    public final ToggleButton isUseEasyScanner;

    public final ToggleButton isUseFingerprintDevice;

    public final ToggleButton isUseOnAccessMonitor;

    public final ToggleButton isUseRootDetector;

    public final ToggleButton isUseSelfDefenseSignature;

    public final ToggleButton isUseSimWatch;

    public final ToggleButton isUseSystemSecurity;
    /**
     * Checked last, so a missing radio group is reported only when every other required view is
     * present.
     */
    public final RadioGroup scannerModeContainer;

    /**
     * Only bind() calls this constructor, after every required view has been found non-null.
     */
    private FragmentDevAntivirusSettingsBinding(LinearLayout rootView, EditText antivirusUpdateInterval, WidgetAppbarV2Binding appbar, LinearLayout content, LinearLayout rootLayout, ToggleButton isUseAntivirus, ToggleButton isUseAppinstallationMonitor, ToggleButton isUseEasyScanner, ToggleButton isUseFingerprintDevice, ToggleButton isUseOnAccessMonitor, ToggleButton isUseRootDetector, ToggleButton isUseSelfDefenseSignature, ToggleButton isUseSimWatch, ToggleButton isUseSystemSecurity, RadioGroup scannerModeContainer) {
        this.rootView = rootView;
        this.antivirusUpdateInterval = antivirusUpdateInterval;
        this.appbar = appbar;
        this.content = content;
        this.rootLayout = rootLayout;
        this.isUseAntivirus = isUseAntivirus;
        this.isUseAppinstallationMonitor = isUseAppinstallationMonitor;
        this.isUseEasyScanner = isUseEasyScanner;
        this.isUseFingerprintDevice = isUseFingerprintDevice;
        this.isUseOnAccessMonitor = isUseOnAccessMonitor;
        this.isUseRootDetector = isUseRootDetector;
        this.isUseSelfDefenseSignature = isUseSelfDefenseSignature;
        this.isUseSimWatch = isUseSimWatch;
        this.isUseSystemSecurity = isUseSystemSecurity;
        this.scannerModeContainer = scannerModeContainer;
    }

    public static FragmentDevAntivirusSettingsBinding bind(View view) {
        // Id of the first required view that is missing
        int id = R.id.antivirus_update_interval;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.antivirus_update_interval);
        if (editText != null) {
            // id is set before each lookup, so a failed lookup leaves it on exactly that view. For
            // example, a missing is_use_sim_watch is reported by name even though the eight views
            // before it were found.
            id = R.id.appbar;
            View appbarView = ViewBindings.findChildViewById(view, R.id.appbar);
            if (appbarView != null) {
                // Only the app bar child view is passed to WidgetAppbarV2Binding.bind(), which
                // builds the nested binding from it.
                WidgetAppbarV2Binding appbarBinding = WidgetAppbarV2Binding.bind(appbarView);
                // This id comes from the ru.rt.omni_ui R class rather than the app's own, so both
                // the lookup and any error message use that library's resource.
                id = ru.rt.omni_ui.R.id.content;
                LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(view, ru.rt.omni_ui.R.id.content);
                if (content != null) {
                    // The root is cast, so a bound view that is not a LinearLayout throws
                    // ClassCastException rather than the missing-view exception.
                    LinearLayout rootLayout = (LinearLayout) view;
                    id = R.id.is_use_antivirus;
                    ToggleButton isUseAntivirus = (ToggleButton) ViewBindings.findChildViewById(view, R.id.is_use_antivirus);
                    if (isUseAntivirus != null) {
                        id = R.id.is_use_appinstallation_monitor;
                        ToggleButton isUseAppinstallationMonitor = (ToggleButton) ViewBindings.findChildViewById(view, R.id.is_use_appinstallation_monitor);
                        if (isUseAppinstallationMonitor != null) {
                            id = R.id.is_use_easy_scanner;
                            ToggleButton isUseEasyScanner = (ToggleButton) ViewBindings.findChildViewById(view, R.id.is_use_easy_scanner);
                            if (isUseEasyScanner != null) {
                                id = R.id.is_use_fingerprint_device;
                                ToggleButton isUseFingerprintDevice = (ToggleButton) ViewBindings.findChildViewById(view, R.id.is_use_fingerprint_device);
                                if (isUseFingerprintDevice != null) {
                                    id = R.id.is_use_on_access_monitor;
                                    ToggleButton isUseOnAccessMonitor = (ToggleButton) ViewBindings.findChildViewById(view, R.id.is_use_on_access_monitor);
                                    if (isUseOnAccessMonitor != null) {
                                        id = R.id.is_use_root_detector;
                                        ToggleButton isUseRootDetector = (ToggleButton) ViewBindings.findChildViewById(view, R.id.is_use_root_detector);
                                        if (isUseRootDetector != null) {
                                            id = R.id.is_use_self_defense_signature;
                                            ToggleButton isUseSelfDefenseSignature = (ToggleButton) ViewBindings.findChildViewById(view, R.id.is_use_self_defense_signature);
                                            if (isUseSelfDefenseSignature != null) {
                                                id = R.id.is_use_sim_watch;
                                                ToggleButton isUseSimWatch = (ToggleButton) ViewBindings.findChildViewById(view, R.id.is_use_sim_watch);
                                                if (isUseSimWatch != null) {
                                                    id = R.id.is_use_system_security;
                                                    ToggleButton isUseSystemSecurity = (ToggleButton) ViewBindings.findChildViewById(view, R.id.is_use_system_security);
                                                    if (isUseSystemSecurity != null) {
                                                        id = R.id.scanner_mode_container;
                                                        RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.scanner_mode_container);
                                                        if (radioGroup != null) {
                                                            // rootLayout is passed twice because it fills both
                                                            // rootView and rootLayout.
                                                            return new FragmentDevAntivirusSettingsBinding(rootLayout, editText, appbarBinding, content, rootLayout, isUseAntivirus, isUseAppinstallationMonitor, isUseEasyScanner, isUseFingerprintDevice, isUseOnAccessMonitor, isUseRootDetector, isUseSelfDefenseSignature, isUseSimWatch, isUseSystemSecurity, radioGroup);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; getResourceName turns the recorded id into a readable
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the same view that bind() received.
        return this.rootView;
    }
}
