package net.solrolix.util;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 * <b>Convert</b> contains date, time, number format conversions
 *
 */
public final class Convert {
	// iso8601 string date format pattern
	public static final String ISO8601_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

	// iso9899 string date format pattern (used in CGI logs)
	// e.g. iso9899 date: Sat Mar 23 11:17:19 2002
	public static final String ISO9899_DATE_PATTERN = "EEE MMM dd HH:mm:ss yyyy";

	// RFC1036 string date format pattern (used in HTTP headers)
	public static final String RFC1036_DATE_PATTERN = "EEEE, dd-MMM-yy HH:mm:ss zzz";

	// RFC1123 string date format pattern (used in HTTP headers)
	public static final String RFC1123_DATE_PATTERN = "EEE, dd MMM yyyy HH:mm:ss zzz";

	// RFC850 string date format pattern (used in HTTP headers)
	public static final String RFC850_DATE_PATTERN  = "EEEE, dd-MMM-yy HH:mm:ss zzz";

	// 100 ns units per second
	public static final long SECS_TO_100NS    = 10000000L;

	// 100 ns units per millisecond
	public static final long MSECS_TO_100NS     = 10000L;

	// milliseconds per second
	public static final long SECS_TO_MSEC     = 1000L;

	// Seconds between January 1, 1601 (start of the windows epoch)
	// and 1970 (Unix Epoch):
	public static final long SECS_BETWEEN_EPOCHS  = 11644473600L;

	// Milliseconds between January 1, 1601 (start of the windows epoch)
	// and 1970 (Unix Epoch):
	public static final long MSECS_BETWEEN_EPOCHS = (SECS_BETWEEN_EPOCHS * SECS_TO_MSEC);

	// Unix epoch (1970-01-01) in Windows basetime, start of the valid range
	public static final long BASETIME_START = SECS_BETWEEN_EPOCHS * SECS_TO_100NS;

	// Length of the valid basetime range in 100 ns (BASETIME_END - BASETIME_START)
	public static final long UNIX_EPOCH_IN_100NS = 21444480000000000L;

	// End of the valid basetime range
	public static final long BASETIME_END = 137889216000000000L;

	/* Distance values */

	/** contains conversion value meter to feet */
	protected static final double METER_TO_FEET        = 3.280839895;
	/** contains conversion value meter to inch */
	protected static final double METER_TO_INCH        = 39.37007874;
	/** contains conversion value meter to league (land one) */
	protected static final double METER_TO_LEAGUE      = 0.000207123;
	/** contains conversion value meter to nautical league (sea one) */
	protected static final double METER_TO_NAUTICAL_LEAGUE = 0.000179986;
	/** contains conversion value meter to mile */
	protected static final double METER_TO_MILE        = 0.000621371;
	/** contains conversion value meter to yard */
	protected static final double METER_TO_YARD        = 1.093613298;

	/**
	 * <tt>String</tt> representation of a <tt>Date</tt>
	 *
	 * @param date
	 * @param fmt format to use
	 * @return string containing date in the requested format
	 * @see java.text.SimpleDateFormat
	 */
	public static String date2str(Date date, String fmt) {
		SimpleDateFormat formatter = new SimpleDateFormat(fmt);
		return formatter.format(date);
	}

	/**
	 * Example: 3725 gives "01:02:05". Hours are not wrapped at 24. The formatter is
	 * locale-dependent, so 1000 or more hours may get a grouping separator.
	 */
	public static String elapsedTime2str(long elapsedSeconds) {
		// Get the hours, minutes and seconds.
		int hours = (int) (elapsedSeconds / 3600);
		int minutes = (int) ((elapsedSeconds - (hours * 3600)) / 60);
		int seconds = (int) (elapsedSeconds - (hours * 3600) - (minutes * 60));

		NumberFormat formatter = NumberFormat.getInstance();
		formatter.setMinimumIntegerDigits(2);

		return formatter.format(hours) + ":" + formatter.format(minutes) + ":" + formatter.format(seconds);
	}

	/**
	 * <tt>Date</tt> representation of a <tt>String</tt>
	 *
	 * @param dateStr
	 * @return date containing specified date
	 * @throws ParseException
	 * @see DateFormat
	 */
	public static Date str2date(String dateStr) throws ParseException {
		DateFormat formatter = DateFormat.getDateInstance();
		return formatter.parse(dateStr);
	}

	/**
	 * <tt>Date</tt> representation of a <tt>String</tt> for the specified pattern
	 *
	 * @param dateStr
	 * @param fmt format to use
	 * @return date containing specified date
	 * @throws ParseException
	 */
	public static Date str2date(String dateStr, String fmt) throws ParseException {
		DateFormat formatter = new SimpleDateFormat(fmt);
		return formatter.parse(dateStr);
	}

	/**
	 * Returns Hex representation of a byte
	 */
	public static String hex(byte b) {
		// Masking with 0xFF stops sign extension, so -1 gives "FF", not "FFFFFFFF".
		String bs = Integer.toHexString( b & 0x00FF ).toUpperCase();
		// Pads single digits, so 10 gives "0A".
		if ((b & 0x00FF) <= 0x0F) {
			bs = "0" + bs;
		}
		return bs;
	}

