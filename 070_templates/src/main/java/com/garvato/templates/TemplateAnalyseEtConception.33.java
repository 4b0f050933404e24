/*
 * Builds part of a document from a UML model by chaining document-publisher nodes: each method
 * configures one NodeInstance with a node type class name and fixed parameters, then runs it
 * against the current model element. Navigation methods loop over the elements their node returns,
 * while production methods bracket any nested calls between beginProduction and endProduction so
 * that nested output lands inside them. Through m10, an enumeration gets a numbered section whose
 * heading names it, owner-path subtitles from m11, the output of m19 and m20, and a two-column
 * table that lists each literal with the content of its description notes. Before calling
 * children, each navigation loop pushes one IterationContext per result onto the shared context
 * and pops it afterwards, passing the result's index and the list size as sibling counts. Each
 * method rethrows a TemplateNodeException unchanged and logs any other exception, wrapping it in a
 * new one tagged with its own node id.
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
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Enumeration;
import org.modelio.metamodel.uml.statik.EnumerationLiteral;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Every node method reads the activation context and logger below. Apart from them, the data
 * passed from method to method is the base element, the two sibling counts and the iteration
 * context handed down each call.
 */
public class TemplateAnalyseEtConception implements ITemplate {
	/**
	 * Set on every NodeInstance before it runs, and incremented once for each node whose
	 * endProduction returns true, so it accumulates a production count across the whole tree of
	 * calls.
	 */
	private final ActivationContext activationContext;
	/**
	 * Receives each unexpected exception just before it is wrapped, so the full exception reaches
	 * the log while the rethrown TemplateNodeException is built from its localized message text.
	 */
	private final DocumentPublisherLogService logger;

	
	

