/*
 * Event object carrying the ManagedThread that fired a lifecycle notification.
 */
package net.solrolix.util.thread;

import java.util.EventObject;

/**
 * A thread event
 */

public class ThreadEvent extends EventObject {
   public ThreadEvent(final Object source) {
      super(source);
   }
}
