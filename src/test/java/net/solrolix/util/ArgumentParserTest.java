package net.solrolix.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class ArgumentParserTest {

	@Test
	public void leadingWhitespaceGivesNoEmptyParameter() {
		ArgumentParser parser = new ArgumentParser("  -v -n 5 in.txt");
		assertEquals(1, parser.getParameterCount());
		assertEquals("in.txt", parser.getParameter(0));
	}
}
