/*
 * Defines the complex section node, which may sit at the root, inside a procedure, or inside a
 * section's content node. It seeds the same style, numbering, page-break and empty-section
 * defaults as the title type, but no text. Like the title and content nodes, it produces through
 * ComplexSectionBehavior.
 */
package com.garvato.templateeditor.newNodes.production.ComplexSectionNode;

import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.newNodes.model.DefaultNodeType;
import com.garvato.templateeditor.newNodes.model.INodeBehavior;
import com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.utils.EditorImageManager;

import org.eclipse.swt.graphics.Image;

public class ComplexSectionType extends DefaultNodeType  {


	private final String NAME = Messages.getString("node.ComplexSection.Name");
	private final String LABEL = Messages.getString("node.ComplexSection.Label");

	public ComplexSectionType() {
		super();
		addPossibleParent(ProcedureType.class);
		addPossibleParent(RootType.class);
		// The content type accepts only this type as a parent, so accepting the content type here
		// lets a section hold sub-sections through its content node.
		addPossibleParent(ComplexSectionContentType.class);
		setDefaultParameter("sectionStyle", Styles.section.Titre1.toString());
		setDefaultParameter("alternativeText", "");
		setDefaultParameter("startOnNewPage", false);
		setDefaultParameter("removeEmptySection", true);
		setDefaultParameter("numbering", true);
				
	}


	@Override
	public INodeBehavior getNodeBehavior() {
		// Each call returns a new behavior, so the production-count snapshot it keeps is not
		// shared with behaviors created by other calls.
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
