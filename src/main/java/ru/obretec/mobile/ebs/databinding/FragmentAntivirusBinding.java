/*
 * Binds the antivirus screen's root ConstraintLayout to its error view and progress bar, and fails
 * fast with a message naming the missing view when the layout lacks either one.
 */
package ru.obretec.mobile.ebs.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obretec.ebs.core.ui.view.ProgressBarWithMessage;
import ru.obretec.mobile.ebs.gosuslugi.android.R;
import ru.obretec.mobile.ebs.ui.widget.ErrorView;

public final class FragmentAntivirusBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ErrorView errorView;

    /**
     * This is the same object as rootView, because bind() passes the root view for both.
     */
    public final ConstraintLayout container;

    public final ProgressBarWithMessage progressBar;

    private FragmentAntivirusBinding(ConstraintLayout rootView, ErrorView errorView, ConstraintLayout container, ProgressBarWithMessage progressBar) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.container = container;
        this.progressBar = progressBar;
    }

    public static FragmentAntivirusBinding bind(View view) {
        // Id of the first required view that is missing
        int id = R.id.error_view;
        // The error view is looked up before the progress bar, so when both are missing only the
        // error view is reported.
        ErrorView errorView = (ErrorView) ViewBindings.findChildViewById(view, R.id.error_view);
        if (errorView != null) {
            // The root itself is cast, so a view that is not a ConstraintLayout throws
            // ClassCastException here instead of the missing-view exception.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            int progressBarId = R.id.progress_bar;
            ProgressBarWithMessage progressBarWithMessage = (ProgressBarWithMessage) ViewBindings.findChildViewById(view, R.id.progress_bar);
            if (progressBarWithMessage != null) {
                return new FragmentAntivirusBinding(constraintLayout, errorView, constraintLayout, progressBarWithMessage);
            }
            // Reached only after the error view was found, so the message then names the progress
            // bar.
            id = progressBarId;
        }
        // getResourceName turns the recorded id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
