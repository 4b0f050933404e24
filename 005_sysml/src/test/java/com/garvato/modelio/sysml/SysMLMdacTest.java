/*
 * Checks that starting the module registers the eleven listed diagram tools in this order. It also
 * checks that a port's direction drives its stereotype only until the session is stopped.
 */
package com.garvato.modelio.sysml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garvato.modelio.api.mdac.DefaultMdacSession;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.IPort;
import com.garvato.modelio.api.model.uml.statik.ObPortOrientationEnum;
import com.garvato.modelio.host.Diagrams;
import com.garvato.modelio.sysml.utils.SysMLFactory;

import java.util.List;

import org.junit.jupiter.api.Test;

class SysMLMdacTest extends SysMLTestBase {

    @Test
    void startOffersTheToolsAndKeepsTheHandlerUntilStop() throws Exception {
        assertEquals(List.of("DiscreteEdge", "DiscreteParameter", "DistributedProperty", "FlowPort", "FlowProperty",
                "FlowSpecification", "SatisfyDependency", "TraceDependency", "UMLAggregation", "UMLAssociation",
                "UMLAttribute"), Diagrams.tools().stream().map(Diagrams.Tool::name).toList());
        // The array carries the port created inside the commit lambda out to later steps.
        IPort[] port = new IPort[1];
        commit(() -> port[0] = SysMLFactory.createAndAddFlowPort((IClassifier) element("car")));
        commit(() -> port[0].setDirection(ObPortOrientationEnum.PortIn));
        assertTrue(port[0].isStereotyped("FlowPort_In"));

        ((DefaultMdacSession) mdac.getSession()).stop();
        // After stop, changing the direction to PortOut leaves the tag at "in", so the direction
        // change no longer reaches the stereotype and tag.
        commit(() -> port[0].setDirection(ObPortOrientationEnum.PortOut));
        assertEquals("in", port[0].getTagValue("FlowPort_direction"));
    }
}
