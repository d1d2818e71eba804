package net.solrolix.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * <b>ArgumentParser</b> allows for easy parsing of parameters from command
 * lines in the form <tt>-param value -param value param param...</tt> where
 * order of parameters/options are not significant.
 *
 */
public class ArgumentParser {

	// default option key prefix
	private static final String DEF_OPT_PREFIX = "-";

	// default case sensitivity
	private static final boolean DEF_CASE_SENSITIVE = false;

	// should cases be matched during parsing?
	private boolean caseSensitive;

	// list of all parameters
	private String [] arguments;

	// hashtable of all options
	private Hashtable options;

	/**
	 * Constructor, case sensitivity defaults to false
	 *
	 * @param args command line string
	 */
	public ArgumentParser(String args) {
		// Option names are matched case-insensitively unless the two-argument constructor is used.
		this(args, DEF_CASE_SENSITIVE);
	}

	/**
	 * Constructor
	 *
	 * @param args command line string
	 * @param caseSensitive should cases be matched during parsing?
	 */
	public ArgumentParser(String args, boolean caseSensitive) {
		// Splits on runs of whitespace with no quoting. Leading and trailing whitespace is trimmed
		// first, so it gives no empty token.
		this(args.trim().split("[ \t\r\n]+"), caseSensitive);
	}

	/**
	 * Constructor
	 *
	 * @param args array of command line parameters
	 */
	public ArgumentParser(String[] args) {
		this(args, DEF_CASE_SENSITIVE);
	}

	/**
	 * Constructor
	 *
	 * @param args array of command line parameters
	 * @param caseSensitive should cases be matched during parsing?
	 */
	public ArgumentParser(String[] args, boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
		parseArguments(args);
	}

	/**
	 * Seperate options from paramters
	 *
	 * @param args array of command line parameters
	 */
	private void parseArguments(String[] args) {
		if (args == null)
			return;

		int i = 0;
		Vector v = new Vector();
		// Option "-x" followed by another option gets "". Followed by a non-option, it consumes
		// that token as its value. As the last token, it gets "". For example, "-v -n 5 in.txt"
		// gives v="", n="5" and the parameter "in.txt". A value starting with "-", such as "-5",
		// is itself taken as an option.
		while (i<args.length) {
			String arg = args[i];
			if (isOption(arg)) {
				if ((i+1 < args.length) && (isOption(args[i+1]))) {
					// next is an option
					addOption(arg);
					i = i + 1;
				} else {
					// next is param (or no param)
					addOption(arg, (i+1 < args.length) ? args[i+1] : "");
					i = i + 2;
				}
			} else {
				// isn't option, must be parameter
				v.add(arg);
				i = i + 1;
			}
		}

		// arguments stays null when there are no parameters. The getters treat null as zero
		// parameters.
		if (!v.isEmpty()) {
			arguments = (String[]) v.toArray(new String[1]);
		}
	}

	/**
	 * Checks if command line parameter is an option
	 *
	 * @param name parameter
	 * @return true if parameter is an option
	 */
	private boolean isOption(String name) {
		return (name.startsWith(DEF_OPT_PREFIX));
	}

	/**
	 * Adds empty option
	 *
	 * @param name
	 */
	private void addOption(String name) {
		addOption(name, "");
	}

	/**
	 * Add an option
	 *
	 * @param name
	 * @param value
	 */
	private void addOption(String name, String value) {
		if (options==null) {
			options = new Hashtable();
		}
		// Names are lowercased here and again in getOption; both sides must fold the same way or
		// lookups miss. A repeated option keeps only its last value.
		if (!caseSensitive) {
			name = name.toLowerCase();
		}
		options.put(name, value);
	}

	/**
	 * Checks if an option is present on command line
	 *
	 * @param name
	 * @return true if option is present, false otherwise.
	 */
	public boolean hasOption(String name) {
		// True also for options given without a value, whose stored value is "".
		return (getOption(name) != null);
	}

