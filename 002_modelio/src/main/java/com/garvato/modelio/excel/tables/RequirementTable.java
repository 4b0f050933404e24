/*
 * Presents the requirements owned by a requirement container as table rows, with a Name column, a
 * Summary column backed by the requirement's text, and one column per container property whose
 * type is set and not RichText. Edits reach the model only when the value changed and the
 * requirement is modifiable, each logged as a modification. createElement reuses or creates a
 * requirement by name, and postTreatment deletes owned requirements missing from a given set and
 * takes ownership of those held elsewhere. With a root other than a requirement container, columns
 * are null, rows empty, and creation and reconciliation do nothing.
 */
package com.garvato.modelio.excel.tables;

import com.garvato.modelio.api.model.IUmlModel;
import com.garvato.modelio.api.model.analyst.IProperty;
import com.garvato.modelio.api.model.analyst.IPropertyType;
import com.garvato.modelio.api.model.analyst.IPropertyValue;
import com.garvato.modelio.api.model.analyst.IRequirement;
import com.garvato.modelio.api.model.analyst.IRequirementContainer;
import com.garvato.modelio.api.model.analyst.IRequirementElement;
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

public class RequirementTable extends DefaultTableTemplate implements ITableTemplate
{
    /**
     * Built-in column keys; every other column string names a property of the requirement.
     */
    private static final String NAME = "Name";
    private static final String SUMMARY = "Summary";

    /**
     * Returns null for a root that is not a requirement container. Columns start with Name and
     * Summary, then follow the container's properties, skipping those with no type or a type named
     * RichText; properties Risk (text) and Notes (RichText) give Name, Summary, Risk.
     */
    @Override
    public List<Object> getColumns()
    {
        if (root instanceof IRequirementContainer)
        {
            IRequirementContainer container = (IRequirementContainer) root;
            List<Object> propertyNames = new ArrayList<Object>();
            propertyNames.add(NAME);
            propertyNames.add(SUMMARY);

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
            // A null or non-requirement row, or a column that is not a string, leaves the model
            // untouched.
            if (row instanceof IRequirement && column instanceof String)
            {
                IRequirement element = (IRequirement) row;
                String columnName = (String) column;
                String beforeValue = "";
                boolean isModified = false;
                if (columnName.equals(NAME))
                {
                    beforeValue = element.getName();
                    // Testing equality before isModifiable means an unchanged value triggers no
                    // modifiability check and so no error entry; Name "R1" written as "R1" is a
                    // no-op.
                    if (!beforeValue.equals(value) && isModifiable(element))
                    {
                        element.setName(value);
                        isModified = true;
                    }
                }
                else if (columnName.equals(SUMMARY))
                {
                    // The Summary column reads and writes the requirement's text, not a property.
                    beforeValue = element.getText();
                    if (!beforeValue.equals(value) && isModifiable(element))
                    {
                        element.setText(value);
                        isModified = true;
                    }
                }
                else
                {
                    // Remaining columns go through ModelUtils as a property whose name is the
                    // column string.
                    beforeValue = ModelUtils.getProperty(element, columnName);
                    if (!beforeValue.equals(value) && isModifiable(element))
                    {
                        ModelUtils.setProperty(element, columnName, value);
                        isModified = true;
                    }
                }
                // A report entry is added only when something was written, giving the old and new
                // values, e.g. Summary from "draft" to "final".
                if (isModified)
                {
                    addReportEntry(ReportEntry.ReportMessageType.MODIFICATION, Messages.getString("Report.Modification", element.getName(), columnName),
                            Messages.getString("Report.Modification.OldNewValue", beforeValue, value), element);
                }
            }
        }
    }