	/**
	 * Returns Hex representation of an int padded to the specified length
	 */
	public static String hex(int b,int len) {
		// Negative values give eight digits of two's complement. Results longer than len are not
		// truncated.
		String bs  = Integer.toHexString( b ).toUpperCase();
		int    n   = bs.length();
		for (int i=1; i<=(len-n); i++)
			bs="0"+bs;
		return bs;
	}
	/**
	 * Returns Hex representation of an int
	 */
	public static String hex(int b) {
		return Integer.toHexString( b ).toUpperCase();
	}

	/**
	 * Returns Hex representation of a long, padded to at least 8 digits
	 */
	public static String hex(long b) {
		// Pads to 8 digits only; negative values give 16 digits.
		String bs  = Long.toHexString( b ).toUpperCase();
		int    n   = bs.length();
		for (int i=1; i<=(8-n); i++)
			bs="0"+bs;
		return bs;
	}


	/**
	 * Convert Windows Basetime, which is suitable for the NT filesystem, into Unix Time as needed for the Unix' filesystems.
	 *
	 * @param baseTime  Time in baseTime (i.e. 100 ns since 1601-01-01 00:00)
	 * @return  Time in Unix style (i.e. seconds since 1970-01-01 00:00)
	 */
	public static long BaseTimeToUnixTime(long baseTime) {
		if (!validBaseTime(baseTime)) {
			throw new RuntimeException("Time out of time: " + baseTime);
		}
		// BASETIME_START maps to 0, and BASETIME_START + 10000000 maps to 1. Integer division
		// drops any fraction of a second.
		long unixTime = baseTime - BASETIME_START;
		unixTime = unixTime / SECS_TO_100NS;
		return unixTime;
	}

	/**
	 * Convert Java Time, which is suitable for most Java functions, into Windows Basetime, which is used on NT file systems
	 *
	 * @param msec  Milliseconds since 1970-01-01 00:00
	 * @return  Basetime in 100 nanoseconds since 1601-01-01 00:00
	 */
	public static long JavaTimeToBaseTime(long msec) {
		// The epoch offset is added in milliseconds before scaling to 100 ns. Example: 0 gives
		// 116444736000000000, which equals BASETIME_START. No range check is made here.
		long baseTime = msec + MSECS_BETWEEN_EPOCHS;
		baseTime = baseTime * MSECS_TO_100NS;
		return baseTime;
	}


	public static long BaseTimeToJavaTime(long baseTime) {
		if (!validBaseTime(baseTime)) {
			throw new RuntimeException("Time out of time: " + baseTime);
		}
		// Sub-millisecond parts are truncated by the division.
		long javaTime = baseTime - BASETIME_START;
		javaTime = javaTime / MSECS_TO_100NS;
		return javaTime;
	}

	private static boolean validBaseTime(long baseTime) {
		// should be 116444736000000000 <= baseTime <= 137889216000000000, for 32 Bit systems
		return (BASETIME_START <= baseTime && baseTime <= BASETIME_END);
	}

	/*
	 * Conversion routines
	 */

	/**
	 * Converts feet to meter
	 *
	 * @param value
	 * @return equivalent in the requested unit
	 */
	public static double feetToMeter(double value) {
		// Converting to meters divides by the per-meter factor. For example, 1 foot / 3.280839895
		// ≈ 0.3048 m.
		return value/METER_TO_FEET;
	}

	/**
	 * Converts meter to feet
	 *
	 * @param value
	 * @return equivalent in the requested unit
	 */
	public static double meterToFeet(double value) {
		return value*METER_TO_FEET;
	}

	/**
	 * Converts inch to meter
	 *
	 * @param value
	 * @return equivalent in the requested unit
	 */
	public static double inchToMeter(double value) {
		return value/METER_TO_INCH;
	}

	/**
	 * Converts meter to inch
	 *
	 * @param value
	 * @return equivalent in the requested unit
	 */
	public static double meterToInch(double value) {
		return value*METER_TO_INCH;
	}

	/**
	 * Converts league to meter
	 *
	 * @param value
	 * @return equivalent in the requested unit
	 */
	public static double leagueToMeter(double value) {
		return value/METER_TO_LEAGUE;
	}

	/**
	 * Converts meter to league
	 *
	 * @param value
	 * @return equivalent in the requested unit
	 */
	public static double meterToLeague(double value) {
		return value*METER_TO_LEAGUE;
	}

	/**
	 * Converts nautical league to meter
	 *
	 * @param value
	 * @return equivalent in the requested unit
	 */
	public static double nauticalLeagueToMeter(double value) {
		return value/METER_TO_NAUTICAL_LEAGUE;
	}

	/**
	 * Converts meter to nautical league
	 *
	 * @param value
	 * @return equivalent in the requested unit
	 */
	public static double meterToNauticalLeague(double value) {
		return value*METER_TO_NAUTICAL_LEAGUE;
	}

	/**
	 * Converts mile to meter
	 *
	 * @param value
	 * @return equivalent in the requested unit
	 */
	public static double mileToMeter(double value) {
		return value/METER_TO_MILE;
	}

	/**
	 * Converts meter to mile
	 *
	 * @param value
	 * @return equivalent in the requested unit
	 */
	public static double meterToMile(double value) {
		return value*METER_TO_MILE;
	}

	/**
	 * Converts yard to meter
	 *
	 * @param value
	 * @return equivalent in the requested unit
	 */
	public static double yardToMeter(double value) {
		return value/METER_TO_YARD;
	}

	/**
	 * Converts meter to yard
	 *
	 * @param value
	 * @return equivalent in the requested unit
	 */
	public static double meterToYard(double value) {
		return value*METER_TO_YARD;
	}

}
