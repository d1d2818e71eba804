/*
 * Checks that the file-chooser filter accepts any folder and accepts files only when their
 * extension has been added.
 */
package net.solrolix.util.swing.filechooser;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

public class ExtensionFilterTest
{
	@Test
	public void foldersAndAddedExtensionsPass()
	{
		ExtensionFilter filter = new ExtensionFilter();
		filter.addExtension(".txt");
		// java.io.tmpdir names an existing folder, which passes without the .txt extension.
		assertTrue(filter.accept(new File(System.getProperty("java.io.tmpdir"))));
		assertTrue(filter.accept(new File("notes.txt")));
		assertFalse(filter.accept(new File("notes.log")));
	}
}
