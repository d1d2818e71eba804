/*
 * A JSP tag that writes its value to the page formatted by type: a MessageFormat pattern filled
 * with params, a date, time or date-time through DateFormat, or a plain number or currency through
 * NumberFormat. The setters collect the attributes, then doEndTag picks the formatter by type.
 * Each formatter uses the locale from getTagLocale, and the date formatters take their styles
 * through getStyle. release clears the attributes for the next use.
 */
package net.solrolix.util.jsp.i18n;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class FormatTag extends TagSupport
{
	/**
	 * Marks a style that was never set; getStyle turns it into DateFormat.DEFAULT.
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
	/**
	 * Holds DateFormat style constants such as SHORT or LONG; dateStyle serves the date and
	 * datetime types, and timeStyle serves the time and datetime types.
	 */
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

	public void setParams(Object[] params)
	{
		this.params = params;
	}

	// ******************************************************************
	// doEndTag
	// ******************************************************************

	public int doEndTag() throws JspException
	{
		try
		{
			String message = null;

			// The default is written into the field, so it stays on this instance until release.
			if (type == null)
				type = TYPE_DEFAULT;

			// Type names are compared case-insensitively, so "Date" matches "date". A null value
			// or an unrecognised type leaves message null, and nothing is written.
			if (value == null)
				message = null;
			else if (type.equalsIgnoreCase(TYPE_MESSAGE))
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

			// write(String) cannot take null, so a missing result becomes empty output.
			if (message == null)
				message = "";

			pageContext.getOut().write(message);
			return EVAL_PAGE;
		}
		catch (Exception e)
		{
			// Any failure becomes a JspException that carries only the message text, such as a
			// value the chosen format cannot handle.
			throw new JspException(e.getMessage());
		}
	}

	// ******************************************************************
	// release
	// ******************************************************************

	public void release()
	{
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
		// The value is a MessageFormat pattern, filled with params.
		return new MessageFormat(value.toString(), getTagLocale()).format(params);
	}

	private String formatDate()
	{
		// DateFormat.format(Object) accepts a Date or a Number of milliseconds; any other value
		// throws and ends as a JspException.
		return DateFormat.getDateInstance(getStyle(dateStyle), getTagLocale()).format(value);
	}

	private String formatTime()
	{
		return DateFormat.getTimeInstance(getStyle(timeStyle), getTagLocale()).format(value);
	}

	private String formatDateTime()
	{
		return DateFormat.getDateTimeInstance(getStyle(dateStyle), getStyle(timeStyle), getTagLocale()).format(value);
	}

	private String formatCurrency()
	{
		return NumberFormat.getCurrencyInstance(getTagLocale()).format(value);
	}

	private String formatNumber()
	{
		return NumberFormat.getNumberInstance(getTagLocale()).format(value);
	}

	private static int getStyle(int style)
	{
		// With only timeStyle set to SHORT, the datetime type gets a DEFAULT date part and a SHORT
		// time part.
		return (style == UNASSIGNED) ? DateFormat.DEFAULT : style;
	}

	/**
	 * The locale set through setLocale, else the request's locale, taken for each call.
	 */
	private Locale getTagLocale()
	{
		return (locale != null) ? locale : pageContext.getRequest().getLocale();
	}
}
