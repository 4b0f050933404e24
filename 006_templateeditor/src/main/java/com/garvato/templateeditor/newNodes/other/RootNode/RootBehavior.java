/*
 * Drives production for a root template node. At the first iterated element it opens the output
 * document, and in MASTER mode it also writes the tables listed before CONTENT in the context's
 * document content list. At the end it writes the tables listed after CONTENT and closes the
 * document. A static mode value, shared by every instance, remembers the latest mode that was not
 * embedded, so that a later embedded run can close the document.
 */
package com.garvato.templateeditor.newNodes.other.RootNode;

import com.garvato.documentpublisher.api.template.ITemplate.DocumentContent;
import com.garvato.documentpublisher.api.template.ITemplate.GenerationMode;
import com.garvato.documentpublisher.engine.generation.AbstractDocument;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.DocumentPublisherGenerationException;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.DefaultOtherBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

public final class RootBehavior extends DefaultOtherBehavior implements IProductionBehavior {
	/**
	 * Shared by every RootBehavior. It holds the mode of the latest endProduction whose mode was
	 * neither EMBEDDED_GROUP nor EMBEDDED_SEQUENCE, and it stays null until such a call runs.
	 */
	private static GenerationMode lastMode;
	

	public RootBehavior() {
		
	}

	@Override
	public void beginProduction(NodeInstance instance, IElement elt, int index, int maxIndex,IterationContext ctx) throws Exception {
		
		// This is set for every element, not only the first, so each iteration context carries the
		// target file under the same key as RootParameterDefinition.TARGET_FILE.
		ctx.setParameter("targetFile", RootParameterDefinition.getTargetFile(instance));
		// Le document n'est ouvert qu'au premier élément.
		if (index == 0) {
			AbstractDocument myDocument = getContext().getCurrentOutput();
			GenerationMode mode = getContext().getMode();
			if (mode==GenerationMode.MASTER) {
				myDocument.createDocument(RootParameterDefinition.getTargetFile(instance), RootParameterDefinition.getBaseFile(instance), false);
			
				myDocument.setPropertiesFromContext(getContext());
				AbstractList<DocumentContent> docContent = getContext().getDocumentContent();
				int i=0;
				// Entries before the first CONTENT are emitted in list order, so [TOC, REV,
				// CONTENT, TOF] writes TOC and then REV. A list with no CONTENT is walked
				// completely here.
				while(i<docContent.size() && docContent.get(i)!=DocumentContent.CONTENT)
				{
					insertTable(docContent.get(i));
					i++;
				}
			} else {
				// Modes other than MASTER open the target file with an empty base file and the
				// flag set to true, and they write no tables.
				myDocument.createDocument(RootParameterDefinition.getTargetFile(instance), "", true);
			}

		}
	}

	@Override
	public boolean endProduction (NodeInstance instance, IterationContext ctx) throws Exception {
		AbstractDocument myDocument = getContext().getCurrentOutput();
		GenerationMode mode = getContext().getMode();
		
		if (mode==GenerationMode.MASTER)
		{
			AbstractList<DocumentContent> docContent = getContext().getDocumentContent();
			int i=docContent.size()-1;
			// This walks from the end of the list back to the last CONTENT, so the entries after
			// it are written in reverse order: [TOC, CONTENT, TOF, TOT] writes TOT and then TOF.
			while(i>=0 && docContent.get(i)!=DocumentContent.CONTENT)
			{
				insertTable(docContent.get(i));
				i--;
			}			
			myDocument.closeDocument(RootParameterDefinition.getTargetFile(instance));
		}
		// The update must come before the check below. After a MASTER run, an EMBEDDED_GROUP run
		// leaves lastMode at MASTER, so the document is closed. Any other mode that is not MASTER
		// replaces lastMode, so nothing is closed.
		if (mode!=GenerationMode.EMBEDDED_GROUP && mode!=GenerationMode.EMBEDDED_SEQUENCE)
			lastMode=mode;
		// MASTER itself was already closed above.
		if (mode!=GenerationMode.MASTER && lastMode==GenerationMode.MASTER)
			myDocument.closeDocument(RootParameterDefinition.getTargetFile(instance));
		return true;
	}
	
	
	private void insertTable(DocumentContent dc) throws DocumentPublisherGenerationException
	{
		AbstractDocument myDocument = getContext().getCurrentOutput();
		// DocumentContent values other than REV, TOC, TOF and TOT write nothing.
		switch (dc) {
			case REV:
				myDocument.appendRevisionTable(getContext().getRevisions());
				break;
			case TOC:
				int tocDepth;
				try {
					// If "TOC Depth" is missing or not a number, parsing throws and the depth
					// falls back to 3. That matches the default RootType gives the parameter.
					tocDepth = Integer.parseInt(getContext().getParameterValue("TOC Depth"));
				} catch (Exception e) {
					tocDepth = 3;
				}
				myDocument.appendTableOfContents(tocDepth);
				break;
			case TOF:
				myDocument.appendTableOfFigures();
				break;
			case TOT:
				myDocument.appendTableOfTables();
				break;
		}
	}
	
	/**
	 * Both production methods read the output, mode and content from this context, so it must be
	 * set before production starts.
	 */
	public RootBehavior(ActivationContext context) {
		this();
		setContext(context);
	}
}
