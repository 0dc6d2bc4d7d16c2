package norsavia.o;

/** One party's watch on a path: the events it wants, and whether it wants them now. */
public abstract class Watcher {
    public final String path;
    public volatile int eventMask;
    public volatile boolean enabled = true;

    protected Watcher(String path, int eventMask) {
        this.path = path;
        this.eventMask = eventMask;
    }

    public abstract void dispatch(int eventType, String path);
}
