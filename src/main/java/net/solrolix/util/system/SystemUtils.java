package net.solrolix.util.system;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * This is just a wrapper class for some useful functions present in the
 * java.lang.Runtime class.
 */
public class SystemUtils
{
	public static ExecutionResult executeCommand(String command) throws IOException, InterruptedException
	{
		return executeCommand(command, null, 0);
	}

	public static ExecutionResult executeCommand(String command, File workingDir) throws IOException, InterruptedException
	{
		return executeCommand(command, workingDir, 0);
	}

	/**
	 * A maxOutputLen of 0 or less means no limit. Output is decoded with the platform default
	 * charset.
	 */
	public static ExecutionResult executeCommand(String command, File workingDir, int maxOutputLen) throws IOException, InterruptedException
	{
		// exec(String) splits the command on whitespace, so quoted arguments containing spaces are
		// not kept together.
		Process proc = (workingDir == null)
									 ? Runtime.getRuntime().exec(command)
									 : Runtime.getRuntime().exec(command, null, workingDir);
		// Nothing is written to the command, so it reads the end of its input at once.
		proc.getOutputStream().close();

		InputStream in = proc.getInputStream();
		InputStream err = proc.getErrorStream();

		// stderr is read on a thread of its own while stdout is read, so that neither pipe fills up.
		BufferedReader errBr = new BufferedReader(new InputStreamReader(err));
		StringBuffer errBuffer = new StringBuffer();

		Thread errReader = new Thread()
		{
			public void run()
			{
				try
				{
					String line = null;

					while ((line = errBr.readLine()) != null && (maxOutputLen <= 0 || errBuffer.length()+line.length() <= maxOutputLen))
					{
						errBuffer.append(line).append("\n");
					}
					while (errBr.readLine() != null);
					errBr.close();
				}
				catch (IOException e)
				{
				}
			}
		};
		errReader.start();

		BufferedReader inBr = new BufferedReader(new InputStreamReader(in));
		StringBuffer inBuffer = new StringBuffer();

		String line = null;

		// Keeps lines up to the first that would push the buffer past maxOutputLen. With a limit of
		// 10 and lines "abcdef", "ghijk": 0+6 is kept, then 7+5=12 stops, and later lines are read
		// but not kept, so that the process never blocks on a full pipe.
		while ((line = inBr.readLine()) != null && (maxOutputLen <= 0 || inBuffer.length()+line.length() <= maxOutputLen))
		{
			inBuffer.append(line).append("\n");
		}
		while (inBr.readLine() != null);
		inBr.close();

		String outputMsg = inBuffer.toString();

		errReader.join();
		String errorMsg = errBuffer.toString();

		// Waits for exit, because exitValue throws while the process is still running.
		proc.waitFor();

		return new ExecutionResult(proc.exitValue(), outputMsg, errorMsg);
	}

	public static Properties getEnvProperties() throws IOException, InterruptedException
	{
		String os = System.getProperty("os.name").toLowerCase();

		ExecutionResult ret = null;
		Properties env = null;

		if (os.indexOf("windows 9") > -1)
		{
			// Windows 95, 98, ME
			ret = executeCommand("command.com /c set");
		}
		else if (os.indexOf("nt") > -1 || os.indexOf("windows") > -1)
		{
			// Windows NT, 2000, XP and later
			ret = executeCommand("cmd.exe /c set");
		}
		else
		{
			// Linux, Solaris, etc.
			ret = executeCommand("env");
		}

		String retMsg = ret.getOutputMsg();

		// Splitting on both CR and LF handles CRLF output, and empty tokens are skipped.
		StringTokenizer tokenizer = new StringTokenizer(retMsg, "\r\n");
		String line;

		// Returns null, not empty Properties, when the command prints nothing.
		if (tokenizer.hasMoreElements())
			env = new Properties();

		while (tokenizer.hasMoreElements())
		{
			line = tokenizer.nextToken();

			// Splits at the first '=', so "A=b=c" gives key A and value "b=c". A line without '='
			// continues a value that holds a line break, and is skipped.
			int pos = line.indexOf("=");
			if (pos < 0)
				continue;
			String key = line.substring(0, pos);
			String value = line.substring(pos + 1);

			env.put(key, value);
		}

		return env;
	}

	public static long freeMemory()
	{
		return Runtime.getRuntime().freeMemory();
	}

	public static long maxMemory()
	{
		return Runtime.getRuntime().maxMemory();
	}

	public static long totalMemory()
	{
		return Runtime.getRuntime().totalMemory();
	}

	public static void registerShutdownHook(Thread hook)
	{
		Runtime.getRuntime().addShutdownHook(hook);
	}

	public static void unregisterShutdownHook(Thread hook)
	{
		Runtime.getRuntime().removeShutdownHook(hook);
	}

	public static void runFinalization()
	{
		Runtime.getRuntime().runFinalization();
	}

	/**
	 * Class.forName uses this class's loader, so each named class must already be reachable by it.
	 * Every class found is loaded and initialised.
	 */
	public static void addClassPath(String classPath) throws IOException, ClassNotFoundException
	{
		// Only a case-sensitive ".jar" or ".zip" suffix counts as an archive. Any other path is
		// walked as a directory.
		if (classPath.endsWith(".jar") || classPath.endsWith(".zip"))
		{
			addJarClassPath(classPath);
		}
		else
		{
			addDirClassPath(null, classPath);
		}
	}

	protected static void addJarClassPath(String classPath) throws IOException, ClassNotFoundException
	{
		ZipFile zipFile = new ZipFile(classPath);

		try
		{
			for (Enumeration e = zipFile.entries(); e.hasMoreElements();)
			{
				ZipEntry zipEntry = (ZipEntry) e.nextElement();

				String entryName = zipEntry.getName();

				if (entryName.endsWith(".class"))
				{
					// Strips ".class" (6 chars) and turns slashes into dots, e.g. "a/b/C.class"
					// becomes "a.b.C".
					String className = entryName.substring(0, entryName.length() - 6);
					className = className.replace('/', '.');

					Class.forName(className);
				}
			}
		}
		finally
		{
			zipFile.close();
		}
	}

	// The parameter prefix is used to fix the package name to which a class
	// might belong
	protected static void addDirClassPath(String prefix, String classPath) throws ClassNotFoundException
	{
		File f = new File(classPath);
		String name = f.getName();

		if (f.isDirectory())
		{
			String filenames[] = f.list();

			for (int i = 0; i < filenames.length; i++)
			{
				// Each directory name below the root joins the prefix; the root (null prefix) does
				// not, so under root "classes", "classes/a/C.class" yields "a.C".
				addDirClassPath(prefix == null ? "" : prefix.length() == 0 ? name : prefix + "." + name, new File(f, filenames[i]).getPath());
			}
		}
		else if (name.endsWith(".class"))
		{
			String className = (prefix == null || prefix.length() == 0 ? "" : prefix + ".") + name.substring(0, name.length() - 6);
			Class.forName(className);
		}
	}
}
