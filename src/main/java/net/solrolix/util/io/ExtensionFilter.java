package net.solrolix.util.io;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

/**
 * File name filter based file extension.
 *
 * @see javax.swing.filechooser.FileFilter
 * @see java.io.FileFilter
 * @see java.io.FilenameFilter
 */
public class ExtensionFilter extends FileFilter
  implements java.io.FileFilter, FilenameFilter {

  private static final boolean DEFAULT_RECURSIVE = false;
  private static final boolean DEFAULT_CASESENSITIVE = false;

  Vector exts = new Vector();

  private boolean recursive;
  private boolean caseSensitive;
  private String description = null;

  /**
   * Default filter, accepts all files.
   */
  public ExtensionFilter() {
    this(null, DEFAULT_RECURSIVE, DEFAULT_CASESENSITIVE);
    }

  /**
   * Create new extension filter.
   *
   * @param extension  file extension
   */
  public ExtensionFilter(String extension) {
    this(extension, DEFAULT_RECURSIVE, DEFAULT_CASESENSITIVE);
    }

  /**
   * Create new extension filter.
   *
   * @param extension  file extension
   * @param recursive  if especified, descend into sub folders
   */
  public ExtensionFilter(String extension, boolean recursive) {
    this(extension, recursive, DEFAULT_CASESENSITIVE);
    }

  /**
   * Create new extension filter.
   *
   * @param extension  file extension
   * @param recursive  if especified, descend into sub folders
   * @param caseSensitive  case sensitive filename check
   */
  public ExtensionFilter(String extension, boolean recursive, boolean caseSensitive) {
    this.recursive = recursive;
    this.caseSensitive = caseSensitive;
    if (extension != null)
      addExtension(extension);
    }

  /**
   * Create new extension filter.
   *
   * @param extensions  array of string extensions
   */
  public ExtensionFilter(String[] extensions) {
    this(extensions, DEFAULT_RECURSIVE);
    }

  /**
   * Create new extension filter.
   *
   * @param extensions  array of string extensions
   * @param recursive   if specified, descend into sub-folders.
   */
  public ExtensionFilter(String[] extensions, boolean recursive) {
    this.recursive = recursive;
    for (int i = 0; i < extensions.length; i++)
      addExtension(extensions[i]);
    }

  /**
   * Check file to accept or not.
   *
   * @param f  a file name
   * @see javax.swing.filechooser.FileFilter#accept
   */
  public boolean accept(File f) {
    // Directories pass in recursive mode so a caller can descend into them regardless of name.
    if (recursive && f.isDirectory())
      return true;
    if (exts == null || exts.isEmpty())
      return true;
    String filename = f.getName();
    // Stored extensions were lowercased at add time, so ".TXT" matches "Notes.Txt".
    if (!caseSensitive)
      filename = filename.toLowerCase();
    for (Enumeration e = exts.elements (); e.hasMoreElements(); ) {
      String extension = (String)e.nextElement();
      if (filename.endsWith (extension))
        return true;
      }
    return false;
    }

  public boolean accept(File dir, String name) {
    return accept(new File(dir, name));
    }

  /**
   * Set description.
   */
  public void setDescription(String description) {
    this.description = description;
    }

  /**
   * Get description.
   *
   * @see javax.swing.filechooser.FileFilter#getDescription
   */
  public String getDescription() {
    return description;
    }

  /**
   * Add file extension.
   */
  public void addExtension(String extension) {
    // Case folding happens when an extension is added. A later setCaseSensitive does not change
    // extensions already stored.
    if (!caseSensitive)
      extension = extension.toLowerCase();
    exts.add(extension);
    }

  /**
   * Get descend to sub-folders flag.
   */
  public boolean getRecursive() {
    return recursive;
    }

  /**
   * Descend to sub-folders.
   */
  public void setRecursive(boolean recursive) {
    this.recursive = recursive;
    }

  /**
   * Get case sensitivity flag.
   */
  public boolean getCaseSensitive() {
    return caseSensitive;
    }

  /**
   * Set case sensitivity.
   */
  public void setCaseSensitive(boolean caseSensitive) {
    this.caseSensitive = caseSensitive;
    }
  }
