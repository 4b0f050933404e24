/*
 * Builds part of a generated document for a package through Document Publisher node behaviours. It
 * produces a cell filled from the element's "description" notes, a three-column table of the
 * package's collaboration uses, and a table headed Nom and Résumé filled by m5_1_13_1 and
 * m5_1_13_2. Each method creates one NodeInstance, sets its node type class and parameters, and
 * takes the production or navigation behaviour from its node type. Production methods call
 * beginProduction, then their child methods, then endProduction, so a child's output lands between
 * the two calls. Navigation methods push an IterationContext for each element found, call the
 * child with that element, its position and the list size, then pop it.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import java.util.List;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Collaboration;
import org.modelio.metamodel.uml.statik.CollaborationUse;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Method names follow the node path they build, and each matches the node id used in its
 * exception. For example, m5_1_12 calls m5_1_12_1, which calls m5_1_12_1_1 to m5_1_12_1_3.
 */
public class TemplateAnalyseEtConception implements ITemplate {

    /**
     * Receives the whole exception of any failure that is not a TemplateNodeException before that
     * failure is wrapped. The stack trace therefore survives in the log, while the rethrown
     * exception keeps only the localized message.
     */
    private final DocumentPublisherLogService logger;
    /**
     * Shared by every node: each NodeInstance is bound to it through setContext. Its production
     * count is raised after each endProduction that returns true.
     */
    private final ActivationContext activationContext;

