/*
 * Tests the Excel module's export and import through the peer that the host returns after loading
 * the module. Each test starts from a freshly loaded sample project and exports an element's table
 * to a workbook in a temporary folder. It then reads that workbook with POI, or edits it and
 * imports it back. Rows carry their element id in the comment of their first cell, which is how
 * the tests match rows to model elements. A saved copy of the project serves as a before-and-after
 * fingerprint to prove an import changed nothing, and the GTK and SWT helpers answer the dialogs
 * opened during a run.
 */
package com.garvato.modelio.excel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garvato.modelio.api.model.analyst.IDictionary;
import com.garvato.modelio.api.model.analyst.IRequirement;
import com.garvato.modelio.api.model.analyst.IRequirementContainer;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.excel.impl.ExcelMdac;
import com.garvato.modelio.excel.impl.ExcelPeerMdac;
import com.garvato.modelio.host.ExampleHost;
import com.garvato.modelio.host.Host;
import com.garvato.modelio.utils.ModelUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.eclipse.swt.SWT;
import org.eclipse.swt.internal.C;
import org.eclipse.swt.internal.gtk.GTK;
import org.eclipse.swt.internal.gtk.OS;
import org.eclipse.swt.internal.gtk3.GTK3;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** The Excel module's jobs, run on the sample project through the module as the host starts it. */
class ExcelTest {

    /**
     * JUnit gives each test its own empty folder, so exported files and project snapshots never
     * collide between tests.
     */
    @TempDir
    Path dir;

    /**
     * The module's peer, obtained again before each test; every export and import in these tests
     * goes through it.
     */
    private ExcelPeerMdac peer;

    @BeforeEach
    void start() throws Exception {
        // Resets the host and reloads the sample so that every test starts from the same model,
        // whatever an earlier test deleted or moved.
        Host.reset();
        Host.load(new File("../samples/excel.xml"));
        // The module is loaded by class name together with its resources folder, and its peer is
        // cast to the Excel peer to reach exportFile and importFile.
        peer = (ExcelPeerMdac) Host.loadModule(ExcelMdac.class.getName(), new File("src/main/resources")).getPeerMdac();
    }

    /**
     * Looks the id up across the whole session; the tests expect null for a deleted element, as
     * with req-basket.
     */
    private static IModelElement element(String id) {
        return (IModelElement) Host.session().findElementById("ModelElement", id);
    }

    /**
     * Saves the whole project and returns its text, so two calls can be compared as strings; each
     * call overwrites the same file.
     */
    private String project() throws Exception {
        File file = dir.resolve("project.xml").toFile();
        Host.save(file);
        return Files.readString(file.toPath());
    }

    @Test
    void startRegistersExportAndImportAndExportWritesTheFileChosenInTheHostWindow() throws Exception {
        List<String> names = new ArrayList<String>();
        // Every registered action must accept the same three metaclasses, and the names must come
        // out as Export then Import.
        for (Host.Action a : Host.actions()) {
            names.add(a.action().getName());
            assertEquals(List.of(IRequirementContainer.class, IDictionary.class, IPackage.class),
                    a.action().getAllowedMetaclasses());
        }
        assertEquals(List.of("Export", "Import"), names);

        // The example host's run of "--run Export requirements", the file chosen in the save dialog of its window.
        File file = dir.resolve("requirements.xlsx").toFile();
        // The answer is armed before the run because the run blocks in the save dialog until the
        // timer answers it.
        answerFileDialog(file);
        try {
            assertTrue(ExampleHost.run("Export", "requirements"));
        } finally {
            // The default display is disposed even on failure, so a later test on this thread can
            // create its own Display; SWT allows one per thread.
            Display.getDefault().dispose();
        }
        try (Workbook workbook = WorkbookFactory.create(file)) {
            Sheet sheet = workbook.getSheetAt(0);
            List<String> ids = new ArrayList<String>();
            // Row 0 is the header, so data rows start at 1, and each row's id is read from its
            // first cell's comment.
            for (int r = 1; r <= sheet.getLastRowNum(); r++) {
                ids.add(sheet.getRow(r).getCell(0).getCellComment().getString().getString());
            }
            assertEquals(List.of("req-login", "req-basket"), ids);
        }
    }

