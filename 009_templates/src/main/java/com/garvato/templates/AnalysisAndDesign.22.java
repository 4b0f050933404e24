package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IAssociation;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;

import java.util.AbstractList;

/**
 * Each private method renders one node of a fixed template tree, and its name encodes that node's
 * path. For example, m7_1_12_1_1 is a child of m7_1_12_1, which is a child of m7_1_12. The same
 * path string is passed to TemplateNodeException, so an error report points back to the node that
 * failed. Navigation nodes turn the current element into a list of related elements and recurse
 * once per element. Production nodes write output between beginProduction and endProduction.
 */
public class AnalysisAndDesign implements com.garvato.documentpublisher.api.template.ITemplate {

      private com.garvato.documentpublisher.engine.generation.ActivationContext activationContext;
      private org.apache.log4j.Logger logger; 

    /**
     * Navigation node that follows the "Type" relation from an attribute (IAttribute) to general
     * classes (IGeneralClass). The name of each class found is written through m7_1_11_1_1_5_1. If
     * the navigation returns nothing, or filtering empties the list, nothing is written.
     */
    private void m7_1_11_1_1_5(IElement element,int index,int count,IterationContext context) throws TemplateNodeException {
        try {
            com.garvato.templateeditor.newNodes.model.NodeInstance nodeint = new com.garvato.templateeditor.newNodes.model.NodeInstance();
           //Set the class name of the node
          nodeint.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
          nodeint.setContext(this.activationContext);
          // Set the input and output metaclasses
          nodeint.setInputMetaclass(IAttribute.class);
          nodeint.setOutputMetaclass(IGeneralClass.class);
          // Set the node parameters
          nodeint.setParameter("sort", false);
          nodeint.setParameter("outputStereotype", "None");
          nodeint.setParameter("relation", "Type");
          nodeint.setParameter("sequenceMode", true);
          nodeint.setParameter("inputStereotype", "None");
          // The cast holds only because the node type class set above has a navigation behaviour.
          // If that class name changes to a production type, this cast throws, and the error is
          // reported as a TemplateNodeException for this node.
          AbstractList list = ((INavigationBehavior)nodeint.getNodeType().getNodeBehavior()).navigate(nodeint,element,index,count,context);
          // Filter the elements before looping on them
          this.filterNodoc(list);
          // Loop on elements
          for (int i=0; i < list.size(); i++) {
              // Each element is pushed as the iteration context before the child runs, so "$Name"
              // in the child resolves against that element. It is popped after the child returns,
              // so the next element, or the caller, sees the context it had before.
              context.addContext(new IterationContext((IElement) list.get(i)));
              this.m7_1_11_1_1_5_1((IElement) list.get(i), i, list.size(), context);
              context.removeContext();
          }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            // Any other failure is logged only at debug level and then wrapped with this node's
            // path. The caller sees only the localized message, not the original stack trace.
            logger.debug(e);
            throw new TemplateNodeException("7_1_11_1_1_5", "AnalysisAndDesign", e.getLocalizedMessage());
        } 
    }

    /**
     * Writes the current element's name as a run of characters, with no character style. The
     * production counter goes up only when endProduction reports true.
     */
    private void m7_1_11_1_1_5_1(IElement element,int index,int count,IterationContext context) throws TemplateNodeException {
        try {
          com.garvato.templateeditor.newNodes.model.NodeInstance nodeint = new com.garvato.templateeditor.newNodes.model.NodeInstance();
          // Set the class name of the node
          nodeint.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
          nodeint.setContext(this.activationContext);
          // Set the node parameters
          nodeint.setParameter("text", "$Name");
          nodeint.setParameter("characterStyle", "None");
          IProductionBehavior nodeb = (IProductionBehavior)nodeint.getNodeType().getNodeBehavior();
          nodeb.beginProduction(nodeint,element,index,count,context);
          // Write the end tag
          boolean res = nodeb.endProduction(nodeint,context);
          
          // The count is raised once per node that endProduction reports as produced, not once per
          // beginProduction call.
          if (res) this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_11_1_1_5_1", "AnalysisAndDesign", e.getLocalizedMessage());
        } 
    }