	/**
	 * Finds the notes named description on base and writes one paragraph per note through
	 * m9_1_6_2_1; when navigation finds no such note, nothing is written and the production count
	 * stays unchanged.
	 */
	private void m9_1_6_2(MObject base, int previousSiblingsOccurenceCount, int siblingsOccurenceCount, IterationContext context) throws TemplateNodeException {
			try {
				// Each call builds its own NodeInstance, so parameters set here never carry over
				// to another call, another loop iteration or a recursion level.
				NodeInstance nodeInstance = new NodeInstance();
									
															// The node type is chosen by this fully qualified
															// class name string and resolved later by
															// getNodeType(). A wrong name shows up only when the
															// node runs, as an exception that the generic catch
															// wraps with id 9_1_6_2.
															nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
									
					
					
					
									
									// The context is attached before the behaviour is fetched and
									// run, the same order used by every method in this class.
									nodeInstance.setContext(activationContext);
								
					
					
										
					
					
											
													// Declares the navigation as going from a
													// ModelElement input to Note outputs, the type of
													// each element handed to m9_1_6_2_1.
													nodeInstance.setInputMetaclass(ModelElement.class);
												
											
					
					
											
													nodeInstance.setOutputMetaclass(Note.class);
												
											
												
													// Notes are selected by the name description;
													// m10_1_4_1_2_1 uses the same value, so the
													// standalone paragraphs and the table cells draw on
													// the same kind of note.
													nodeInstance.setParameter("noteName", "description");
												
												
												
													// With sort off, notes keep the order in which
													// navigation yields them, and that order is the
													// order in which the paragraphs are written.
													nodeInstance.setParameter("sort", false);
												
												
												
												
													nodeInstance.setParameter("sequenceMode", true);
												
												
											
										
					
					// The cast to INavigationBehavior holds because the class name above names a
					// navigation node. Pointing it at a production node would throw
					// ClassCastException here, which is then logged and wrapped.
					INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
					// navigate receives this method's own sibling counts, which describe base
					// among its siblings rather than the notes being returned.
					List<? extends MObject> outputList = nodeBehavior.navigate(nodeInstance, base, previousSiblingsOccurenceCount, siblingsOccurenceCount, context);
					
					// The list is read only after this call, so the indices and the size passed to
					// children reflect whatever filterNodoc leaves in it.
					filterNodoc(outputList);	
					int i=0;
					// Each child receives its index and the list size: three notes give the pairs
					// (0,3), (1,3) and (2,3).
					for (i=0; i<outputList.size(); i++) {
						// The note is pushed as the current iteration context and also passed as
						// base, so the child works against that note.
						context.addContext(new IterationContext(outputList.get(i)));
					m9_1_6_2_1(outputList.get(i), i, outputList.size(), context);
						// Pops the entry pushed above, so the next note and the code after the
						// loop see the context stack as it was.
						context.removeContext();
					}
					
			}
			catch(TemplateNodeException e) {
				// Already tagged with the id of a deeper node, so it is passed up unchanged rather
				// than rewrapped with this node's id.
				throw e;
			}
			catch(Exception e) {
				logger.error(e);
				// Only the text from getLocalizedMessage() goes into the new exception, and that
				// text is null for exceptions created without a message.
				throw new TemplateNodeException("9_1_6_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
				
			}
	}

	/**
	 * Writes one Normal-style paragraph whose text template is $Content, run with base, a note
	 * supplied by m9_1_6_2, as the current element.
	 */
	private void m9_1_6_2_1(MObject base, int previousSiblingsOccurenceCount, int siblingsOccurenceCount, IterationContext context) throws TemplateNodeException {
			try {
				NodeInstance nodeInstance = new NodeInstance();
									
															nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
									
					
					
					
									
									nodeInstance.setContext(activationContext);
								
					
					
										
												nodeInstance.setParameter("text", "$Content");
											
												
												
													nodeInstance.setParameter("paragraphStyle", "Normal");
												
												
												
													nodeInstance.setParameter("characterStyle", "None");
												
												
												
													nodeInstance.setParameter("removeEmptyParagraph", false);
												
												
											
										
					
					IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
					// Begin and end are called back to back because this paragraph has no nested
					// nodes.
					nodeBehavior.beginProduction(nodeInstance, base, previousSiblingsOccurenceCount, siblingsOccurenceCount, context);
						// The shared count rises only when endProduction returns true; a false
						// result leaves it unchanged without raising an error.
						if (nodeBehavior.endProduction(nodeInstance, context)==true) {
							activationContext.incrementProductionCount();
						}
			}
			catch(TemplateNodeException e) {
				throw e;
			}
			catch(Exception e) {
				logger.error(e);
				// The id passed here matches the method's suffix, so a logged failure can be
				// traced to the node that raised it.
				throw new TemplateNodeException("9_1_6_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
				
			}
	}

	/**
	 * Thin wrapper around m10_1 that adds no node of its own; it only tags exceptions that are not
	 * already a TemplateNodeException with id 10.
	 */
	private void m10(MObject base, int previousSiblingsOccurenceCount, int siblingsOccurenceCount, IterationContext context) throws TemplateNodeException {
	
		try {
			
		m10_1(base, previousSiblingsOccurenceCount, siblingsOccurenceCount, context);
		}
		catch(TemplateNodeException e) {
			throw e;
		}
		catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("10", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Opens a numbered section for the enumeration base and produces everything between
	 * beginProduction and endProduction, so the output of m11, m19, m20 and the literal table
	 * nests under the heading.
	 */
	private void m10_1(MObject base, int previousSiblingsOccurenceCount, int siblingsOccurenceCount, IterationContext context) throws TemplateNodeException {
			try {
				NodeInstance nodeInstance = new NodeInstance();
									
															nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
									
					
					
					
									
									nodeInstance.setContext(activationContext);
								
					
					
										
												nodeInstance.setParameter("startOnNewPage", false);
											
												
												
													// Heading text is Enumération followed by the quoted
													// $Name placeholder; the escaped quotes are part of
													// the template text.
													nodeInstance.setParameter("text", "Enumération \"$Name\"");
												
												
												
													// removeEmptySection is true here, while the
													// paragraphs in this class set removeEmptyParagraph
													// to false.
													nodeInstance.setParameter("removeEmptySection", true);
												
												
												
													nodeInstance.setParameter("sectionStyle", "Titre n+1");
												
												
												
													nodeInstance.setParameter("numbering", true);
												
												
												
													nodeInstance.setParameter("showIcon", false);
												
												
												
													nodeInstance.setParameter("alternativeText", "");
												
												
											
										
					
					IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
					nodeBehavior.beginProduction(nodeInstance, base, previousSiblingsOccurenceCount, siblingsOccurenceCount, context);
					// The four calls run in this order between begin and end, so reordering them
					// reorders the blocks inside the section. Each call receives the same base and
					// sibling counts as this method.
					m11(base, previousSiblingsOccurenceCount, siblingsOccurenceCount, context);
					m19(base, previousSiblingsOccurenceCount, siblingsOccurenceCount, context);
					m20(base, previousSiblingsOccurenceCount, siblingsOccurenceCount, context);
					m10_1_4(base, previousSiblingsOccurenceCount, siblingsOccurenceCount, context);
						// This counts the section itself, on top of whatever the nested calls have
						// already counted.
						if (nodeBehavior.endProduction(nodeInstance, context)==true) {
							activationContext.incrementProductionCount();
						}
			}
			catch(TemplateNodeException e) {
				throw e;
			}
			catch(Exception e) {
				logger.error(e);
				throw new TemplateNodeException("10_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
				
			}
	}

	/**
	 * Builds the literal table for base: a horizontal table with a header row and two titled
	 * columns, Nom and Description, filled row by row by m10_1_4_1 between begin and end.
	 */
	private void m10_1_4(MObject base, int previousSiblingsOccurenceCount, int siblingsOccurenceCount, IterationContext context) throws TemplateNodeException {
			try {
				NodeInstance nodeInstance = new NodeInstance();
									
															nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
									
					
					
					
									
									nodeInstance.setContext(activationContext);
								
					
					
										
												// Fifty header titles, indices 0 to 49, are set in
												// this method, and only indices 0 and 1 carry text;
												// these match the cells written at columnIndex 0 and
												// 1 by m10_1_4_1_1 and m10_1_4_1_2.
												nodeInstance.setParameter("headerTitle19", "");
											
												
												
													nodeInstance.setParameter("headerTitle18", "");
												
												
												
													nodeInstance.setParameter("headerTitle17", "");
												
												
												
													nodeInstance.setParameter("headerTitle16", "");
												
												
												
													nodeInstance.setParameter("headerTitle39", "");
												
												
												
													nodeInstance.setParameter("headerTitle38", "");
												
												
												
													nodeInstance.setParameter("headerTitle36", "");
												
												
												
													nodeInstance.setParameter("headerTitle10", "");
												
												
												
													nodeInstance.setParameter("headerTitle37", "");
												
												
												
													nodeInstance.setParameter("headerTitle11", "");
												
												
												
													nodeInstance.setParameter("headerTitle34", "");
												
												
												
													nodeInstance.setParameter("headerTitle35", "");
												
												
												
													nodeInstance.setParameter("headerTitle32", "");
												
												
												
													nodeInstance.setParameter("headerTitle14", "");
												
												
												
													nodeInstance.setParameter("headerTitle33", "");
												
												
												
													// Each title is keyed by its own parameter name, so
													// the scattered order of these calls has no effect
													// on which title goes with which index.
													nodeInstance.setParameter("headerTitle0", "Nom");
												
												
												
													nodeInstance.setParameter("tableWithHeader", true);
												
												
												
													nodeInstance.setParameter("headerTitle15", "");
												
												
												
													nodeInstance.setParameter("headerTitle30", "");
												
												
												
													nodeInstance.setParameter("headerTitle1", "Description");
												
												
												
													nodeInstance.setParameter("headerTitle12", "");
												
												
												
													nodeInstance.setParameter("headerTitle31", "");
												
												
												
													nodeInstance.setParameter("headerTitle2", "");
												
												
												
													nodeInstance.setParameter("headerTitle13", "");
												
												
												
													nodeInstance.setParameter("headerTitle3", "");
												
												
												
													nodeInstance.setParameter("headerTitle4", "");
												
												
												
													nodeInstance.setParameter("headerAlignment", "CENTER");
												
												
												
													nodeInstance.setParameter("headerTitle5", "");
												
												
												
													nodeInstance.setParameter("headerTitle6", "");
												
												
												
													nodeInstance.setParameter("headerTitle7", "");
												
												
												
													nodeInstance.setParameter("headerTitle8", "");
												
												
												
													nodeInstance.setParameter("headerTitle9", "");
												
												
												
													nodeInstance.setParameter("headerTitle49", "");
												
												
												
													// Set to 2, the same number as the titled headers
													// and as the distinct columnIndex values 0 and 1
													// used by the cells.
													nodeInstance.setParameter("nbLines", 2);
												
												
												
													nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
												
												
												
													// The caption repeats $Name. The table node receives
													// base, the enumeration, at beginProduction, before
													// m10_1_4_1 pushes any literal.
													nodeInstance.setParameter("caption", "Enumérés de l'énumération \"$Name\"");
												
												
												
													nodeInstance.setParameter("headerTitle28", "");
												
												
												
													nodeInstance.setParameter("headerTitle27", "");
												
												
												
													nodeInstance.setParameter("headerTitle29", "");
												
												
												
													nodeInstance.setParameter("headerTitle23", "");
												
												
												
													nodeInstance.setParameter("headerTitle24", "");
												
												
												
													nodeInstance.setParameter("headerTitle25", "");
												
												
												
													nodeInstance.setParameter("headerTitle26", "");
												
												
												
													nodeInstance.setParameter("headerTitle20", "");
												
												
												
													nodeInstance.setParameter("headerTitle40", "");
												
												
												
													nodeInstance.setParameter("headerTitle21", "");
												
												
												
													nodeInstance.setParameter("horizontal", true);
												
												
												
													nodeInstance.setParameter("headerTitle22", "");
												
												
												
													nodeInstance.setParameter("tableAlignment", "BOTH");
												
												
												
													nodeInstance.setParameter("headerTitle42", "");
												
												
												
													nodeInstance.setParameter("headerTitle41", "");
												
												
												
													nodeInstance.setParameter("headerTitle44", "");
												
												
												
													nodeInstance.setParameter("headerTitle43", "");
												
												
												
													nodeInstance.setParameter("headerTitle46", "");
												
												
												
													nodeInstance.setParameter("headerTitle45", "");
												
												
												
													nodeInstance.setParameter("headerTitle48", "");
												
												
												
													nodeInstance.setParameter("headerTitle47", "");
												
												
											
										
					
					IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
					nodeBehavior.beginProduction(nodeInstance, base, previousSiblingsOccurenceCount, siblingsOccurenceCount, context);
					// Rows are produced between the table's begin and end so that they land inside
					// the table.
					m10_1_4_1(base, previousSiblingsOccurenceCount, siblingsOccurenceCount, context);
						if (nodeBehavior.endProduction(nodeInstance, context)==true) {
							activationContext.incrementProductionCount();
						}
			}
			catch(TemplateNodeException e) {
				throw e;
			}
			catch(Exception e) {
				logger.error(e);
				throw new TemplateNodeException("10_1_4", "TemplateAnalyseEtConception", e.getLocalizedMessage());
				
			}
	}

	/**
	 * Navigates from the enumeration to its literals through the Value relation. For each literal,
	 * it fills the Nom cell and then the Description cell; with no literals, the loop body never
	 * runs and no row content is written.
	 */
	private void m10_1_4_1(MObject base, int previousSiblingsOccurenceCount, int siblingsOccurenceCount, IterationContext context) throws TemplateNodeException {
			try {
				NodeInstance nodeInstance = new NodeInstance();
									
															nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
									
					
					
					
									
									nodeInstance.setContext(activationContext);
								
					
					
										
					
					
											
													// Declares the input as Enumeration and the output
													// as EnumerationLiteral, the type that both cell
													// methods receive as base.
													nodeInstance.setInputMetaclass(Enumeration.class);
												
											
					
					
											
													nodeInstance.setOutputMetaclass(EnumerationLiteral.class);
												
											
												
												
													nodeInstance.setParameter("sort", false);
												
												
												
													nodeInstance.setParameter("outputStereotype", "None");
												
												
												
													// Value is the relation followed from the
													// enumeration to its literals; m11_1 uses Owner
													// instead to walk upward.
													nodeInstance.setParameter("relation", "Value");
												
												
												
												
													// The same sequenceMode value is set on every
													// navigation node in this class.
													nodeInstance.setParameter("sequenceMode", true);
												
												
												
													nodeInstance.setParameter("inputStereotype", "None");
												
												
											
										
					
					INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
					List<? extends MObject> outputList = nodeBehavior.navigate(nodeInstance, base, previousSiblingsOccurenceCount, siblingsOccurenceCount, context);
					
					filterNodoc(outputList);	
					int i=0;
					for (i=0; i<outputList.size(); i++) {
						context.addContext(new IterationContext(outputList.get(i)));
					// Both cells receive the same literal, index and size. Calling them in this
					// order writes the name cell before the description cell, matching columnIndex
					// 0 and then 1.
					MObject o = outputList.get(i);
					m10_1_4_1_1(o,i, outputList.size(), context);
					m10_1_4_1_2(o,i, outputList.size(), context);
						context.removeContext();
					}
					
			}
			catch(TemplateNodeException e) {
				throw e;
			}
			catch(Exception e) {
				logger.error(e);
				throw new TemplateNodeException("10_1_4_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
				
			}
	}

	/**
	 * Writes the literal's $Name into column 0, left aligned, as a single cell with no nested
	 * nodes.
	 */
	private void m10_1_4_1_1(MObject base, int previousSiblingsOccurenceCount, int siblingsOccurenceCount, IterationContext context) throws TemplateNodeException {
			try {
				NodeInstance nodeInstance = new NodeInstance();
									
															nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
									
					
					
					
									
									nodeInstance.setContext(activationContext);
								
					
					
										
												nodeInstance.setParameter("insertionEnabled", true);
											
												
												
													nodeInstance.setParameter("alignment", "LEFT");
												
												
												
													nodeInstance.setParameter("text", "$Name");
												
												
												
													nodeInstance.setParameter("paragraphStyle", "Normal");
												
												
												
													nodeInstance.setParameter("characterStyle", "None");
												
												
												
													// Must stay aligned with headerTitle0, Nom, in
													// m10_1_4; a different index would put the name
													// under another header.
													nodeInstance.setParameter("columnIndex", 0);
												
												
											
										
					
					IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
					nodeBehavior.beginProduction(nodeInstance, base, previousSiblingsOccurenceCount, siblingsOccurenceCount, context);
						if (nodeBehavior.endProduction(nodeInstance, context)==true) {
							activationContext.incrementProductionCount();
						}
			}
			catch(TemplateNodeException e) {
				throw e;
			}
			catch(Exception e) {
				logger.error(e);
				throw new TemplateNodeException("10_1_4_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
				
			}
	}

	/**
	 * Opens the column 1 cell with empty text and lets m10_1_4_1_2_1 fill it from the literal's
	 * description notes, so a literal without such notes gets a Description cell with no text.
	 */
	private void m10_1_4_1_2(MObject base, int previousSiblingsOccurenceCount, int siblingsOccurenceCount, IterationContext context) throws TemplateNodeException {
			try {
				NodeInstance nodeInstance = new NodeInstance();
									
															nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
									
					
					
					
									
									nodeInstance.setContext(activationContext);
								
					
					
										
												nodeInstance.setParameter("insertionEnabled", true);
											
												
												
													nodeInstance.setParameter("alignment", "BOTH");
												
												
												
													// Left empty on purpose, because the cell text comes
													// from the nested note navigation rather than from a
													// template.
													nodeInstance.setParameter("text", "");
												
												
												
													nodeInstance.setParameter("paragraphStyle", "Normal");
												
												
												
													nodeInstance.setParameter("characterStyle", "None");
												
												
												
													nodeInstance.setParameter("columnIndex", 1);
												
												
											
										
					
					IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
					nodeBehavior.beginProduction(nodeInstance, base, previousSiblingsOccurenceCount, siblingsOccurenceCount, context);
					// Called between the cell's begin and end so that the note text is written
					// inside this cell.
					m10_1_4_1_2_1(base, previousSiblingsOccurenceCount, siblingsOccurenceCount, context);
						if (nodeBehavior.endProduction(nodeInstance, context)==true) {
							activationContext.incrementProductionCount();
						}
			}
			catch(TemplateNodeException e) {
				throw e;
			}
			catch(Exception e) {
				logger.error(e);
				throw new TemplateNodeException("10_1_4_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
				
			}
	}

	/**
	 * Uses the same note navigation as m9_1_6_2, but writes each note's content as inline
	 * characters inside the open table cell instead of as a separate paragraph. Several notes are
	 * written one after another in the same cell.
	 */
	private void m10_1_4_1_2_1(MObject base, int previousSiblingsOccurenceCount, int siblingsOccurenceCount, IterationContext context) throws TemplateNodeException {
			try {
				NodeInstance nodeInstance = new NodeInstance();
									
															nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
									
					
					
					
									
									nodeInstance.setContext(activationContext);
								
					
					
										
					
					
											
													nodeInstance.setInputMetaclass(ModelElement.class);
												
											
					
					
											
													nodeInstance.setOutputMetaclass(Note.class);
												
											
												
													nodeInstance.setParameter("noteName", "description");
												
												
												
													nodeInstance.setParameter("sort", false);
												
												
												
												
													nodeInstance.setParameter("sequenceMode", true);
												
												
											
										
					
					INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
					List<? extends MObject> outputList = nodeBehavior.navigate(nodeInstance, base, previousSiblingsOccurenceCount, siblingsOccurenceCount, context);
					
					filterNodoc(outputList);	
					int i=0;
					for (i=0; i<outputList.size(); i++) {
						context.addContext(new IterationContext(outputList.get(i)));
					// Each note becomes both the pushed iteration context and the base for the
					// character node.
					m10_1_4_1_2_1_1(outputList.get(i), i, outputList.size(), context);
						context.removeContext();
					}
					
			}
			catch(TemplateNodeException e) {
				throw e;
			}
			catch(Exception e) {
				logger.error(e);
				throw new TemplateNodeException("10_1_4_1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
				
			}
	}

	/**
	 * Appends the note's $Content as a run of characters with no character style to whatever
	 * paragraph or cell is currently open.
	 */
	private void m10_1_4_1_2_1_1(MObject base, int previousSiblingsOccurenceCount, int siblingsOccurenceCount, IterationContext context) throws TemplateNodeException {
			try {
				NodeInstance nodeInstance = new NodeInstance();
									
															nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
									
					
					
					
									
									nodeInstance.setContext(activationContext);
								
					
					
										
												nodeInstance.setParameter("text", "$Content");
											
												
												
													nodeInstance.setParameter("characterStyle", "None");
												
												
											
										
					
					IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
					nodeBehavior.beginProduction(nodeInstance, base, previousSiblingsOccurenceCount, siblingsOccurenceCount, context);
						if (nodeBehavior.endProduction(nodeInstance, context)==true) {
							activationContext.incrementProductionCount();
						}
			}
			catch(TemplateNodeException e) {
				throw e;
			}
			catch(Exception e) {
				logger.error(e);
				throw new TemplateNodeException("10_1_4_1_2_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
				
			}
	}

	/**
	 * Wrapper that starts the owner-path subtitles for base; only exceptions escaping m11_1 that
	 * are not a TemplateNodeException get id 11.
	 */
	private void m11(MObject base, int previousSiblingsOccurenceCount, int siblingsOccurenceCount, IterationContext context) throws TemplateNodeException {
	
		try {
			
		m11_1(base, previousSiblingsOccurenceCount, siblingsOccurenceCount, context);
		}
		catch(TemplateNodeException e) {
			throw e;
		}
		catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("11", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Follows the Owner relation one step from base and writes one subtitle paragraph per owner
	 * found, so an element that navigation gives no owner gets none.
	 */
	private void m11_1(MObject base, int previousSiblingsOccurenceCount, int siblingsOccurenceCount, IterationContext context) throws TemplateNodeException {
			try {
				NodeInstance nodeInstance = new NodeInstance();
									
															nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
									
					
					
					
									
									nodeInstance.setContext(activationContext);
								
					
					
										
					
					
											
													// ModelTree is both the input and the output type,
													// so the owner handed to m11_1_1 can itself be
													// navigated by Owner again.
													nodeInstance.setInputMetaclass(ModelTree.class);
												
											
					
					
											
													nodeInstance.setOutputMetaclass(ModelTree.class);
												
											
												
													nodeInstance.setParameter("sort", false);
												
												
												
													nodeInstance.setParameter("outputStereotype", "None");
												
												
												
													nodeInstance.setParameter("relation", "Owner");
												
												
												
												
													nodeInstance.setParameter("sequenceMode", true);
												
												
												
													nodeInstance.setParameter("inputStereotype", "None");
												
												
											
										
					
					INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
					List<? extends MObject> outputList = nodeBehavior.navigate(nodeInstance, base, previousSiblingsOccurenceCount, siblingsOccurenceCount, context);
					
					filterNodoc(outputList);	
					int i=0;
					for (i=0; i<outputList.size(); i++) {
						context.addContext(new IterationContext(outputList.get(i)));
					m11_1_1(outputList.get(i), i, outputList.size(), context);
						context.removeContext();
					}
					
			}
			catch(TemplateNodeException e) {
				throw e;
			}
			catch(Exception e) {
				logger.error(e);
				throw new TemplateNodeException("11_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
				
			}
	}

	/**
	 * Opens a Soustitre paragraph that starts with provient de and the $Class placeholder for the
	 * owner. Inside the same paragraph it then appends the dotted ancestor path from m11_1_1_1,
	 * followed by the output of m11_1_1_2 and m11_1_1_3.
	 */
	private void m11_1_1(MObject base, int previousSiblingsOccurenceCount, int siblingsOccurenceCount, IterationContext context) throws TemplateNodeException {
			try {
				NodeInstance nodeInstance = new NodeInstance();
									
															nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
									
					
					
					
									
									nodeInstance.setContext(activationContext);
								
					
					
										
												// The trailing space separates the placeholder text
												// from the path characters appended directly after
												// it.
												nodeInstance.setParameter("text", "provient de $Class ");
											
												
												
													nodeInstance.setParameter("paragraphStyle", "Soustitre");
												
												
												
													nodeInstance.setParameter("characterStyle", "Emphaseple");
												
												
												
													nodeInstance.setParameter("removeEmptyParagraph", false);
												
												
											
										
					
					IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
					nodeBehavior.beginProduction(nodeInstance, base, previousSiblingsOccurenceCount, siblingsOccurenceCount, context);
					// These three calls run while the paragraph is still open, so their character
					// nodes join this paragraph instead of starting new ones.
					m11_1_1_1(base, previousSiblingsOccurenceCount, siblingsOccurenceCount, context);
					m11_1_1_2(base, previousSiblingsOccurenceCount, siblingsOccurenceCount, context);
					m11_1_1_3(base, previousSiblingsOccurenceCount, siblingsOccurenceCount, context);
						if (nodeBehavior.endProduction(nodeInstance, context)==true) {
							activationContext.incrementProductionCount();
						}
			}
			catch(TemplateNodeException e) {
				throw e;
			}
			catch(Exception e) {
				logger.error(e);
				throw new TemplateNodeException("11_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
				
			}
	}

	/**
	 * Writes the ancestors of base as a dotted path, root first, by recursion: for each owner o,
	 * it first calls itself on o, then writes a dot if o has an owner, then writes o's name. The
	 * recursion ends only where navigation returns no owner. Example: base P1 owned by P2, which
	 * is owned by root P3, yields P3 and then .P2, giving P3.P2; P1 itself is not written here.
	 */
	private void m11_1_1_1(MObject base, int previousSiblingsOccurenceCount, int siblingsOccurenceCount, IterationContext context) throws TemplateNodeException {
			try {
				NodeInstance nodeInstance = new NodeInstance();
									
															nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
									
					
					
					
									
									nodeInstance.setContext(activationContext);
								
					
					
										
					
					
											
													nodeInstance.setInputMetaclass(ModelTree.class);
												
											
					
					
											
													nodeInstance.setOutputMetaclass(ModelTree.class);
												
											
												
													nodeInstance.setParameter("sort", false);
												
												
												
													nodeInstance.setParameter("outputStereotype", "None");
												
												
												
													nodeInstance.setParameter("relation", "Owner");
												
												
												
												
													nodeInstance.setParameter("sequenceMode", true);
												
												
												
													nodeInstance.setParameter("inputStereotype", "None");
												
												
											
										
					
					INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
					List<? extends MObject> outputList = nodeBehavior.navigate(nodeInstance, base, previousSiblingsOccurenceCount, siblingsOccurenceCount, context);
					
					filterNodoc(outputList);	
					int i=0;
					for (i=0; i<outputList.size(); i++) {
						context.addContext(new IterationContext(outputList.get(i)));
					MObject o = outputList.get(i);
					// Recursing before writing o's own pieces is what puts the outermost ancestor
					// first in the path.
					m11_1_1_1(o,i, outputList.size(), context);
					// Emits the separator only when o itself has an owner, so no dot precedes the
					// root's name.
					m11_1_1_1_2(o,i, outputList.size(), context);
					// The name comes after the dot, so each step reads separator then name, as in
					// .P2.
					m11_1_1_1_3(o,i, outputList.size(), context);
						context.removeContext();
					}
					
			}
			catch(TemplateNodeException e) {
				throw e;
			}
			catch(Exception e) {
				logger.error(e);
				throw new TemplateNodeException("11_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
				
			}
	}

	/**
	 * Navigates once more to the owner of base and writes a dot for each owner found; since the
	 * dot comes from this loop, an ownerless base produces no separator.
	 */
	private void m11_1_1_1_2(MObject base, int previousSiblingsOccurenceCount, int siblingsOccurenceCount, IterationContext context) throws TemplateNodeException {
			try {
				NodeInstance nodeInstance = new NodeInstance();
									
															nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
									
					
					
					
									
									nodeInstance.setContext(activationContext);
								
					
					
										
					
					
											
													nodeInstance.setInputMetaclass(ModelTree.class);
												
											
					
					
											
													nodeInstance.setOutputMetaclass(ModelTree.class);
												
											
												
													nodeInstance.setParameter("sort", false);
												
												
												
													nodeInstance.setParameter("outputStereotype", "None");
												
												
												
													nodeInstance.setParameter("relation", "Owner");
												
												
												
												
													nodeInstance.setParameter("sequenceMode", true);
												
												
												
													nodeInstance.setParameter("inputStereotype", "None");
												
												
											
										
					
					INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
					List<? extends MObject> outputList = nodeBehavior.navigate(nodeInstance, base, previousSiblingsOccurenceCount, siblingsOccurenceCount, context);
					
					filterNodoc(outputList);	
					int i=0;
					for (i=0; i<outputList.size(); i++) {
						context.addContext(new IterationContext(outputList.get(i)));
					// The owner is passed as base, but the character node's text is the constant
					// dot, so only whether an owner exists matters here.
					m11_1_1_1_2_1(outputList.get(i), i, outputList.size(), context);
						context.removeContext();
					}
					
			}
			catch(TemplateNodeException e) {
				throw e;
			}
			catch(Exception e) {
				logger.error(e);
				throw new TemplateNodeException("11_1_1_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
				
			}
	}

	/**
	 * Writes a single dot in the Emphaseple character style, the same style used for the names
	 * around it and for the subtitle paragraph.
	 */
	private void m11_1_1_1_2_1(MObject base, int previousSiblingsOccurenceCount, int siblingsOccurenceCount, IterationContext context) throws TemplateNodeException {
			try {
				NodeInstance nodeInstance = new NodeInstance();
									
															nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
									
					
					
					
									
									nodeInstance.setContext(activationContext);
								
					
					
										
												nodeInstance.setParameter("text", ".");
											
												
												
													nodeInstance.setParameter("characterStyle", "Emphaseple");
												
												
											
										
					
					IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
					nodeBehavior.beginProduction(nodeInstance, base, previousSiblingsOccurenceCount, siblingsOccurenceCount, context);
						if (nodeBehavior.endProduction(nodeInstance, context)==true) {
							activationContext.incrementProductionCount();
						}
			}
			catch(TemplateNodeException e) {
				throw e;
			}
			catch(Exception e) {
				logger.error(e);
				throw new TemplateNodeException("11_1_1_1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
				
			}
	}

	/**
	 * Writes the name of base in the Emphaseple style; it runs after the separator, so consecutive
	 * calls build owner.name sequences.
	 */
	private void m11_1_1_1_3(MObject base, int previousSiblingsOccurenceCount, int siblingsOccurenceCount, IterationContext context) throws TemplateNodeException {
			try {
				NodeInstance nodeInstance = new NodeInstance();
									
															nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
									
					
					
					
									
									nodeInstance.setContext(activationContext);
								
					
					
										
												// $Name here is evaluated with base, the ancestor
												// currently being written, not the enumeration that
												// started the path.
												nodeInstance.setParameter("text", "$Name");
											
												
												
													nodeInstance.setParameter("characterStyle", "Emphaseple");
												
												
											
										
					
					IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
					nodeBehavior.beginProduction(nodeInstance, base, previousSiblingsOccurenceCount, siblingsOccurenceCount, context);
						if (nodeBehavior.endProduction(nodeInstance, context)==true) {
							activationContext.incrementProductionCount();
						}
			}
			catch(TemplateNodeException e) {
				throw e;
			}
			catch(Exception e) {
				logger.error(e);
				throw new TemplateNodeException("11_1_1_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
				
			}
	}
}
