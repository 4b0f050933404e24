/*
 * Contract for a table over model elements: after init with a root and report, it lists columns
 * and rows, reads and writes cells, creates rows by name and reconciles the model afterwards.
 */
package com.garvato.modelio.excel.tables;

import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.report.Report;

import java.util.List;
import java.util.Set;

public interface ITableTemplate 
{
	public List<Object> getColumns();
	public List<Object> getRows();
	public TableCell getValue(Object row, Object column);
	public void setValue(Object row, Object column, String value);
	public Object createElement(String name);
	public void postTreatment(Set<Object> elements);
	public Class<? extends IModelElement> getMetaclass();
	public void init(IModelElement root, Report report);
}
