/*
 * Drives a ManagedThread through suspend, start, resume, suspend and stop, and checks the order of
 * the events its listener receives.
 */
package net.solrolix.util.thread;

import static org.junit.Assert.*;

import org.junit.Test;

public class ManagedThreadTest {

   /**
    * StringBuffer is synchronized, so the managed thread can append while the test thread reads.
    */
   private final StringBuffer events = new StringBuffer();

   private void awaitEvents(String expected) throws InterruptedException {
      // Polls in 5 ms steps, and the test timeout ends the wait if the expected text never
      // appears.
      while (!events.toString().equals(expected))
         Thread.sleep(5);
   }

   @Test(timeout = 10000)
   public void listenerSeesEachStateAndStopEndsSuspendedThread() throws Exception {
      ManagedThread thread = new ManagedThread() {
         protected void runThread() {
            try {
               // The body calls waitToResume in a loop until threadStopped is set.
               while (!threadStopped)
                  waitToResume();
            } catch (InterruptedException e) {
            }
         }
      };
      thread.addThreadListener(new ThreadListener() {
         public void threadStarted(ThreadEvent te) { events.append("started "); }
         public void threadStopped(ThreadEvent te) { events.append("stopped"); }
         public void threadSuspended(ThreadEvent te) { events.append("suspended "); }
         public void threadResumed(ThreadEvent te) { events.append("resumed "); }
      });
      // Suspending before start makes the thread report started and then suspended straight away.
      thread.suspendThread();
      thread.start();
      awaitEvents("started suspended ");
      thread.resumeThread();
      awaitEvents("started suspended resumed ");
      thread.suspendThread();
      awaitEvents("started suspended resumed suspended ");
      // Stopping a suspended thread first resumes it, so a resumed event comes before stopped.
      thread.stopThread();
      thread.join();
      assertEquals("started suspended resumed suspended resumed stopped", events.toString());
   }
}
