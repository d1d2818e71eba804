/*
 * Checks Convert's hex formatting, its base-time conversions and their range limits, elapsed-time
 * text, the metre and foot conversions, and date formatting and parsing with a given pattern and
 * with the ISO 8601 pattern.
 */
package net.solrolix.util;

import static org.junit.Assert.*;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class ConvertTest {

	@Test
	public void hexPadsAndMasks() {
		assertEquals("0A", Convert.hex((byte) 10));
		// A negative byte keeps only its low eight bits, so -1 prints as FF with no sign
		// extension.
		assertEquals("FF", Convert.hex((byte) -1));
		// The second argument is the digit count: 255 is FF, padded to four digits as 00FF.
		assertEquals("00FF", Convert.hex(255, 4));
		assertEquals("0000ABCD", Convert.hex(0xABCDL));
	}

	@Test
	public void baseTimeRoundTripsAndRefusesTimesOutOfRange() {
		// Java time 0 maps to BASETIME_START, and 1234 comes back unchanged after a round trip
		// through base time.
		assertEquals(Convert.BASETIME_START, Convert.JavaTimeToBaseTime(0));
		assertEquals(1234L, Convert.BaseTimeToJavaTime(Convert.JavaTimeToBaseTime(1234)));
		try {
			// A value one below BASETIME_START or one above BASETIME_END must throw a
			// RuntimeException.
			Convert.BaseTimeToJavaTime(Convert.BASETIME_START - 1);
			fail("before BASETIME_START");
		} catch (RuntimeException e) {
		}
		try {
			Convert.BaseTimeToUnixTime(Convert.BASETIME_END + 1);
			fail("after BASETIME_END");
		} catch (RuntimeException e) {
		}
	}

	@Test
	public void elapsedTimeUnitsAndDates() throws Exception {
		// 3725 seconds splits into 1 hour, 2 minutes and 5 seconds (3600 + 120 + 5).
		assertEquals("01:02:05", Convert.elapsedTime2str(3725));
		assertEquals(3.280839895, Convert.meterToFeet(1), 1e-9);
		assertEquals(0.3048, Convert.feetToMeter(1), 1e-6);
		Date date = new GregorianCalendar(2020, 0, 2, 13, 5).getTime();
		assertEquals("2020-01-02 13:05", Convert.date2str(date, "yyyy-MM-dd HH:mm"));
		assertEquals(date, Convert.str2date("2020-01-02 13:05", "yyyy-MM-dd HH:mm"));
		assertEquals("2020-01-02 13:05:00", Convert.date2str(date, Convert.ISO8601_DATE_PATTERN));
		assertEquals(date, Convert.str2date("2020-01-02 13:05:00", Convert.ISO8601_DATE_PATTERN));
	}
}