    @ParameterizedTest
    @CsvSource({ "requirements,RequirementTable,xls,req-login req-basket",
            "requirements,RequirementTable,xlsx,req-login req-basket",
            "dictionary,DictionaryTable,xls,term-customer term-order",
            "dictionary,DictionaryTable,xlsx,term-customer term-order",
            "ordering,UseCaseTable,xls,uc-place uc-cancel", "ordering,UseCaseTable,xlsx,uc-place uc-cancel" })
    void exportThenImportBackChangesNothing(String id, String template, String format, String rows) throws Exception {
        // The name comes from the id and the format, so id dictionary with format xls gives
        // dictionary.xls.
        File file = dir.resolve(id + "." + format).toFile();
        peer.exportFile(element(id), file.getPath(), template);
        try (Workbook workbook = WorkbookFactory.create(new FileInputStream(file))) {
            assertEquals(1, workbook.getNumberOfSheets());
            Sheet sheet = workbook.getSheetAt(0);
            assertEquals("Name", sheet.getRow(0).getCell(0).getStringCellValue());
            // The header cell's comment holds the id of the exported container itself.
            assertEquals(id, sheet.getRow(0).getCell(0).getCellComment().getString().getString());
            List<String> ids = new ArrayList<String>();
            for (int r = 1; r <= sheet.getLastRowNum(); r++) {
                Cell first = sheet.getRow(r).getCell(0);
                ids.add(first.getCellComment().getString().getString());
                // Each row's name cell must show the name of the element its comment points to;
                // ids.get(r - 1) is the id just read for row r.
                assertEquals(element(ids.get(r - 1)).getName(), first.getStringCellValue());
            }
            // The expected ids arrive as one space-separated CSV field, so "req-login req-basket"
            // becomes two items, and their order must match.
            assertEquals(List.of(rows.split(" ")), ids);
            // The template name is kept as a document property: the first custom property of an
            // XML workbook, or the "Table Template" entry of a binary workbook's document summary.
            String property = workbook instanceof XSSFWorkbook x
                    ? x.getProperties().getCustomProperties().getUnderlyingProperties().getPropertyArray(0).getLpwstr()
                    : ((HSSFWorkbook) workbook).getDocumentSummaryInformation().getCustomProperties().get("Table Template").toString();
            assertEquals(template, property);
            // Priority (an enumeration) and Validated (a Boolean) get a list on each requirement row.
            assertEquals(template.equals("RequirementTable") ? 4 : 0, sheet.getDataValidations().size());
        }

        // Importing the unchanged file must leave the saved project text identical.
        String before = project();
        peer.importFile(element(id), file.getPath());
        assertEquals(before, project());
    }

