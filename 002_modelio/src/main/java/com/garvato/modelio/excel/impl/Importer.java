/*
 * Reads an Excel workbook back into the model under one selected element. The workbook's custom
 * document properties name a table template, and that template is used only if its metaclass
 * matches the element. Each data row becomes a model element, and each of its cells becomes a
 * value keyed by the header text in row 0. A row is tied to an existing element through an
 * identifier stored as the comment of its first cell; otherwise the template creates a new
 * element. All changes run in one modeling transaction, committed at the end or rolled back on
 * failure, and the collected report is then shown to the user.
 */
package com.garvato.modelio.excel.impl;

import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.ITransaction;
import com.garvato.modelio.api.model.InvalidTransactionException;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.excel.i18n.Messages;
import com.garvato.modelio.excel.tables.ITableTemplate;
import com.garvato.modelio.excel.tables.TableTemplateManager;
import com.garvato.modelio.report.Report;
import com.garvato.modelio.report.ReportDialog;
import com.garvato.modelio.utils.DialogManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.poi.POIXMLProperties;
import org.apache.poi.hpsf.CustomProperties;
import org.apache.poi.hpsf.DocumentSummaryInformation;
import org.apache.poi.hpsf.MarkUnsupportedException;
import org.apache.poi.hpsf.NoPropertySetStreamException;
import org.apache.poi.hpsf.PropertySet;
import org.apache.poi.hpsf.UnexpectedPropertySetTypeException;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.poifs.filesystem.DirectoryEntry;
import org.apache.poi.poifs.filesystem.DocumentEntry;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.openxmlformats.schemas.officeDocument.x2006.customProperties.CTProperties;
import org.openxmlformats.schemas.officeDocument.x2006.customProperties.CTProperty;

/**
 * Holds one import run. The constructor sets the source file and the target element, and
 * importFile fills in the template it chooses from the workbook's properties.
 */
public class Importer {

    private File file;
    /**
     * Set in importFile from the "Table Template" property, and null until then; it stays null
     * when the template manager finds nothing for that name.
     */
    private ITableTemplate table;
    private IModelElement element;

    public Importer(final IModelElement element, final File filename) {
        this.element = element;
        file = filename;
    }

