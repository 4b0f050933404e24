/*
 * Exposes the use cases owned directly by a root element as spreadsheet rows, with one column for
 * the name and seven columns each backed by a note of a given type on the use case. getColumns
 * fixes the column labels, getRows lists the owned use cases, getValue reads a cell and setValue
 * writes it back, logging each change with addReportEntry. createElement finds or creates a use
 * case by name in the root package, and postTreatment then deletes owned use cases missing from
 * the imported set and moves imported ones into the root package. getNoteType is the one mapping
 * from column label to note type, used by both reading and writing.
 */
package com.garvato.modelio.excel.tables;

import com.garvato.modelio.api.model.IUmlModel;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.model.uml.usecase.IUseCase;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.api.utils.NoteTypeNotFoundException;
import com.garvato.modelio.excel.i18n.Messages;
import com.garvato.modelio.report.ReportEntry;
import com.garvato.modelio.utils.CellType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class UseCaseTable extends DefaultTableTemplate implements ITableTemplate {
    /**
     * Note type names passed to the metamodel lookup and to getNoteContent/putNoteContent; if one
     * is not defined for the use case's class, setValue reports an error instead of writing.
     */
    private static final String NON_FUNCTIONAL_CONSTRAINT_NOTETYPE = "non-functional constraint";
    private static final String CONSTRAINT_NOTETYPE = "constraint";
    private static final String EXCEPTION_NOTETYPE = "exception";
    private static final String POSTCONDITION_NOTETYPE = "postcondition";
    private static final String PRECONDITION_NOTETYPE = "precondition";
    private static final String DESCRIPTION_NOTETYPE = "description";
    private static final String SUMMARY_NOTETYPE = "summary";

    /**
     * Column labels act as both the header text and the column key: getValue, setValue and
     * getNoteType compare against these exact strings with equals, so changing one changes the
     * header and the lookup together.
     */
    private static final String NON_FUNCTIONAL_CONSTRAINT = "Non-functional constraint";
    private static final String FUNTIONAL_CONSTRAINT = "Functional constraint";
    private static final String EXCEPTION = "Exception";
    private static final String POSTCONDITION = "Postcondition";
    private static final String PRECONDITION = "Precondition";
    private static final String NAME = "Name";
    private static final String DESCRIPTION = "Description";
    private static final String SUMMARY = "Summary";

    @Override
    public Class<? extends IModelElement> getMetaclass() {
        // The table is bound to packages, while its rows are the use cases those packages own.
        return IPackage.class;
    }

    @Override
    public List<Object> getColumns() {
        // The insertion order here is the column order, giving eight columns with Name first.
        List<Object> propertyNames = new ArrayList<>();

        propertyNames.add(NAME);
        propertyNames.add(SUMMARY);
        propertyNames.add(DESCRIPTION);
        propertyNames.add(PRECONDITION);
        propertyNames.add(POSTCONDITION);
        propertyNames.add(EXCEPTION);
        propertyNames.add(FUNTIONAL_CONSTRAINT);
        propertyNames.add(NON_FUNCTIONAL_CONSTRAINT);

        return propertyNames;
    }

    @Override
    public void setValue(Object row, Object column, String value) {
        // Calls with any other row or column type are ignored silently, with no report entry.
        if (row != null && column != null && row instanceof IUseCase && column instanceof String) {
            // Declared outside the try so the catch block can name the element in its error entry.
            IUseCase element = null;
            try {
                element = (IUseCase) row;

                String columnName = (String) column;
                String beforeValue = "";
                // Stays false for unknown column labels, unchanged values and read-only elements,
                // so no report entry is written in those cases.
                boolean isModified = false;

                if (columnName.equals(NAME)) {
                    beforeValue = element.getName();

                    if (!beforeValue.equals(value)) {
                        // the value has changed
                        if (!isModifiable(element)) {
                            // A read-only element leaves both the model and the report untouched.
                            return;
                        }

                        element.setName(value);
                        isModified = true;
                    }
                } else

                if (columnName.equals(SUMMARY)
                        || columnName.equals(DESCRIPTION)
                        || columnName.equals(PRECONDITION)
                        || columnName.equals(POSTCONDITION)
                        || columnName.equals(EXCEPTION)
                        || columnName.equals(FUNTIONAL_CONSTRAINT)
                        || columnName.equals(NON_FUNCTIONAL_CONSTRAINT)) {

                    // All seven labels accepted above map to a non-empty note type, so this check
                    // only matters if a label is added here but not in getNoteType.
                    String noteType = getNoteType(columnName);
                    if (!noteType.isEmpty()) {
                        // The lookup uses the element's runtime class; a missing note type throws,
                        // and the catch below turns it into an ERROR entry without writing
                        // anything.
                        if (Modelio.getInstance().getModelingSession().getMetamodelExtensions().getNoteType(element.getClass(), noteType) == null)
                            throw new NoteTypeNotFoundException("The '" + noteType + "' note type has not been found for the metaclass " + element.getClass().getName());

                        beforeValue = element.getNoteContent(noteType);
                        // A missing note counts as empty, so an empty cell for a use case without
                        // that note (old "", new "") is seen as unchanged and creates no note.
                        if (beforeValue == null)
                            beforeValue = "";
                        if (!beforeValue.equals(value)) {
                            if (!isModifiable(element)) {
                                return;
                            }
                            element.putNoteContent(noteType, value);
                            isModified = true;
                        }
                    }
                }
                // The entry records old and new values; renaming "Login" to "Sign in" logs both
                // strings alongside the element.
                if (isModified)
                    addReportEntry(ReportEntry.ReportMessageType.MODIFICATION,
                            Messages.getString("Report.Modification", element.getName(), columnName),
                            Messages.getString("Report.Modification.OldNewValue", beforeValue, value), element);
            }
            catch (NoteTypeNotFoundException exception)
            {
                // The cast of column cannot fail here because the guard above required a String.
                addReportEntry(ReportEntry.ReportMessageType.ERROR,
                        Messages.getString("Error.SetValue", (String) column, element.getName()),
                        exception.getMessage(), element);
            }
        }
    }

    @Override
    public TableCell getValue(Object row, Object column) {
        // Non-use-case rows or non-String columns yield null; an unknown label yields an empty
        // Multitext cell.
        if (row != null && row instanceof IUseCase && column instanceof String) {
            String columnName = (String) column;
            String stringValue = "";
            // Left empty, so no cell in this table offers a list of choices.
            List<String> possibleValues = new ArrayList<>();
            IUseCase currentElement = (IUseCase) row;
            CellType type = CellType.Multitext;

            if (columnName.equals(NAME)) {
                stringValue = currentElement.getName();
                type = CellType.Text;
            } else if (columnName.equals(SUMMARY)
                    || columnName.equals(DESCRIPTION)
                    || columnName.equals(PRECONDITION)
                    || columnName.equals(POSTCONDITION)
                    || columnName.equals(EXCEPTION)
                    || columnName.equals(FUNTIONAL_CONSTRAINT)
                    || columnName.equals(NON_FUNCTIONAL_CONSTRAINT)) {
                // Reads the note directly; unlike setValue there is no check that the note type
                // exists.
                stringValue = currentElement.getNoteContent(getNoteType(columnName));
                type = CellType.Multitext;
            }

            return new TableCell(stringValue, type, possibleValues);
        }
        return null;
    }

    @Override
    public List<Object> getRows() {
        List<Object> list = new ArrayList<>();

        // Only direct children of the root that are use cases become rows; nested packages are not
        // searched.
        if (root instanceof IModelTree) {
            list.addAll(((IModelTree) root).getOwnedElement(IUseCase.class));
        }
        return list;
    }

    @Override
    public IModelElement createElement(String name) {
        if (root instanceof IPackage) {
            IPackage container = (IPackage) root;

            // Matching is by exact, case-sensitive name, and the first use case found with that
            // name is reused rather than creating a duplicate.
            for (IModelTree element : container.getOwnedElement(IUseCase.class))
            {
                IUseCase currentElement = (IUseCase) element;
                if (currentElement.getName().equals(name)) {
                    return currentElement;
                }
            }
            // When the package cannot be modified, nothing is created and null is returned.
            if (isModifiable(container)) {
                IUseCase element = Modelio.getInstance().getModelingSession().getModel().createUseCase(name, container);

                addReportEntry(ReportEntry.ReportMessageType.ADD, Messages.getString("Report.Add", element.getName()), "", element);
                return element;
            }
        }

        return null;
    }

    /**
     * Any use case owned by the root package but absent from elements is deleted, and any element
     * in elements owned elsewhere is moved into the root package; deletions run before moves.
     */
    @Override
    public void postTreatment(Set<Object> elements) {
        IUmlModel model = Modelio.getInstance().getModelingSession().getModel();

        if (root instanceof IPackage) {
            IPackage container = (IPackage) root;

            // Check Candidate for deletion....
            for (IModelTree element : container.getOwnedElement(IUseCase.class))
                if (!elements.contains(element)) {
                    // Deletion needs both the use case and its package to be modifiable; the entry
                    // is added first and carries no element, since the element is deleted right
                    // after.
                    if (isModifiable(element) && isModifiable(container)) {
                        addReportEntry(ReportEntry.ReportMessageType.REMOVE, Messages.getString("Report.Remove", element.getName()), "", null);
                        model.deleteElement(element);
                    }
                }

            // Check Candidate for move (set a new owner)
            for (Object element : elements) {
                // Entries that are not IModelTree instances cannot have an owner set and are
                // skipped.
                if (element instanceof IModelTree) {
                    IModelTree currentElement = (IModelTree) element;
                    IModelElement beforeValue = currentElement.getOwner();

                    // Moving requires the element, the target package and its current owner all to
                    // be modifiable; if any is not, the element stays where it is.
                    if (!beforeValue.equals(container)) {
                        if (!isModifiable(currentElement) || !isModifiable(container) || !isModifiable(currentElement.getOwner())) {
                            continue;
                        }
                        // beforeValue was captured before setOwner, so the entry names the old
                        // owner and the root package.
                        addReportEntry(ReportEntry.ReportMessageType.MOVE, Messages.getString("Report.Move", currentElement.getName()), Messages.getString("Report.Move.OldNewValue",
                                beforeValue.getName(), container.getName()), currentElement);
                        currentElement.setOwner(container);
                    }
                }
            }

        }
    }

    /**
     * Maps a column label to its note type; the functional constraint column maps to "constraint",
     * and Name or any unknown label gives "".
     */
    private String getNoteType(String columnName) {
        if (columnName.equals(SUMMARY))
            return SUMMARY_NOTETYPE;
        if (columnName.equals(DESCRIPTION))
            return DESCRIPTION_NOTETYPE;
        if (columnName.equals(PRECONDITION))
            return PRECONDITION_NOTETYPE;
        if (columnName.equals(POSTCONDITION))
            return POSTCONDITION_NOTETYPE;
        if (columnName.equals(EXCEPTION))
            return EXCEPTION_NOTETYPE;
        if (columnName.equals(FUNTIONAL_CONSTRAINT))
            return CONSTRAINT_NOTETYPE;
        if (columnName.equals(NON_FUNCTIONAL_CONSTRAINT))
            return NON_FUNCTIONAL_CONSTRAINT_NOTETYPE;
        return "";
    }
}
