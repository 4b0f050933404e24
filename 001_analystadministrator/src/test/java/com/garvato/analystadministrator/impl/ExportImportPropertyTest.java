/*
 * Drives the export and import commands end to end through the host, answering their native file
 * dialogs and their message dialogs from SWT timers. The first test builds a set, an enumerated
 * type, a property and a literal with the create commands and exports them to a zip. It then
 * reloads the sample, deletes the Text type and imports the zip, expecting the same sorted
 * contents as before the export. The second test puts a folder where the zip would go, and expects
 * both the explorer command and the dialog's exporter to report the failure in a message titled
 * with the exporter's text. The session tests also use closeMessageWhenShown.
 */
package com.garvato.analystadministrator.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garvato.analystadministrator.i18n.Messages;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.Model;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.XML.XmlExporter;
import com.garvato.modelio.api.model.IAnalystModel;
import com.garvato.modelio.api.model.analyst.IEnumeratedPropertyType;
import com.garvato.modelio.api.model.analyst.IProperty;
import com.garvato.modelio.api.model.analyst.IPropertySet;
import com.garvato.modelio.api.model.analyst.IPropertyType;
import com.garvato.modelio.api.model.extension.IModule;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.utils.ObList;
import com.garvato.modelio.host.Host;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.internal.C;
import org.eclipse.swt.internal.gtk.GTK;
import org.eclipse.swt.internal.gtk.OS;
import org.eclipse.swt.internal.gtk3.GTK3;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExportImportPropertyTest {

    private static final File SAMPLE = new File("../samples/analyst.xml");

    private AnalystAdministratorMdac mdac;

    @Test
    void exportedTypesAndSetsAreImportedIntoAnotherProject(@TempDir Path dir) throws Exception {
        open();
        IElement container = Host.session().findElementById("PropertyContainer", "properties");
        run("CreatePropertySet", container);
        run("CreateEnumeratedPropertyType", container);
        IAnalystModel model = Host.session().getRequirementModel();
        // The sample's only type is Text, so index 1 of the types is the enumerated type just
        // created, and index 0 of the sets is the new set.
        run("CreateProperty", model.getPropertySets().get(0));
        run("CreatePropertyEnumerationLitteral", model.getPropertyTypes().get(1));
        List<String> exported = contents();

        // Armed before the command so the timer finds the file dialog the command opens; the path
        // is given without extension and the written file is properties.zip, as the next check
        // shows.
        answerFileDialog(dir.resolve("properties").toFile());
        run("ExportProperty", container);
        assertTrue(Files.isRegularFile(dir.resolve("properties.zip")));

        open();
        // The created property is typed Text, so deleting that type before the import leaves the
        // import to bring it back for the contents to match.
        Host.delete(Host.session().findElementById("PropertyType", "type-text"));
        answerFileDialog(dir.resolve("properties.zip").toFile());
        run("ImportProperty", Host.session().findElementById("PropertyContainer", "properties"));
        assertEquals(exported, contents());
    }

    @Test
    void anExportThatCannotBeWrittenIsShownToTheUser(@TempDir Path dir) throws Exception {
        open();
        // The zip would be written where a folder of that name stands.
        Files.createDirectory(dir.resolve("properties.zip"));
        List<String> shown = new ArrayList<String>();
        // The explorer command, then the dialog's Export button.
        for (Runnable export : List.<Runnable>of(
                () -> run("ExportProperty", Host.session().findElementById("PropertyContainer", "properties")),
                () -> new XmlExporter(new Model(Host.session().getRequirementModel())).widgetSelected(null))) {
            answerFileDialog(dir.resolve("properties").toFile());
            closeMessageWhenShown(shown);
            export.run();
        }
        assertEquals(List.of(Messages.getString("XmlExporter.Text"), Messages.getString("XmlExporter.Text")), shown);
    }

    private void open() throws Exception {
        Host.reset();
        Host.load(SAMPLE);
        IModule module = Host.create(IModule.class);
        module.setName("AnalystAdministrator");
        mdac = new AnalystAdministratorMdac(Host.session(), module,
                new Host.Configuration(module, new File("src/main/resources")));
    }

    /**
     * Fires every host action with that name on a selection holding only the element, with this
     * test's module.
     */
    private void run(String actionName, IElement on) {
        for (Host.Action a : Host.actions()) {
            if (a.action().getName().equals(actionName)) {
                a.action().getCommand().actionPerformed(new ObList<IElement>(List.of(on)), mdac);
            }
        }
    }

    /** The project's property types and sets, with their literals and properties, sorted. */
    private static List<String> contents() {
        List<String> result = new ArrayList<String>();
        IAnalystModel model = Host.session().getRequirementModel();
        for (IPropertyType type : model.getPropertyTypes()) {
            // Each type gives "identifier name" plus its literal names when enumerated, and each
            // property gives "set identifier, set name, property name:type name"; sorting makes
            // the comparison independent of the order in which import creates them.
            result.add(type.getIdentifier() + " " + type.getName() + (type instanceof IEnumeratedPropertyType e
                    ? e.getLitteral().stream().map(l -> l.getName()).toList() : ""));
        }
        for (IPropertySet set : model.getPropertySets()) {
            for (IProperty p : set.getOwned()) {
                result.add(set.getIdentifier() + " " + set.getName() + " " + p.getName() + ":" + p.getType().getName());
            }
        }
        result.sort(null);
        return result;
    }

    /** Closes the next message dialog that opens, keeping its title. */
    static void closeMessageWhenShown(List<String> titles) {
        Display display = Display.getDefault();
        // Polls every 100 ms on the UI thread for a visible shell whose data is a MessageDialog;
        // on a match it records the title and closes it, otherwise it schedules itself again, so
        // it keeps polling until one shows.
        display.timerExec(100, new Runnable() {
            @Override
            public void run() {
                for (Shell shell : display.getShells()) {
                    if (shell.isVisible() && shell.getData() instanceof MessageDialog) {
                        titles.add(shell.getText());
                        shell.close();
                        return;
                    }
                }
                display.timerExec(100, this);
            }
        });
    }

    /** Answers the next file dialog with the file, as a user picking it and pressing the accept button. */
    private static void answerFileDialog(File file) {
        Display display = Display.getDefault();
        display.timerExec(100, new Runnable() {
            @Override
            public void run() {
                // Scans the GTK toplevel windows for a visible GtkFileChooserDialog, copying each
                // window's type name out of native memory to compare it; the last match wins.
                long chooser = 0;
                long list = GTK.gtk_window_list_toplevels();
                for (int i = 0; i < OS.g_list_length(list); i++) {
                    long window = OS.g_list_nth_data(list, i);
                    long type = OS.G_OBJECT_TYPE_NAME(window);
                    byte[] name = new byte[C.strlen(type)];
                    C.memmove(name, type, name.length);
                    if (new String(name).equals("GtkFileChooserDialog") && GTK.gtk_widget_get_visible(window)) {
                        chooser = window;
                    }
                }
                OS.g_list_free(list);
                // No chooser open yet: look again in 100 ms.
                if (chooser == 0) {
                    display.timerExec(100, this);
                    return;
                }
                // GTK takes NUL-terminated byte strings, hence the appended "\0".
                GTK3.gtk_file_chooser_set_uri(chooser, (file.toPath().toUri() + "\0").getBytes());
                // A file that does not exist yet, as for a save, also gets its name typed into the
                // chooser's name field.
                if (!file.exists()) {
                    GTK.gtk_file_chooser_set_current_name(chooser, (file.getName() + "\0").getBytes());
                }
                long accept = chooser;
                // After 500 ms the chooser emits "response" with -3, GTK's accept response id, as
                // if the accept button were pressed.
                display.timerExec(500, () -> OS.g_signal_emit_by_name(accept, "response\0".getBytes(), -3L));
            }
        });
    }
}
