/*
 * Writes a model element into a new spreadsheet laid out by a table template. The constructor
 * chooses the format from the file name: a name ending in ".xlsx" gets an XSSF workbook, and any
 * other name gets an HSSF (.xls) workbook. export must create the shared styles and document
 * properties before building sheets, since createSheet and createRow apply those styles. It then
 * adds one sheet per element and writes the workbook to the file. A sheet has a header row of
 * template columns that carries the element identifier as a comment, then one row per template
 * row, with list validation on cells that offer possible values.
 */
package com.garvato.modelio.excel.impl;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.excel.api.IProperties;
import com.garvato.modelio.excel.i18n.Messages;
import com.garvato.modelio.excel.tables.ITableTemplate;
import com.garvato.modelio.excel.tables.TableCell;
import com.garvato.modelio.utils.CellType;
import com.garvato.modelio.utils.WorkbookUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.POIXMLProperties;
import org.apache.poi.hpsf.CustomProperties;
import org.apache.poi.hpsf.DocumentSummaryInformation;
import org.apache.poi.hpsf.SummaryInformation;
import org.apache.poi.hssf.usermodel.DVConstraint;
import org.apache.poi.hssf.usermodel.HSSFDataValidation;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.DataValidation;
import org.apache.poi.ss.usermodel.DataValidationConstraint;
import org.apache.poi.ss.usermodel.DataValidationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddressList;
import org.apache.poi.xssf.usermodel.XSSFDataValidationHelper;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.openxmlformats.schemas.officeDocument.x2006.extendedProperties.CTProperties;

public class Exporter {

    /**
     * Holds only the element given to the constructor, so export produces a single sheet.
     */
    private List<IModelElement> elements = null;

    private File file;
    /**
     * The three styles stay null until setStyles runs; they are created once and shared by every
     * cell, which keeps the workbook at three custom styles however many rows are written.
     */
    private CellStyle headerStyle = null;
    private CellStyle contentStyle = null;
    private CellStyle elementNameStyle = null;
    private CreationHelper factory;
    private ClientAnchor anchor ;
    private ITableTemplate table ;
    private Workbook workbook;
    /**
     * The suffix test is case-sensitive: "model.xlsx" selects XSSF, while "model.XLSX" or
     * "model.xls" selects HSSF.
     */
    private static final String XLSX_SUFFIX = ".xlsx";
    /**
     * Selects the branch in createRow's validation code and in setProperties; it always matches
     * the workbook class chosen in the constructor.
     */
    private SpreadsheetVersion version;
 
    /**
     * Prepares the export of an element into an Excel file
     */
    public Exporter(IModelElement element, File file, ITableTemplate table) {
        this.elements = new ArrayList<>();
        elements.add(element);
        this.file = file;
        this.table = table;
        if (file.getName().endsWith(XLSX_SUFFIX)){
            version = SpreadsheetVersion.EXCEL2007;
            this.workbook = new XSSFWorkbook() ;
        } else {
            version = SpreadsheetVersion.EXCEL97;
            this.workbook = new HSSFWorkbook() ;
        }
        // The creation helper comes from the chosen workbook, so the anchors and rich text it
        // makes match that format.
        factory = workbook.getCreationHelper();
        // The anchor of the header comment; each row comment gets its own anchor on its row.
        anchor = factory.createClientAnchor();

    }