    /**
     * Table cell in column 1. Its content comes from the notes named "description" on the element.
     * The child call sits between beginProduction and endProduction so the notes' paragraphs are
     * written inside this cell.
     */
    private void m7_1_11_1_2(IElement element,int index,int count,IterationContext context) throws TemplateNodeException {
        try {
          com.garvato.templateeditor.newNodes.model.NodeInstance nodeint = new com.garvato.templateeditor.newNodes.model.NodeInstance();
          // Set the class name of the node
          nodeint.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
          nodeint.setContext(this.activationContext);
          // Set the node parameters
          nodeint.setParameter("insertionEnabled", false);
          nodeint.setParameter("alignment", "BOTH");
          nodeint.setParameter("text", "");
          nodeint.setParameter("paragraphStyle", "Normal");
          nodeint.setParameter("characterStyle", "None");
          nodeint.setParameter("columnIndex", 1);
          IProductionBehavior nodeb = (IProductionBehavior)nodeint.getNodeType().getNodeBehavior();
          nodeb.beginProduction(nodeint,element,index,count,context);
          // Fill the node
          m7_1_11_1_2_1(element, index, count, context);
          
          // Write the end tag
          boolean res = nodeb.endProduction(nodeint,context);
          
          if (res) this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_11_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        } 
    }

    /**
     * Navigates from a model element to its notes of type "description", without sorting. Each
     * note found is written as a paragraph by m7_1_11_1_2_1_1. An element with no such note
     * produces no paragraph here.
     */
    private void m7_1_11_1_2_1(IElement element,int index,int count,IterationContext context) throws TemplateNodeException {
        try {
            com.garvato.templateeditor.newNodes.model.NodeInstance nodeint = new com.garvato.templateeditor.newNodes.model.NodeInstance();
           //Set the class name of the node
          nodeint.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
          nodeint.setContext(this.activationContext);
          // Set the input and output metaclasses
          nodeint.setInputMetaclass(IModelElement.class);
          nodeint.setOutputMetaclass(INote.class);
          // Set the node parameters
          nodeint.setParameter("noteName", "description");
          nodeint.setParameter("sort", false);
          nodeint.setParameter("sequenceMode", true);
          AbstractList list = ((INavigationBehavior)nodeint.getNodeType().getNodeBehavior()).navigate(nodeint,element,index,count,context);
          // Filter the elements before looping on them
          this.filterNodoc(list);
          // Loop on elements
          for (int i=0; i < list.size(); i++) {
              context.addContext(new IterationContext((IElement) list.get(i)));
              this.m7_1_11_1_2_1_1((IElement) list.get(i), i, list.size(), context);
              context.removeContext();
          }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_11_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        } 
    }

    /**
     * Writes one paragraph holding the note's content ("$Content") in the Normal style.
     */
    private void m7_1_11_1_2_1_1(IElement element,int index,int count,IterationContext context) throws TemplateNodeException {
        try {
          com.garvato.templateeditor.newNodes.model.NodeInstance nodeint = new com.garvato.templateeditor.newNodes.model.NodeInstance();
          // Set the class name of the node
          nodeint.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
          nodeint.setContext(this.activationContext);
          // Set the node parameters
          nodeint.setParameter("text", "$Content");
          nodeint.setParameter("paragraphStyle", "Normal");
          nodeint.setParameter("characterStyle", "None");
          // With removeEmptyParagraph set to false, a note with empty content still produces a
          // paragraph, so the cell is not left with no paragraph at all.
          nodeint.setParameter("removeEmptyParagraph", false);
          IProductionBehavior nodeb = (IProductionBehavior)nodeint.getNodeType().getNodeBehavior();
          nodeb.beginProduction(nodeint,element,index,count,context);
          // Write the end tag
          boolean res = nodeb.endProduction(nodeint,context);
          
          if (res) this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_11_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        } 
    }