    /**
     * Failures while reading the file or importing rows are caught here and reported through an
     * error dialog plus a printed stack trace instead of being passed to the caller.
     */
    public void importFile() {
        InputStream input;
        try {
            input = new FileInputStream(file.toString());

            // Collects each element that received at least one cell value, across all sheets, and
            // is handed to postTreatment once every row is done; the set keeps an element once
            // even when several rows resolve to it.
            Set<Object> treatedElements = new HashSet<>();

            try {
                // Open the file
                Workbook workbook = WorkbookFactory.create(input);

                // Find the template to use
                Map<String, String> properties = null;
                // Custom properties of an .xlsx workbook come from the opened workbook itself,
                // while for .xls the file is read a second time to get its summary stream.
                if (workbook instanceof XSSFWorkbook) {
                    properties = getProperties((XSSFWorkbook) workbook);
                } else if (workbook instanceof HSSFWorkbook) {
                    properties = getProperties(file);
                }

                // Both getProperties variants always return a map, so this check fails only when
                // the workbook is neither XSSF nor HSSF.
                if (properties != null) {
                    String templateName = properties.get("Table Template");

                    // A file without the property is looked up under the empty name, so the
                    // outcome then depends entirely on the template manager.
                    if (templateName == null) {
                        templateName = "";
                    }

                    table = TableTemplateManager.getTable(templateName);

                    if (table != null) {
                        // A template whose metaclass does not match the selected element stops the
                        // import before any transaction is opened, so the model is left untouched.
                        if (table.getMetaclass().isInstance(element)) {
                            // Initialize template
                            Report report = new Report();
                            // The same report is checked after commit: if it is empty the user
                            // gets a no-modification notice, otherwise the report dialog.
                            table.init(element, report);

                            // Create a transaction
                            IModelingSession session = Modelio.getInstance()
                                    .getModelingSession();
                            ITransaction transaction = session.createTransaction(Messages
                                    .getString("Info.Session.Import"));
                            // Every sheet is processed inside this single transaction, so one
                            // failing row undoes the rows already applied from all sheets.
                            try {
                                for (int sheetNumber = 0, sheetNumbers = workbook
                                        .getNumberOfSheets(); sheetNumber < sheetNumbers; sheetNumber++) {
                                    Sheet sheet = workbook.getSheetAt(sheetNumber);
                                    // Row 0 supplies the column names; a data cell takes its name
                                    // from the header cell in the same column, and a cell whose
                                    // column has no header cell is skipped.
                                    Row headerLine = sheet.getRow(0);

                                    // Iterate through each row of the sheet

                                    for (Row row : sheet) {
                                        // Skip the header row
                                        if (row.getRowNum() != 0) {
                                            // Find the element in connection
                                            Object currentElement = getElement(row);
                                            // No identifier comment, or no element found for it,
                                            // means the template is asked for a new element named
                                            // from the first cell's text.
                                            if (currentElement == null) {
                                                // A row with no first cell is named from an
                                                // empty string.
                                                currentElement = table
                                                        .createElement(getValue(row.getCell(0)));
                                            }
                                            for (Cell cell : row) {
                                                // currentElement is still null when the template
                                                // returns no new element, and then the whole row is
                                                // ignored.
                                                if (currentElement != null && headerLine.getCell(cell.getColumnIndex()) != null) {
                                                    // Get the column name
                                                    String columnName = getValue(headerLine
                                                            .getCell(cell.getColumnIndex()));
                                                    table.setValue(currentElement, columnName,
                                                            getValue(cell));
                                                    // Only elements that actually received a value are
                                                    // recorded for postTreatment.
                                                    treatedElements.add(currentElement);
                                                }
                                            }
                                        }
                                    }
                                }
                                // postTreatment runs before commit, so its changes are committed
                                // or rolled back together with the row updates.
                                table.postTreatment(treatedElements);
                                session.commit(transaction);
                                // Clearing the reference tells the finally block that the commit
                                // succeeded, so no rollback is attempted.
                                transaction = null;

                                if (report.isEmpty()) {
                                    DialogManager
                                            .openInformation(
                                                    Messages.getString("Info.Information"), Messages
                                                            .getString("Info.NoModification"));
                                } else {
                                    ReportDialog.showReport(report);
                                }

                            } catch (InvalidTransactionException e) {
                                // On an invalid transaction no rollback is tried, and the rethrown
                                // exception reaches the generic catch below, which shows the
                                // read-error dialog.
                                transaction = null;
                                throw e;
                            } finally {
                                // Any other exception from the row loop, setValue, postTreatment
                                // or commit leaves transaction set, so the whole import is undone
                                // before the outer catch reports it.
                                if (transaction != null) {
                                    session.rollback(transaction);
                                }
                            }

                        } else {
                            DialogManager.openError(Messages.getString("Info.Error"), Messages
                                    .getString("Error.IncompatibleTemplate", table.getMetaclass()
                                            .getSimpleName()));
                        }
                    } else {
                        DialogManager.openError(Messages.getString("Info.Error"), Messages
                                .getString("Error.NoTemplate"));
                    }
                } else {
                    DialogManager.openError(Messages.getString("Info.Error"), Messages
                            .getString("Error.NoTemplate"));
                }
            } catch (InvalidFormatException exception) {
                DialogManager.openError(Messages.getString("Info.Error"), Messages.getString(
                        "Error.ImpossibleToReadFile", file.getAbsolutePath()));
                exception.printStackTrace();
            } catch (Exception exception) {
                DialogManager.openError(Messages.getString("Info.Error"), Messages.getString(
                        "Error.ImpossibleToReadFile", file.getAbsolutePath()));
                exception.printStackTrace();
            }

            // Close the file
            input.close();
        } catch (FileNotFoundException exception) {
            DialogManager.openError(Messages.getString("Info.Error"), Messages.getString(
                    "Error.FileNotFound", file.getAbsolutePath()));
            exception.printStackTrace();
        } catch (IOException exception) {
            DialogManager.openError(Messages.getString("Info.Error"), Messages.getString(
                    "Error.ImpossibleToReadFile", file.getAbsolutePath()));
            exception.printStackTrace();
        }
    }

    /**
     * Resolves a row to an existing element by reading the first cell's comment as an element
     * identifier and looking it up under "ModelElement". It returns null when there is no first
     * cell, no comment, no match, or a match that is not an IModelElement, and importFile then
     * creates a new element.
     */
    @SuppressWarnings("restriction")
    private IModelElement getElement(final Row row) {
        // Get the comment of the first cell
        Cell cell = row.getCell(0);
        // A row without a first cell has no comment.
        Comment comment = cell != null ? cell.getCellComment() : null;
        if (comment != null) {
            String identifier = comment.getString().toString();
            IElement foundElement = Modelio.getInstance().getModelingSession().findElementById("ModelElement", identifier);
            if (foundElement != null && foundElement instanceof IModelElement) {
                return (IModelElement) foundElement;
            }
        }

        return null;
    }

