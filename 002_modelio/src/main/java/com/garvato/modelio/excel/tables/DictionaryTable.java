/*
 * Maps the terms owned by a dictionary onto a table: each term is a row, and the columns are a
 * fixed Name and Definition followed by the dictionary's typed, non-rich-text properties. Cell
 * reads build TableCell values, and writes change a term only when the text differs and the term
 * is modifiable, logging each change. createElement reuses a term of the same name or creates one,
 * and postTreatment deletes owned terms missing from a given set and moves in terms owned
 * elsewhere. With a root that is not a dictionary, columns are null, rows empty, and creation and
 * reconciliation do nothing.
 */
package com.garvato.modelio.excel.tables;

import com.garvato.modelio.api.model.IUmlModel;
import com.garvato.modelio.api.model.analyst.IDictionary;
import com.garvato.modelio.api.model.analyst.IDictionaryElement;
import com.garvato.modelio.api.model.analyst.IProperty;
import com.garvato.modelio.api.model.analyst.IPropertyType;
import com.garvato.modelio.api.model.analyst.IPropertyValue;
import com.garvato.modelio.api.model.analyst.ITerm;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.api.utils.StereotypeNotFoundException;
import com.garvato.modelio.excel.i18n.Messages;
import com.garvato.modelio.report.ReportEntry;
import com.garvato.modelio.utils.CellType;
import com.garvato.modelio.utils.ModelUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DictionaryTable extends DefaultTableTemplate implements ITableTemplate
{
    /**
     * Keys of the two built-in columns; any other column string is taken as a property name.
     */
    private static final String DEFINITION = "Definition";
    private static final String NAME = "Name";

    /**
     * Returns null unless the root is a dictionary. A property with no type, or whose type is
     * named RichText, gets no column, so properties Priority (text) and Notes (RichText) give the
     * list Name, Definition, Priority.
     */
    @Override
    public List<Object> getColumns()
    {
        if (root instanceof IDictionary)
        {
            IDictionary container = (IDictionary) root;

            List<Object> propertyNames = new ArrayList<Object>();
            propertyNames.add(NAME);
            propertyNames.add(DEFINITION);

            for (IProperty property : ModelUtils.getProperties(container))
            {
                IPropertyType type = property.getType();
                if (type != null && !type.getName().equals("RichText"))
                {
                    propertyNames.add(property.getName());
                }
            }
            return propertyNames;
        }
        return null;
    }

    @Override
    public void setValue(Object row, Object column, String value)
    {
        if (row != null && column != null)
        {
            if (row instanceof ITerm && column instanceof String)
            {
                ITerm element = (ITerm) row;
                String columnName = (String) column;
                String beforeValue = "";
                boolean isModified = false;
                if (columnName.equals(NAME))
                {
                    beforeValue = element.getName();
                    // The comparison runs first, so an unchanged cell neither calls isModifiable
                    // nor logs a not-modifiable error; setting Name "Alpha" to "Alpha" does
                    // nothing.
                    if (!beforeValue.equals(value) && isModifiable(element))
                    {
                        element.setName(value);
                        isModified = true;
                    }
                }
                else if (columnName.equals(DEFINITION))
                {
                    beforeValue = element.getDefinition();
                    if (!beforeValue.equals(value) && isModifiable(element))
                    {
                        element.setDefinition(value);
                        isModified = true;
                    }
                }
                else
                {
                    // Any other column is read and written as the property named by the column
                    // string, through ModelUtils.
                    beforeValue = ModelUtils.getProperty(element, columnName);
                    if (!beforeValue.equals(value) && isModifiable(element))
                    {
                        ModelUtils.setProperty(element, columnName, value);
                        isModified = true;
                    }
                }
                // Only an actual change is reported, with old and new values, such as Definition
                // going from "old" to "new".
                if (isModified)
                {
                    addReportEntry(ReportEntry.ReportMessageType.MODIFICATION, Messages.getString("Report.Modification", element.getName(), columnName),
                            Messages.getString("Report.Modification.OldNewValue", beforeValue, value), element);
                }
            }
        }
    }

    /**
     * Returns null for a non-term row or a non-string column. Name and Definition cells carry an
     * empty list of choices, Name as single-line Text and Definition as Multitext; property cells
     * take their type and choices from the property value.
     */
    @Override
    public TableCell getValue(Object row, Object column)
    {
        if (row instanceof ITerm)
        {
            String stringValue = "";
            ITerm term = (ITerm) row;
            List<String> possibleValues = null;
            CellType type = CellType.Multitext;

            if (column instanceof String)
            {
                String columnName = (String) column;
                if (columnName.equals(NAME))
                {
                    stringValue = term.getName();
                    possibleValues = new ArrayList<String>();
                    type = CellType.Text;
                }
                else if (columnName.equals(DEFINITION))
                {
                    stringValue = term.getDefinition();
                    possibleValues = new ArrayList<String>();
                    type = CellType.Multitext;
                }
                else
                {
                    IPropertyValue value = ModelUtils.getPropertyValue(term, columnName);
                    possibleValues = ModelUtils.getPossibleValues(value);
                    stringValue = value.getValue();
                    type = ModelUtils.getType(value);
                    // An unset Boolean property is shown as "false" instead of an empty cell.
                    if (stringValue.isEmpty() && ModelUtils.getType(value) == CellType.Boolean)
                    {
                        stringValue = Boolean.toString(false);
                    }
                }
                return new TableCell(stringValue, type, possibleValues);
            }
        }
        return null;
    }

    /**
     * Returns a new list of the terms the dictionary owns, or an empty list when the root is not a
     * dictionary.
     */
    @Override
    public List<Object> getRows()
    {
        List<Object> list = new ArrayList<Object>();
        if (this.root instanceof IDictionary)
        {
            list.addAll(((IDictionary) this.root).getOwned(ITerm.class));
        }
        return list;
    }

    @Override
    public IModelElement createElement(String name)
    {
        if (root instanceof IDictionary)
        {
            IDictionary container = (IDictionary) this.root;
            // Reuse an existing term with the same name before creating a new one
            for (IDictionaryElement termElement : container.getOwned(ITerm.class))
            {
                ITerm localterm = (ITerm) termElement;
                if (localterm.getName().equals(name))
                {
                    return localterm;
                }
            }
            // When the dictionary is not modifiable, isModifiable logs an error and null is
            // returned without creating anything.
            if (isModifiable(container))
            {
                try
                {
                    ITerm element = ModelUtils.createTerm(name, container);
                    addReportEntry(ReportEntry.ReportMessageType.ADD, Messages.getString("Report.Add", element.getName()), "",
                            element);
                    return element;
                }
                catch (StereotypeNotFoundException exception)
                {
                    // A creation failing for a missing stereotype is logged with no element
                    // attached, and the method then returns null.
                    addReportEntry(ReportEntry.ReportMessageType.ERROR, Messages.getString("Error.CreateElement", name), exception.getMessage(), null);
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Brings the dictionary's ownership in line with elements as far as modifiability allows:
     * first owned terms absent from the set are deleted, then terms in the set owned elsewhere are
     * moved in. Objects in the set that are not terms are ignored.
     */
    @Override
    public void postTreatment(Set<Object> elements)
    {
        IUmlModel model = Modelio.getInstance().getModelingSession().getModel();

        if (root instanceof IDictionary)
        {
            IDictionary container = (IDictionary) root;
            for (IDictionaryElement element : container.getOwned(ITerm.class))
            {
                // The checks stop at the first false one, and each isModifiable call may log its
                // own error, so a locked dictionary is reported once for every modifiable term
                // that would have been deleted.
                if (!elements.contains(element) && isModifiable(element) && isModifiable(container))
                {
                    // The entry carries no element and is written before deletion, while the
                    // term's name can still be read.
                    addReportEntry(ReportEntry.ReportMessageType.REMOVE, Messages.getString("Report.Remove", element.getName()), "", null);
                    model.deleteElement(element);
                }
            }

            for (Object element : elements)
            {
                if (element instanceof ITerm)
                {
                    ITerm currentElement = (ITerm) element;
                    IModelElement beforeValue = currentElement.getOwner();
                    // A move needs the term, the dictionary and the term's current owner all
                    // modifiable; only the first failing check is evaluated and logged.
                    if (!beforeValue.equals(container) && isModifiable(currentElement)
                            && isModifiable(container) && isModifiable(currentElement.getOwner()))
                    {
                        addReportEntry(ReportEntry.ReportMessageType.MOVE, Messages.getString("Report.Move", currentElement.getName()),
                                Messages.getString("Report.Move.OldNewValue", beforeValue.getName(), container.getName()), currentElement);
                        currentElement.setOwner(container);
                    }
                }
            }
        }
    }

    @Override
    public Class<? extends IModelElement> getMetaclass()
    {
        return IDictionary.class;
    }
}
