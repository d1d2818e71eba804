/*
 * Logging contract with three levels, each taking a finished message.
 */
package net.solrolix.util.logging;

public interface Logger
{
	public void err(String message);
	public void warn(String message);
	public void info(String message);
}
