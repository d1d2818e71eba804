/*
 * Prints the option count, the values of -name and -n when they are given, and then each
 * positional parameter with its index, all read from one ArgumentParser built over the command
 * line.
 */
import net.solrolix.util.ArgumentParser;

/**
 * Reads its own command line with ArgumentParser and prints what it found, e.g.
 * <tt>-name World -n 3 notes.txt</tt>.
 */
public class Example {

	public static void main(String[] args) {
		ArgumentParser parser = new ArgumentParser(args);

		System.out.println("options: " + parser.getOptionCount());
		if (parser.hasOption("-name"))
			System.out.println("  -name = " + parser.getOption("-name"));
		if (parser.hasOption("-n"))
			System.out.println("  -n    = " + parser.getIntOption("-n"));

		System.out.println("parameters: " + parser.getParameterCount());
		for (int i = 0; i < parser.getParameterCount(); i++)
			System.out.println("  " + i + ": " + parser.getParameter(i));
	}
}
