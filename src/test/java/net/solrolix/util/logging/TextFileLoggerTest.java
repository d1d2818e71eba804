/*
 * Checks TextFileLogger's line format and its appending. Each entry is a local time in yyyy-MM-dd
 * HH:mm:ss, the level and the message, and a file that already holds entries is appended to.
 */
package net.solrolix.util.logging;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TextFileLoggerTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void afternoonEntryKeepsItsHour() throws Exception
	{
		TimeZone saved = TimeZone.getDefault();
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// a zone where it is now 13 o'clock or later
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 13 - utcHour)));
		try
		{
			File file = new File(tmp.getRoot(), "log.txt");
			new TextFileLogger(file).info("lunch");
			String line = Files.readAllLines(file.toPath()).get(0);
			// Parsing the first 19 characters with HH and comparing them to now within one minute
			// catches an hour printed wrongly.
			long logged = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(line.substring(0, 19)).getTime();
			assertEquals(System.currentTimeMillis(), logged, 60000);
		}
		finally
		{
			// The default zone is shared by the whole JVM, so it is put back even when the test
			// fails.
			TimeZone.setDefault(saved);
		}
	}

	@Test
	public void eachLevelAppendsALineAndASecondLoggerAppends() throws Exception
	{
		// The logs folder does not exist yet, so the logger has to create it before it can write.
		File file = new File(tmp.getRoot(), "logs/app.log");
		TextFileLogger logger = new TextFileLogger(file);
		logger.err("disk full");
		logger.warn("slow");
		logger.info("started");
		// A second logger on the same path, built from a String, appends rather than overwriting,
		// which gives four lines in total.
		new TextFileLogger(file.getPath()).info("again");
		List<String> lines = Files.readAllLines(file.toPath());
		assertEquals(4, lines.size());
		String date = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";
		assertTrue(lines.get(0).matches(date + " - ERRO - disk full"));
		assertTrue(lines.get(1).matches(date + " - WARN - slow"));
		assertTrue(lines.get(2).matches(date + " - INFO - started"));
		assertTrue(lines.get(3).matches(date + " - INFO - again"));
	}
}
