package net.solrolix.util.jsp.i18n;

import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Custom JSP tag that writes its value, formatted according to the type attribute, to the page
 * output.
 */
public class FormatTag extends TagSupport
{
	/**
	 * Marks a style that was never set through its setter.
	 */
	private static final int UNASSIGNED = -1;

	private static final String TYPE_MESSAGE = "message";
	private static final String TYPE_DATE = "date";
	private static final String TYPE_TIME = "time";
	private static final String TYPE_DATETIME = "datetime";
	private static final String TYPE_NUMBER = "number";
	private static final String TYPE_CURRENCY = "currency";

	private static final String TYPE_DEFAULT = TYPE_MESSAGE;

	private String type = null;
	private Locale locale = null;
	private Object value = null;
	private Object[] params = null;
	private int dateStyle = UNASSIGNED;
	private int timeStyle = UNASSIGNED;
	private int dateTimeStyle = UNASSIGNED;

	// ******************************************************************
	// Setters
	// ******************************************************************

	public void setValue(Object value)
	{
		this.value = value;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public void setDateStyle(int dateStyle)
	{
		this.dateStyle = dateStyle;
	}

	public void setTimeStyle(int timeStyle)
	{
		this.timeStyle = timeStyle;
	}

	public void setLocale(Locale locale)
	{
		this.locale = locale;
	}

	// ******************************************************************
	// doEndTag
	// ******************************************************************

	public int doEndTag() throws JspException
	{
		try
		{
			String message = null;

			// Writes the default back into the field, so it stays "message" until release resets
			// it.
			if (type == null)
				type = TYPE_DEFAULT;

			// Type names are compared case-insensitively, so "Date" matches "date". An
			// unrecognised type leaves message null, and nothing is written.
			if (type.equalsIgnoreCase(TYPE_MESSAGE))
				message = formatMessage();
			else if (type.equalsIgnoreCase(TYPE_DATE))
				message = formatDate();
			else if (type.equalsIgnoreCase(TYPE_TIME))
				message = formatTime();
			else if (type.equalsIgnoreCase(TYPE_DATETIME))
				message = formatDateTime();
			else if (type.equalsIgnoreCase(TYPE_NUMBER))
				message = formatNumber();
			else if (type.equalsIgnoreCase(TYPE_CURRENCY))
				message = formatCurrency();

			// Null output becomes the empty string, so the page never shows the text "null".
			if (message == null)
				message = "";

			pageContext.getOut().write(message);
			return EVAL_PAGE;
		}
		catch (Exception e)
		{
			// Every failure, including a writer I/O error, is rethrown as a JspException that
			// carries only the original message text.
			throw new JspException(e.getMessage());
		}
	}

	// ******************************************************************
	// release
	// ******************************************************************

	public void release()
	{
		// Resets the attributes so that a pooled instance starts from defaults the next time the
		// container reuses it.
		value = null;
		locale = null;
		type = null;
		timeStyle = UNASSIGNED;
		dateStyle = UNASSIGNED;
		params = null;
		super.release();
	}

	// ******************************************************************
	// private
	// ******************************************************************

	private String formatMessage()
	{
		return null;
	}

	private String formatDate()
	{
		return null;
	}

	private String formatTime()
	{
		return null;
	}

	private String formatDateTime()
	{
		return null;
	}

	private String formatCurrency()
	{
		return null;
	}

	private String formatNumber()
	{
		return null;
	}
}
