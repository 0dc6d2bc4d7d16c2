package norsavia.core;

import com.norsavia.remoting.EngineStarter;

/** Starts the engine off the caller's thread; the engine calls back when it is up. */
public final class EngineStartTask implements Runnable {
    private final EngineStarter starter;
    private final String type;
    private final long taskId;

    public EngineStartTask(EngineStarter starter, String type, long taskId) {
        this.starter = starter;
        this.type = type;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        // The native startEngine can't run here; the core's stand-in starts the engine and calls
        // back as the native side would.
        NativeCore.startEngine(starter, type, taskId);
    }
}
