/*
 * Callback that the splash dialog's Stop button calls to end the splash.
 */
package net.solrolix.util.swing.splash;

public interface SplashListener
{
	public void stopSplash();
}
