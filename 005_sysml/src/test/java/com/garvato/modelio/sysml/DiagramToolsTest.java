/*
 * Drives each SysML diagram tool as the diagram editor would. For each case it builds a
 * RecordingHandle on a sample diagram, checks the tool's accept methods on a refused and on an
 * accepted graphic, then runs actionPerformed and inspects the first element the tool unmasked
 * through the handle. Each row of a case table names the tool and the sample-project ids it is
 * tried on, so a new case needs ids that exist in the sample. The module is restarted before each
 * test method but not between rows, so elements created by earlier rows stay in the model for
 * later ones.
 */
package com.garvato.modelio.sysml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garvato.modelio.api.diagram.IDiagramGraphic;
import com.garvato.modelio.api.diagram.IDiagramLink;
import com.garvato.modelio.api.diagram.tools.DefaultBoxCommand;
import com.garvato.modelio.api.diagram.tools.DefaultLinkCommand;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivityEdge;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivityParameterNode;
import com.garvato.modelio.api.model.uml.infrastructure.IDependency;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.statik.IAssociation;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.IPort;
import com.garvato.modelio.api.model.uml.statik.ObAggregationKindEnum;

import java.util.ArrayList;

import org.eclipse.draw2d.geometry.Rectangle;
import org.junit.jupiter.api.Test;

class DiagramToolsTest extends SysMLTestBase {

    /**
     * FlowSpecification is tried twice. On the "blocks" background the new interface is expected
     * in "vehicle", not in the diagram; on "car-load" it is expected in "car-load" itself.
     */
    @Test
    void boxToolsCreateTheirElementInWhatTheyAcceptAndRefuseTheRest() {
        // tool, diagram, target, expected owner, refused target, created metaclass, stereotype
        Object[][] cases = {
            {"FlowPort", "blocks", "car", "car", "req-speed", IPort.class, "FlowPort_InOut"},
            {"FlowProperty", "blocks", "fuel", "fuel", "braking", IAttribute.class, "FlowProperty"},
            {"FlowSpecification", "blocks", "blocks", "vehicle", "braking", IInterface.class, "FlowSpecification"},
            {"FlowSpecification", "blocks", "car-load", "car-load", "braking", IInterface.class, "FlowSpecification"},
            {"DistributedProperty", "blocks", "mass", "mass", "braking", IAttribute.class, "DistributedProperty"},
            {"DiscreteParameter", "drive-diagram", "drive-diagram", "drive", "accelerate",
                IActivityParameterNode.class, null},
            {"UMLAttribute", "blocks", "wheel", "wheel", "braking", IAttribute.class, null}};
        for (Object[] c : cases) {
            DefaultBoxCommand tool = (DefaultBoxCommand) tool((String) c[0]);
            RecordingHandle handle = new RecordingHandle((String) c[1]);
            // graphic() unmasks through the wrapped handle, not through RecordingHandle.unmask, so
            // these lookups never land in unmasked and the refusal check creates nothing.
            assertFalse(tool.acceptElement(handle, handle.graphic((String) c[4])), c[0] + " refuses " + c[4]);
            // When the target id equals the diagram id, as for DiscreteParameter on
            // "drive-diagram", the target is the diagram background rather than a node.
            IDiagramGraphic target = handle.graphic((String) c[2]);
            assertTrue(tool.acceptElement(handle, target), c[0] + " accepts " + c[2]);

            tool.actionPerformed(handle, target, new Rectangle(30, 40, 150, 120));
            // Only the tool's own unmask calls are recorded, so index 0 is the first element the
            // tool unmasked, taken here as the one it created.
            IModelElement created = (IModelElement) handle.unmasked.get(0);
            assertTrue(((Class<?>) c[5]).isInstance(created), c[0] + " creates " + created);
            // A null stereotype column, as for UMLAttribute, means only the metaclass is checked.
            assertTrue(c[6] == null || created.isStereotyped((String) c[6]), c[0] + " stereotypes " + created);
            // For the DiscreteParameter row, dropping on the "drive-diagram" background must place
            // the parameter node in "drive".
            assertEquals(element((String) c[3]), created.getCompositionOwner(), (String) c[0]);
            assertTrue(handle.saved, c[0] + " saves the diagram");
            // The FlowPort box tool is expected to create an in-and-out port: stereotype
            // FlowPort_InOut in the table and tag value "inout" here.
            if (created instanceof IPort port) {
                assertEquals("inout", port.getTagValue("FlowPort_direction"));
            }
        }
    }

