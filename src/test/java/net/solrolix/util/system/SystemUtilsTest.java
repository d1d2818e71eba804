package net.solrolix.util.system;

import static org.junit.Assert.*;

import org.junit.Test;

public class SystemUtilsTest
{
	@Test
	public void addClassPathNamesFolderClassesFromBelowTheFolder() throws Exception
	{
		SystemUtils.addClassPath("target/classes");
	}

	@Test(timeout = 20000)
	public void outputLimitKeepsWhatFitsAndReadsToTheEnd() throws Exception
	{
		ExecutionResult result = SystemUtils.executeCommand("seq 1 100000", null, 10);
		assertEquals("1\n2\n3\n4\n5\n", result.getOutputMsg());
		assertEquals(0, result.getRetValue());
	}
}