    /**
     * Table listing the associations of a class. Only headerTitle0 ("Name") and headerTitle1
     * ("Description") carry text, which matches the two cells written per row: columnIndex 0 and
     * columnIndex 1. headerTitle2 to headerTitle49 are set to empty strings. The caption's "$Name"
     * is resolved against the element passed in, so it is the class's name, not an association's
     * name.
     */
    private void m7_1_12(IElement element,int index,int count,IterationContext context) throws TemplateNodeException {
        try {
          com.garvato.templateeditor.newNodes.model.NodeInstance nodeint = new com.garvato.templateeditor.newNodes.model.NodeInstance();
          // Set the class name of the node
          nodeint.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
          nodeint.setContext(this.activationContext);
          // Set the node parameters
          nodeint.setParameter("headerTitle39", "");
          nodeint.setParameter("headerTitle38", "");
          nodeint.setParameter("headerTitle36", "");
          nodeint.setParameter("headerTitle37", "");
          nodeint.setParameter("headerTitle34", "");
          nodeint.setParameter("headerTitle35", "");
          nodeint.setParameter("headerTitle32", "");
          nodeint.setParameter("tableWithHeader", true);
          nodeint.setParameter("headerTitle33", "");
          nodeint.setParameter("headerTitle30", "");
          nodeint.setParameter("headerTitle31", "");
          nodeint.setParameter("headerAlignment", "CENTER");
          nodeint.setParameter("tableStyle", "ListeclaireAccent1");
          nodeint.setParameter("headerTitle28", "");
          nodeint.setParameter("headerTitle27", "");
          nodeint.setParameter("headerTitle29", "");
          nodeint.setParameter("headerTitle23", "");
          nodeint.setParameter("headerTitle24", "");
          nodeint.setParameter("headerTitle25", "");
          nodeint.setParameter("headerTitle26", "");
          nodeint.setParameter("headerTitle20", "");
          nodeint.setParameter("horizontal", true);
          nodeint.setParameter("headerTitle21", "");
          nodeint.setParameter("headerTitle22", "");
          nodeint.setParameter("headerTitle19", "");
          nodeint.setParameter("headerTitle18", "");
          nodeint.setParameter("headerTitle17", "");
          nodeint.setParameter("headerTitle16", "");
          nodeint.setParameter("headerTitle10", "");
          nodeint.setParameter("headerTitle11", "");
          nodeint.setParameter("headerTitle14", "");
          nodeint.setParameter("headerTitle15", "");
          nodeint.setParameter("headerTitle0", "Name");
          nodeint.setParameter("headerTitle12", "");
          nodeint.setParameter("headerTitle1", "Description");
          nodeint.setParameter("headerTitle13", "");
          nodeint.setParameter("headerTitle2", "");
          nodeint.setParameter("headerTitle3", "");
          nodeint.setParameter("headerTitle4", "");
          nodeint.setParameter("headerTitle5", "");
          nodeint.setParameter("headerTitle6", "");
          nodeint.setParameter("headerTitle7", "");
          nodeint.setParameter("headerTitle8", "");
          nodeint.setParameter("headerTitle9", "");
          nodeint.setParameter("headerTitle49", "");
          nodeint.setParameter("nbLines", 2);
          nodeint.setParameter("caption", "Associations of Class \"$Name\"");
          nodeint.setParameter("headerTitle40", "");
          nodeint.setParameter("tableAlignment", "BOTH");
          nodeint.setParameter("headerTitle42", "");
          nodeint.setParameter("headerTitle41", "");
          nodeint.setParameter("headerTitle44", "");
          nodeint.setParameter("headerTitle43", "");
          nodeint.setParameter("headerTitle46", "");
          nodeint.setParameter("headerTitle45", "");
          nodeint.setParameter("headerTitle48", "");
          nodeint.setParameter("headerTitle47", "");
          IProductionBehavior nodeb = (IProductionBehavior)nodeint.getNodeType().getNodeBehavior();
          // The table is opened before m7_1_12_1 runs, so the rows it writes fall inside this
          // table. It is closed after those rows.
          nodeb.beginProduction(nodeint,element,index,count,context);
          // Fill the node
          m7_1_12_1(element, index, count, context);
          
          // Write the end tag
          boolean res = nodeb.endProduction(nodeint,context);
          
          if (res) this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12", "AnalysisAndDesign", e.getLocalizedMessage());
        } 
    }