    /**
     * Produces the cell in column 2 of the current row and fills it with the content of the
     * element's "description" notes. The order is: open the cell, run m5_1_11_1_3_1, close the
     * cell.
     */
    private void m5_1_11_1_3(MObject selectedModelElement, int index, int loopSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
NodeInstance ni = new NodeInstance();
ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
ni.setContext(activationContext);
// insertionEnabled is true here, while both the column 1 and column 2 cells of the collaboration
// use rows set it to false.
ni.setParameter("insertionEnabled", true);
ni.setParameter("alignment", "LEFT");
ni.setParameter("text", "");
ni.setParameter("paragraphStyle", "Normal");
ni.setParameter("characterStyle", "None");
// The collaboration use rows use indexes 0, 1 and 2 under the headers Nom, Type and Description,
// so 2 is the third column.
ni.setParameter("columnIndex", 2);
// The behaviour is taken from the node type that setNodeTypeClass selected. The same NodeInstance
// is then handed to both beginProduction and endProduction.
IProductionBehavior tableCell = (IProductionBehavior) (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            
tableCell.beginProduction(ni, selectedModelElement, index, loopSize, iterationContext);

            // Called after beginProduction and before endProduction, so whatever the note nodes
            // produce is emitted while this cell is open.
            m5_1_11_1_3_1(selectedModelElement, index, loopSize, iterationContext);
            // The shared production count is incremented only when endProduction returns true. A
            // false result leaves the count unchanged.
            if (tableCell.endProduction(ni, iterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            // A TemplateNodeException from a child is rethrown untouched. The node id it carries
            // therefore stays the one where it started instead of being replaced by each enclosing
            // method.
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Any other failure is logged first, then replaced by a TemplateNodeException that
            // names node 5_1_11_1_3 and this template. The replacement carries only the localized
            // message, which may be null for some exceptions.
            throw new TemplateNodeException("5_1_11_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Looks up the notes named "description" on the given ModelElement, unsorted, and writes each
     * note's content through m5_1_11_1_3_1_1.
     */
    private void m5_1_11_1_3_1(MObject selectedModelElement, int index, int loopSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
NodeInstance ni = new NodeInstance();
ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
ni.setContext(activationContext);
ni.setInputMetaclass(ModelElement.class);
ni.setOutputMetaclass(Note.class);
ni.setParameter("noteName", "description");
ni.setParameter("sort", false);
ni.setParameter("sequenceMode", true);
INavigationBehavior navigationElementGenerator = (INavigationBehavior) (INavigationBehavior) ni.getNodeType().getNodeBehavior();
            
// navigate receives the caller's element, index, loopSize and context stack, so the lookup runs
// against the element of the current iteration.
List<? extends MObject> generatedElements = navigationElementGenerator.navigate(ni, selectedModelElement, index, loopSize, iterationContext);
// The return value of filterNodoc is not used, so the loop reads whatever generatedElements holds
// once that call returns.
filterNodoc(generatedElements);
// The child gets i as its index and the list size as its loopSize. With two notes it runs with
// index 0 and then 1, each time with loopSize 2.
for (int i=0; i<generatedElements.size(); i++) {
MObject generatedElement = generatedElements.get(i);
// The note is pushed as the innermost iteration context just before its child runs and removed
// right after. After a normal loop the stack is back at the depth it had on entry.
iterationContext.addContext(new IterationContext(generatedElement));
m5_1_11_1_3_1_1(generatedElement, i, generatedElements.size(), iterationContext);
iterationContext.removeContext();
} 
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_11_1_3_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one character run whose text is the "$Content" token, with no character style, for
     * the note given as selectedModelElement. It has no child nodes, so endProduction follows
     * beginProduction directly.
     */
    private void m5_1_11_1_3_1_1(MObject selectedModelElement, int index, int loopSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
NodeInstance ni = new NodeInstance();
ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
ni.setContext(activationContext);
ni.setParameter("text", "$Content");
ni.setParameter("characterStyle", "None");
IProductionBehavior characterTextNode = (IProductionBehavior) (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            
characterTextNode.beginProduction(ni, selectedModelElement, index, loopSize, iterationContext);

            if (characterTextNode.endProduction(ni, iterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_11_1_3_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the table of collaboration uses for the package, with a centred header row of Nom,
     * Type and Description. Rows are produced by m5_1_12_1 between beginProduction and
     * endProduction, so they belong to this table.
     */
    private void m5_1_12(MObject selectedModelElement, int index, int loopSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
NodeInstance ni = new NodeInstance();
ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
ni.setContext(activationContext);
// Only headerTitle0 to headerTitle2 carry text; every other title up to headerTitle49 is set to an
// empty string.
ni.setParameter("headerTitle19", "");
ni.setParameter("headerTitle18", "");
ni.setParameter("headerTitle17", "");
ni.setParameter("headerTitle16", "");
ni.setParameter("headerTitle39", "");
ni.setParameter("headerTitle38", "");
ni.setParameter("headerTitle36", "");
ni.setParameter("headerTitle10", "");
ni.setParameter("headerTitle37", "");
ni.setParameter("headerTitle11", "");
ni.setParameter("headerTitle34", "");
ni.setParameter("headerTitle35", "");
ni.setParameter("headerTitle32", "");
ni.setParameter("headerTitle14", "");
ni.setParameter("headerTitle33", "");
ni.setParameter("headerTitle0", "Nom");
ni.setParameter("tableWithHeader", true);
ni.setParameter("headerTitle15", "");
ni.setParameter("headerTitle30", "");
ni.setParameter("headerTitle1", "Type");
ni.setParameter("headerTitle12", "");
ni.setParameter("headerTitle31", "");
ni.setParameter("headerTitle2", "Description");
ni.setParameter("headerTitle13", "");
ni.setParameter("headerTitle3", "");
ni.setParameter("headerTitle4", "");
ni.setParameter("headerAlignment", "CENTER");
ni.setParameter("headerTitle5", "");
ni.setParameter("headerTitle6", "");
ni.setParameter("headerTitle7", "");
ni.setParameter("headerTitle8", "");
ni.setParameter("headerTitle9", "");
ni.setParameter("headerTitle49", "");
// nbLines is 3, the same as the number of non-empty header titles and the column indexes 0 to 2
// used by the row cells.
ni.setParameter("nbLines", 3);
ni.setParameter("tableStyle", "ListeclaireAccent1");
// The caption holds the $Name token between escaped quotes. It is passed as a plain string, and
// the package arrives as selectedModelElement at beginProduction.
ni.setParameter("caption", "Utilisations de collaboration par le package \"$Name\"");
ni.setParameter("headerTitle28", "");
ni.setParameter("headerTitle27", "");
ni.setParameter("headerTitle29", "");
ni.setParameter("headerTitle23", "");
ni.setParameter("headerTitle24", "");
ni.setParameter("headerTitle25", "");
ni.setParameter("headerTitle26", "");
ni.setParameter("headerTitle20", "");
ni.setParameter("headerTitle40", "");
ni.setParameter("headerTitle21", "");
ni.setParameter("horizontal", true);
ni.setParameter("headerTitle22", "");
ni.setParameter("tableAlignment", "BOTH");
ni.setParameter("headerTitle42", "");
ni.setParameter("headerTitle41", "");
ni.setParameter("headerTitle44", "");
ni.setParameter("headerTitle43", "");
ni.setParameter("headerTitle46", "");
ni.setParameter("headerTitle45", "");
ni.setParameter("headerTitle48", "");
ni.setParameter("headerTitle47", "");
IProductionBehavior tableVertical = (IProductionBehavior) (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            
tableVertical.beginProduction(ni, selectedModelElement, index, loopSize, iterationContext);

            // Receives the table's own element, index and loopSize unchanged; only m5_1_12_1
            // starts a new iteration below it.
            m5_1_12_1(selectedModelElement, index, loopSize, iterationContext);
            if (tableVertical.endProduction(ni, iterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_12", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Follows the OwnedCollaborationUse relation from a Package to its CollaborationUse elements,
     * unsorted and with no stereotype filter on either side. It produces one row per use from
     * three cell methods.
     */
    private void m5_1_12_1(MObject selectedModelElement, int index, int loopSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
NodeInstance ni = new NodeInstance();
ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
ni.setContext(activationContext);
ni.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
ni.setOutputMetaclass(CollaborationUse.class);
ni.setParameter("sort", false);
ni.setParameter("outputStereotype", "None");
ni.setParameter("relation", "OwnedCollaborationUse");
ni.setParameter("sequenceMode", true);
ni.setParameter("inputStereotype", "None");
INavigationBehavior autoLoop1 = (INavigationBehavior) (INavigationBehavior) ni.getNodeType().getNodeBehavior();
            
List<? extends MObject> iterations = autoLoop1.navigate(ni, selectedModelElement, index, loopSize, iterationContext);
filterNodoc(iterations);
for (int i=0; i<iterations.size(); i++) {
// Each use is pushed before its cells are produced and popped after the third cell.
iterationContext.addContext(new IterationContext(iterations.get(i)));
MObject iterationElement = iterations.get(i);
// With three uses, each of the three cell methods runs three times, with index 0, 1 and 2 and
// loopSize 3, nine cell calls in all. For a given use the calls produce columns 0, 1 and 2 in that
// order.
m5_1_12_1_1(iterationElement, i, iterations.size(), iterationContext);
m5_1_12_1_2(iterationElement, i, iterations.size(), iterationContext);
m5_1_12_1_3(iterationElement, i, iterations.size(), iterationContext);
iterationContext.removeContext();
} 
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_12_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Fills column 0 with the "$Name" token for the collaboration use passed in. It has no child
     * nodes.
     */
    private void m5_1_12_1_1(MObject selectedModelElement, int index, int loopSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
NodeInstance ni = new NodeInstance();
ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
ni.setContext(activationContext);
ni.setParameter("insertionEnabled", true);
ni.setParameter("alignment", "LEFT");
ni.setParameter("text", "$Name");
ni.setParameter("paragraphStyle", "Normal");
ni.setParameter("characterStyle", "None");
ni.setParameter("columnIndex", 0);
IProductionBehavior tableCell1 = (IProductionBehavior) (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            
tableCell1.beginProduction(ni, selectedModelElement, index, loopSize, iterationContext);

            if (tableCell1.endProduction(ni, iterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_12_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Column 1 carries empty text of its own; its content comes from m5_1_12_1_2_1, which runs
     * while the cell is open.
     */
    private void m5_1_12_1_2(MObject selectedModelElement, int index, int loopSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
NodeInstance ni = new NodeInstance();
ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
ni.setContext(activationContext);
ni.setParameter("insertionEnabled", false);
ni.setParameter("alignment", "LEFT");
ni.setParameter("text", "");
ni.setParameter("paragraphStyle", "Normal");
ni.setParameter("characterStyle", "None");
ni.setParameter("columnIndex", 1);
IProductionBehavior tableCell1 = (IProductionBehavior) (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            
tableCell1.beginProduction(ni, selectedModelElement, index, loopSize, iterationContext);

            m5_1_12_1_2_1(selectedModelElement, index, loopSize, iterationContext);
            if (tableCell1.endProduction(ni, iterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_12_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Follows the Type relation from a CollaborationUse to its Collaboration, and passes each
     * result to m5_1_12_1_2_1_1 as index i of the list size. When navigation returns no element,
     * the loop body never runs and no paragraph is produced in this cell.
     */
    private void m5_1_12_1_2_1(MObject selectedModelElement, int index, int loopSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
NodeInstance ni = new NodeInstance();
ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
ni.setContext(activationContext);
ni.setInputMetaclass(CollaborationUse.class);
ni.setOutputMetaclass(Collaboration.class);
ni.setParameter("sort", false);
ni.setParameter("outputStereotype", "None");
ni.setParameter("relation", "Type");
ni.setParameter("sequenceMode", true);
ni.setParameter("inputStereotype", "None");
INavigationBehavior navigationElementGenerator1 = (INavigationBehavior) (INavigationBehavior) ni.getNodeType().getNodeBehavior();
            
List<? extends MObject> generatedElements1 = navigationElementGenerator1.navigate(ni, selectedModelElement, index, loopSize, iterationContext);
filterNodoc(generatedElements1);
for (int i=0; i<generatedElements1.size(); i++) {
MObject generatedElement1 = generatedElements1.get(i);
// Pushes the collaboration, not the use, as the innermost context while its paragraph is produced.
iterationContext.addContext(new IterationContext(generatedElement1));
m5_1_12_1_2_1_1(generatedElement1, i, generatedElements1.size(), iterationContext);
iterationContext.removeContext();
} 
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_12_1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a Normal paragraph with empty text and removeEmptyParagraph false. The reference from
     * m5_1_12_1_2_1_1_1 is written into it before it is closed.
     */
    private void m5_1_12_1_2_1_1(MObject selectedModelElement, int index, int loopSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
NodeInstance ni = new NodeInstance();
ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
ni.setContext(activationContext);
ni.setParameter("text", "");
ni.setParameter("paragraphStyle", "Normal");
ni.setParameter("characterStyle", "None");
ni.setParameter("removeEmptyParagraph", false);
IProductionBehavior paragraph1 = (IProductionBehavior) (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            
paragraph1.beginProduction(ni, selectedModelElement, index, loopSize, iterationContext);

            m5_1_12_1_2_1_1_1(selectedModelElement, index, loopSize, iterationContext);
            if (paragraph1.endProduction(ni, iterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_12_1_2_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Produces a reference node whose text is the "$Name" token, for the Collaboration given as
     * selectedModelElement. It has no child nodes.
     */
    private void m5_1_12_1_2_1_1_1(MObject selectedModelElement, int index, int loopSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
NodeInstance ni = new NodeInstance();
ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
ni.setContext(activationContext);
ni.setParameter("text", "$Name");
IProductionBehavior reference1 = (IProductionBehavior) (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            
reference1.beginProduction(ni, selectedModelElement, index, loopSize, iterationContext);

            if (reference1.endProduction(ni, iterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_12_1_2_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Column 2 of a collaboration use row, with insertionEnabled false and no text of its own. It
     * is filled with the use's "description" notes through m5_1_12_1_3_1.
     */
    private void m5_1_12_1_3(MObject selectedModelElement, int index, int loopSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
NodeInstance ni = new NodeInstance();
ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
ni.setContext(activationContext);
ni.setParameter("insertionEnabled", false);
ni.setParameter("alignment", "LEFT");
ni.setParameter("text", "");
ni.setParameter("paragraphStyle", "Normal");
ni.setParameter("characterStyle", "None");
ni.setParameter("columnIndex", 2);
IProductionBehavior tableCell1 = (IProductionBehavior) (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            
tableCell1.beginProduction(ni, selectedModelElement, index, loopSize, iterationContext);

            m5_1_12_1_3_1(selectedModelElement, index, loopSize, iterationContext);
            if (tableCell1.endProduction(ni, iterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_12_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Runs the same note lookup as m5_1_11_1_3_1, but each note here becomes a whole paragraph
     * rather than a character run. Two notes therefore give two paragraphs in the cell.
     */
    private void m5_1_12_1_3_1(MObject selectedModelElement, int index, int loopSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
NodeInstance ni = new NodeInstance();
ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
ni.setContext(activationContext);
ni.setInputMetaclass(ModelElement.class);
ni.setOutputMetaclass(Note.class);
ni.setParameter("noteName", "description");
ni.setParameter("sort", false);
ni.setParameter("sequenceMode", true);
INavigationBehavior navigationElementGenerator1 = (INavigationBehavior) (INavigationBehavior) ni.getNodeType().getNodeBehavior();
            
List<? extends MObject> generatedElements1 = navigationElementGenerator1.navigate(ni, selectedModelElement, index, loopSize, iterationContext);
filterNodoc(generatedElements1);
for (int i=0; i<generatedElements1.size(); i++) {
MObject generatedElement1 = generatedElements1.get(i);
// Each note is pushed before its paragraph is produced and popped right after, so the context
// stack is unchanged once the loop ends normally.
iterationContext.addContext(new IterationContext(generatedElement1));
m5_1_12_1_3_1_1(generatedElement1, i, generatedElements1.size(), iterationContext);
iterationContext.removeContext();
} 
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_12_1_3_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one Normal paragraph whose text is the "$Content" token for the note passed in.
     * removeEmptyParagraph is false and there are no child nodes.
     */
    private void m5_1_12_1_3_1_1(MObject selectedModelElement, int index, int loopSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
NodeInstance ni = new NodeInstance();
ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
ni.setContext(activationContext);
ni.setParameter("text", "$Content");
ni.setParameter("paragraphStyle", "Normal");
ni.setParameter("characterStyle", "None");
ni.setParameter("removeEmptyParagraph", false);
IProductionBehavior paragraph1 = (IProductionBehavior) (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            
paragraph1.beginProduction(ni, selectedModelElement, index, loopSize, iterationContext);

            if (paragraph1.endProduction(ni, iterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_12_1_3_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Produces a second table for the same element, with the headers Nom and Résumé and the
     * caption "Eléments importés par le package" around the $Name token. The other header titles
     * are empty, and nbLines is 2, matching the two non-empty titles.
     */
    private void m5_1_13(MObject selectedModelElement, int index, int loopSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
NodeInstance ni = new NodeInstance();
ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
ni.setContext(activationContext);
ni.setParameter("headerTitle19", "");
ni.setParameter("headerTitle18", "");
ni.setParameter("headerTitle17", "");
ni.setParameter("headerTitle16", "");
ni.setParameter("headerTitle39", "");
ni.setParameter("headerTitle38", "");
ni.setParameter("headerTitle36", "");
ni.setParameter("headerTitle10", "");
ni.setParameter("headerTitle37", "");
ni.setParameter("headerTitle11", "");
ni.setParameter("headerTitle34", "");
ni.setParameter("headerTitle35", "");
ni.setParameter("headerTitle32", "");
ni.setParameter("headerTitle14", "");
ni.setParameter("headerTitle33", "");
ni.setParameter("headerTitle0", "Nom");
ni.setParameter("tableWithHeader", true);
ni.setParameter("headerTitle15", "");
ni.setParameter("headerTitle30", "");
ni.setParameter("headerTitle1", "Résumé");
ni.setParameter("headerTitle12", "");
ni.setParameter("headerTitle31", "");
ni.setParameter("headerTitle2", "");
ni.setParameter("headerTitle13", "");
ni.setParameter("headerTitle3", "");
ni.setParameter("headerTitle4", "");
ni.setParameter("headerAlignment", "CENTER");
ni.setParameter("headerTitle5", "");
ni.setParameter("headerTitle6", "");
ni.setParameter("headerTitle7", "");
ni.setParameter("headerTitle8", "");
ni.setParameter("headerTitle9", "");
ni.setParameter("headerTitle49", "");
ni.setParameter("nbLines", 2);
ni.setParameter("tableStyle", "ListeclaireAccent1");
ni.setParameter("caption", "Eléments importés par le package \"$Name\"");
ni.setParameter("headerTitle28", "");
ni.setParameter("headerTitle27", "");
ni.setParameter("headerTitle29", "");
ni.setParameter("headerTitle23", "");
ni.setParameter("headerTitle24", "");
ni.setParameter("headerTitle25", "");
ni.setParameter("headerTitle26", "");
ni.setParameter("headerTitle20", "");
ni.setParameter("headerTitle40", "");
ni.setParameter("headerTitle21", "");
ni.setParameter("horizontal", true);
ni.setParameter("headerTitle22", "");
ni.setParameter("tableAlignment", "BOTH");
ni.setParameter("headerTitle42", "");
ni.setParameter("headerTitle41", "");
ni.setParameter("headerTitle44", "");
ni.setParameter("headerTitle43", "");
ni.setParameter("headerTitle46", "");
ni.setParameter("headerTitle45", "");
ni.setParameter("headerTitle48", "");
ni.setParameter("headerTitle47", "");
IProductionBehavior tableVertical1 = (IProductionBehavior) (IProductionBehavior) ni.getNodeType().getNodeBehavior();
            
tableVertical1.beginProduction(ni, selectedModelElement, index, loopSize, iterationContext);

            // m5_1_13_1 and then m5_1_13_2 run in that order while the table is open. Both get the
            // table's own selectedModelElement, index and loopSize unchanged.
            m5_1_13_1(selectedModelElement, index, loopSize, iterationContext);
            m5_1_13_2(selectedModelElement, index, loopSize, iterationContext);
            // As in every production method, the shared count is incremented only when this
            // table's endProduction returns true.
            if (tableVertical1.endProduction(ni, iterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_13", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
