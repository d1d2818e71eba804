/*
 * Callbacks ManagedThread invokes on start, stop, suspend and resume.
 */
package net.solrolix.util.thread;

/**
 * A thread listener
 */

public interface ThreadListener {
   void threadStarted(final ThreadEvent te);
   void threadStopped(final ThreadEvent te);
   /**
    * Fired from waitToResume, not suspendThread.
    */
   void threadSuspended(final ThreadEvent te);
   void threadResumed(final ThreadEvent te);
}