    /**
     * Navigates from a classifier to its association ends through the "Part" relation. For each
     * end, the two calls below write the cells of one row, and they must stay in this order: first
     * the column 0 cell, then the second cell. Both calls receive the same element, index and
     * count.
     */
    private void m7_1_12_1(IElement element,int index,int count,IterationContext context) throws TemplateNodeException {
        try {
            com.garvato.templateeditor.newNodes.model.NodeInstance nodeint = new com.garvato.templateeditor.newNodes.model.NodeInstance();
           //Set the class name of the node
          nodeint.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
          nodeint.setContext(this.activationContext);
          // Set the input and output metaclasses
          nodeint.setInputMetaclass(IClassifier.class);
          nodeint.setOutputMetaclass(IAssociationEnd.class);
          // Set the node parameters
          nodeint.setParameter("sort", false);
          nodeint.setParameter("outputStereotype", "None");
          nodeint.setParameter("relation", "Part");
          nodeint.setParameter("sequenceMode", true);
          nodeint.setParameter("inputStereotype", "None");
          AbstractList list = ((INavigationBehavior)nodeint.getNodeType().getNodeBehavior()).navigate(nodeint,element,index,count,context);
          // Filter the elements before looping on them
          this.filterNodoc(list);
          // Loop on elements
          for (int i=0; i < list.size(); i++) {
              context.addContext(new IterationContext((IElement) list.get(i)));
              // The element is read once and shared by both cell calls, so both cells of a row
              // describe the same association end.
              IElement output = (IElement) list.get(i);
              this.m7_1_12_1_1(output, i, list.size(), context);
              this.m7_1_12_1_2(output, i, list.size(), context);
              context.removeContext();
          }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1", "AnalysisAndDesign", e.getLocalizedMessage());
        } 
    }

    /**
     * Column 0 cell. Its text is built from the children below, run in order. For an association
     * named "Owns" whose end is named "items" with multiplicity 0 and *, the text starts
     * "Owns->items : [0..*] ", and any qualifiers follow.
     */
    private void m7_1_12_1_1(IElement element,int index,int count,IterationContext context) throws TemplateNodeException {
        try {
          com.garvato.templateeditor.newNodes.model.NodeInstance nodeint = new com.garvato.templateeditor.newNodes.model.NodeInstance();
          // Set the class name of the node
          nodeint.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
          nodeint.setContext(this.activationContext);
          // Set the node parameters
          nodeint.setParameter("insertionEnabled", true);
          nodeint.setParameter("alignment", "LEFT");
          nodeint.setParameter("text", "");
          nodeint.setParameter("paragraphStyle", "Normal");
          nodeint.setParameter("characterStyle", "None");
          nodeint.setParameter("columnIndex", 0);
          IProductionBehavior nodeb = (IProductionBehavior)nodeint.getNodeType().getNodeBehavior();
          // The cell is opened before the children run so their character runs are appended inside
          // it. Reordering the child calls below reorders the text in the cell.
          nodeb.beginProduction(nodeint,element,index,count,context);
          // Fill the node
          m7_1_12_1_1_1(element, index, count, context);
          m7_1_12_1_1_2(element, index, count, context);
          m7_1_12_1_1_3(element, index, count, context);
          m7_1_12_1_1_4(element, index, count, context);
          m7_1_12_1_1_5(element, index, count, context);
          m7_1_12_1_1_6(element, index, count, context);
          m7_1_12_1_1_7(element, index, count, context);
          m7_1_12_1_1_8(element, index, count, context);
          
          // Write the end tag
          boolean res = nodeb.endProduction(nodeint,context);
          
          if (res) this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        } 
    }

