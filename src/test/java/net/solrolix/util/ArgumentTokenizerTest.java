/*
 * Checks that nextSwitchToken joins the words after a switch up to the next switch, and that it
 * returns the empty string once the input is used up.
 */
package net.solrolix.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class ArgumentTokenizerTest {

	@Test
	public void switchTokenJoinsWordsUpToNextSwitch() {
		ArgumentTokenizer tokens = new ArgumentTokenizer("-f my file.txt -v");
		assertEquals("-f my file.txt", tokens.nextSwitchToken());
		assertEquals("-v", tokens.nextSwitchToken());
		assertEquals("", tokens.nextSwitchToken());
	}
}
