package com.garvato.modelio.report;

import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Model class for reporting.<br>
 */
public class Report
{
	// ---------------------------------------------------------------------------
	private Set<ReportEntry> entries = new LinkedHashSet<ReportEntry>();

	// ---------------------------------------------------------------------------
	/**
	 * @return the registered report entries
	 */
	public Set<ReportEntry> getEntries()
	{
		// Returns the live set rather than a copy, so changes made through it also change what
		// isEmpty reports and what a ReportDialog lists.
		return this.entries;
	}

	// ---------------------------------------------------------------------------
	/**
	 * @param type type of the entry
	 * @param message message of the entry
	 * @param element model element linked to the entry
	 */
	public void addEntry(final ReportEntry.ReportMessageType type, final String message, final IModelElement element)
	{
		// Uses an empty description so the dialog's description box can always be set from it
		// without a null check.
		this.entries.add(new ReportEntry(type, message, "", element));
	}
	
	/**
	 * @param type type of the entry
	 * @param message message of the entry
	 * @param description description of the entry
	 * @param element model element linked to the entry
	 */
	public void addEntry(final ReportEntry.ReportMessageType type, final String message, final String description, final IModelElement element)
	{
		// Entries go into a LinkedHashSet, so the dialog lists them in insertion order; an entry
		// equal to one already present is not added twice.
		this.entries.add(new ReportEntry(type, message, description, element));
	}

	// ---------------------------------------------------------------------------
	/**
	 * @return true if the report is empty
	 */
	public boolean isEmpty()
	{
		// The report is empty only when no entry has been added.
		if (this.entries.size() == 0)
		{
			return true;
		}
		return false;
	}
	// ---------------------------------------------------------------------------
}
// ===========================================================================
