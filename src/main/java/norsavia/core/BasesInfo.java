package norsavia.core;

import java.util.Date;

/** What the loaded bases hold: record count, release date, size on disk, cloud info time. */
public final class BasesInfo {
    public final Date lastUpdateDate;
    public final int recordsCount;
    public final long size;
    public final long cloudInfoTimestamp;
    public final boolean valid;

    public BasesInfo(Date lastUpdateDate, int recordsCount, long size, long cloudInfoTimestamp, boolean valid) {
        this.lastUpdateDate = lastUpdateDate;
        this.recordsCount = recordsCount;
        this.size = size;
        this.cloudInfoTimestamp = cloudInfoTimestamp;
        this.valid = valid;
    }
}
