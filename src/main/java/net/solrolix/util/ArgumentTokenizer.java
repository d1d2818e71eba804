package net.solrolix.util;

import java.util.StringTokenizer;

/**
 * Splits arguments on whitespace and hands them out in order. When exhausted, both next methods
 * return "" rather than null.
 */
public final class ArgumentTokenizer {

	private int idx = 0;
	private String[] args;

	public ArgumentTokenizer(String[] args) {
		this.args = args;
	}

	public ArgumentTokenizer(String argString) {
		StringTokenizer st = new StringTokenizer(argString);
		args = new String[st.countTokens()];
		int i=0;
		while (st.hasMoreTokens()) {
			args[i] = st.nextToken();
			i++;
		}
	}

	public boolean hasMoreTokens() {
		return idx < args.length;
	}

	/**
	 * Joins a switch with the non-switch tokens after it. For example, "-f my file.txt -v" yields
	 * "-f my file.txt", then "-v".
	 */
	public String nextSwitchToken() {
		if (hasMoreTokens()) {
			StringBuffer sb = new StringBuffer();

			// first one should be a switch
			sb.append(args[idx++]);

			// check if other items follow that aren't switches, if yes they should be unquoted file names, etc.
			while (hasMoreTokens()) {
				String nt = args[idx];

				if (nt.startsWith("-")) {
					// new switch after switch, return token
					break;
				}
				sb.append(' ' + args[idx++]);
			}
			return sb.toString();
		} else {
			return "";
		}
	}

	public String nextToken() {
		if (hasMoreTokens()) {
			return args[idx++];
		} else {
			return "";
		}
	}

}