    /**
     * Navigates from the association end up to its association ("Related"). Each association's
     * name is written, so this produces the part before "->".
     */
    private void m7_1_12_1_1_1(IElement element,int index,int count,IterationContext context) throws TemplateNodeException {
        try {
            com.garvato.templateeditor.newNodes.model.NodeInstance nodeint = new com.garvato.templateeditor.newNodes.model.NodeInstance();
           //Set the class name of the node
          nodeint.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
          nodeint.setContext(this.activationContext);
          // Set the input and output metaclasses
          nodeint.setInputMetaclass(IAssociationEnd.class);
          nodeint.setOutputMetaclass(IAssociation.class);
          // Set the node parameters
          nodeint.setParameter("sort", false);
          nodeint.setParameter("outputStereotype", "None");
          nodeint.setParameter("relation", "Related");
          nodeint.setParameter("sequenceMode", true);
          nodeint.setParameter("inputStereotype", "None");
          AbstractList list = ((INavigationBehavior)nodeint.getNodeType().getNodeBehavior()).navigate(nodeint,element,index,count,context);
          // Filter the elements before looping on them
          this.filterNodoc(list);
          // Loop on elements
          for (int i=0; i < list.size(); i++) {
              context.addContext(new IterationContext((IElement) list.get(i)));
              this.m7_1_12_1_1_1_1((IElement) list.get(i), i, list.size(), context);
              context.removeContext();
          }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        } 
    }

    /**
     * "$Name" is resolved against the association pushed by the caller's loop, not against the
     * association end.
     */
    private void m7_1_12_1_1_1_1(IElement element,int index,int count,IterationContext context) throws TemplateNodeException {
        try {
          com.garvato.templateeditor.newNodes.model.NodeInstance nodeint = new com.garvato.templateeditor.newNodes.model.NodeInstance();
          // Set the class name of the node
          nodeint.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
          nodeint.setContext(this.activationContext);
          // Set the node parameters
          nodeint.setParameter("text", "$Name");
          nodeint.setParameter("characterStyle", "None");
          IProductionBehavior nodeb = (IProductionBehavior)nodeint.getNodeType().getNodeBehavior();
          nodeb.beginProduction(nodeint,element,index,count,context);
          // Write the end tag
          boolean res = nodeb.endProduction(nodeint,context);
          
          if (res) this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        } 
    }

    /**
     * Literal separator between the association name and the end name. It is written even when no
     * association name was produced.
     */
    private void m7_1_12_1_1_2(IElement element,int index,int count,IterationContext context) throws TemplateNodeException {
        try {
          com.garvato.templateeditor.newNodes.model.NodeInstance nodeint = new com.garvato.templateeditor.newNodes.model.NodeInstance();
          // Set the class name of the node
          nodeint.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
          nodeint.setContext(this.activationContext);
          // Set the node parameters
          nodeint.setParameter("text", "->");
          nodeint.setParameter("characterStyle", "None");
          IProductionBehavior nodeb = (IProductionBehavior)nodeint.getNodeType().getNodeBehavior();
          nodeb.beginProduction(nodeint,element,index,count,context);
          // Write the end tag
          boolean res = nodeb.endProduction(nodeint,context);
          
          if (res) this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        } 
    }

    /**
     * "$Name" here resolves against the association end itself, because this node does not
     * navigate.
     */
    private void m7_1_12_1_1_3(IElement element,int index,int count,IterationContext context) throws TemplateNodeException {
        try {
          com.garvato.templateeditor.newNodes.model.NodeInstance nodeint = new com.garvato.templateeditor.newNodes.model.NodeInstance();
          // Set the class name of the node
          nodeint.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
          nodeint.setContext(this.activationContext);
          // Set the node parameters
          nodeint.setParameter("text", "$Name");
          nodeint.setParameter("characterStyle", "None");
          IProductionBehavior nodeb = (IProductionBehavior)nodeint.getNodeType().getNodeBehavior();
          nodeb.beginProduction(nodeint,element,index,count,context);
          // Write the end tag
          boolean res = nodeb.endProduction(nodeint,context);
          
          if (res) this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
        } 
    }

