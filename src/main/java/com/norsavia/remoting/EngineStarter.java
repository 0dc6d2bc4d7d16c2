/*
 * Starts a native engine through an EngineStartTask on a new thread, and blocks the caller until a
 * started signal arrives. The signal comes from onEngineStarted or from signalStarted, from any
 * thread. Both set started under lock and wake the waiter.
 */
package com.norsavia.remoting;

import com.dorrarex.components.utils.annotations.NotObfuscated;

import norsavia.core.EngineStartTask;

@NotObfuscated
public class EngineStarter {
	private final Object lock = new Object();
	private volatile boolean started;


	private native int startEngine(String type, long taskID);
	
	@NotObfuscated
	private void onEngineStarted() {
		notifyStarted();
	}

	public void start(String path, long kStartEngineTaskId) {
		new Thread(new EngineStartTask(this, path, kStartEngineTaskId)).start();
		synchronized (lock) {
			// The loop re-checks after every wakeup and ignores interrupts, so start returns only
			// once started is true. started is never reset, so a later start call does not wait.
			while (!started) {
				try {
					lock.wait();
				} catch (InterruptedException ex) {
					// nop
				}
			}
		}
	}

	public static int invokeStartEngine(EngineStarter starter, String type, long taskID) {
		return starter.startEngine(type, taskID);
	}

	private void notifyStarted() {
		synchronized(lock) {
			started = true;
			lock.notify();
		}
	}

	public static void signalStarted(EngineStarter starter) {
		starter.notifyStarted();
	}

}
