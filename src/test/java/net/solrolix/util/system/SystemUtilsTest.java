/*
 * Runs shell commands through SystemUtils.executeCommand and checks exit codes, captured output
 * and error text, the output limit, the working folder and an input that ends. It also reads the
 * environment and adds a folder and jars to the class path.
 */
package net.solrolix.util.system;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SystemUtilsTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void addClassPathNamesFolderClassesFromBelowTheFolder() throws Exception
	{
		// Passes as long as adding the built classes folder raises no exception.
		SystemUtils.addClassPath("target/classes");
	}

	@Test(timeout = 20000)
	public void outputLimitKeepsWhatFitsAndReadsToTheEnd() throws Exception
	{
		// The third argument, 10, caps the output that is kept: 1 to 5, each with its line break,
		// fill exactly ten characters. seq must still run on to exit code 0, so the rest of its
		// output is read and dropped.
		ExecutionResult result = SystemUtils.executeCommand("seq 1 100000", null, 10);
		assertEquals("1\n2\n3\n4\n5\n", result.getOutputMsg());
		assertEquals(0, result.getRetValue());
	}

	@Test(timeout = 20000)
	public void commandThatReadsItsInputGetsItsEnd() throws Exception
	{
		// cat exits only at the end of its input, so it can return 0 within the timeout only if
		// that end arrives.
		assertEquals(0, SystemUtils.executeCommand("cat").getRetValue());
	}

	@Test
	public void commandGivesExitCodeAndBothStreamsInWorkingFolder() throws Exception
	{
		tmp.newFile("here.txt");
		ExecutionResult result = SystemUtils.executeCommand("ls here.txt nothing.txt", tmp.getRoot());
		// ls exits with 2 here because one of its files is missing, while the file it found still
		// goes to standard output.
		assertEquals(2, result.getRetValue());
		assertEquals("here.txt\n", result.getOutputMsg());
		assertTrue(result.getErrorMsg().contains("nothing.txt"));
	}

	@Test(timeout = 20000)
	public void muchOnStandardErrorStillReturnsBothStreams() throws Exception
	{
		File script = tmp.newFile("noisy.sh");
		FileOutputStream out = new FileOutputStream(script);
		// A hundred thousand lines on standard error would fill the pipe if only standard output
		// were read, so both streams have to be drained while the script runs.
		out.write("echo start; seq 1 100000 >&2; echo done\n".getBytes());
		out.close();
		ExecutionResult result = SystemUtils.executeCommand("sh noisy.sh", tmp.getRoot());
		assertEquals(0, result.getRetValue());
		assertEquals("start\ndone\n", result.getOutputMsg());
		assertEquals(100000, result.getErrorMsg().split("\n").length);
	}

	@Test
	public void environmentHoldsPathBesideAValueWithALineBreak() throws Exception
	{
		// The test run sets this value with a line break in it. The break must neither hide nor
		// spoil the other entries, and PATH must come through unchanged.
		assertEquals("first\nsecond", System.getenv("SOLROLIX_TWO_LINES"));
		Properties env = SystemUtils.getEnvProperties();
		assertEquals(System.getenv("PATH"), env.getProperty("PATH"));
		assertTrue(env.containsKey("SOLROLIX_TWO_LINES"));
	}

	private String jar(String entry) throws Exception
	{
		// Each jar holds one empty entry named like a class file, and the jar file takes its name
		// from that entry.
		File jar = new File(tmp.getRoot(), entry.replace('/', '-') + ".jar");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(jar));
		out.putNextEntry(new ZipEntry(entry));
		out.close();
		return jar.getPath();
	}

	@Test
	public void addClassPathLoadsEachClassOfAJar() throws Exception
	{
		// Convert.class names a class that is already on the class path, so it loads.
		// no/such/Thing cannot be loaded and gives ClassNotFoundException.
		SystemUtils.addClassPath(jar("net/solrolix/util/Convert.class"));
		try
		{
			SystemUtils.addClassPath(jar("no/such/Thing.class"));
			fail("a class that cannot be loaded");
		}
		catch (ClassNotFoundException e)
		{
		}
	}
}
