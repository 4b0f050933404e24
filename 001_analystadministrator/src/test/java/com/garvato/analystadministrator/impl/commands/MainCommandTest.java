/*
 * Drives the workbench command's dialog through SWT events on the sample project.
 * pressWhenTheDialogShows is queued before the command runs and waits on the UI thread for a
 * visible shell other than the workbench's. It then presses tool items and buttons by tooltip or
 * label, types into the visible text field, or sends F2 to the tables, and fails when a text finds
 * no widget. The first test checks that OK applies a set with two described properties while
 * Cancel drops another set. The second checks that F2 on an empty dialog throws nothing.
 */
package com.garvato.analystadministrator.impl.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garvato.analystadministrator.impl.AnalystAdministratorMdac;
import com.garvato.analystadministrator.impl.utils.ResourcesManager;
import com.garvato.modelio.api.mdac.commands.IWorkbenchAction;
import com.garvato.modelio.api.model.extension.IModule;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.host.Host;
import com.garvato.modelio.host.Workbench;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Widget;
import org.junit.jupiter.api.Test;

class MainCommandTest {

    @Test
    void theDialogAppliesItsEditsOnOkAndDropsThemOnCancel() throws Exception {
        AnalystAdministratorMdac mdac = loadTheSampleModule();
        IWorkbenchAction command = Host.workbenchActions().keySet().iterator().next();

        // A description typed after "Create a property" goes to the new property, not to the one before.
        pressWhenTheDialogShows("Create a property set", "Create a property", "=first", "Create a property", "=second", "OK");
        command.actionPerformed(mdac);
        pressWhenTheDialogShows("Create a property set", "Cancel");
        command.actionPerformed(mdac);
        // Only one set remains: the set created in the run closed with Cancel never reached the
        // project.
        assertEquals(List.of("PropertySet"),
                Host.session().getRequirementModel().getPropertySets().stream().map(IModelElement::getName).toList());
        // "Property" carries "first" and "Property1" carries "second", so each typed description
        // went to the property created just before it.
        assertEquals(List.of("Property first", "Property1 second"), Host.session().getRequirementModel().getPropertySets().get(0)
                .getOwned().stream().map(p -> p.getName() + " " + p.getNoteContent("description")).toList());
    }

    @Test
    void f2WithNothingSelectedEditsNothing() throws Exception {
        AnalystAdministratorMdac mdac = loadTheSampleModule();

        // The dialog's event loop keeps what its listeners throw; the default only prints it.
        List<Throwable> thrown = new ArrayList<Throwable>();
        Window.setExceptionHandler(t -> {
            thrown.add(t);
            t.printStackTrace();
        });

        // The sets table is empty and no type is selected: F2 on them edits nothing.
        pressWhenTheDialogShows("F2");
        // Queued separately, so F2 is sent once the dialog shows and Cancel is pressed afterwards
        // to close it.
        pressWhenTheDialogShows("Cancel");
        Host.workbenchActions().keySet().iterator().next().actionPerformed(mdac);
        assertEquals(List.of(), thrown);
    }

    /** The module on the sample project, as its start would leave it. */
    private static AnalystAdministratorMdac loadTheSampleModule() throws Exception {
        Host.reset();
        Host.load(new File("../samples/analyst.xml"));
        IModule module = Host.create(IModule.class);
        module.setName("AnalystAdministrator");
        AnalystAdministratorMdac mdac = new AnalystAdministratorMdac(Host.session(), module,
                new Host.Configuration(module, new File("src/main/resources")));
        // Set by the module's start, which the licence check refuses here.
        ResourcesManager.getInstance().setMdac(mdac);
        return mdac;
    }

    /** Once the dialog shows, presses the tools and then the button of those texts; "=text" types the text in the shown text field; "F2" presses F2 in every table. */
    private static void pressWhenTheDialogShows(String... texts) {
        Display display = Display.getDefault();
        display.asyncExec(new Runnable() {
            @Override
            public void run() {
                for (Shell shell : display.getShells()) {
                    if (shell != Workbench.get().getShell() && shell.isVisible()) {
                        // F2 is never counted as missed, because press returns true for it only if
                        // a tooltip or label equals "F2".
                        List<String> missed = Stream.of(texts).filter(text -> !press(shell, text) && !text.equals("F2")).toList();
                        assertTrue(missed.isEmpty(), missed.toString());
                        return;
                    }
                }
                // No dialog yet: queue again and look on the next pass of the event loop.
                display.asyncExec(this);
            }
        });
    }

    private static boolean press(Control control, String text) {
        // A tool bar's items are ToolItems rather than child controls, so they are searched in
        // place of the bar; any other control is checked as itself.
        Widget[] items = control instanceof ToolBar bar ? bar.getItems() : new Widget[] {control};
        for (Widget item : items) {
            // Every table met gets F2 as a KeyUp, and the search goes on through the rest of the
            // tree instead of returning.
            if (text.equals("F2") && item instanceof Table table) {
                Event f2 = new Event();
                f2.keyCode = SWT.F2;
                table.notifyListeners(SWT.KeyUp, f2);
            }
            // Only a visible text field takes "=text", and the first one found in tree order gets
            // it.
            if (text.startsWith("=") && item instanceof Text field && field.isVisible()) {
                field.setText(text.substring(1));
                return true;
            }
            // A tool item matches by tooltip and a button by label; any other widget yields null,
            // which never equals the text.
            if (text.equals(item instanceof ToolItem tool ? tool.getToolTipText() : item instanceof Button b ? b.getText() : null)) {
                item.notifyListeners(SWT.Selection, new Event());
                return true;
            }
        }
        // Depth-first over the children, stopping at the first match.
        if (control instanceof Composite composite) {
            for (Control child : composite.getChildren()) {
                if (press(child, text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
