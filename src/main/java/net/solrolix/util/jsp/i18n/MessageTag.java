package net.solrolix.util.jsp.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Tag that writes a localized string from a resource bundle. When params are given, the string is
 * filled in through MessageFormat.
 */
public class MessageTag extends TagSupport
{
	private static final String DEFAULT_I18N_BASE = "messages";
	private static final Locale DEFAULT_I18N_LOCALE = Locale.ENGLISH;
	private static final String DEFAULT_I18N_CHARSET = "UTF-8";

	private String base = null;
	private String key = null;
	private Locale locale = null;
	private Object[] params = null;
	private ResourceBundle bundle = null;

	// ******************************************************************
	// Setters
	// ******************************************************************

	public void setBase(String base)
	{
		this.base = base;
	}

	public void setKey(String key)
	{
		this.key = key;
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
	// release
	// ******************************************************************

	public void release()
	{
		base = null;
		key = null;
		locale = null;		
		super.release();
	}

	// ******************************************************************
	// doEndTag
	// ******************************************************************

	public int doEndTag() throws JspException
	{
		String message = null;

		// Without params the bundle text is written as it is. With params it becomes a
		// MessageFormat pattern, so quotes and braces in the text take on meaning. Lookup happens
		// before the try below, so lookup errors are not wrapped in a JspException.
		if (params == null)
			message = getMessage();
		else
			message = formatMessage();

		if (message == null)
			message = "";

		try
		{
			pageContext.getOut().write(message);
			return EVAL_PAGE;
		}
		catch (Exception e)
		{
			throw new JspException(e.getMessage());
		}
	}

	// ******************************************************************
	// private
	// ******************************************************************

	private String getMessage()
	{
		// With no key, the tag writes nothing.
		if (key == null)
			return null;

		// The base default is stored in the field, so it persists on this instance until release.
		if (base == null)
			base = DEFAULT_I18N_BASE;

		Locale locale = getTagLocale();

		ResourceBundle bundle = findBundle(base, locale);

		if (bundle == null)
		{
			locale = DEFAULT_I18N_LOCALE;
			bundle = findBundle(base, locale);
		}

		if (bundle == null)
			return null;

		return bundle.getString(key);
	}

	/**
	 * The bundle of base for locale, or null where there is none.
	 */
	private ResourceBundle findBundle(String base, Locale locale)
	{
		try
		{
			return ResourceBundle.getBundle(base, locale);
		}
		catch (MissingResourceException e)
		{
			return null;
		}
	}

	private String formatMessage()
	{
		String message = getMessage();
		if (message == null)
			return null;
		Locale locale = getTagLocale();

		// MessageFormat formats the message
		MessageFormat fmt = new MessageFormat(message);

		// A locale set after construction only reaches number and date subformats when the pattern
		// is applied again.
		if (locale != null)
		{
			fmt.setLocale(locale);
			fmt.applyPattern(message);
		}

		return fmt.format(params);
	}

	private Locale getBrowserLocale()
	{
		return pageContext.getRequest().getLocale();
	}

	/**
	 * The locale set through setLocale, else the request's locale, which comes from
	 * Accept-Language or else the server default. It is taken for each call, as the container
	 * reuses a pooled tag for later requests without calling release.
	 */
	private Locale getTagLocale()
	{
		return (locale != null) ? locale : getBrowserLocale();
	}
}
