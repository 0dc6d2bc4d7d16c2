package norsavia.core;

/** Lets a caller hold a scanner between scans. */
public interface ScanLockable {
    void lockScan();

    boolean tryLockScan();

    void unlockScan();
}