    @Test
    void linkToolsCreateTheirLinkBetweenWhatTheyAcceptAndRefuseTheRest() {
        // tool, diagram, source, target, refused source and target, created metaclass, stereotype
        Object[][] cases = {
            {"DiscreteEdge", "drive-diagram", "accelerate", "brake", "accelerate", "drive-diagram",
                IActivityEdge.class, "Discrete_ActivityEdge"},
            {"SatisfyDependency", "blocks", "car", "req-speed", "car", "wheel", IDependency.class, "satisfy"},
            {"TraceDependency", "blocks", "wheel", "mass", null, null, IDependency.class, "trace"},
            {"UMLAggregation", "blocks", "car", "wheel", "req-speed", "wheel", IAssociation.class, null},
            {"UMLAssociation", "blocks", "wheel", "car", "wheel", "req-speed", IAssociation.class, null}};
        for (Object[] c : cases) {
            DefaultLinkCommand tool = (DefaultLinkCommand) tool((String) c[0]);
            RecordingHandle handle = new RecordingHandle((String) c[1]);
            // TraceDependency has null refused columns, so it skips the refusal check.
            if (c[4] != null) {
                IDiagramGraphic from = handle.graphic((String) c[4]);
                // The check passes when either accept call returns false, so a row does not tell
                // whether the source or the pair was refused.
                assertFalse(tool.acceptFirstElement(handle, from)
                        && tool.acceptSecondElement(handle, from, handle.graphic((String) c[5])), c[0] + " refuses");
            }
            IDiagramGraphic source = handle.graphic((String) c[2]);
            IDiagramGraphic target = handle.graphic((String) c[3]);
            assertTrue(tool.acceptFirstElement(handle, source) && tool.acceptSecondElement(handle, source, target));

            // The router kind and the ArrayList::new argument are not looked at by any assertion
            // below.
            tool.actionPerformed(handle, source, target, IDiagramLink.LinkRouterKind.ORTHOGONAL, ArrayList::new);
            IModelElement created = (IModelElement) handle.unmasked.get(0);
            assertTrue(((Class<?>) c[6]).isInstance(created), c[0] + " creates " + created);
            assertTrue(c[7] == null || created.isStereotyped((String) c[7]), c[0] + " stereotypes " + created);
            assertTrue(handle.saved, c[0] + " saves the diagram");
            // Dependencies run from the source (impacted) to the target (dependsOn). Both
            // dependency rows expect the source to become RequirementRelated, "wheel" included for
            // the trace row.
            if (created instanceof IDependency dependency) {
                assertEquals(element((String) c[2]), dependency.getImpacted());
                assertEquals(element((String) c[3]), dependency.getDependsOn());
                assertTrue(dependency.getImpacted().isStereotyped("RequirementRelated"));
            }
            // An end owned by the source is named after the other element in lower case. For
            // UMLAggregation car→wheel, the car end is "wheel" with KIND_IS_AGGREGATION and the
            // wheel end is "car" with KIND_IS_ASSOCIATION. For UMLAssociation, both ends are plain
            // associations.
            if (created instanceof IAssociation association) {
                for (IAssociationEnd end : association.getConnection()) {
                    boolean fromSource = end.getOwner().equals(source.getElement());
                    String other = fromSource ? (String) c[3] : (String) c[2];
                    assertEquals(((IModelElement) element(other)).getName().toLowerCase(), end.getName());
                    assertEquals(c[0].equals("UMLAggregation") && fromSource ? ObAggregationKindEnum.KIND_IS_AGGREGATION
                            : ObAggregationKindEnum.KIND_IS_ASSOCIATION, end.getAggregation());
                }
            }
        }
    }
}
