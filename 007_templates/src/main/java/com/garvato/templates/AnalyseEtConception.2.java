package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.model.uml.usecase.IActor;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

    public class AnalyseEtConception implements ITemplate {
        private ActivationContext activationContext;
        private Logger logger;
	/**
	 * This builds a table with two lines, no header and no caption, and fills it with name and
	 * summary cells for packages.
	 */
	private void m1_3_1(IElement sourceElement, int iterationNumber, int iterationIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            
            NodeInstance nodeInstance = new NodeInstance();
            // The node type is chosen by a fully qualified class name string, so renaming that
            // class breaks this only when the code runs, not when it compiles.
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            nodeInstance.setContext(activationContext);
            // Every headerTitle slot is set, even though this table has no header. The rest of
            // this file also sets all fifty slots, 0 to 49, on each table.
            nodeInstance.setParameter("headerTitle39", "");
            nodeInstance.setParameter("headerTitle38", "");
            nodeInstance.setParameter("headerTitle36", "");
            nodeInstance.setParameter("headerTitle37", "");
            nodeInstance.setParameter("headerTitle34", "");
            nodeInstance.setParameter("headerTitle35", "");
            nodeInstance.setParameter("headerTitle32", "");
            nodeInstance.setParameter("tableWithHeader", false);
            nodeInstance.setParameter("headerTitle33", "");
            nodeInstance.setParameter("headerTitle30", "");
            nodeInstance.setParameter("headerTitle31", "");
            nodeInstance.setParameter("headerAlignment", "CENTER");
            nodeInstance.setParameter("tableStyle", "TableauNormal");
            nodeInstance.setParameter("headerTitle28", "");
            nodeInstance.setParameter("headerTitle27", "");
            nodeInstance.setParameter("headerTitle29", "");
            nodeInstance.setParameter("headerTitle23", "");
            nodeInstance.setParameter("headerTitle24", "");
            nodeInstance.setParameter("headerTitle25", "");
            nodeInstance.setParameter("headerTitle26", "");
            nodeInstance.setParameter("headerTitle20", "");
            nodeInstance.setParameter("horizontal", true);
            nodeInstance.setParameter("headerTitle21", "");
            nodeInstance.setParameter("headerTitle22", "");
            nodeInstance.setParameter("headerTitle19", "");
            nodeInstance.setParameter("headerTitle18", "");
            nodeInstance.setParameter("headerTitle17", "");
            nodeInstance.setParameter("headerTitle16", "");
            nodeInstance.setParameter("headerTitle10", "");
            nodeInstance.setParameter("headerTitle11", "");
            nodeInstance.setParameter("headerTitle14", "");
            nodeInstance.setParameter("headerTitle15", "");
            nodeInstance.setParameter("headerTitle0", "");
            nodeInstance.setParameter("headerTitle12", "");
            nodeInstance.setParameter("headerTitle1", "");
            nodeInstance.setParameter("headerTitle13", "");
            nodeInstance.setParameter("headerTitle2", "");
            nodeInstance.setParameter("headerTitle3", "");
            nodeInstance.setParameter("headerTitle4", "");
            nodeInstance.setParameter("headerTitle5", "");
            nodeInstance.setParameter("headerTitle6", "");
            nodeInstance.setParameter("headerTitle7", "");
            nodeInstance.setParameter("headerTitle8", "");
            nodeInstance.setParameter("headerTitle9", "");
            nodeInstance.setParameter("headerTitle49", "");
            nodeInstance.setParameter("nbLines", 2);
            nodeInstance.setParameter("caption", "");
            nodeInstance.setParameter("headerTitle40", "");
            nodeInstance.setParameter("tableAlignment", "BOTH");
            nodeInstance.setParameter("headerTitle42", "");
            nodeInstance.setParameter("headerTitle41", "");
            nodeInstance.setParameter("headerTitle44", "");
            nodeInstance.setParameter("headerTitle43", "");
            nodeInstance.setParameter("headerTitle46", "");
            nodeInstance.setParameter("headerTitle45", "");
            nodeInstance.setParameter("headerTitle48", "");
            nodeInstance.setParameter("headerTitle47", "");
            // The cast assumes that the table type's behavior is a production behavior.
            IProductionBehavior nodeTypeBehvavior = (IProductionBehavior) nodeInstance.getNodeType()
                    .getNodeBehavior();
            nodeTypeBehvavior.beginProduction(nodeInstance, sourceElement, iterationNumber, iterationIndex, context);
            m1_3_1_3_1(sourceElement, iterationNumber, iterationIndex, context);
            // The two cells are produced once for the source element itself, and then once more
            // for each package that m1_3_1_3 finds, so all of these rows land inside the same
            // table opened above.
            m1_3_1_3_2(sourceElement, iterationNumber, iterationIndex, context);m1_3_1_3(sourceElement, iterationNumber, iterationIndex, context);

            // endProduction runs only after every child has written into the table, so its result
            // reflects the whole table, including the rows added by the package loop.
            boolean nonEmpty = nodeTypeBehvavior.endProduction(nodeInstance, context);
            // The production count is raised only when the node reports output, so an empty table
            // adds nothing to the count.
            if (nonEmpty) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * This navigates from the current package to packages and emits the two cells for each package
     * found. It has no output of its own.
     */
    private void m1_3_1_3(IElement sourceElement, int iterationNumber, int iterationIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(activationContext);
            // Both the input and the output metaclass are IPackage, so the search starts from a
            // package and yields packages.
            nodeInstance.setInputMetaclass(IPackage.class);
            nodeInstance.setOutputMetaclass(IPackage.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            // sequenceMode is set to true on every navigation node in this template.
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior nodeTypeBehvavior = (INavigationBehavior) nodeInstance.getNodeType()
                    .getNodeBehavior();
            AbstractList<IElement> resultList = nodeTypeBehvavior.navigate(nodeInstance, sourceElement,
                    iterationNumber, iterationIndex, context);

            // filterNodoc is applied before the loop, so the loop bounds and the size passed to
            // the children refer to the list after filtering.
            filterNodoc(resultList);
            
            // The size is read again on each pass, so an empty result skips the loop and produces
            // no rows.
            for (int i = 0; i < resultList.size(); i++) 
            {
                // An iteration context is pushed for each found package before its cells run, and
                // removed after them, so that the cells resolve against the package being
                // iterated.
                context.addContext(new IterationContext(resultList.get(i)));
                IElement sourceElement1 = resultList.get(i);
                // The loop index is passed as iterationNumber and the list size as iterationIndex,
                // following the parameter order these methods declare. For example, the third of
                // five packages is called with (2, 5).
                m1_3_1_3_1(sourceElement1, i, resultList.size(), context);
                m1_3_1_3_2(sourceElement1, i, resultList.size(), context);
                // Each addContext is matched by exactly one removeContext. If a child throws, the
                // pop is skipped, but the exception leaves the method anyway.
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_3_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * This is the first column, holding the element's name. The bookmark is enabled on this cell.
     */
    private void m1_3_1_3_1(IElement sourceElement, int iterationNumber, int iterationIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setBookmark(true);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // Column indexes start at 0. This cell and the one in m1_3_1_3_2 fill columns 0 and 1
            // of the same row.
            nodeInstance.setParameter("columnIndex", 0);
            IProductionBehavior nodeTypeBehvavior = (IProductionBehavior) nodeInstance.getNodeType()
                    .getNodeBehavior();
            nodeTypeBehvavior.beginProduction(nodeInstance, sourceElement, iterationNumber, iterationIndex, context);
            // The reference is produced between beginProduction and endProduction, so its text
            // goes inside this cell.
            m1_3_1_3_1_1(sourceElement, iterationNumber, iterationIndex, context);

            boolean nonEmpty = nodeTypeBehvavior.endProduction(nodeInstance, context);
            if (nonEmpty) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_3_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * This writes a reference whose text is the "$Name" expression, evaluated against the source
     * element.
     */
    private void m1_3_1_3_1_1(IElement sourceElement, int iterationNumber, int iterationIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Name");
            IProductionBehavior nodeTypeBehvavior = (IProductionBehavior) nodeInstance.getNodeType()
                    .getNodeBehavior();
            nodeTypeBehvavior.beginProduction(nodeInstance, sourceElement, iterationNumber, iterationIndex, context);

            boolean nonEmpty = nodeTypeBehvavior.endProduction(nodeInstance, context);
            if (nonEmpty) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_3_1_3_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * This is the second column, which holds the element's summary notes.
     */
    private void m1_3_1_3_2(IElement sourceElement, int iterationNumber, int iterationIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setBookmark(true);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // The column index 1 places this cell next to the name cell written at index 0.
            nodeInstance.setParameter("columnIndex", 1);
            IProductionBehavior nodeTypeBehvavior = (IProductionBehavior) nodeInstance.getNodeType()
                    .getNodeBehavior();
            nodeTypeBehvavior.beginProduction(nodeInstance, sourceElement, iterationNumber, iterationIndex, context);
            m1_3_1_3_2_1(sourceElement, iterationNumber, iterationIndex, context);

            boolean nonEmpty = nodeTypeBehvavior.endProduction(nodeInstance, context);
            if (nonEmpty) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_3_1_3_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * This finds the notes named "summary" on the element and writes the content of each one. It
     * writes nothing when there are none.
     */
    private void m1_3_1_3_2_1(IElement sourceElement, int iterationNumber, int iterationIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            // The noteName parameter selects which notes are kept. m2_1_1_2 uses "description"
            // with the same pattern.
            nodeInstance.setParameter("noteName", "summary");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            INavigationBehavior nodeTypeBehvavior = (INavigationBehavior) nodeInstance.getNodeType()
                    .getNodeBehavior();
            AbstractList<IElement> resultList = nodeTypeBehvavior.navigate(nodeInstance, sourceElement,
                    iterationNumber, iterationIndex, context);

            filterNodoc(resultList);
            
            for (int i = 0; i < resultList.size(); i++) 
            {
                context.addContext(new IterationContext(resultList.get(i)));
                m1_3_1_3_2_1_1(resultList.get(i), i, resultList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_3_1_3_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * This writes the "$Content" of one note as character text with no character style.
     */
    private void m1_3_1_3_2_1_1(IElement sourceElement, int iterationNumber, int iterationIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior nodeTypeBehvavior = (IProductionBehavior) nodeInstance.getNodeType()
                    .getNodeBehavior();
            nodeTypeBehvavior.beginProduction(nodeInstance, sourceElement, iterationNumber, iterationIndex, context);

            boolean nonEmpty = nodeTypeBehvavior.endProduction(nodeInstance, context);
            if (nonEmpty) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_3_1_3_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * This runs m5 once for each package found from the source element, with an iteration context
     * pushed for each one.
     */
    private void m1_5(IElement sourceElement, int iterationNumber, int iterationIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IPackage.class);
            nodeInstance.setOutputMetaclass(IPackage.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior nodeTypeBehvavior = (INavigationBehavior) nodeInstance.getNodeType()
                    .getNodeBehavior();
            AbstractList<IElement> resultList = nodeTypeBehvavior.navigate(nodeInstance, sourceElement,
                    iterationNumber, iterationIndex, context);

            filterNodoc(resultList);
            
            for (int i = 0; i < resultList.size(); i++) 
            {
                context.addContext(new IterationContext(resultList.get(i)));
                m5(resultList.get(i), i, resultList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_5", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * This opens a numbered section that starts on a new page and wraps the output of m13.
     */
    private void m1_6(IElement sourceElement, int iterationNumber, int iterationIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("startOnNewPage", true);
            nodeInstance.setParameter("text", "Annexe - Comportements des operations");
            // Because removeEmptySection is true, the section can be dropped when m13 produces
            // nothing.
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");
            IProductionBehavior nodeTypeBehvavior = (IProductionBehavior) nodeInstance.getNodeType()
                    .getNodeBehavior();
            nodeTypeBehvavior.beginProduction(nodeInstance, sourceElement, iterationNumber, iterationIndex, context);
            // m13 is called inside the section, before endProduction, so its output is nested in
            // this section.
            m13(sourceElement, iterationNumber, iterationIndex, context);

            boolean nonEmpty = nodeTypeBehvavior.endProduction(nodeInstance, context);
            if (nonEmpty) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_6", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * This only delegates to m2_1. It exists to wrap failures with the id "2".
     */
    private void m2(IElement sourceElement, int iterationNumber, int iterationIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            m2_1(sourceElement, iterationNumber, iterationIndex, context);

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * This builds the actors table. It has a header row with "Acteur" and "Description" in columns
     * 0 and 1, and a caption.
     */
    private void m2_1(IElement sourceElement, int iterationNumber, int iterationIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("headerTitle39", "");
            nodeInstance.setParameter("headerTitle38", "");
            nodeInstance.setParameter("headerTitle36", "");
            nodeInstance.setParameter("headerTitle37", "");
            nodeInstance.setParameter("headerTitle34", "");
            nodeInstance.setParameter("headerTitle35", "");
            nodeInstance.setParameter("headerTitle32", "");
            // Unlike m1_3_1, this table has a header, so headerTitle0 and headerTitle1 become the
            // column titles.
            nodeInstance.setParameter("tableWithHeader", true);
            nodeInstance.setParameter("headerTitle33", "");
            nodeInstance.setParameter("headerTitle30", "");
            nodeInstance.setParameter("headerTitle31", "");
            nodeInstance.setParameter("headerAlignment", "CENTER");
            nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
            nodeInstance.setParameter("headerTitle28", "");
            nodeInstance.setParameter("headerTitle27", "");
            nodeInstance.setParameter("headerTitle29", "");
            nodeInstance.setParameter("headerTitle23", "");
            nodeInstance.setParameter("headerTitle24", "");
            nodeInstance.setParameter("headerTitle25", "");
            nodeInstance.setParameter("headerTitle26", "");
            nodeInstance.setParameter("headerTitle20", "");
            nodeInstance.setParameter("horizontal", true);
            nodeInstance.setParameter("headerTitle21", "");
            nodeInstance.setParameter("headerTitle22", "");
            nodeInstance.setParameter("headerTitle19", "");
            nodeInstance.setParameter("headerTitle18", "");
            nodeInstance.setParameter("headerTitle17", "");
            nodeInstance.setParameter("headerTitle16", "");
            nodeInstance.setParameter("headerTitle10", "");
            nodeInstance.setParameter("headerTitle11", "");
            nodeInstance.setParameter("headerTitle14", "");
            nodeInstance.setParameter("headerTitle15", "");
            nodeInstance.setParameter("headerTitle0", "Acteur");
            nodeInstance.setParameter("headerTitle12", "");
            nodeInstance.setParameter("headerTitle1", "Description");
            nodeInstance.setParameter("headerTitle13", "");
            nodeInstance.setParameter("headerTitle2", "");
            nodeInstance.setParameter("headerTitle3", "");
            nodeInstance.setParameter("headerTitle4", "");
            nodeInstance.setParameter("headerTitle5", "");
            nodeInstance.setParameter("headerTitle6", "");
            nodeInstance.setParameter("headerTitle7", "");
            nodeInstance.setParameter("headerTitle8", "");
            nodeInstance.setParameter("headerTitle9", "");
            nodeInstance.setParameter("headerTitle49", "");
            nodeInstance.setParameter("nbLines", 2);
            nodeInstance.setParameter("caption", "Table des acteurs");
            nodeInstance.setParameter("headerTitle40", "");
            nodeInstance.setParameter("tableAlignment", "BOTH");
            nodeInstance.setParameter("headerTitle42", "");
            nodeInstance.setParameter("headerTitle41", "");
            nodeInstance.setParameter("headerTitle44", "");
            nodeInstance.setParameter("headerTitle43", "");
            nodeInstance.setParameter("headerTitle46", "");
            nodeInstance.setParameter("headerTitle45", "");
            nodeInstance.setParameter("headerTitle48", "");
            nodeInstance.setParameter("headerTitle47", "");
            IProductionBehavior nodeTypeBehvavior = (IProductionBehavior) nodeInstance.getNodeType()
                    .getNodeBehavior();
            nodeTypeBehvavior.beginProduction(nodeInstance, sourceElement, iterationNumber, iterationIndex, context);
            // Every actor row is added between beginProduction and endProduction of this single
            // table.
            m2_1_1(sourceElement, iterationNumber, iterationIndex, context);

            boolean nonEmpty = nodeTypeBehvavior.endProduction(nodeInstance, context);
            if (nonEmpty) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * This searches from a package for actors and writes one row for each actor: the name in
     * column 0, then the description.
     */
    private void m2_1_1(IElement sourceElement, int iterationNumber, int iterationIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IPackage.class);
            // The output metaclass is IActor, so the rows cover actors only, even though the
            // search starts from a package.
            nodeInstance.setOutputMetaclass(IActor.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior nodeTypeBehvavior = (INavigationBehavior) nodeInstance.getNodeType()
                    .getNodeBehavior();
            AbstractList<IElement> resultList = nodeTypeBehvavior.navigate(nodeInstance, sourceElement,
                    iterationNumber, iterationIndex, context);

            filterNodoc(resultList);
            
            for (int i = 0; i < resultList.size(); i++) 
            {
                context.addContext(new IterationContext(resultList.get(i)));
                IElement sourceElement1 = resultList.get(i);
                m2_1_1_1(sourceElement1, i, resultList.size(), context);
                // The description is not wrapped in its own table cell here, unlike the summary in
                // m1_3_1_3_2. Its notes are produced directly after the name cell.
                m2_1_1_2(sourceElement1, i, resultList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * This is the name cell for an actor. The text is the "$Name" expression directly, with no
     * child node and no bookmark.
     */
    private void m2_1_1_1(IElement sourceElement, int iterationNumber, int iterationIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("columnIndex", 0);
            IProductionBehavior nodeTypeBehvavior = (IProductionBehavior) nodeInstance.getNodeType()
                    .getNodeBehavior();
            nodeTypeBehvavior.beginProduction(nodeInstance, sourceElement, iterationNumber, iterationIndex, context);

            boolean nonEmpty = nodeTypeBehvavior.endProduction(nodeInstance, context);
            if (nonEmpty) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * This finds the notes named "description" on the actor and writes each one through
     * m2_1_1_2_1.
     */
    private void m2_1_1_2(IElement sourceElement, int iterationNumber, int iterationIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            INavigationBehavior nodeTypeBehvavior = (INavigationBehavior) nodeInstance.getNodeType()
                    .getNodeBehavior();
            AbstractList<IElement> resultList = nodeTypeBehvavior.navigate(nodeInstance, sourceElement,
                    iterationNumber, iterationIndex, context);

            filterNodoc(resultList);
            
            // When an actor has several description notes, each one is written in turn with its
            // own context, in the order they come back from navigate.
            for (int i = 0; i < resultList.size(); i++) 
            {
                context.addContext(new IterationContext(resultList.get(i)));
                m2_1_1_2_1(resultList.get(i), i, resultList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    }
