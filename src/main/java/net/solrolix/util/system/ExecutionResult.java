/*
 * Holds the exit code, standard output and standard error text of a finished command. The
 * constructors and setters are protected, so only this package or subclasses fill it.
 */
package net.solrolix.util.system;

public class ExecutionResult
{
	private int retValue;
	/**
	 * Output lines are each ended by a newline and may be cut at a length limit.
	 */
	private String outputMsg;
	private String errorMsg;

	protected ExecutionResult()
	{
	}

	protected ExecutionResult(int retValue, String outputMsg, String errorMsg)
	{
		setRetValue(retValue);
		setOutputMsg(outputMsg);
		setErrorMsg(errorMsg);
	}

	public int getRetValue()
	{
		return retValue;
	}

	public String getOutputMsg()
	{
		return outputMsg;
	}

	public String getErrorMsg()
	{
		return errorMsg;
	}

	protected void setRetValue(int retValue)
	{
		this.retValue = retValue;
	}

	protected void setOutputMsg(String outputMsg)
	{
		this.outputMsg = outputMsg;
	}

	protected void setErrorMsg(String errorMsg)
	{
		this.errorMsg = errorMsg;
	}
}