    @Test
    void importUpdatesCreatesDeletesAndMovesAndReportsIt() throws Exception {
        // The edit changes row 1's summary and priority and deletes row 2 (Basket). It also adds
        // an id-less Checkout row with only an origin, and a Lockout row whose comment names an
        // existing element, so one import covers modify, create, delete and move.
        File file = exportAndEdit("requirements.xls", workbook -> {
            Sheet sheet = workbook.getSheetAt(0);
            sheet.getRow(1).getCell(1).setCellValue("Log in with a passkey.");
            sheet.getRow(1).getCell(2).setCellValue("Low");
            // The row's id lives in its cell comment, so the comment is removed before the row
            // itself.
            sheet.getRow(2).getCell(0).removeCellComment();
            sheet.removeRow(sheet.getRow(2));
            Row added = sheet.createRow(3);
            added.createCell(0).setCellValue("Checkout");
            added.createCell(4).setCellValue("Web");
            Row moved = sheet.createRow(4);
            moved.createCell(0).setCellValue("Lockout");
            // The anchor's top row is set to 4 so that the comment sits on the new Lockout row.
            ClientAnchor anchor = workbook.getCreationHelper().createClientAnchor();
            anchor.setRow1(4);
            Comment comment = sheet.createDrawingPatriarch().createCellComment(anchor);
            comment.setString(workbook.getCreationHelper().createRichTextString("req-lockout"));
            moved.getCell(0).setCellComment(comment);
        });
        List<String> report = new ArrayList<String>();
        // A display is created on this thread so the import can open its report dialog here.
        Display display = new Display();
        // The Show filter fires for the report shell. Reading and closing it is posted with
        // asyncExec so it runs after the show completes, and closing it lets the blocked import
        // return.
        display.addFilter(SWT.Show, event -> display.asyncExec(() -> {
            for (Control c : ((Shell) event.widget).getChildren()) {
                collect(c, report);
            }
            ((Shell) event.widget).close();
        }));
        try {
            peer.importFile(element("requirements"), file.getPath());
        } finally {
            // Disposed in finally so that the next test can create its own display.
            display.dispose();
        }

        IRequirementContainer requirements = (IRequirementContainer) element("requirements");
        IRequirement login = (IRequirement) element("req-login");
        assertEquals("Log in with a passkey.", login.getText());
        assertEquals("Low", ModelUtils.getProperty(login, "Priority"));
        assertNull(element("req-basket"));
        // The new requirement is expected second among the owned ones, right after Login, as its
        // row follows Login's.
        IRequirement checkout = (IRequirement) requirements.getOwned(IRequirement.class).get(1);
        assertEquals("Checkout", checkout.getName());
        assertTrue(checkout.isStereotyped("requirement"));
        assertEquals("Web", ModelUtils.getProperty(checkout, "Origin"));
        // No priority was filled in, so Medium is the value the new requirement is expected to
        // get.
        assertEquals("Medium", ModelUtils.getProperty(checkout, "Priority"));
        assertSame(requirements, element("req-lockout").getCompositionOwner());
        // The report lists the row changes in row order first, each row's entries being either its
        // modified columns or its addition followed by its filled columns; removals follow, and
        // then moves.
        assertEquals(List.of("Login: Summary modified", "Login: Priority modified", "Checkout added", "Checkout: Origin modified",
                "Basket removed", "Lockout moved"), report);
    }

    @Test
    void importTakesACellRightOfTheHeadersAndARowWithNoNameCell() throws Exception {
        // Column 9 lies past the header columns, and row 3 has text but no name cell; the import
        // must still update Login and create a requirement from that row.
        File file = exportAndEdit("requirements.xlsx", workbook -> {
            Sheet sheet = workbook.getSheetAt(0);
            sheet.getRow(1).getCell(1).setCellValue("Log in with a passkey.");
            sheet.getRow(1).createCell(9).setCellValue("a note beside the table");
            sheet.createRow(3).createCell(1).setCellValue("Pay by card.");
        });
        peer.importFile(element("requirements"), file.getPath());

        assertEquals("Log in with a passkey.", ((IRequirement) element("req-login")).getText());
        List<String> texts = new ArrayList<String>();
        for (Object r : ((IRequirementContainer) element("requirements")).getOwned(IRequirement.class)) {
            texts.add(((IRequirement) r).getText());
        }
        // The two exported requirements plus the nameless row make three, the new one last with
        // the given text.
        assertEquals(3, texts.size());
        assertEquals("Pay by card.", texts.get(2));
    }

    /** Exports the requirements into the named file, edits the workbook and saves it back. */
    private File exportAndEdit(String name, Consumer<Workbook> edit) throws Exception {
        File file = dir.resolve(name).toFile();
        peer.exportFile(element("requirements"), file.getPath(), "RequirementTable");
        // POI reads the whole stream into memory, so the same file can be rewritten while this
        // workbook is open.
        try (Workbook workbook = WorkbookFactory.create(new FileInputStream(file))) {
            edit.accept(workbook);
            try (FileOutputStream out = new FileOutputStream(file)) {
                workbook.write(out);
            }
        }
        return file;
    }

