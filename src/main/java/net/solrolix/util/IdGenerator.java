package net.solrolix.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

/**
 *
 * <b>IdGenerator</b> contains function to generate unique id's.
 *
 */
public class IdGenerator {

	/**
	 * Generate hash ID string from SHA-hash of <code>seed</code>.
	 * @param seed
	 * @return id as upper case hex string, null if SHA is not available
	 */
	public static String generateStringID(String seed) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA");
			// Lowercasing makes IDs case-insensitive, so "ABC" and "abc" give the same ID.
			// getBytes uses the platform default charset, so non-ASCII seeds can hash differently
			// across platforms. A null seed throws NullPointerException.
			byte[] hash = md.digest(seed.toLowerCase().getBytes());
			StringBuffer buffer = new StringBuffer();
			for (byte b : hash) {
				// Each digest byte becomes exactly two hex digits.
				buffer.append(Convert.hex(b));
			}
			return buffer.toString();
		} catch (NoSuchAlgorithmException e) {
			// ignore
		}
		return null;
	}


	/**
	 * Generates hash ID integer for <code>seed</code> using JVM hash method
	 *
	 * @param seed
	 * @return id <code>int</code>
	 */
	public static int generateIntID(String seed) {
		// String.hashCode is defined by the Java specification, so the value is stable across JVMs
		// but not unique.
		return seed.hashCode();
	}


	/**
	 * Generate long hash ID from SHA-hash of seed
	 *
	 * @param seed
	 * @return id <code>long</code>
	 */
	public static long generateLongID(String seed) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA");
			byte[] hash = md.digest(seed.toLowerCase().getBytes());
			int len = hash.length;
			if (len > 40) len = 40;

			long id = 0;
			for (int i=0; i<len; i++) {
				// Bytes are signed, so negative bytes subtract. Each step shifts by only 4 bits,
				// so neighbouring bytes overlap, and overflow wraps silently.
				id = id*16+hash[i];
			}
			return id;
		} catch (NoSuchAlgorithmException e) {
			// ignore
		}
		// -1 is returned only when SHA is unavailable. It can also occur as a real result.
		return -1L;
	}


	/**
	 * Generate simple CRC32 checksum of the text
	 *
	 * @return <code>long</code> id
	 */
	public static long generateChecksum(String text) {
		Checksum ck = new CRC32();	// or java.util.zip.Adler32
		// Update the current checksum with the specified bytes
		byte[] byteArray = text.getBytes();
		ck.update(byteArray, 0, byteArray.length);

		// The CRC32 value lies in 0 to 2^32-1, so the returned long is never negative.
		return ck.getValue();
	}
}
