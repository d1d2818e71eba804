/*
 * Lists a temporary folder through ExtensionFilter built with different constructor arguments, and
 * compares the sorted names.
 */
package net.solrolix.util.io;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExtensionFilterTest
  {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder ();

  private String list (ExtensionFilter filter) {
    // File.list returns names in no set order, so they are sorted before they are joined.
    String[] names = tmp.getRoot ().list (filter);
    Arrays.sort (names);
    return String.join (" ", names);
    }

  @Test
  public void listsFilesByExtension () throws Exception {
    tmp.newFile ("a.txt");
    tmp.newFile ("B.TXT");
    tmp.newFile ("c.log");
    tmp.newFolder ("sub");
    // Matching ignores case by default, so B.TXT passes. A second argument of true lets folders
    // through, and a third of true drops B.TXT, so the match then depends on case.
    assertEquals ("B.TXT a.txt", list (new ExtensionFilter (".txt")));
    assertEquals ("B.TXT a.txt sub", list (new ExtensionFilter (".txt", true)));
    assertEquals ("a.txt", list (new ExtensionFilter (".txt", false, true)));
    assertEquals ("B.TXT a.txt c.log", list (new ExtensionFilter (new String[] {".txt", ".log"})));
    // With no extensions given, every file and folder passes.
    assertEquals ("B.TXT a.txt c.log sub", list (new ExtensionFilter ()));
    }
  }
