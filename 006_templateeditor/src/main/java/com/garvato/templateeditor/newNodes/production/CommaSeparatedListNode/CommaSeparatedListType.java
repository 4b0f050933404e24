/*
 * Defines the template node type for a comma-separated list. It declares which node types may
 * contain it and seeds default parameters for new instances. It also builds a matching editor
 * panel and production behavior on each request, so no GUI or behavior object is shared between
 * calls.
 */
package com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode;

import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.DefaultNodeType;
import com.garvato.templateeditor.newNodes.model.INodeBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType;
import com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType;
import com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType;
import com.garvato.templateeditor.newNodes.production.TableCell.TableCellType;
import com.garvato.templateeditor.utils.EditorImageManager;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class CommaSeparatedListType extends DefaultNodeType  {

	/**
	 * Both strings are looked up in the message bundle once per type object, when it is
	 * constructed.
	 */
	private final String NAME = Messages.getString("node.CommaSeparatedList.Name");
	private final String LABEL = Messages.getString("node.CommaSeparatedList.Label");

	public CommaSeparatedListType() {
		super();
		// Listing its own class allows one list to be nested directly inside another.
		addPossibleParent(CommaSeparatedListType.class);
		addPossibleParent(ListItemType.class);
		addPossibleParent(ParagraphType.class);
		addPossibleParent(TableCellType.class);
		addPossibleParent(ProcedureType.class);
		// New lists start with the "$Name" macro as their text, empty start, end and item
		// separators, and no character style.
		setDefaultParameter("text", "$Name");
		setDefaultParameter("startSeparator", "");
		setDefaultParameter("endSeparator", "");
		setDefaultParameter("separator", "");
		setDefaultParameter("characterStyle", Styles.character.None.toString());
	}

	@Override
	public DefaultNodeGUI getNodeGUI(NodeInstance instance,ITemplateNodeSelectionManager manager, Composite parent, int style) {
		// A new panel is built on every call, bound to the given node instance, selection manager
		// and parent widget.
		return new CommaSeparatedListGUI(instance, manager, parent,style);
	}

	@Override
	public INodeBehavior getNodeBehavior() {
		// A new behavior is created on every call, each given the context inherited from the base
		// type.
		return new CommaSeparatedListBehavior(context);
	}


	@Override
	public Object decodeParameter(String parameterName, String parameterValue) {
		return null;
	}

	@Override
	public String encodeParameter(String parameterName, Object parameterValue) {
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
		return NewEditorImageManager.getInstance_2().getIcon(EditorImageManager.TemplateNodeIcon.CommaSeparatedListNode);
	}

}
