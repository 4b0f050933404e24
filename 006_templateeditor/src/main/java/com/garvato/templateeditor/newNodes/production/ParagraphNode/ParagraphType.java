/*
 * Defines the paragraph node type: which parent node types it is registered under, the default
 * parameters for new instances, and factories for its editing panel and behaviour. getNodeGUI
 * binds a new ParagraphGUI to the given instance and manager. getNodeBehavior builds a
 * ParagraphBehavior from the inherited context. The display name and label are looked up in the
 * message bundle once per type object.
 */
package com.garvato.templateeditor.newNodes.production.ParagraphNode;

import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.DefaultNodeType;
import com.garvato.templateeditor.newNodes.model.INodeBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;
import com.garvato.templateeditor.newNodes.production.TableCell.TableCellType;
import com.garvato.templateeditor.utils.EditorImageManager;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class ParagraphType extends DefaultNodeType {

	/**
	 * Resolved when the type is constructed, so later calls return the text from that moment.
	 */
	private final String NAME = Messages.getString("node.Paragraph.Name");
	
	private final String LABEL = Messages.getString("node.Paragraph.Label");

	public ParagraphType() {
		// Parents are registered by class, so this node can be placed under procedure, root,
		// section or table-cell nodes.
		addPossibleParent(ProcedureType.class);
		addPossibleParent(RootType.class);
		addPossibleParent(SectionType.class);
		addPossibleParent(TableCellType.class);

		// Defaults are stored as enum names in string form, matching what the getters pass to
		// valueOf and the None and Normal fallbacks the panel uses.
		setDefaultParameter(ParagraphParameterDefinition.CHARACTER_STYLE, Styles.character.None
				.toString());
		setDefaultParameter(ParagraphParameterDefinition.PARAGRAPH_STYLE, Styles.paragraph.Normal
				.toString());
		// New paragraphs start with this literal text until the user edits it.
		setDefaultParameter(ParagraphParameterDefinition.TEXT, "$Name");
		// False makes the panel select the keep radio button for a new paragraph.
		setDefaultParameter(ParagraphParameterDefinition.REMOVE_EMPTY_PARAGRAPH, false);
	}

	@Override
	public DefaultNodeGUI getNodeGUI(NodeInstance instance,
			ITemplateNodeSelectionManager manager, Composite parent, int style) {
		return new ParagraphGUI(instance, manager, parent, style);
	}

	@Override
	public INodeBehavior getNodeBehavior() {
		// A new behaviour object is built on each call from the context field inherited from
		// DefaultNodeType.
		return new ParagraphBehavior(context);
	}

	@Override
	public Object decodeParameter(String key, String value) {
		return null;
	}

	@Override
	public String encodeParameter(String key, Object value) {
		return null;
	}

	@Override
	public String getLabel() {
		return LABEL;

	}

	@Override
	public String getDefaultName() {
		return NAME;
	}

	@Override
	public String getDescription() {
		return null;
	}

	@Override
	public Image getIcon() {
		// The icon comes from the shared image manager, keyed by the paragraph node entry of
		// TemplateNodeIcon.
		return NewEditorImageManager.getInstance_2().getIcon(EditorImageManager.TemplateNodeIcon.ParagraphNode);
	}
}
