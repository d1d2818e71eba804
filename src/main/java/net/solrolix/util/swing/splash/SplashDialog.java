/*
 * Modal dialog with a message label in the centre and a Stop button below it. Pressing Stop calls
 * stopSplash on the SplashListener given at construction. The image is kept for callers through
 * getImage and setImage.
 */
package net.solrolix.util.swing.splash;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SplashDialog extends JDialog implements ActionListener
{
	private static final int DEFAULT_WIDTH = 350;
	private static final int DEFAULT_HEIGHT = 100;
	private static final String BUTTON_STOP = "Stop";

	private SplashListener parent;
	private Image image;
	private final JLabel labelMessage = new JLabel();
	private final JButton button = new JButton(BUTTON_STOP);

	public SplashDialog(SplashListener parent)
	{
		this("", parent, DEFAULT_WIDTH, DEFAULT_HEIGHT);
	}

	public SplashDialog(String title, SplashListener parent)
	{
		this(title, parent, DEFAULT_WIDTH, DEFAULT_HEIGHT);
	}

	public SplashDialog(String title, SplashListener parent, int width, int height)
	{
		this.parent = parent;

		setTitle(title);
		// Because the dialog is modal, setVisible(true) blocks the calling thread until the dialog
		// closes, so the work the splash covers must run on another thread.
		setModal(true);

		setSize(width, height);

		// Closing the window disposes it without calling stopSplash; only the button tells the
		// listener.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setContentPane(createContentPane());
	}

	private Container createContentPane()
	{
		JPanel contentPane = new JPanel(new BorderLayout());
		JPanel panel = new JPanel();

		contentPane.add(panel, BorderLayout.CENTER);
		panel.add(labelMessage);

		panel = new JPanel();

		contentPane.add(panel, BorderLayout.SOUTH);

		button.addActionListener(this);

		panel.add(button);

		return contentPane;
	}

	public void actionPerformed(ActionEvent ae)
	{
		Object source = ae.getSource();

		if (source instanceof JButton)
		{
			JButton button = (JButton) source;

			// The button is matched by its label text, so renaming it breaks the stop action.
			if (button.getText().equals(BUTTON_STOP))
			{
				parent.stopSplash();
			}
		}
	}

	public String getMessage(String message)
	{
		return labelMessage.getText();
	}

	public void setMessage(String message)
	{
		labelMessage.setText(message);
	}

	public Image getImage()
	{
		return image;
	}

	public void setImage(Image image)
	{
		this.image = image;
	}
}
