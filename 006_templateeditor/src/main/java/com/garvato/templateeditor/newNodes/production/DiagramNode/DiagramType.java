/*
 * Describes the diagram node kind for the template editor: it accepts diagrams as input, may sit
 * under procedure, root or section nodes, and supplies default parameters, the caption editing
 * panel, a production behavior, a localized label and name, and an icon. Each behavior request
 * gets a new DiagramBehavior built with this type's context.
 */
package com.garvato.templateeditor.newNodes.production.DiagramNode;

import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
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

public class DiagramType extends DefaultNodeType {

    /**
     * Looked up from the message bundle once per type object, at construction.
     */
    private final String NAME  = Messages.getString("node.Diagram.Name");
    private final String LABEL = Messages.getString("node.Diagram.Label");

    public DiagramType() {
        super();
        setDefaultInputMetaclass(IAbstractDiagram.class);
        addPossibleParent(ProcedureType.class);
        addPossibleParent(RootType.class);
        addPossibleParent(SectionType.class);

        // Stored as the constant's name so getParagraphStyle can parse it back with valueOf.
        setDefaultParameter(DiagramParameterDefinition.PARAGRAPH_STYLE, Styles.paragraph.Normal.toString());
        // $Name is a macro that MacroReplacer expands against the diagram at production time to
        // form the caption.
        setDefaultParameter(DiagramParameterDefinition.CAPTION, "$Name");
        // New instances start as not produced; DiagramBehavior sets this to true after inserting a
        // picture.
        setDefaultParameter(DiagramParameterDefinition.IS_PRODUCING, false);

    }

    @Override
    public DefaultNodeGUI getNodeGUI(NodeInstance instance, ITemplateNodeSelectionManager selectionManager, Composite parent, int style) {
        return new DiagramGUI(instance, selectionManager, parent, style);
    }

    @Override
    public INodeBehavior getNodeBehavior() {
        // A fresh behavior per call, so no behavior object is shared between calls.
        return new DiagramBehavior(context);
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
        return NewEditorImageManager.getInstance_2().getIcon(EditorImageManager.TemplateNodeIcon.DiagramNode);
    }
}
