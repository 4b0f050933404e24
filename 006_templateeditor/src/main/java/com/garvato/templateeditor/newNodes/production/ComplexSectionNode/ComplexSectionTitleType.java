/*
 * Defines the title node of a complex section, which may sit only under a complex section and
 * produces the heading through the shared section behavior. A new title node starts with the
 * "$Name" macro as its text, the Titre1 style, numbering on and no page break. Empty sections are
 * removed by default, and the alternative text starts empty.
 */
package com.garvato.templateeditor.newNodes.production.ComplexSectionNode;

import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.newNodes.model.DefaultNodeType;
import com.garvato.templateeditor.newNodes.model.INodeBehavior;
import com.garvato.templateeditor.utils.EditorImageManager;

import org.eclipse.swt.graphics.Image;

public class ComplexSectionTitleType extends DefaultNodeType  {


	private final String NAME = Messages.getString("node.ComplexSectionTitle.Name");
	private final String LABEL = Messages.getString("node.ComplexSectionTitle.Label");

	public ComplexSectionTitleType() {
		super();
		addPossibleParent(ComplexSectionType.class);
		// These keys must match the constants in ComplexSectionParameterDefinition, which the
		// behavior and the editor read.
		setDefaultParameter("sectionStyle", Styles.section.Titre1.toString());
		setDefaultParameter("text", "$Name");
		setDefaultParameter("alternativeText", "");
		setDefaultParameter("startOnNewPage", false);
		setDefaultParameter("removeEmptySection", true);
		setDefaultParameter("numbering", true);
				
	}


	@Override
	public INodeBehavior getNodeBehavior() {
		// Each call returns a new behavior bound to the inherited context, so its production-count
		// snapshot is not shared.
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
