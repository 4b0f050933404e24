/*
 * Describes the section node type for the template editor: which node types may hold a section,
 * the parameter values a new section starts with, and the factories for its editing panel and
 * production behavior. The constructor registers parents and defaults once. getNodeGUI builds a
 * SectionGUI bound to one instance, and getNodeBehavior builds a fresh SectionBehavior from the
 * inherited context on each call. The label and default name come from the localized message
 * bundle.
 */
package com.garvato.templateeditor.newNodes.production.SectionNode;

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
import com.garvato.templateeditor.utils.EditorImageManager;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class SectionType extends DefaultNodeType{
	 
	/**
	 * Both strings are looked up once, when this type object is constructed.
	 */
	private final String NAME=Messages.getString("node.Section.Name"); //$NON-NLS-1$
	private final String LABEL=Messages.getString("node.Section.Label"); //$NON-NLS-1$
	
	
	public SectionType() {
		// Sections may sit under a procedure, the root, or another section, so sections can nest
		// to any depth.
		addPossibleParent(ProcedureType.class);
		addPossibleParent(RootType.class);
		addPossibleParent(SectionType.class);
		// Defaults use the same keys the SectionParameterDefinition accessors read: numbering and
		// empty-section removal start on, while starting on a new page and showing the icon start
		// off.
		setDefaultParameter(SectionParameterDefinition.SECTION_STYLE, Styles.section.Titre1.toString()); 
		setDefaultParameter(SectionParameterDefinition.TEXT, "$Name"); //$NON-NLS-1$
		setDefaultParameter(SectionParameterDefinition.ALTERNATIVE_TEXT, "");//$NON-NLS-1$
		setDefaultParameter(SectionParameterDefinition.START_ON_NEW_PAGE, false);
		setDefaultParameter(SectionParameterDefinition.REMOVE_EMPTY_SECTION, true);
		setDefaultParameter(SectionParameterDefinition.NUMBERING, true);
		setDefaultParameter(SectionParameterDefinition.SHOW_ICON, false);
	}
	

	@Override
	public DefaultNodeGUI getNodeGUI(NodeInstance instance, ITemplateNodeSelectionManager selectionManager, Composite parent, int style) {
		return new SectionGUI(instance, selectionManager, parent, style);
	}

	@Override
	public INodeBehavior getNodeBehavior() {
	    // A new behavior object is built on every call; only the context is shared between them.
	    return new SectionBehavior(context);
	}

	@Override
	public Object decodeParameter(String parameterName, String value) {
		return null;
	}

	@Override
	public String encodeParameter(String parameterName, Object value) {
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
		return NewEditorImageManager.getInstance_2().getIcon(EditorImageManager.TemplateNodeIcon.SectionNode);
	}

}