    /**
     * Returns null for a row that is not a requirement or a column that is not a string. Name is a
     * single-line Text cell and Summary a Multitext cell, both with an empty list of choices;
     * property cells get type and choices from the property value.
     */
    @Override
    public TableCell getValue(Object row, Object column)
    {
        if (row instanceof IRequirement)
        {
            String stringValue = "";
            IRequirement requirement = (IRequirement) row;
            List<String> possibleValues = null;
            CellType type = CellType.Multitext;

            if (column instanceof String)
            {
                String columnName = (String) column;
                if (columnName.equals(NAME))
                {
                    stringValue = requirement.getName();
                    possibleValues = new ArrayList<>();
                    type = CellType.Text;
                }
                else if (columnName.equals(SUMMARY))
                {
                    stringValue = requirement.getText();
                    possibleValues = new ArrayList<>();
                    type = CellType.Multitext;
                }
                else
                {
                    IPropertyValue value = ModelUtils.getPropertyValue(requirement, columnName);
                    possibleValues = ModelUtils.getPossibleValues(value);
                    stringValue = value.getValue();
                    type = ModelUtils.getType(value);
                    // A Boolean property with no value yet reads as "false", so the cell never
                    // shows empty.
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
     * Returns a fresh list of the requirements the container owns, empty when the root is of
     * another kind.
     */
    @Override
    public List<Object> getRows()
    {
        List<Object> list = new ArrayList<Object>();
        if (this.root instanceof IRequirementContainer)
        {
            list.addAll(((IRequirementContainer) this.root).getOwned(IRequirement.class));
        }
        return list;
    }

    @Override
    public IModelElement createElement(String name)
    {
        if (root instanceof IRequirementContainer)
        {
            IRequirementContainer container = (IRequirementContainer) this.root;
            // Reuse an existing requirement with the same name before creating a new one
            for (IRequirementElement requirementElement : container.getOwned(IRequirement.class))
            {
                IRequirement localRequirement = (IRequirement) requirementElement;
                if (localRequirement.getName().equals(name))
                {
                    return localRequirement;
                }
            }
            
            // If the container cannot be modified, isModifiable records an error and the method
            // falls through to return null.
            if (isModifiable(container))
            {
                try
                {
                    IRequirement element = ModelUtils.createRequirement(name, container);
                    addReportEntry(ReportEntry.ReportMessageType.ADD, Messages.getString("Report.Add", element.getName()), "",
                            element);
                    return element;
                }
                catch (StereotypeNotFoundException exception)
                {
                    // A missing stereotype is logged as an error with no element and no
                    // requirement is returned.
                    addReportEntry(ReportEntry.ReportMessageType.ERROR, Messages.getString("Error.CreateElement", name), exception.getMessage(), null);
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Makes the container own just the requirements in elements where modifiability allows: owned
     * requirements not in the set are deleted first, then requirements in the set owned by another
     * element are moved into the container. Non-requirement objects are skipped.
     */
    @Override
    public void postTreatment(Set<Object> elements)
    {
        IUmlModel model = Modelio.getInstance().getModelingSession().getModel();

        if (root instanceof IRequirementContainer)
        {
            IRequirementContainer container = (IRequirementContainer) root;
            for (IRequirementElement element :container.getOwned(IRequirement.class))
            {
                // Evaluation stops at the first false check, and each isModifiable call that fails
                // logs an error, so a locked container yields one entry per modifiable requirement
                // that would have been removed.
                if (!elements.contains(element) && isModifiable(element) && isModifiable(container))
                {
                    // The removal is reported with no element, and the name is read before the
                    // requirement is deleted.
                    addReportEntry(ReportEntry.ReportMessageType.REMOVE, Messages.getString("Report.Remove", element.getName()), "", null);
                    model.deleteElement(element);
                }
            }

            for (Object element : elements)
            {
                if (element instanceof IRequirement)
                {
                    IRequirement currentElement = (IRequirement) element;
                    IModelElement beforeValue = currentElement.getOwner();
                    // Moving requires the requirement, the container and the current owner to be
                    // modifiable; only the first failing one is checked and logged.
                    if (!beforeValue.equals(container) && isModifiable(currentElement) && isModifiable(container)
                            && isModifiable(currentElement.getOwner()))
                    {
                        addReportEntry(ReportEntry.ReportMessageType.MOVE, Messages.getString("Report.Move", currentElement.getName()),
                                Messages.getString("Report.Move.OldNewValue", beforeValue.getName(), container.getName()), currentElement);
                        currentElement.setOwner(container);
                    }
                }
            }
        }
    }

    /**
     * The kind of root element this template works on.
     */
    @Override
    public Class<? extends IModelElement> getMetaclass()
    {
        return IRequirementContainer.class;
    }
}
