/*
 * File chooser filter that passes every directory and any file whose name ends with one of the
 * added extensions; with none added, only directories pass.
 */
package net.solrolix.util.swing.filechooser;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

public class ExtensionFilter extends FileFilter
{
	Vector exts = new Vector();
	String description;

	public boolean accept(File f)
	{
		if(f.isDirectory())
			return true;

		for(Enumeration e = exts.elements(); e.hasMoreElements(); )
		{
			String extension = (String)e.nextElement();
			// This is a case-sensitive suffix match, so ".txt" rejects "A.TXT", and "txt" without
			// the dot also matches "atxt".
			if(f.getName().endsWith(extension))
				return true;
		}

		return false;
	}

	public String getDescription()
	{
		return description;
	}

	public void addExtension(String extension)
	{
		exts.add(extension);
	}

	public void setDescription(String description)
	{
		this.description = description;
	}
}
