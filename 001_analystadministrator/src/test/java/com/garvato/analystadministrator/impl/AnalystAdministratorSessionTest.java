/*
 * Checks the session's select and start against the sample project. Each test reloads the sample
 * into a reset host and builds the module on it, so an element deleted in one test is back for the
 * next. select must refuse when the analyst module or the requirement root is removed, showing a
 * message whose title is recorded. It must go on when both are present. start must fail the
 * licence check and leave the scope inactive, and loading the module afresh through the host must
 * then yield no module and no actions.
 */
package com.garvato.analystadministrator.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garvato.analystadministrator.i18n.Messages;
import com.garvato.modelio.api.model.extension.IModule;
import com.garvato.modelio.host.Host;
import com.garvato.modelio.scope.plugin.Scope;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AnalystAdministratorSessionTest {

    private static final File RESOURCES = new File("src/main/resources");

    private static final File SAMPLE = new File("../samples/analyst.xml");

    private AnalystAdministratorSession session;

    /**
     * Titles of the message dialogs closed by closeMessageWhenShown, in the order they appeared.
     */
    private final List<String> dialogTitles = new ArrayList<String>();

    @BeforeEach
    void loadSampleProject() throws Exception {
        Host.reset();
        Host.load(SAMPLE);
        IModule module = Host.create(IModule.class);
        module.setName("AnalystAdministrator");
        session = (AnalystAdministratorSession) new AnalystAdministratorMdac(Host.session(), module,
                new Host.Configuration(module, RESOURCES)).getSession();
    }

    @Test
    void selectRefusesWithoutAnAnalystModule() throws Exception {
        Host.delete(Host.session().findElementById("Module", "module-analyst"));
        // Armed before select so its timer fires while select's message is open, records the title
        // and closes the dialog.
        ExportImportPropertyTest.closeMessageWhenShown(dialogTitles);
        assertFalse(session.select());
        assertEquals(List.of(Messages.getString("AnalystSession.NoAnalystModule.Title")), dialogTitles);
    }

    @Test
    void selectRefusesWithoutARequirementRoot() throws Exception {
        Host.delete(Host.session().findElementById("AnalystProject", "analyst"));
        ExportImportPropertyTest.closeMessageWhenShown(dialogTitles);
        assertFalse(session.select());
        assertEquals(List.of(Messages.getString("AnalystSession.NoRequirementProject.Title")), dialogTitles);
    }

    @Test
    void selectGoesOnWithTheAnalystModuleAndARequirementRoot() throws Exception {
        assertTrue(session.select());
    }

    @Test
    void startIsRefusedByTheLicenceCheck(@TempDir Path authDir) throws Exception {
        // With this empty temporary folder as the auth directory, start is expected to throw a
        // LinkageError whose message names LicenseChecker.
        System.setProperty("com.garvato.modelio.auth.directory", authDir.toString());
        LinkageError refused = assertThrows(LinkageError.class, session::start);
        assertTrue(refused.getMessage().contains("LicenseChecker"), refused.getMessage());
        assertFalse(Scope.getInstance().isAaActive());

        Host.reset();
        Host.load(SAMPLE);
        // After the refusal, loading the module by class name through the host returns null and
        // registers neither explorer nor workbench actions.
        assertNull(Host.loadModule(AnalystAdministratorMdac.class.getName(), RESOURCES));
        assertTrue(Host.actions().isEmpty());
        assertTrue(Host.workbenchActions().isEmpty());
    }
}
