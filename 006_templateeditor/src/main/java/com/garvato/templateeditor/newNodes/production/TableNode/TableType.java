/*
 * Defines the table node kind: where it may be placed, the parameter values a new table starts
 * with, and the GUI and behavior objects that serve each instance. Validity adds to the inherited
 * check a need for at least one line, read through TableParameterDefinition.
 */
package com.garvato.templateeditor.newNodes.production.TableNode;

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
import com.garvato.templateeditor.utils.EditorImageManager;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class TableType extends DefaultNodeType {
	
	/**
	 * Both strings are looked up in the message bundle once for each TableType instance.
	 */
	private final String NAME = Messages.getString("node.Table.Name");
	private final String LABEL = Messages.getString("node.Table.Label");
	
	public TableType() {
		super();
		// A table may be placed under procedure, root and section nodes.
		addPossibleParent(ProcedureType.class);
		addPossibleParent(RootType.class);
		addPossibleParent(SectionType.class);
		
		// Alignments and style are stored as enum names, so valueOf succeeds on read. The header
		// default is CENTER, unlike the LEFT fallback used when the stored value is unreadable.
		setDefaultParameter(TableParameterDefinition.NB_LINES, 1);
		setDefaultParameter(TableParameterDefinition.HORIZONTAL, true);
		setDefaultParameter(TableParameterDefinition.CAPTION, "$Name");		
		setDefaultParameter(TableParameterDefinition.TABLE_WITH_HEADER, true);		
		setDefaultParameter(TableParameterDefinition.HEADER_ALIGNMENT, Styles.Alignment.CENTER.toString());		
		setDefaultParameter(TableParameterDefinition.TABLE_ALIGNMENT, Styles.Alignment.LEFT.toString());		
		setDefaultParameter(TableParameterDefinition.TABLE_STYLE, Styles.table.TableauNormal.toString());		

		// Registers empty titles for keys headerTitle0 to headerTitle49; indices from 50 up get no
		// default here.
		for (int i=0; i<50; i++){
			String key = TableParameterDefinition.HEADER_TITLE + i;
			setDefaultParameter(key, "");		
		}
	}

	@Override 
	public DefaultNodeGUI getNodeGUI(NodeInstance nodeInstance, ITemplateNodeSelectionManager selectionManager, Composite parent, int style) {
		// Builds a fresh TableGUI on each call, so no GUI is shared between instances.
		return new TableGUI(nodeInstance, selectionManager, parent, style);
	}
	
	@Override
	public INodeBehavior getNodeBehavior() {
		return new TableBehavior(context);
	}


	@Override
	public Object decodeParameter(String paramName, String value) {
		return null;
	}

	@Override
	public String encodeParameter(String paramName, Object value) {
		return null;
	}
	
	@Override
	public boolean isValid(NodeInstance instance) {
		// The default of one line passes this check. An nbLines of 0 or below makes the node
		// invalid even when the inherited check passes.
		if (super.isValid(instance) 
				&& TableParameterDefinition.getNbLines(instance) > 0)
			return true;

		return false;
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
		return NewEditorImageManager.getInstance_2().getIcon(EditorImageManager.TemplateNodeIcon.TableNode);
		
	}

		
}
