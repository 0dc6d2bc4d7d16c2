package com.norsavia.antivirus.foldermonitor;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Builder for {@link FolderMonitor}.
 *
 */
@PublicAPI
public final class FolderMonitorBuilder {

}
