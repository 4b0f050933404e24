package com.garvato.analystadministrator.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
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
        run("CreateProperty", model.getPropertySets().get(0));
        run("CreatePropertyEnumerationLitteral", model.getPropertyTypes().get(1));
        List<String> exported = contents();

        AtomicBoolean exportDone = typeInFileDialog(dir.resolve("properties").toString());
        run("ExportProperty", container);
        exportDone.set(true);
        assertTrue(Files.isRegularFile(dir.resolve("properties.zip")));

        open();
        Host.delete(Host.session().findElementById("PropertyType", "type-text"));
        AtomicBoolean importDone = typeInFileDialog(dir.resolve("properties.zip").toString());
        run("ImportProperty", Host.session().findElementById("PropertyContainer", "properties"));
        importDone.set(true);
        assertEquals(exported, contents());
    }

    private void open() throws Exception {
        Host.reset();
        Host.load(SAMPLE);
        IModule module = Host.create(IModule.class);
        module.setName("AnalystAdministrator");
        mdac = new AnalystAdministratorMdac(Host.session(), module,
                new Host.Configuration(module, new File("src/main/resources")));
    }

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

    /**
     * Types the path into the file dialog that the command is about to open, and accepts it; tries
     * again every few seconds until the returned flag is set.
     */
    private static AtomicBoolean typeInFileDialog(String path) {
        Display display = Display.getDefault();
        AtomicBoolean done = new AtomicBoolean();
        display.timerExec(2000, new Runnable() {
            @Override
            public void run() {
                if (done.get()) {
                    return;
                }
                key(display, SWT.CTRL, 'l');
                key(display, SWT.CTRL, 'a');
                for (char c : path.toCharArray()) {
                    key(display, 0, c);
                }
                display.timerExec(800, () -> key(display, 0, SWT.CR));
                display.timerExec(3000, this);
            }
        });
        return done;
    }

    private static void key(Display display, int modifier, char c) {
        if (modifier != 0) {
            post(display, SWT.KeyDown, modifier, '\0');
        }
        post(display, SWT.KeyDown, c == SWT.CR ? SWT.CR : 0, c);
        post(display, SWT.KeyUp, c == SWT.CR ? SWT.CR : 0, c);
        if (modifier != 0) {
            post(display, SWT.KeyUp, modifier, '\0');
        }
    }

    private static void post(Display display, int type, int keyCode, char c) {
        Event e = new Event();
        e.type = type;
        e.keyCode = keyCode;
        e.character = c;
        display.post(e);
    }
}