	/**
	 * Returns option with the specified name
	 *
	 * @param name
	 * @return option value, null if option is not present
	 */
	public String getOption(String name) {
		if (options == null)
			return null;

		if (!caseSensitive) {
			name = name.toLowerCase();
		}

		return (String)options.get(name);
	}

	/**
	 * Returns option converted to a byte.
	 *
	 * @param name
	 * @return byte value of the option
	 */
	public byte getByteOption(String name) {
		// A missing option or an option without a value makes the parse throw
		// NumberFormatException. This holds for the other numeric getters too, though Float and
		// Double throw NullPointerException when the option is missing.
		return Byte.parseByte(this.getOption(name));
	}

	/**
	 * Returns option converted to an int.
	 *
	 * @param name
	 * @return integer value of the option
	 */
	public int getIntOption(String name) {
		return Integer.parseInt(this.getOption(name));
	}

	/**
	 * Returns option converted to a long.
	 *
	 * @param name
	 * @return long integer value of the option
	 */
	public long getLongOption(String name) {
		return Long.parseLong(this.getOption(name));
	}

	/**
	 * Returns option converted to a float.
	 *
	 * @param name
	 * @return float value of the option
	 */
	public float getFloatOption(String name) {
		return Float.parseFloat(this.getOption(name));
	}

	/**
	 * Returns option converted to a double.
	 *
	 * @param name
	 * @return double value of the option
	 */
	public double getDoubleOption(String name) {
		return Double.parseDouble(this.getOption(name));
	}

	/**
	 * Returns option converted to a date.
	 *
	 * @param name
	 * @return date value of the option
	 */
	public Date getDateOption(String name) throws ParseException {
		return this.getDateOption(name, "dd/MM/yyyy");
	}

	/**
	 * Returns option converted to a date.  The date has to be provided in
	 * the format as specified.
	 *
	 * @param name
	 * @return date value of the option
	 */
	public Date getDateOption(String name, String format) throws ParseException {

		// SimpleDateFormat is lenient by default, so out-of-range fields roll over. For example,
		// "32/01/2020" parses as 1 February.
		DateFormat formatter = new SimpleDateFormat(format);
		String dateStr = getOption(name);

		// A missing option yields null rather than an exception. An option given without a value
		// still throws ParseException.
		if (dateStr==null)
			return null;

		return formatter.parse(dateStr);
	}

	/**
	 * Returns option converted to a boolean. Valid values are:
	 *
	 * <ul>
	 *  <li><tt>true</tt>: yes</li>
	 *  <li><tt>1</tt>: yes</li>
	 *  <li><tt>anything else</tt>: false</li>
	 * </ul>
	 *
	 * @param name
	 * @param defValue default value to use if option is not set
	 * @return boolean value of the option
	 */
	public boolean getBooleanOption(String name, boolean defValue) {
		if (this.hasOption(name)) {
			String val = this.getOption(name);
			// A bare flag such as "-verbose" has the value "", so it reads as false, not as
			// defValue.
			return (val.equalsIgnoreCase("true") || val.equals("1"));
		}

		return defValue;
	}

	/**
	 * Returns command line parameter with the specified index.
	 *
	 * @param number index of parameter to return
	 * @return parameter value
	 */
	public String getParameter(int number) {
		if (arguments == null)
			return null;

		// A negative index throws ArrayIndexOutOfBoundsException; only indexes past the end return
		// null.
		if (number < arguments.length) {
			return arguments[number];
		} else {
			return null;
		}
	}

	/**
	 * Returns number of parameter (non-option) arguments
	 *
	 * @return parameter count
	 */
	public int getParameterCount() {
		if (arguments == null)
			return 0;

		return (arguments.length);
	}

	/**
	 * Returns number of options
	 *
	 * @return options count
	 */
	public int getOptionCount() {
		if (options == null)
			return 0;

		// Counts distinct names after case folding, so "-A" and "-a" count once when
		// case-insensitive.
		return (options.size());
	}
}
