/*
 * Runs the create commands through the module's registered actions and checks what they add to the
 * sample project. Each test reloads the sample in a reset host, builds the module and looks up the
 * property container by id. The container commands add a set and types named with a running
 * number, placed after the sample's Text type. The literal command adds a literal to an enumerated
 * type. The property command adds to a set a property typed with the container's first type.
 */
package com.garvato.analystadministrator.impl.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.garvato.analystadministrator.impl.AnalystAdministratorMdac;
import com.garvato.modelio.api.model.analyst.IEnumeratedPropertyType;
import com.garvato.modelio.api.model.analyst.IProperty;
import com.garvato.modelio.api.model.analyst.IPropertyContainer;
import com.garvato.modelio.api.model.analyst.IPropertySet;
import com.garvato.modelio.api.model.extension.IModule;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.utils.ObList;
import com.garvato.modelio.host.Host;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CreateCommandsTest {

    private AnalystAdministratorMdac mdac;

    private IPropertyContainer container;

    @BeforeEach
    void loadSampleProject() throws Exception {
        Host.reset();
        Host.load(new File("../samples/analyst.xml"));
        IModule module = Host.create(IModule.class);
        module.setName("AnalystAdministrator");
        mdac = new AnalystAdministratorMdac(Host.session(), module,
                new Host.Configuration(module, new File("src/main/resources")));
        container = (IPropertyContainer) Host.session().findElementById("PropertyContainer", "properties");
    }

    @Test
    void containerCommandsCreateASetATypeAndAnEnumeratedType() {
        run("CreatePropertySet", container);
        run("CreatePropertyType", container);
        run("CreateEnumeratedPropertyType", container);
        assertEquals(List.of("PropertySet1"), names(container.getDefinedPropertySet()));
        // Text is the sample's own type; the created types follow it in creation order.
        assertEquals(List.of("Text", "PropertyType1", "EnumeratedPropertyType1"), names(container.getDefinedType()));
    }

    @Test
    void literalCommandCreatesALiteralInTheEnumeratedType() {
        run("CreateEnumeratedPropertyType", container);
        // Index 1, since the sample's Text type sits at 0.
        IEnumeratedPropertyType type = (IEnumeratedPropertyType) container.getDefinedType().get(1);
        run("CreatePropertyEnumerationLitteral", type);
        assertEquals(List.of("PropertyEnumerationLitteral1"), names(type.getLitteral()));
    }

    @Test
    void propertyCommandCreatesATextPropertyInTheSet() {
        run("CreatePropertySet", container);
        IPropertySet set = container.getDefinedPropertySet().get(0);
        run("CreateProperty", set);
        IProperty property = set.getOwned().get(0);
        assertEquals("Property1", property.getName());
        // The new property's type is the very element at the head of the container's types, Text
        // in the sample.
        assertSame(container.getDefinedType().get(0), property.getType());
    }

    /**
     * Fires every host action with that name on a selection of only that element, with this test's
     * module.
     */
    private void run(String actionName, IElement on) {
        for (Host.Action a : Host.actions()) {
            if (a.action().getName().equals(actionName)) {
                a.action().getCommand().actionPerformed(new ObList<IElement>(List.of(on)), mdac);
            }
        }
    }

    private static List<String> names(List<? extends IModelElement> elements) {
        return elements.stream().map(IModelElement::getName).toList();
    }
}
