/*
 * Builds part of a document from a UML class: a table of the class's owned attributes, one row per
 * attribute with name, multiplicity and type in column 0 and its description notes in column 1,
 * plus a second table captioned for associations. Each node method builds a NodeInstance bound to
 * the shared activationContext and fetches its behavior. It then either begins production, runs
 * its child methods in order and ends production, or navigates to a list of elements and runs its
 * children once per element inside a pushed IterationContext. Errors become TemplateNodeException
 * tagged with the node id in the method name.
 */
package com.garvato.templates;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import java.util.List;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements ITemplate by nesting private methods whose name suffixes give each node's position in
 * the template tree, so m6_1_1_1 is a child of m6_1_1, which is a child of m6_1.
 */
public class ReferenceClasses implements ITemplate {
    /**
     * Receives every exception that is not already a TemplateNodeException, just before that
     * exception is wrapped and rethrown, so the original stack trace is kept in the log while the
     * caller only sees the localized message.
     */
    private final ILogService logger;

    /**
     * Shared by every NodeInstance built here through setContext, and holds the production counter
     * that each method bumps when its node's endProduction reports true.
     */
    private final ActivationContext activationContext;

    /**
     * Writes the $Content placeholder as plain character text against the given anchor element,
     * passing index and count through unchanged since it does no navigation of its own.
     */
    private void m5_3_1_2_1_1(MObject anchorElement, int anchorElementIndex, int anchorElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance character = new NodeInstance();
            character.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            character.setContext(this.activationContext);
            character.setParameter("characterStyle", "None");
            character.setParameter("text", "$Content");
            // The behavior comes from the node type named by the class string above, and the cast
            // to IProductionBehavior relies on that type being a production node; a navigation
            // type here would fail the cast and surface as a wrapped TemplateNodeException.
            IProductionBehavior behaviorCharacter_1 = (IProductionBehavior) character.getNodeType().getNodeBehavior();
            behaviorCharacter_1.beginProduction(character, anchorElement, anchorElementIndex, anchorElementCount, iterationContext);
            
            // Counting only when endProduction returns true means nodes that produced nothing
            // leave the activation context's production count unchanged.
            if (behaviorCharacter_1.endProduction(character, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
    
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_3_1_2_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
        
    }

    /**
     * Groups the attribute table under node 6; it adds no output of its own and only delegates to
     * m6_1 with the same anchor, index, count and iteration context.
     */
    private void m6(MObject anchorElement, int anchorElementIndex, int anchorElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            this.m6_1(anchorElement, anchorElementIndex, anchorElementCount, iterationContext);
        } catch (TemplateNodeException e) {
            throw e;
    
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6", "ReferenceClasses", e.getLocalizedMessage());
        }
        
    }

    /**
     * Opens the attribute table on the class element, fills its rows through m6_1_1 while the
     * table is open, then closes it; the rows must be produced between beginProduction and
     * endProduction to land inside this table.
     */
    private void m6_1(MObject anchorElement, int anchorElementIndex, int anchorElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance table = new NodeInstance();
            table.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            table.setContext(this.activationContext);
            // The caption is resolved against the class passed in as anchor, so $Name here is the
            // class's name, not an attribute's.
            table.setParameter("caption", "Attributs de $Class \"$Name\"");
            table.setParameter("headerTitle16", "");
            table.setParameter("headerTitle17", "");
            table.setParameter("headerTitle18", "");
            table.setParameter("headerTitle19", "");
            table.setParameter("headerTitle12", "");
            // The parameter block sets every header title from 0 to 49, with only 0 and 1
            // non-empty, matching the two cells that m6_1_1_1 and m6_1_1_2 fill at column indexes
            // 0 and 1.
            table.setParameter("horizontal", true);
            table.setParameter("headerTitle13", "");
            table.setParameter("headerTitle14", "");
            table.setParameter("headerTitle15", "");
            table.setParameter("headerTitle10", "");
            table.setParameter("headerTitle11", "");
            table.setParameter("tableWithHeader", true);
            table.setParameter("nbLines", 2);
            table.setParameter("tableStyle", "ListeclaireAccent1");
            table.setParameter("headerTitle49", "");
            table.setParameter("headerTitle45", "");
            table.setParameter("headerTitle46", "");
            table.setParameter("headerTitle47", "");
            table.setParameter("headerTitle48", "");
            table.setParameter("headerTitle41", "");
            table.setParameter("headerTitle42", "");
            table.setParameter("headerTitle43", "");
            table.setParameter("headerTitle44", "");
            table.setParameter("headerAlignment", "CENTER");
            table.setParameter("headerTitle40", "");
            table.setParameter("headerTitle38", "");
            table.setParameter("headerTitle39", "");
            table.setParameter("headerTitle34", "");
            table.setParameter("headerTitle35", "");
            table.setParameter("headerTitle36", "");
            table.setParameter("headerTitle37", "");
            table.setParameter("headerTitle30", "");
            table.setParameter("headerTitle31", "");
            table.setParameter("headerTitle32", "");
            table.setParameter("headerTitle33", "");
            table.setParameter("tableAlignment", "BOTH");
            table.setParameter("headerTitle2", "");
            // These two titles head the columns that receive the attribute summary (column 0) and
            // the description text (column 1).
            table.setParameter("headerTitle1", "Description");
            table.setParameter("headerTitle0", "Nom");
            table.setParameter("headerTitle9", "");
            table.setParameter("headerTitle8", "");
            table.setParameter("headerTitle7", "");
            table.setParameter("headerTitle6", "");
            table.setParameter("headerTitle27", "");
            table.setParameter("headerTitle5", "");
            table.setParameter("headerTitle28", "");
            table.setParameter("headerTitle4", "");
            table.setParameter("headerTitle29", "");
            table.setParameter("headerTitle3", "");
            table.setParameter("headerTitle23", "");
            table.setParameter("headerTitle24", "");
            table.setParameter("headerTitle25", "");
            table.setParameter("headerTitle26", "");
            table.setParameter("headerTitle20", "");
            table.setParameter("headerTitle21", "");
            table.setParameter("headerTitle22", "");
            // The table node is begun with the class as anchor; its row content comes from the
            // nested navigation rather than from parameters here.
            IProductionBehavior behaviorTable_1 = (IProductionBehavior) table.getNodeType().getNodeBehavior();
            behaviorTable_1.beginProduction(table, anchorElement, anchorElementIndex, anchorElementCount, iterationContext);
            // Runs with the same class anchor, so the navigation inside starts from the class
            // whose table was just opened.
            this.m6_1_1(anchorElement, anchorElementIndex, anchorElementCount, iterationContext);
            
            // Closing after all rows are produced; moving this above the call to m6_1_1 would end
            // the table before any attribute cell is written.
            if (behaviorTable_1.endProduction(table, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
    
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1", "ReferenceClasses", e.getLocalizedMessage());
        }
        
    }

    /**
     * Navigates from the class to its owned attributes and, for each one, produces the two cells
     * of a row, the summary cell first and the description cell second.
     */
    private void m6_1_1(MObject anchorElement, int anchorElementIndex, int anchorElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance navigate11 = new NodeInstance();
            navigate11.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigate11.setContext(this.activationContext);
            // Input and output metaclasses declare the navigation as GeneralClass to Attribute,
            // which is the pair that the OwnedAttribute relation set below connects.
            navigate11.setInputMetaclass(GeneralClass.class);
            navigate11.setOutputMetaclass(Attribute.class);
            navigate11.setParameter("sequenceMode", true);
            navigate11.setParameter("inputStereotype", "None");
            navigate11.setParameter("outputStereotype", "None");
            // With sort off, rows appear in the order the navigation behavior returns the
            // attributes.
            navigate11.setParameter("sort", false);
            navigate11.setParameter("relation", "OwnedAttribute");
            
            INavigationBehavior behaviorNavigate11_1 = (INavigationBehavior) navigate11.getNodeType().getNodeBehavior();
            List<MObject> result = behaviorNavigate11_1.navigate(navigate11, anchorElement, anchorElementIndex, anchorElementCount, iterationContext);
            
            // filterNodoc receives the navigation result before the loop, and the loop reads
            // result.size() on every pass, so it iterates over whatever the list holds after that
            // call; an empty list produces no rows and no cell calls.
            this.filterNodoc(result);
            for (int i=0 ; i<result.size() ; i++) {
                // Pushing a context for the current attribute before its cells run lets
                // placeholders in the nested nodes resolve against that attribute; it is popped
                // once both cells are done.
                iterationContext.addContext(new IterationContext(result.get(i)));
            
                // Rebinding the anchor makes each child see the attribute, not the class; with
                // three attributes the children get index 0, 1, 2 and count 3 in turn.
                anchorElement = result.get(i);
                this.m6_1_1_1(anchorElement, i, result.size(), iterationContext);
                this.m6_1_1_2(anchorElement, i, result.size(), iterationContext);
                // Popping after both cells keeps the context stack balanced per iteration, so the
                // next attribute does not see the previous one's context.
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
    
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
        
    }

    /**
     * Produces column 0 of an attribute row by running its five text pieces in order inside one
     * cell: name, " : ", multiplicity range, a space, then the type name. If $Name gives age, the
     * multiplicity placeholders give 0 and 1, and the type is Person, the cell reads "age : [0..1]
     * Person".
     */
    private void m6_1_1_1(MObject anchorElement, int anchorElementIndex, int anchorElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance tableCell7 = new NodeInstance();
            tableCell7.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            tableCell7.setContext(this.activationContext);
            tableCell7.setParameter("paragraphStyle", "Normal");
            // This cell sets insertionEnabled to true with LEFT alignment, while the description
            // cell in m6_1_1_2 sets it to false with BOTH alignment; the two cells differ only in
            // these settings and their column index.
            tableCell7.setParameter("insertionEnabled", true);
            tableCell7.setParameter("characterStyle", "None");
            tableCell7.setParameter("columnIndex", 0);
            tableCell7.setParameter("text", "");
            tableCell7.setParameter("alignment", "LEFT");
            IProductionBehavior behaviorTableCell7_2 = (IProductionBehavior) tableCell7.getNodeType().getNodeBehavior();
            behaviorTableCell7_2.beginProduction(tableCell7, anchorElement, anchorElementIndex, anchorElementCount, iterationContext);
            // The five calls run in a fixed order because each appends to the same cell;
            // reordering them reorders the text in the document.
            this.m6_1_1_1_1(anchorElement, anchorElementIndex, anchorElementCount, iterationContext);
            this.m6_1_1_1_2(anchorElement, anchorElementIndex, anchorElementCount, iterationContext);
            this.m6_1_1_1_3(anchorElement, anchorElementIndex, anchorElementCount, iterationContext);
            this.m6_1_1_1_4(anchorElement, anchorElementIndex, anchorElementCount, iterationContext);
            this.m6_1_1_1_5(anchorElement, anchorElementIndex, anchorElementCount, iterationContext);
            
            if (behaviorTableCell7_2.endProduction(tableCell7, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
    
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
        
    }

    /**
     * Writes $Name resolved against the attribute that m6_1_1 made the anchor, giving the first
     * piece of the summary cell.
     */
    private void m6_1_1_1_1(MObject anchorElement, int anchorElementIndex, int anchorElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance characterString21 = new NodeInstance();
            characterString21.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            characterString21.setContext(this.activationContext);
            characterString21.setParameter("characterStyle", "None");
            characterString21.setParameter("text", "$Name");
            IProductionBehavior behaviorCharacterString21_3 = (IProductionBehavior) characterString21.getNodeType().getNodeBehavior();
            behaviorCharacterString21_3.beginProduction(characterString21, anchorElement, anchorElementIndex, anchorElementCount, iterationContext);
            
            if (behaviorCharacterString21_3.endProduction(characterString21, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
    
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_1_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
        
    }

    /**
     * Writes the literal separator between the attribute name and its multiplicity; it uses no
     * placeholder, so it does not depend on the anchor.
     */
    private void m6_1_1_1_2(MObject anchorElement, int anchorElementIndex, int anchorElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance characterString_11 = new NodeInstance();
            characterString_11.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            characterString_11.setContext(this.activationContext);
            characterString_11.setParameter("characterStyle", "None");
            characterString_11.setParameter("text", " : ");
            IProductionBehavior behaviorCharacterString_11_4 = (IProductionBehavior) characterString_11.getNodeType().getNodeBehavior();
            behaviorCharacterString_11_4.beginProduction(characterString_11, anchorElement, anchorElementIndex, anchorElementCount, iterationContext);
            
            if (behaviorCharacterString_11_4.endProduction(characterString_11, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
    
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_1_1_2", "ReferenceClasses", e.getLocalizedMessage());
        }
        
    }

    /**
     * Writes the attribute's multiplicity bounds inside square brackets joined by two dots, both
     * bounds resolved against the current attribute.
     */
    private void m6_1_1_1_3(MObject anchorElement, int anchorElementIndex, int anchorElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance characterString_22 = new NodeInstance();
            characterString_22.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            characterString_22.setContext(this.activationContext);
            characterString_22.setParameter("characterStyle", "None");
            // A minimum of 1 and maximum of * would appear as "[1..*]" if the placeholders expand
            // to those values.
            characterString_22.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
            IProductionBehavior behaviorCharacterString_22_5 = (IProductionBehavior) characterString_22.getNodeType().getNodeBehavior();
            behaviorCharacterString_22_5.beginProduction(characterString_22, anchorElement, anchorElementIndex, anchorElementCount, iterationContext);
            
            if (behaviorCharacterString_22_5.endProduction(characterString_22, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
    
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_1_1_3", "ReferenceClasses", e.getLocalizedMessage());
        }
        
    }

    /**
     * Writes the single space that separates the multiplicity from the type name added by
     * m6_1_1_1_5.
     */
    private void m6_1_1_1_4(MObject anchorElement, int anchorElementIndex, int anchorElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance characterString_23 = new NodeInstance();
            characterString_23.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            characterString_23.setContext(this.activationContext);
            characterString_23.setParameter("characterStyle", "None");
            characterString_23.setParameter("text", " ");
            IProductionBehavior behaviorCharacterString_23_6 = (IProductionBehavior) characterString_23.getNodeType().getNodeBehavior();
            behaviorCharacterString_23_6.beginProduction(characterString_23, anchorElement, anchorElementIndex, anchorElementCount, iterationContext);
            
            if (behaviorCharacterString_23_6.endProduction(characterString_23, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
    
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_1_1_4", "ReferenceClasses", e.getLocalizedMessage());
        }
        
    }

    /**
     * Navigates from the current attribute to the class that types it and writes that class's
     * name, so the last piece of the summary cell is the attribute's type.
     */
    private void m6_1_1_1_5(MObject anchorElement, int anchorElementIndex, int anchorElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance navigate12 = new NodeInstance();
            navigate12.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigate12.setContext(this.activationContext);
            navigate12.setInputMetaclass(Attribute.class);
            navigate12.setOutputMetaclass(GeneralClass.class);
            navigate12.setParameter("sequenceMode", true);
            navigate12.setParameter("inputStereotype", "None");
            navigate12.setParameter("outputStereotype", "None");
            navigate12.setParameter("sort", false);
            // The Type relation goes from an Attribute input to a GeneralClass output, per the
            // metaclasses set above; if the result is empty, nothing is written after the
            // preceding space.
            navigate12.setParameter("relation", "Type");
            
            INavigationBehavior behaviorNavigate12_7 = (INavigationBehavior) navigate12.getNodeType().getNodeBehavior();
            List<MObject> result = behaviorNavigate12_7.navigate(navigate12, anchorElement, anchorElementIndex, anchorElementCount, iterationContext);
            
            // Filtering and iteration follow the same pattern as in m6_1_1, but here the loop runs
            // over type elements rather than attributes.
            this.filterNodoc(result);
            for (int i=0 ; i<result.size() ; i++) {
                iterationContext.addContext(new IterationContext(result.get(i)));
            
                // Rebinding to the type element is why the $Name in m6_1_1_1_5_1 yields the type's
                // name while the $Name in m6_1_1_1_1 yields the attribute's name.
                anchorElement = result.get(i);
                this.m6_1_1_1_5_1(anchorElement, i, result.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
    
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_1_1_5", "ReferenceClasses", e.getLocalizedMessage());
        }
        
    }

    /**
     * Writes $Name for the anchor it is given, which m6_1_1_1_5 sets to the attribute's type
     * element rather than the attribute.
     */
    private void m6_1_1_1_5_1(MObject anchorElement, int anchorElementIndex, int anchorElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance characterString24 = new NodeInstance();
            characterString24.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            characterString24.setContext(this.activationContext);
            characterString24.setParameter("characterStyle", "None");
            // The index and count passed in are the position within the type navigation result,
            // not the attribute's row position.
            characterString24.setParameter("text", "$Name");
            IProductionBehavior behaviorCharacterString24_8 = (IProductionBehavior) characterString24.getNodeType().getNodeBehavior();
            behaviorCharacterString24_8.beginProduction(characterString24, anchorElement, anchorElementIndex, anchorElementCount, iterationContext);
            
            if (behaviorCharacterString24_8.endProduction(characterString24, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
    
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_1_1_5_1", "ReferenceClasses", e.getLocalizedMessage());
        }
        
    }

    /**
     * Produces column 1 of an attribute row, holding the text of the attribute's description notes
     * produced by m6_1_1_2_1 while the cell is open.
     */
    private void m6_1_1_2(MObject anchorElement, int anchorElementIndex, int anchorElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance tableCell8 = new NodeInstance();
            tableCell8.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            tableCell8.setContext(this.activationContext);
            tableCell8.setParameter("paragraphStyle", "Normal");
            // Differs from the column 0 cell in insertionEnabled, alignment and column index; the
            // rest of the parameters match.
            tableCell8.setParameter("insertionEnabled", false);
            tableCell8.setParameter("characterStyle", "None");
            tableCell8.setParameter("columnIndex", 1);
            tableCell8.setParameter("text", "");
            tableCell8.setParameter("alignment", "BOTH");
            IProductionBehavior behaviorTableCell8_9 = (IProductionBehavior) tableCell8.getNodeType().getNodeBehavior();
            behaviorTableCell8_9.beginProduction(tableCell8, anchorElement, anchorElementIndex, anchorElementCount, iterationContext);
            // Runs inside the open cell with the attribute still as anchor, so the note lookup
            // starts from the attribute.
            this.m6_1_1_2_1(anchorElement, anchorElementIndex, anchorElementCount, iterationContext);
            
            if (behaviorTableCell8_9.endProduction(tableCell8, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
    
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_1_2", "ReferenceClasses", e.getLocalizedMessage());
        }
        
    }

    /**
     * Finds the notes named description on the current element and writes each note's content as
     * its own paragraph inside the description cell.
     */
    private void m6_1_1_2_1(MObject anchorElement, int anchorElementIndex, int anchorElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance navigate23 = new NodeInstance();
            navigate23.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            navigate23.setContext(this.activationContext);
            navigate23.setInputMetaclass(ModelElement.class);
            navigate23.setOutputMetaclass(Note.class);
            navigate23.setParameter("sequenceMode", true);
            // Only notes under this name are returned, so notes with other names on the attribute
            // do not show in the table.
            navigate23.setParameter("noteName", "description");
            navigate23.setParameter("sort", false);
            
            INavigationBehavior behaviorNavigate23_10 = (INavigationBehavior) navigate23.getNodeType().getNodeBehavior();
            List<MObject> result = behaviorNavigate23_10.navigate(navigate23, anchorElement, anchorElementIndex, anchorElementCount, iterationContext);
            
            // Several matching notes yield several paragraphs in the same cell, in navigation
            // order since sort is off; none yields an empty cell.
            this.filterNodoc(result);
            for (int i=0 ; i<result.size() ; i++) {
                iterationContext.addContext(new IterationContext(result.get(i)));
            
                // The note becomes the anchor so that $Content in the paragraph node is read from
                // the note, not from the attribute.
                anchorElement = result.get(i);
                this.m6_1_1_2_1_1(anchorElement, i, result.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
    
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_1_2_1", "ReferenceClasses", e.getLocalizedMessage());
        }
        
    }

    /**
     * Writes one paragraph whose text is the $Content of the note it receives as anchor.
     */
    private void m6_1_1_2_1_1(MObject anchorElement, int anchorElementIndex, int anchorElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraph11 = new NodeInstance();
            paragraph11.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraph11.setContext(this.activationContext);
            paragraph11.setParameter("paragraphStyle", "Normal");
            paragraph11.setParameter("characterStyle", "None");
            paragraph11.setParameter("text", "$Content");
            // removeEmptyParagraph is false, so a note with no content still produces an empty
            // paragraph in the cell.
            paragraph11.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behaviorParagraph11_11 = (IProductionBehavior) paragraph11.getNodeType().getNodeBehavior();
            behaviorParagraph11_11.beginProduction(paragraph11, anchorElement, anchorElementIndex, anchorElementCount, iterationContext);
            
            if (behaviorParagraph11_11.endProduction(paragraph11, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
    
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_1_2_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
        
    }

    /**
     * Groups the association table under node 7, delegating to m7_1 with the anchor, index, count
     * and context it received.
     */
    private void m7(MObject anchorElement, int anchorElementIndex, int anchorElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            this.m7_1(anchorElement, anchorElementIndex, anchorElementCount, iterationContext);
        } catch (TemplateNodeException e) {
            throw e;
    
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7", "ReferenceClasses", e.getLocalizedMessage());
        }
        
    }

    /**
     * Opens the association table on the class element, runs m7_1_1 for its content while it is
     * open, then closes it. The table shares every parameter with the attribute table in m6_1
     * except its caption, so style changes must be made in both places.
     */
    private void m7_1(MObject anchorElement, int anchorElementIndex, int anchorElementCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance table11 = new NodeInstance();
            table11.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            table11.setContext(this.activationContext);
            // Resolved against the class anchor like the attribute table caption, so both captions
            // name the same class.
            table11.setParameter("caption", "Associations de $Class \"$Name\"");
            table11.setParameter("headerTitle16", "");
            table11.setParameter("headerTitle17", "");
            table11.setParameter("headerTitle18", "");
            table11.setParameter("headerTitle19", "");
            table11.setParameter("headerTitle12", "");
            table11.setParameter("horizontal", true);
            table11.setParameter("headerTitle13", "");
            table11.setParameter("headerTitle14", "");
            table11.setParameter("headerTitle15", "");
            table11.setParameter("headerTitle10", "");
            table11.setParameter("headerTitle11", "");
            table11.setParameter("tableWithHeader", true);
            table11.setParameter("nbLines", 2);
            table11.setParameter("tableStyle", "ListeclaireAccent1");
            table11.setParameter("headerTitle49", "");
            table11.setParameter("headerTitle45", "");
            table11.setParameter("headerTitle46", "");
            table11.setParameter("headerTitle47", "");
            table11.setParameter("headerTitle48", "");
            table11.setParameter("headerTitle41", "");
            table11.setParameter("headerTitle42", "");
            table11.setParameter("headerTitle43", "");
            table11.setParameter("headerTitle44", "");
            table11.setParameter("headerAlignment", "CENTER");
            table11.setParameter("headerTitle40", "");
            table11.setParameter("headerTitle38", "");
            table11.setParameter("headerTitle39", "");
            table11.setParameter("headerTitle34", "");
            table11.setParameter("headerTitle35", "");
            table11.setParameter("headerTitle36", "");
            table11.setParameter("headerTitle37", "");
            table11.setParameter("headerTitle30", "");
            table11.setParameter("headerTitle31", "");
            table11.setParameter("headerTitle32", "");
            table11.setParameter("headerTitle33", "");
            table11.setParameter("tableAlignment", "BOTH");
            table11.setParameter("headerTitle2", "");
            // Uses the same two non-empty header titles as the attribute table, so its content is
            // laid out in the same two columns.
            table11.setParameter("headerTitle1", "Description");
            table11.setParameter("headerTitle0", "Nom");
            table11.setParameter("headerTitle9", "");
            table11.setParameter("headerTitle8", "");
            table11.setParameter("headerTitle7", "");
            table11.setParameter("headerTitle6", "");
            table11.setParameter("headerTitle27", "");
            table11.setParameter("headerTitle5", "");
            table11.setParameter("headerTitle28", "");
            table11.setParameter("headerTitle4", "");
            table11.setParameter("headerTitle29", "");
            table11.setParameter("headerTitle3", "");
            table11.setParameter("headerTitle23", "");
            table11.setParameter("headerTitle24", "");
            table11.setParameter("headerTitle25", "");
            table11.setParameter("headerTitle26", "");
            table11.setParameter("headerTitle20", "");
            table11.setParameter("headerTitle21", "");
            table11.setParameter("headerTitle22", "");
            IProductionBehavior behaviorTable11_12 = (IProductionBehavior) table11.getNodeType().getNodeBehavior();
            behaviorTable11_12.beginProduction(table11, anchorElement, anchorElementIndex, anchorElementCount, iterationContext);
            // Runs before endProduction so that the association content is written inside this
            // table, with the class still as anchor.
            this.m7_1_1(anchorElement, anchorElementIndex, anchorElementCount, iterationContext);
            
            // As elsewhere, the production count grows only when closing the table reports that it
            // produced output.
            if (behaviorTable11_12.endProduction(table11, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
    
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1", "ReferenceClasses", e.getLocalizedMessage());
        }
        
    }

}
