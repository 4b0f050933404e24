/*
 * Defines the smart navigation node type, which plugs the smart navigation editor panel and
 * behaviour into the editor. The constructor gives each of its three string parameters (input
 * stereotype, relation and output stereotype) an empty-string default. The two factory methods
 * hand each caller a newly built object. isValid accepts an instance only when the inherited
 * checks pass and a non-empty relation is stored.
 */
package com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode;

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
 * A node that navigate model using relations.
 * 
 */
public class SmartNavigationType extends DefaultNavigationType {

    /**
     * Both strings are read from the message bundle once, when the type object is built, and the
     * getters below just return them.
     */
    private final String NAME = Messages.getString("node.SmartNavigation.Name"); //$NON-NLS-1$

    private final String LABEL = Messages.getString("node.SmartNavigation.Label"); //$NON-NLS-1$

    public SmartNavigationType() {
        super();
        // Empty strings rather than null are registered as defaults, and isValid treats an empty
        // relation as unset, so a freshly created node fails validation until a relation is
        // stored.
        setDefaultParameter(SmartNavigationParameterDefinition.INPUT_STEREOTYPE, ""); //$NON-NLS-1$
        setDefaultParameter(SmartNavigationParameterDefinition.RELATION, ""); //$NON-NLS-1$
        setDefaultParameter(SmartNavigationParameterDefinition.OUTPUT_STEREOTYPE, ""); //$NON-NLS-1$
    }

    @Override
    public DefaultNodeGUI getNodeGUI(NodeInstance instance, ITemplateNodeSelectionManager selectionManager,
            Composite parent, int style) {
        // A new panel is built on every call, bound to the given instance and selection manager,
        // so no panel is shared between instances.
        return new SmartNavigationGUI(instance, selectionManager, parent, style);
    }

    @Override
    public INodeBehavior getNodeBehavior() {
        // Each call builds a new behaviour and passes it the type's activation context.
        return new SmartNavigationBehavior(context);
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
        // Only the relation is checked; empty stereotypes still pass. The null test comes first so
        // equals is never called on null. For example, relation null gives false, relation ""
        // gives false, and a non-empty relation gives true if super.isValid does.
        if (super.isValid(instance) && SmartNavigationParameterDefinition.getRelation(instance) != null
                && !SmartNavigationParameterDefinition.getRelation(instance).equals("")) { //$NON-NLS-1$
            return true;
        }
        return false;
    }

    /**
     * Use to display the label in the node. Overrides super getLabel().
     */
    @Override
    public String getLabel() {
        return LABEL;
    }

    /**
     * Use to name the node when created.
     */
    @Override
    public String getDefaultName() {
        return NAME;
    }

    /**
     * Use to have a small decription in the palette.
     */
    @Override
    public String getDescription() {
        return null;
    }

    /**
     * Use for the icon.
     */
    @Override
    public Image getIcon() {
        // The icon comes from the shared image manager, keyed by the SmartNavigationNode entry.
        return NewEditorImageManager.getInstance_2().getIcon(EditorImageManager.TemplateNodeIcon.SmartNavigationNode);
    }
}
