/*
 * Declares the note navigation node type: its nodes go from model elements to notes, store the
 * name of a note type to follow, and are valid only once that name is non-empty. It supplies the
 * editing panel that picks the name, and a behavior bound to this type's activation context that
 * performs the navigation.
 */
package com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode;

import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.newNodes.model.DefaultNavigationType;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.INodeBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.utils.EditorImageManager;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

/**
 * Note navigation node type implementation.
 */
public class NoteNavigationType extends DefaultNavigationType {

	private final String	NAME = Messages.getString("node.NoteNavigation.Name"); //$NON-NLS-1$
	private final String	LABEL = Messages.getString("node.NoteNavigation.Label"); //$NON-NLS-1$

	public NoteNavigationType() {
		super();
		// Input and output metaclasses default to model element and note, the types
		// NoteNavigationBehavior consumes and produces.
		setDefaultInputMetaclass(IModelElement.class);
		setDefaultOutputMetaclass(INote.class);
		// The empty default name makes a new node invalid until a note type is chosen in the
		// panel.
		setDefaultParameter(NoteNavigationParameterDefinition.NOTE_NAME, "");
	}

	@Override
	public DefaultNodeGUI getNodeGUI(NodeInstance instance, ITemplateNodeSelectionManager selectionManager, Composite parent, int style) {
		return new NoteNavigationGUI(instance, selectionManager, parent, style);
	}

	@Override
	public INodeBehavior getNodeBehavior() {
		return new NoteNavigationBehavior(context);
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
	public boolean isValid(NodeInstance instance) {
		// The name is read twice, and the null check must come first so equals is never called on
		// null. A node is valid only if it passes the inherited checks and also has a non-empty
		// name.
		return (super.isValid(instance) 
				&& (NoteNavigationParameterDefinition.getNoteName(instance)!= null
				&& (!NoteNavigationParameterDefinition.getNoteName(instance).equals("")))); //$NON-NLS-1$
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
		return NewEditorImageManager.getInstance_2().getIcon(EditorImageManager.TemplateNodeIcon.NoteNavigationNode);
	}
}
