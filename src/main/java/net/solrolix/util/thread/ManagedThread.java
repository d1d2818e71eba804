package net.solrolix.util.thread;

import java.util.Enumeration;
import java.util.Vector;

/**
 * ManagedThread is a thread that
 * - can be suspended and resumed
 * - can be stopped
 * - fires thread events when it is started, stopped, suspended, and resumed.
 */

abstract public class ManagedThread extends Thread {

   /**
    * Both flags are volatile so that reads outside the monitor see the latest value written under
    * the lock.
    */
   protected volatile boolean     threadSuspended = false;  // state: true (suspended) or false
   /**
    * Stopping is final: the flag is never reset, so a stopped thread cannot be suspended again.
    */
   protected volatile boolean     threadStopped   = false;  // state: always false then it becomes true

   /** Construct a managed thread (see java doc of java.lang.Thread)*/
   public ManagedThread() {
   }

   public ManagedThread(final ThreadGroup group, final String name) {
      super(group,name);
   }

   /**
    * Suspend the thread
    */
   public synchronized void suspendThread() {
      threadSuspended = true;
   }

   /**
    * Resume the thread
    */
   public synchronized void resumeThread() {
      if (threadSuspended) {
         threadSuspended = false;
         // Wakes the thread blocked in waitToResume. suspendThread needs no notify because it only
         // sets the flag that is checked there.
         notify();
      }
   }

   /**
    * Stop the thread
    */
   public synchronized void stopThread() {
      // The guard makes repeated stops harmless; only the first one notifies.
      if (!threadStopped) {
         threadStopped = true;
         notify();
      }
   }


   /**
    * The method where real thread execute goes
    */
   protected abstract void runThread();

   /**
    * Call in the run method (e.g. in runThread())
    * to waits for the thread to resume if it was suspended
    * @throws InterruptedException
    */
   protected synchronized void waitToResume() throws InterruptedException {
      // The suspended and resumed events fire only when the thread really pauses here. The resumed
      // event also fires when the wait ends because of a stop.
      if (threadSuspended) {
         fireThreadSuspendedEvent();   // notify listeners
         // Both flags are re-checked after each wakeup, since wait may return early. A stop also
         // ends the wait, so a suspended thread can finish.
         while (threadSuspended && !threadStopped) {
            wait();
         }
         fireThreadResumedEvent();     // notify listener
      }
   }


   /**
    * Thread execution. Computations are done in the
    * method runThread()
    * @see Thread#run()
    */
   public final void run() {
      fireThreadStartedEvent();        // notify start event
      runThread();
      // This fires only if runThread returns normally; an exception thrown from it skips the
      // stopped event.
      fireThreadStoppedEvent();        // notify stop event
   }


   /**
    * Thread listeners
    */
   protected Vector<ThreadListener> listeners = new Vector<>();

   /** Add a thread listener */
   public void addThreadListener(final ThreadListener listener) {  listeners.add(listener);}

   /** Remove a thread listener */
   public void removeThreadListener(final ThreadListener listener) { listeners.remove(listener);}

   /** Copy the listeners */
   protected Vector copyListeners() {
      Vector v ;
      synchronized (this) {
         // Events are fired from a copy so that a listener may add or remove listeners while it is
         // being notified.
         v = (Vector)listeners.clone();
      }
      return v;
   }

   /**
    * Fires a thread starting event
    */
   protected void fireThreadStartedEvent() {
      ThreadEvent threadEvent = new ThreadEvent(this);
      Vector v = copyListeners();
      Enumeration e = v.elements();
      while (e.hasMoreElements()) {
         ThreadListener tl = (ThreadListener)e.nextElement();
         tl.threadStarted(threadEvent);
      }
   }

   /**
    * Fires a thread stopping event
    */
   protected void fireThreadStoppedEvent() {
      ThreadEvent threadEvent = new ThreadEvent(this);
      Vector v = copyListeners();
      Enumeration e = v.elements();
      while (e.hasMoreElements()) {
         ThreadListener tl = (ThreadListener)e.nextElement();
         tl.threadStopped(threadEvent);
      }
   }

   /**
    * Fires a thread suspended event
    */
   protected void fireThreadSuspendedEvent() {
      ThreadEvent threadEvent = new ThreadEvent(this);
      Vector v = copyListeners();
      Enumeration e = v.elements();
      while (e.hasMoreElements()) {
         ThreadListener tl = (ThreadListener)e.nextElement();
         tl.threadSuspended(threadEvent);
      }
   }

   /**
    * Fires a thread resumed event
    */
   protected void fireThreadResumedEvent() {
      ThreadEvent threadEvent = new ThreadEvent(this);
      Vector v = copyListeners();
      Enumeration e = v.elements();
      while (e.hasMoreElements()) {
         ThreadListener tl = (ThreadListener)e.nextElement();
         tl.threadResumed(threadEvent);
      }
   }
}