    /**
     * Converts a cell to text. Missing, numeric, blank and error cells give an empty string. Formula cells
     * give the formula text, not the computed result.
     */
    private String getValue(final Cell cell) {
        String value = "";
        // A null cell is routed to the blank case so that getCellType is never called on it; types
        // with no case here keep the empty default.
        switch (cell == null ? Cell.CELL_TYPE_BLANK : cell.getCellType()) {
        case Cell.CELL_TYPE_BOOLEAN:
            value = Boolean.toString(cell.getBooleanCellValue());
            break;
        case Cell.CELL_TYPE_FORMULA:
            value = cell.getCellFormula();
            break;
        case Cell.CELL_TYPE_STRING:
            value = cell.getRichStringCellValue().getString();
            break;
        }

        return value;
    }

    // HSSFWorkbook
    private Map<String, String> getProperties(final File aFile) {
        // Reads the custom properties of an .xls file and returns them as name-to-text pairs. Any
        // read failure shows an error dialog and returns the map still empty, since the failures
        // all occur before the copy loop.
        Map<String, String> properties = new HashMap<String, String>();

        InputStream input;
        try {
            input = new FileInputStream(aFile);
            // The summary stream is read from the raw OLE2 file system of the file on disk, not
            // from the workbook object importFile already holds.
            POIFSFileSystem poifs = new POIFSFileSystem(input);
            DirectoryEntry dir = poifs.getRoot();
            DocumentEntry dsiEntry = (DocumentEntry) dir.getEntry(DocumentSummaryInformation.DEFAULT_STREAM_NAME);
            DocumentInputStream dis = new DocumentInputStream(dsiEntry);
            PropertySet ps = new PropertySet(dis);
            dis.close();
            DocumentSummaryInformation dsi = new DocumentSummaryInformation(ps);
            input.close();

            CustomProperties cp = dsi.getCustomProperties();

            if (cp != null) {
                // Get the properties
                for (String property : cp.nameSet()) {
                    // Values of any property type are turned into text through toString.
                    properties.put(property, cp.get(property).toString());
                }

            } else {
                // No user defined properties
                return properties;
            }
        } catch (FileNotFoundException exception) {
            DialogManager.openError(Messages.getString("Info.Error"), Messages.getString(
                    "Error.FileNotFound", aFile.getAbsolutePath()));
            exception.printStackTrace();
        } catch (IOException exception) {
            DialogManager.openError(Messages.getString("Info.Error"), Messages.getString(
                    "Error.ImpossibleToReadFile", aFile.getAbsolutePath()));
            exception.printStackTrace();
        } catch (NoPropertySetStreamException exception) {
            DialogManager.openError(Messages.getString("Info.Error"), Messages.getString(
                    "Error.ImpossibleToReadFile", aFile.getAbsolutePath()));
            exception.printStackTrace();
        } catch (MarkUnsupportedException exception) {
            DialogManager.openError(Messages.getString("Info.Error"), Messages.getString(
                    "Error.ImpossibleToReadFile", aFile.getAbsolutePath()));
            exception.printStackTrace();
        } catch (UnexpectedPropertySetTypeException exception) {
            DialogManager.openError(Messages.getString("Info.Error"), Messages.getString(
                    "Error.ImpossibleToReadFile", aFile.getAbsolutePath()));
            exception.printStackTrace();
        }

        return properties;
    }

    // XSSFWorkbook
    @SuppressWarnings("restriction")
    private Map<String, String> getProperties(final XSSFWorkbook workbook) {
        // Copies each custom property name together with its lpwstr text value; only that string
        // form of a property is read.
        Map<String, String> properties = new HashMap<String, String>();

        POIXMLProperties xmlProperties = workbook.getProperties();
        // A workbook without a properties part yields an empty map, which importFile looks up
        // under the empty template name.
        if (xmlProperties != null) {
            POIXMLProperties.CustomProperties cp = xmlProperties.getCustomProperties();

            CTProperties under = cp.getUnderlyingProperties();
            for (CTProperty property : under.getPropertyList()) {
                properties.put(property.getName(), property.getLpwstr());
            }
        }

        return properties;
    }
}
