package net.solrolix.util.thread;

/**
 * A thread listener adaptor that can be
 * derived
 */

public class ThreadAdaptor implements ThreadListener {
   /**
    * Empty callbacks, so a subclass overrides only the events it needs.
    */
   public void threadStarted(ThreadEvent te) {}
   public void threadStopped(ThreadEvent te) {}
   public void threadSuspended(ThreadEvent te) {}
   public void threadResumed(ThreadEvent te) {}
}
