/*
 * Loads the module into a freshly reset host with no project and checks what its constructor
 * registers: the seven explorer actions in this order, each with a label and tooltip found in the
 * messages bundle, and a bitmap that exists under the resources folder.
 */
package com.garvato.analystadministrator.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garvato.modelio.api.mdac.commands.DefaultMdacAction;
import com.garvato.modelio.api.model.extension.IModule;
import com.garvato.modelio.host.Host;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

class AnalystAdministratorMdacTest {

    @Test
    void loadingTheModuleRegistersItsSevenActions() {
        Host.reset();
        IModule module = Host.create(IModule.class);
        module.setName("AnalystAdministrator");
        File resources = new File("src/main/resources");
        new AnalystAdministratorMdac(Host.session(), module, new Host.Configuration(module, resources));

        assertEquals(List.of("CreatePropertySet", "CreatePropertyType", "CreateEnumeratedPropertyType",
                "CreatePropertyEnumerationLitteral", "CreateProperty", "ExportProperty", "ImportProperty"),
                Host.actions().stream().map(a -> a.action().getName()).toList());
        for (Host.Action a : Host.actions()) {
            DefaultMdacAction action = (DefaultMdacAction) a.action();
            // Messages returns "!key!" for a missing key, so a leading "!" means the bundle lacks
            // that text; the action name serves as the failure message.
            assertTrue(!action.getLabel().startsWith("!") && !action.getTooltip().startsWith("!"), action.getName());
            assertTrue(new File(resources, action.getBitmap()).isFile(), action.getBitmap());
        }
    }
}
