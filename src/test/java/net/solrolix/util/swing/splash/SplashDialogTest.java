/*
 * Shows a SplashDialog, presses its stop button on the event thread and checks that the listener
 * was told.
 */
package net.solrolix.util.swing.splash;

import static org.junit.Assert.*;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class SplashDialogTest
{
	@Test
	public void stopButtonInShownDialogTellsListener() throws Exception
	{
		// A one-element array lets the anonymous listener record the call, because captured locals
		// must be final.
		final boolean[] stopped = new boolean[1];
		final SplashDialog dialog = new SplashDialog("Loading", new SplashListener()
		{
			public void stopSplash()
			{
				stopped[0] = true;
			}
		});
		dialog.setMessage("Reading files");
		// modal: shown from the event thread, where it blocks until disposed
		SwingUtilities.invokeLater(() -> dialog.setVisible(true));
		// Polls for up to five seconds until the dialog appears.
		for (int i = 0; i < 100 && !dialog.isShowing(); i++)
			Thread.sleep(50);
		assertTrue(dialog.isShowing());

		Container content = dialog.getContentPane();
		// The button is the first component of the panel in the south region of the content pane's
		// BorderLayout.
		final JButton stop = (JButton) ((Container) ((BorderLayout) content.getLayout()).getLayoutComponent(BorderLayout.SOUTH)).getComponent(0);
		SwingUtilities.invokeAndWait(() -> stop.doClick());
		assertTrue(stopped[0]);
		SwingUtilities.invokeAndWait(() -> dialog.dispose());
	}
}
