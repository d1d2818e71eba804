package net.solrolix.util.logging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Appends one line per call in the form "date - LEVEL - message".
 */
public class TextFileLogger implements Logger
{
	protected final static String ERR_PREFIX = "ERRO";
	protected final static String WARN_PREFIX = "WARN";
	protected final static String INFO_PREFIX = "INFO";
	
	/**
	 * HH is the 24-hour field, so 13:05 prints as 13:05.
	 */
	private final DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	protected final PrintStream out;
	protected String encoding;
	
	public TextFileLogger(String filename) throws IOException
	{
		this(new File(filename));
	}

	public TextFileLogger(File file) throws IOException 
	{
		this(file, null);
	}
	
	public TextFileLogger(String filename, String encoding) throws IOException 
	{
		this(new File(filename), encoding);
	}

	public TextFileLogger(File file, String encoding) throws IOException 
	{
		/* Create parent directory if necessary */ 
		File directory = file.getParentFile();

		// Missing parent directories are created before the file is opened. A bare filename has no
		// parent.
		if (directory != null && !directory.exists())
			directory.mkdirs();

		// Opens in append mode with autoflush, so each println reaches the file. A null encoding
		// uses the platform default; an unsupported one closes the file again.
		FileOutputStream stream = new FileOutputStream(file, true);
		try
		{
			if (encoding == null)
				out = new PrintStream(stream, true);
			else
				out = new PrintStream(stream, true, encoding);
		}
		catch (UnsupportedEncodingException e)
		{
			stream.close();
			throw e;
		}
	}
	
	public void err(String message)
	{
		out.println(formatter.format(new Date()) + " - " + ERR_PREFIX + " - " + message);
	}
	
	public void warn(String message)
	{
		out.println(formatter.format(new Date()) + " - " + WARN_PREFIX + " - " + message);
	}

	public void info(String message)
	{
		out.println(formatter.format(new Date()) + " - " + INFO_PREFIX + " - " + message);
	}

	protected void finalize() throws Throwable
	{
		out.close();
		super.finalize();
	}
}
