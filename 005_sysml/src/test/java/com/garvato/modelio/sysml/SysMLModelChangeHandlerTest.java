/*
 * Checks how the module reacts to committed model changes. Allocate dependencies write the other
 * end's name into Allocated tags. Satisfy and trace dependencies keep RequirementRelated on their
 * source while one remains. A flow port's direction picks its single FlowPort stereotype and
 * direction tag. tag() reads a tag's parameter values so the tests can compare them as lists.
 */
package com.garvato.modelio.sysml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garvato.modelio.api.model.uml.infrastructure.IDependency;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.infrastructure.ITagParameter;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.IPort;
import com.garvato.modelio.api.model.uml.statik.ObPortOrientationEnum;
import com.garvato.modelio.sysml.utils.SysMLFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SysMLModelChangeHandlerTest extends SysMLTestBase {

    /** The values of the element's tag, or null when it has none. */
    private static List<String> tag(IModelElement element, String tagType) {
        // Returns the parameters of the first tag whose definition has the given name. It returns
        // an empty list when that tag has no parameters and null only when there is no such tag.
        for (ITaggedValue value : element.getTag()) {
            if (value.getDefinition().getName().equals(tagType)) {
                List<String> result = new ArrayList<String>();
                for (ITagParameter parameter : value.getActual()) {
                    result.add(parameter.getValue());
                }
                return result;
            }
        }
        return null;
    }

    @Test
    void allocationsFollowTheirDependencyWhenUpdatedAndDeleted() throws Exception {
        IModelElement car = element("car");
        IModelElement wheel = element("wheel");
        IModelElement mass = element("mass");
        IDependency[] allocate = new IDependency[1];
        commit(() -> allocate[0] = SysMLFactory.createAndAddAllocateAbstraction(car, wheel));
        // After the rename commit, each end's tag holds the name of the other end, e.g. "Wheel" on
        // car and "Car" on wheel.
        commit(() -> allocate[0].setName("carries"));
        assertEquals(List.of("Wheel"), tag(car, "Allocated_allocatedTo"));
        assertEquals(List.of("Car"), tag(wheel, "Allocated_allocatedFrom"));

        // Retargeting the dependency to mass replaces car's allocatedTo value with "Mass" and
        // makes mass an Allocated element pointing back to "Car".
        commit(() -> allocate[0].setDependsOn(mass));
        assertEquals(List.of("Mass"), tag(car, "Allocated_allocatedTo"));
        assertTrue(mass.isStereotyped("Allocated"));
        assertEquals(List.of("Car"), tag(mass, "Allocated_allocatedFrom"));

        // Deleting the dependency must clear the stereotype and both tags from all three elements,
        // wheel included, although wheel stopped being its target earlier.
        commit(() -> session.getModel().deleteElement(allocate[0]));
        for (IModelElement end : List.of(car, wheel, mass)) {
            assertFalse(end.isStereotyped("Allocated"), end.getName());
            assertNull(tag(end, "Allocated_allocatedTo"));
            assertNull(tag(end, "Allocated_allocatedFrom"));
        }
    }

    @Test
    void requirementRelatedFollowsSatisfyAndTraceDependencies() throws Exception {
        IModelElement car = element("car");
        IDependency[] links = new IDependency[2];
        commit(() -> {
            links[0] = SysMLFactory.createAndAddSatisfyDependency(car, element("req-speed"));
            links[1] = SysMLFactory.createAndAddTraceDependency(car, element("wheel"));
        });
        // Car keeps RequirementRelated after the satisfy dependency is deleted because the trace
        // dependency still starts from it.
        commit(() -> session.getModel().deleteElement(links[0]));
        assertTrue(car.isStereotyped("RequirementRelated"), "still traces the wheel");

        // Taking the first extension assumes the trace stereotype is the dependency's only or
        // first one. Removing it must drop RequirementRelated just as deleting the dependency
        // would.
        IStereotype trace = links[1].getExtension().get(0);
        commit(() -> links[1].removeExtension(trace));
        assertFalse(car.isStereotyped("RequirementRelated"));
    }

    @Test
    void aFlowPortFollowsItsDirection() throws Exception {
        IPort[] port = new IPort[1];
        commit(() -> port[0] = SysMLFactory.createAndAddFlowPort((IClassifier) element("car")));
        // Each row gives the direction, the expected stereotype and the expected tag value.
        String[][] expected = {{"PortOut", "FlowPort_Out", "out"}, {"PortIn", "FlowPort_In", "in"},
            {"PortInout", "FlowPort_InOut", "inout"}};
        for (String[] e : expected) {
            commit(() -> port[0].setDirection(ObPortOrientationEnum.valueOf(e[0])));
            // Exactly one extension after each change means the previous FlowPort stereotype is
            // replaced, not added to.
            assertEquals(1, port[0].getExtension().size(), e[0] + ": " + port[0].getExtension());
            assertTrue(port[0].isStereotyped(e[1]), e[0]);
            assertEquals(List.of(e[2]), tag(port[0], "FlowPort_direction"));
        }
    }
}
