package com.garvato.templateeditor.newNodes.production.TableNode;

import com.garvato.documentpublisher.engine.generation.AbstractDocument;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.DefaultProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.nodes.utils.MacroReplacer;

import java.util.Deque;
import java.util.LinkedList;

/**
 * Writes a table into the current output document, with an optional header line, and drops the
 * table when no content line was added.
 */
public class TableBehavior extends DefaultProductionBehavior {

	// Template captions saved by beginProduction, restored by the matching endProduction.
	private final Deque<String> templateCaptions = new LinkedList<String>();

	@Override
	public void beginProduction(NodeInstance node, IElement elt, int i, int count, IterationContext iterationContext) throws Exception {
		// Get the current Document
		AbstractDocument myDocument = getContext().getCurrentOutput();

		// Expands macros in the caption against the current element and writes the result back
		// onto the node, so endProduction reads the expanded text and then restores the template.
		String templateCaption = TableParameterDefinition.getCaption(node);
		String expandedCaption = MacroReplacer.macroReplacement(elt,templateCaption);
		templateCaptions.push(templateCaption);
		TableParameterDefinition.setCaption(node, expandedCaption);

		// Create the table in the document
		myDocument.createTable(TableParameterDefinition.getNbLines(node), TableParameterDefinition.isTableWithHeader(node),
				TableParameterDefinition.isHorizontal(node), TableParameterDefinition.getTableStyle(node),
				TableParameterDefinition.getTableAlignment(node));

		//create an line with the appropriated headers
		if (TableParameterDefinition.isTableWithHeader(node)) {
			// Header cells are created one per configured line, 0 to nbLines-1, with titles taken
			// by the same index.
			for (int j = 0 ; j < TableParameterDefinition.getNbLines(node); j++) {
				myDocument.createTableCell(j);
				myDocument.createParagraph (TableParameterDefinition.getHeaderTitle(node,j),
						Styles.paragraph.Normal, Styles.character.None,
						TableParameterDefinition.getHeaderAlignment(node),false);
				myDocument.appendParagraph();
				myDocument.appendTableCell(j);

			}
		}
	}

	@Override
	public boolean endProduction(NodeInstance node, IterationContext iterationContext) throws Exception {
		// Get the current Document
		AbstractDocument myDocument = getContext().getCurrentOutput();

		String expandedCaption = TableParameterDefinition.getCaption(node);
		if (!templateCaptions.isEmpty()) {
			TableParameterDefinition.setCaption(node, templateCaptions.pop());
		}

		int nbLines = myDocument.getCurrentTableNbLine();
		// With a header, a table holding only the header line still counts as empty.
		int nbMini = TableParameterDefinition.isTableWithHeader(node) ? 1 : 0;
		// Remove the "empty" table
		if (nbLines > nbMini) {
			myDocument.appendTable(TableParameterDefinition.isHorizontal(node), expandedCaption);
			return true;
		} else {
			return false;
		}


	}

	public TableBehavior(ActivationContext context) {
		this();
		setContext(context);
	}

	public TableBehavior() {
        super();
    }
	
}