    /**
     * Literal " : " separating the end name from the multiplicity. The spaces are part of the
     * output.
     */
    private void m7_1_12_1_1_4(IElement element,int index,int count,IterationContext context) throws TemplateNodeException {
        try {
          com.garvato.templateeditor.newNodes.model.NodeInstance nodeint = new com.garvato.templateeditor.newNodes.model.NodeInstance();
          // Set the class name of the node
          nodeint.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
          nodeint.setContext(this.activationContext);
          // Set the node parameters
          nodeint.setParameter("text", " : ");
          nodeint.setParameter("characterStyle", "None");
          IProductionBehavior nodeb = (IProductionBehavior)nodeint.getNodeType().getNodeBehavior();
          nodeb.beginProduction(nodeint,element,index,count,context);
          // Write the end tag
          boolean res = nodeb.endProduction(nodeint,context);
          
          if (res) this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_1_4", "AnalysisAndDesign", e.getLocalizedMessage());
        } 
    }

    /**
     * Writes the bounds as "[min..max]" from the end's own multiplicity fields. For example, min 1
     * and max * give "[1..*]".
     */
    private void m7_1_12_1_1_5(IElement element,int index,int count,IterationContext context) throws TemplateNodeException {
        try {
          com.garvato.templateeditor.newNodes.model.NodeInstance nodeint = new com.garvato.templateeditor.newNodes.model.NodeInstance();
          // Set the class name of the node
          nodeint.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
          nodeint.setContext(this.activationContext);
          // Set the node parameters
          nodeint.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
          nodeint.setParameter("characterStyle", "None");
          IProductionBehavior nodeb = (IProductionBehavior)nodeint.getNodeType().getNodeBehavior();
          nodeb.beginProduction(nodeint,element,index,count,context);
          // Write the end tag
          boolean res = nodeb.endProduction(nodeint,context);
          
          if (res) this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_1_5", "AnalysisAndDesign", e.getLocalizedMessage());
        } 
    }

    /**
     * Single space written after the multiplicity, before any qualifier text.
     */
    private void m7_1_12_1_1_6(IElement element,int index,int count,IterationContext context) throws TemplateNodeException {
        try {
          com.garvato.templateeditor.newNodes.model.NodeInstance nodeint = new com.garvato.templateeditor.newNodes.model.NodeInstance();
          // Set the class name of the node
          nodeint.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
          nodeint.setContext(this.activationContext);
          // Set the node parameters
          nodeint.setParameter("text", " ");
          nodeint.setParameter("characterStyle", "None");
          IProductionBehavior nodeb = (IProductionBehavior)nodeint.getNodeType().getNodeBehavior();
          nodeb.beginProduction(nodeint,element,index,count,context);
          // Write the end tag
          boolean res = nodeb.endProduction(nodeint,context);
          
          if (res) this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_1_6", "AnalysisAndDesign", e.getLocalizedMessage());
        } 
    }

    /**
     * Navigates from the association end to its qualifier attributes ("Qualifier"). An end with no
     * qualifiers adds nothing after the trailing space.
     */
    private void m7_1_12_1_1_7(IElement element,int index,int count,IterationContext context) throws TemplateNodeException {
        try {
            com.garvato.templateeditor.newNodes.model.NodeInstance nodeint = new com.garvato.templateeditor.newNodes.model.NodeInstance();
           //Set the class name of the node
          nodeint.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
          nodeint.setContext(this.activationContext);
          // Set the input and output metaclasses
          nodeint.setInputMetaclass(IAssociationEnd.class);
          nodeint.setOutputMetaclass(IAttribute.class);
          // Set the node parameters
          nodeint.setParameter("sort", false);
          nodeint.setParameter("outputStereotype", "None");
          nodeint.setParameter("relation", "Qualifier");
          nodeint.setParameter("sequenceMode", true);
          nodeint.setParameter("inputStereotype", "None");
          AbstractList list = ((INavigationBehavior)nodeint.getNodeType().getNodeBehavior()).navigate(nodeint,element,index,count,context);
          // Filter the elements before looping on them
          this.filterNodoc(list);
          // Loop on elements
          for (int i=0; i < list.size(); i++) {
              context.addContext(new IterationContext((IElement) list.get(i)));
              this.m7_1_12_1_1_7_1((IElement) list.get(i), i, list.size(), context);
              context.removeContext();
          }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_1_7", "AnalysisAndDesign", e.getLocalizedMessage());
        } 
    }

}