    /**
     * Creates the file for the elements
     */
    public void export() {
        // Order matters: the styles must exist before createSheet assigns them to cells.
        setStyles();
        // The properties record the template's simple class name; for example, a template class
        // TableA stores "TableA" under TEMPLATE_PROPERTY.
        setProperties();
        for (IElement element : elements) {
            // Non-model elements are skipped; with the single constructor element this yields one
            // sheet.
            if (element instanceof IModelElement) {
                IModelElement modelElement = (IModelElement)element;
                createSheet(modelElement);
            }
        }
        try{
            // The stream targets the absolute path, and writing replaces any existing file at that
            // location.
            FileOutputStream out = new FileOutputStream(file.getAbsolutePath());
            workbook.write(out);
            out.close();
        }catch (FileNotFoundException exception) {
            // On failure the user sees an error dialog on the current display's active shell
            // naming the path, and the stack trace is printed; no exception reaches the caller.
            MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.getString("Info.Error"), Messages.getString("Error.ImpossibleToWriteFile",file.getAbsolutePath()));
            exception.printStackTrace();
        } catch (IOException exception) {
            MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.getString("Info.Error"), Messages.getString("Error.ImpossibleToWriteFile",file.getAbsolutePath()));
            exception.printStackTrace();
        }
    }

    private void createSheet(IModelElement container) {
        Sheet sheet = workbook.createSheet(WorkbookUtil.createSafeSheetName(container.getName()));
        Row row = sheet.createRow(0);
        int columnNumber = 0 ;
        List<Object> columnNames = table.getColumns();
        Cell cell = null;
        // Header cells follow the template column order from column 0, each holding toString of
        // the column object; columns [Name, Text] give A1 "Name" and B1 "Text".
        for (Object columnName : columnNames){
            cell = row.createCell(columnNumber, Cell.CELL_TYPE_STRING);
            cell.setCellValue(columnName.toString());
            cell.setCellStyle(headerStyle);
            columnNumber++;
        }
        // Creates a comment on title cell
        Drawing drawing = sheet.createDrawingPatriarch();
        // The identifier comment is attached to cell 0 of the header, so the template must supply
        // at least one column or getCell(0) returns null.
        Comment comment = drawing.createCellComment(anchor);
        comment.setString(factory.createRichTextString(container.getIdentifier()));
        comment.setAuthor(IProperties.GARVATO);
        row.getCell(0).setCellComment(comment);
        // Freezes the first row and column to keep them displayed when scrolling
        sheet.createFreezePane(1, 1);
    
        // Data rows start at index 1, directly below the header, so template row i goes to sheet
        // row i + 1.
        int rowNumber = 1 ;
        for (Object element : table.getRows()) {
            createRow(sheet, rowNumber, element, columnNames);
            rowNumber++;
        }
        // Columns are sized after all rows are filled, so the widths account for every value.
        autoSizeColumn(sheet, columnNames.size());

    }
    
    /**
     * Creates the three shared styles. The header has a light blue fill, a bold white font and no
     * wrapping. Content and element-name cells have a pale blue fill, top alignment and wrapping,
     * with the element-name style also bold. All three use thin white borders on every side.
     */
    private void setStyles(){
        // Header style
        headerStyle = workbook.createCellStyle();
        headerStyle.setFillForegroundColor(IndexedColors.LIGHT_BLUE.getIndex());
        headerStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
        headerStyle.setWrapText(false);
        Font commentFont = workbook.createFont();
        commentFont.setColor(IndexedColors.WHITE.getIndex());
        commentFont.setBoldweight(Font.BOLDWEIGHT_BOLD);
        headerStyle.setFont(commentFont);
        headerStyle.setBorderBottom(CellStyle.BORDER_THIN);
        headerStyle.setBottomBorderColor(IndexedColors.WHITE.getIndex());
        headerStyle.setBorderLeft(CellStyle.BORDER_THIN);
        headerStyle.setLeftBorderColor(IndexedColors.WHITE.getIndex());
        headerStyle.setBorderRight(CellStyle.BORDER_THIN);
        headerStyle.setRightBorderColor(IndexedColors.WHITE.getIndex());
        headerStyle.setBorderTop(CellStyle.BORDER_THIN);
        headerStyle.setTopBorderColor(IndexedColors.WHITE.getIndex());
        // Content style
        contentStyle = workbook.createCellStyle();
        contentStyle.setVerticalAlignment(CellStyle.VERTICAL_TOP);
        contentStyle.setFillForegroundColor(IndexedColors.PALE_BLUE.getIndex());
        contentStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
        contentStyle.setWrapText(true);
        contentStyle.setBorderBottom(CellStyle.BORDER_THIN);
        contentStyle.setBottomBorderColor(IndexedColors.WHITE.getIndex());
        contentStyle.setBorderLeft(CellStyle.BORDER_THIN);
        contentStyle.setLeftBorderColor(IndexedColors.WHITE.getIndex());
        contentStyle.setBorderRight(CellStyle.BORDER_THIN);
        contentStyle.setRightBorderColor(IndexedColors.WHITE.getIndex());
        contentStyle.setBorderTop(CellStyle.BORDER_THIN);
        contentStyle.setTopBorderColor(IndexedColors.WHITE.getIndex());
        // Element name
        elementNameStyle = workbook.createCellStyle();
        elementNameStyle.setVerticalAlignment(CellStyle.VERTICAL_TOP);
        elementNameStyle.setFillForegroundColor(IndexedColors.PALE_BLUE.getIndex());
        elementNameStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
        elementNameStyle.setWrapText(true);
        Font elementFont = workbook.createFont();
        elementFont.setBoldweight(Font.BOLDWEIGHT_BOLD);
        elementNameStyle.setFont(elementFont);
        elementNameStyle.setBorderBottom(CellStyle.BORDER_THIN);
        elementNameStyle.setBottomBorderColor(IndexedColors.WHITE.getIndex());
        elementNameStyle.setBorderLeft(CellStyle.BORDER_THIN);
        elementNameStyle.setLeftBorderColor(IndexedColors.WHITE.getIndex());
        elementNameStyle.setBorderRight(CellStyle.BORDER_THIN);
        elementNameStyle.setRightBorderColor(IndexedColors.WHITE.getIndex());
        elementNameStyle.setBorderTop(CellStyle.BORDER_THIN);
        elementNameStyle.setTopBorderColor(IndexedColors.WHITE.getIndex());        
    }
    
    private void createRow(Sheet sheet, int rowNumber, Object element,
            List<Object> properties) {
        Row row = sheet.createRow(rowNumber);
        // Column 0 first receives the element's toString in the bold element-name style.
        Cell cell = row.createCell(0, Cell.CELL_TYPE_STRING);
        cell.setCellValue(element.toString());
        cell.setCellStyle(elementNameStyle);
        // Only IElement rows get an identifier comment; other row objects have no identifier to
        // show.
        if (element instanceof IElement) {
            // Creates a comment on elements cells
            Drawing drawing = sheet.createDrawingPatriarch();
            // A fresh anchor per comment: .xlsx allows one comment per anchored cell.
            ClientAnchor rowAnchor = factory.createClientAnchor();
            // The comment box spans rows rowNumber to rowNumber + 3 and columns up to 3; for row 5
            // that is rows 5 to 8.
            rowAnchor.setRow1(rowNumber);
            rowAnchor.setRow2(rowNumber + 3);
            rowAnchor.setCol2(3);
            Comment comment = drawing.createCellComment(rowAnchor);
            comment.setString(factory.createRichTextString(((IElement) element).getIdentifier()));
            comment.setAuthor(IProperties.GARVATO);
            cell.setCellComment(comment);

        }

        // Property cells are laid out from column 0 in the same order as the header columns, so
        // property k lands under header k.
        int columnNumber = 0;
        for (Object property : properties) {
            // The template supplies each cell's value, type and possible values for this row
            // object and column.
            TableCell cellTable = table.getValue(element, property);
            // Boolean cells get a boolean cell type, and every other type gets a string type.
            cell = row.createCell(columnNumber, getCellType(cellTable.getType()));
            cell.setCellStyle(contentStyle);
            cell.setCellValue(cellTable.getValue());
            String[] possibleValues = cellTable.getPossibleValues();
            // getPossibleValues must not return null; an empty array means the cell gets no
            // validation.
            if (possibleValues.length !=0){
                // We set cells with limited values
                DataValidation validation = null;
                DataValidationConstraint constraint = null;
                // The range covers exactly this one cell: row rowNumber, column columnNumber.
                CellRangeAddressList addressList = new CellRangeAddressList(rowNumber, rowNumber, columnNumber, columnNumber);
                DataValidationHelper validationHelper;
                // xlsx sheets use the XSSF helper and reject blank or off-list entries with a
                // stopping error box; xls sheets get an HSSF validation with the library's default
                // settings.
                switch (version) {
                    case EXCEL2007:
                        // The cast holds because EXCEL2007 is only set together with an
                        // XSSFWorkbook, whose sheets are XSSFSheet.
                        validationHelper = new XSSFDataValidationHelper((XSSFSheet)sheet);
                        constraint = validationHelper.createExplicitListConstraint(possibleValues);
                        validation = validationHelper.createValidation(constraint, addressList);
                        validation.setEmptyCellAllowed(false);
                        validation.setShowErrorBox(true);
                        validation.setErrorStyle(DataValidation.ErrorStyle.STOP);
                      break;
                    default:
                        constraint = DVConstraint.createExplicitListConstraint(possibleValues);
                        validation = new HSSFDataValidation(addressList, constraint);
                        break;
                }         
                if (validation != null){
                    sheet.addValidationData(validation);
                }
            }            
            columnNumber++;
        }

    }

    /**
     * Sizes columns 0 to columnNumber - 1; here columnNumber is a count, not an index.
     */
    private void autoSizeColumn(Sheet sheet, int columnNumber) {
        for (int i = 0; i < columnNumber; i++) {
            sheet.autoSizeColumn(i);
        }
    }

    /**
     * Stamps document metadata in the format's own property model. Creator or author and
     * application are set to MODELIO, company to GARVATO, and a custom TEMPLATE_PROPERTY entry
     * holds the template class's simple name.
     */
    private void setProperties() {
        switch(version){
            case EXCEL2007:
                // The instanceof guards always pass, given the constructor's pairing of version
                // and workbook class.
                if (workbook instanceof XSSFWorkbook) {
                    XSSFWorkbook  xworkbook = (XSSFWorkbook) workbook;
                    POIXMLProperties properties = xworkbook.getProperties();
                    properties.getCoreProperties().setCreator(IProperties.MODELIO);
                    CTProperties ext = properties.getExtendedProperties().getUnderlyingProperties();
                    ext.setCompany(IProperties.GARVATO);
                    ext.setApplication(IProperties.MODELIO);
                    POIXMLProperties.CustomProperties customProperties = properties.getCustomProperties();
                    customProperties.addProperty(IProperties.TEMPLATE_PROPERTY,table.getClass().getSimpleName());
                }
                break;
            default:
                if (workbook instanceof HSSFWorkbook){
                    HSSFWorkbook hworkbook = (HSSFWorkbook) workbook;
                    // createInformationProperties must run first so that the summary objects read
                    // next exist.
                    hworkbook.createInformationProperties();
                    SummaryInformation si = hworkbook.getSummaryInformation();
                    DocumentSummaryInformation dsi = hworkbook.getDocumentSummaryInformation();
                    si.setAuthor(IProperties.MODELIO);
                    dsi.setCompany(IProperties.GARVATO);
                    si.setApplicationName(IProperties.MODELIO);
                    // A new CustomProperties set replaces any custom properties on the document
                    // summary.
                    CustomProperties cp = new CustomProperties();
                    cp.put(IProperties.TEMPLATE_PROPERTY,table.getClass().getSimpleName());
                    dsi.setCustomProperties(cp);
                }
                break;
        }
    }
    
    /**
     * Maps the template's cell type to a POI constant: Boolean to CELL_TYPE_BOOLEAN, and any other
     * value to CELL_TYPE_STRING.
     */
    private int getCellType(CellType type) {
        int ssType = Cell.CELL_TYPE_STRING;
        switch (type) {
            case Boolean:
                ssType = Cell.CELL_TYPE_BOOLEAN;
            break;
            default:
                ssType = Cell.CELL_TYPE_STRING;
            break;
        }
        return ssType;
    }
}
