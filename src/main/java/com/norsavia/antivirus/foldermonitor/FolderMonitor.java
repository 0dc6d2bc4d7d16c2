package com.norsavia.antivirus.foldermonitor;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Folder monitor. This class is used to observe some folder and scan files in the folder.
 *
 */
@PublicAPI
public interface FolderMonitor {

}
