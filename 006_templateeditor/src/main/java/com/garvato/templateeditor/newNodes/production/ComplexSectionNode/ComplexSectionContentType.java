/*
 * Defines the content node that sits inside a complex section and can itself hold further
 * sections. It seeds no default parameters, yet produces through the same ComplexSectionBehavior
 * as the section and title nodes.
 */
package com.garvato.templateeditor.newNodes.production.ComplexSectionNode;

import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.newNodes.model.DefaultNodeType;
import com.garvato.templateeditor.newNodes.model.INodeBehavior;
import com.garvato.templateeditor.utils.EditorImageManager;

import org.eclipse.swt.graphics.Image;

public class ComplexSectionContentType extends DefaultNodeType  {



	private final String NAME = Messages.getString("node.ComplexSectionContent.Name");
	private final String LABEL = Messages.getString("node.ComplexSectionContent.Label");

	public ComplexSectionContentType() {
		super();
		// Only a complex section may contain this node; ComplexSectionType in turn accepts this
		// type as a parent, which is how sections nest.
		addPossibleParent(ComplexSectionType.class);

	}


	@Override
	public INodeBehavior getNodeBehavior() {
		return new ComplexSectionBehavior(context);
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
		return NewEditorImageManager.getInstance_2().getIcon(EditorImageManager.TemplateNodeIcon.SectionNode);
	}

}
