package com.garvato.modelio.report;

import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;

import java.util.Objects;

/**
 * One line of a Report: its type, message, description and the model element it is about.<br>
 */
public class ReportEntry
{
	/**
	 * Kinds of entries; the ReportDialog picks the icon of a line from it.
	 */
	public enum ReportMessageType
	{
		INFO, WARNING, ERROR, ADD, REMOVE, MOVE, MODIFICATION
	}

	private final ReportMessageType type;

	private final String message;

	private final String description;

	private final IModelElement element;

	/**
	 * No argument is checked, so message, description and element may each be null.
	 */
	public ReportEntry(final ReportMessageType type, final String message, final String description, final IModelElement element)
	{
		this.type = type;
		this.message = message;
		this.description = description;
		this.element = element;
	}

	public ReportMessageType getType()
	{
		return this.type;
	}

	public String getMessage()
	{
		return this.message;
	}

	public String getDescription()
	{
		return this.description;
	}

	public IModelElement getElement()
	{
		return this.element;
	}

	/**
	 * Two entries are equal when type, message, description and element all match; null fields
	 * count as equal to null. hashCode below uses the same four fields and must change with this
	 * method.
	 */
	@Override
	public boolean equals(final Object obj)
	{
		if (!(obj instanceof ReportEntry))
		{
			return false;
		}
		final ReportEntry other = (ReportEntry) obj;
		return this.type == other.type && Objects.equals(this.message, other.message)
				&& Objects.equals(this.description, other.description) && Objects.equals(this.element, other.element);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(this.type, this.message, this.description, this.element);
	}
}
