package com.norsavia.antivirus.multithread;

import android.content.pm.ApplicationInfo;

import androidx.annotation.Nullable;

import com.dorrarex.components.utils.annotations.PublicAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Scan target parameters, such as what must be scanned.
 */
@PublicAPI
public class ScanTarget {
    /**
     * Each list belongs to this target: setters copy the caller's elements in, so later changes to
     * a passed list are not seen here.
     */
    private final List<String> additionalFolders = new ArrayList<String>();

    private final List<String> foldersToExclude = new ArrayList<String>();

    private final List<ApplicationInfo> applications = new ArrayList<ApplicationInfo>();

    /**
     * Null means the file system is not scanned; otherwise it holds a File built from an absolute
     * path.
     */
    @Nullable
    private File folder;

    /**
     * Get a list of targeted additional folders.
     *
     * @return An unmodifiable list of additional folder names. The list is empty if
     * no additional folders have been specified.
     */
    public final List<String> getAdditionalFolders() {
        // Returns a read-only view, not a copy, so later setter calls show through it.
        return Collections.unmodifiableList(additionalFolders);
    }

    /**
     * Specifies the list of installed Android apps that must be scanned.
     *
     * @return List of ApplicationInfo objects that must be scanned. The list is
     * empty if APKs must not be scanned.
     */
    public final List<ApplicationInfo> getApplications() {
        return Collections.unmodifiableList(applications);
    }

    /**
     * Returns a folder targeted for scanning.
     *
     * @return Object that wraps the name of the scan root folder. Can return
     * <code>null</code> if the file system must not be scanned.
     */
    @Nullable
    public final File getFolder() {
        return folder;
    }

    /**
     * Specifies folders not subject to scanning.
     *
     * @return An unmodifiable list of folders that must be excluded from scanning.
     */
    public final List<String> getFoldersToExclude() {
        return Collections.unmodifiableList(foldersToExclude);
    }

    /**
     * Specifies additional folders to scan.
     *
     * @param folders List of folders to scan.
     */
    public final void setAdditionalFolders(List<String> folders) {
        // Clearing first makes each call replace the whole list; passing null leaves it empty
        // rather than keeping the old entries.
        additionalFolders.clear();
        if (folders != null) {
            additionalFolders.addAll(folders);
        }
    }

    /**
     * Specifies what APKs must be scanned.
     *
     * @param applicationInfoList List of {@link ApplicationInfo} objects to scan. Can be
     *                            <code>null</code> or empty if APKs must not be scanned.
     */
    public final void setApplications(List<ApplicationInfo> applicationInfoList) {
        applications.clear();
        if (applicationInfoList != null) {
            applications.addAll(applicationInfoList);
        }
    }

    /**
     * Specifies folder that must be scanned.
     *
     * @param targetFolder Name of the folder that must be scanned. Set to <code>null</code>
     *                     if the worker must not scan file system.
     */
    public final void setFolder(@Nullable File targetFolder) {
        // A new File is built from the absolute path, so a relative argument is resolved against
        // the working directory at call time, not at scan time.
        folder = targetFolder != null ? new File(targetFolder.getAbsolutePath()) : null;
    }

    /**
     * Specifies folders to be excluded from scanning.
     *
     * @param folders List of folder names that must not be scanned. Can be
     *                <code>null</code>.
     */
    public final void setFoldersToExclude(List<String> folders) {
        foldersToExclude.clear();
        if (folders != null) {
            foldersToExclude.addAll(folders);
        }
    }
}
