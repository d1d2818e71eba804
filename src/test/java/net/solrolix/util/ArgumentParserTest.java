/*
 * Checks ArgumentParser built from a single string and from an argument array. An option takes the
 * next word as its value, or the empty string, and the other words become parameters in their
 * given order. Names match without regard to case unless the parser is made case-sensitive, and
 * the typed getters read dates, integers and booleans.
 */
package net.solrolix.util;

import static org.junit.Assert.*;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class ArgumentParserTest {

	@Test
	public void leadingWhitespaceGivesNoEmptyParameter() {
		// Leading spaces must not split off an empty word that would count as a parameter, so only
		// in.txt is left once -v, -n and 5 are taken.
		ArgumentParser parser = new ArgumentParser("  -v -n 5 in.txt");
		assertEquals(1, parser.getParameterCount());
		assertEquals("in.txt", parser.getParameter(0));
	}

	@Test
	public void optionTakesFollowingValueAndParametersKeepTheirOrder() {
		ArgumentParser parser = new ArgumentParser(new String[] { "-v", "-n", "5", "in.txt", "out.txt" });
		assertTrue(parser.hasOption("-v"));
		// -v is followed by another option, so its value is the empty string rather than -n.
		assertEquals("", parser.getOption("-v"));
		assertEquals(5, parser.getIntOption("-n"));
		assertEquals(2, parser.getParameterCount());
		assertEquals("in.txt", parser.getParameter(0));
		assertEquals("out.txt", parser.getParameter(1));
		// An index past the last parameter gives null rather than an exception.
		assertNull(parser.getParameter(2));
	}

	@Test
	public void namesMatchCaseInsensitivelyUnlessCaseSensitive() {
		assertEquals("x", new ArgumentParser("-Name x").getOption("-NAME"));
		ArgumentParser strict = new ArgumentParser("-Name x", true);
		assertNull(strict.getOption("-name"));
		assertEquals("x", strict.getOption("-Name"));
	}

	@Test
	public void dateOptionsReadDefaultAndGivenPattern() throws Exception {
		// The default date form puts the day first, so 02/01/2020 is 2 January 2020, the same day
		// as 2020-01-02 read with an explicit pattern.
		ArgumentParser parser = new ArgumentParser("-d 02/01/2020 -i 2020-01-02");
		Date expected = new GregorianCalendar(2020, 0, 2).getTime();
		assertEquals(expected, parser.getDateOption("-d"));
		assertEquals(expected, parser.getDateOption("-i", "yyyy-MM-dd"));
		assertNull(parser.getDateOption("-x"));
	}

	@Test
	public void booleanOptionIsTrueOnlyForTrueOrOne() {
		ArgumentParser parser = new ArgumentParser("-a TRUE -b 1 -c yes");
		assertTrue(parser.getBooleanOption("-a", false));
		assertTrue(parser.getBooleanOption("-b", false));
		// A value given as yes is false even against a default of true; only a missing option, as
		// at -x, returns the default.
		assertFalse(parser.getBooleanOption("-c", true));
		assertTrue(parser.getBooleanOption("-x", true));
	}
}
