/*
 * Checks that string IDs are upper-case hex digests that ignore the case of the seed, that the
 * checksum of a fixed string is a fixed value, and that long IDs stay the same for one seed and
 * differ between seeds.
 */
package net.solrolix.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class IdGeneratorTest {

	@Test
	public void stringIdIsUpperCaseShaOfLowerCasedSeed() {
		assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", IdGenerator.generateStringID("ABC"));
		assertEquals(IdGenerator.generateStringID("ABC"), IdGenerator.generateStringID("abc"));
	}

	@Test
	public void checksumAndLongId() {
		assertEquals(0xCBF43926L, IdGenerator.generateChecksum("123456789"));
		assertEquals(IdGenerator.generateLongID("seed"), IdGenerator.generateLongID("seed"));
		assertNotEquals(IdGenerator.generateLongID("seed"), IdGenerator.generateLongID("other"));
	}
}