    @Test
    void importRefusesAFileOfAnotherTemplateOrOfNone() throws Exception {
        // A dictionary export carries the DictionaryTable template, so importing it into the
        // requirements container must be refused.
        File terms = dir.resolve("terms.xlsx").toFile();
        peer.exportFile(element("dictionary"), terms.getPath(), "DictionaryTable");
        File plain = dir.resolve("plain.xlsx").toFile();
        // A workbook with a Name header but no template property at all.
        try (Workbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(plain)) {
            workbook.createSheet().createRow(0).createCell(0).setCellValue("Name");
            workbook.write(out);
        }
        String before = project();
        ByteArrayOutputStream messages = new ByteArrayOutputStream();
        PrintStream err = System.err;
        // Refusals are captured from the error stream; the true argument turns on auto-flush so
        // each line reaches the buffer at once.
        System.setErr(new PrintStream(messages, true));
        try {
            peer.importFile(element("requirements"), terms.getPath());
            peer.importFile(element("requirements"), plain.getPath());
        } finally {
            System.setErr(err);
        }
        // Each refusal is expected as one "title: message" line, and the project must be unchanged
        // after both imports.
        assertEquals("Error: The file was made for another kind of element (IDictionary).\n"
                + "Error: The file names no known table template.\n", messages.toString());
        assertEquals(before, project());
    }

    /** Answers the next file dialog with the file, as a user picking it and pressing the accept button (as 001's test). */
    private static void answerFileDialog(File file) {
        Display display = Display.getDefault();
        // Polls every 100 ms on the UI thread; the timer fires only while the event loop runs, and
        // the modal file dialog's own loop runs it.
        display.timerExec(100, new Runnable() {
            @Override
            public void run() {
                long chooser = 0;
                // Walks every GTK toplevel window by its type name and keeps a visible
                // GtkFileChooserDialog; the returned list is freed afterwards.
                long list = GTK.gtk_window_list_toplevels();
                for (int i = 0; i < OS.g_list_length(list); i++) {
                    long window = OS.g_list_nth_data(list, i);
                    long type = OS.G_OBJECT_TYPE_NAME(window);
                    // C.strlen gives the length of the native type name, and memmove copies those
                    // bytes into a Java array so it can be compared.
                    byte[] name = new byte[C.strlen(type)];
                    C.memmove(name, type, name.length);
                    if (new String(name).equals("GtkFileChooserDialog") && GTK.gtk_widget_get_visible(window)) {
                        chooser = window;
                    }
                }
                OS.g_list_free(list);
                // No dialog is shown yet, so this same runnable is re-armed and tries again after
                // 100 ms.
                if (chooser == 0) {
                    display.timerExec(100, this);
                    return;
                }
                // The native calls take C strings, hence the trailing "\0" on each byte array.
                GTK3.gtk_file_chooser_set_uri(chooser, (file.toPath().toUri() + "\0").getBytes());
                GTK.gtk_file_chooser_set_current_name(chooser, (file.getName() + "\0").getBytes());
                long accept = chooser;
                // The response signal is emitted after a further 500 ms, once the file has been
                // set on the chooser.
                display.timerExec(500, () -> OS.g_signal_emit_by_name(accept, "response\0".getBytes(), -3L));
            }
        });
    }

    /**
     * Gathers the text of every table row found anywhere under the control, depth first; other
     * controls add nothing.
     */
    private static void collect(Control control, List<String> into) {
        if (control instanceof Table table) {
            for (TableItem item : table.getItems()) {
                into.add(item.getText());
            }
        } else if (control instanceof Composite composite) {
            for (Control c : composite.getChildren()) {
                collect(c, into);
            }
        }
    }
}
