/*
 * Node type that registers the opposite-association-end navigation with the template editor. It
 * supplies the node's metaclasses, default parameter, label, icon, behavior and edit panel. Each
 * request for a behavior or a GUI panel gets a new object; the behavior is bound to this type's
 * activation context. Both objects read or write the isNavigable flag through the parameter
 * definition. Parameter encoding and decoding return null here.
 */
package com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode;

import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.newNodes.model.DefaultNavigationType;
import com.garvato.templateeditor.newNodes.model.INodeBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.utils.EditorImageManager;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

/**
 * The OpositeAssociationEndNavigation node type defines the type of an
 * OpositeAssociationEndNavigation node The provided implementation returns the
 * opposite ends of each association end
 */
public class OppositeAssociationEndNavigationType extends DefaultNavigationType {

    /**
     * Name and label are resolved from the message bundle once per type instance, when its fields
     * are initialised.
     */
    private final String NAME = Messages.getString("node.OppositeAssociationEndNavigation.Name"); //$NON-NLS-1$
    private final String LABEL = Messages.getString("node.OppositeAssociationEndNavigation.Label"); //$NON-NLS-1$

    public OppositeAssociationEndNavigationType() {
        super();
        // Input and output are both association ends, which matches navigate: it accepts an
        // IAssociationEnd and returns that end's opposite ends.
        setDefaultInputMetaclass(IAssociationEnd.class);
        setDefaultOutputMetaclass(IAssociationEnd.class);
        // New nodes start with the navigability filter off, so by default they return every
        // opposite end.
        setDefaultParameter(OppositeAssociationEndNavigationParameterDefinition.IS_NAVIGABLE, false);
    }

    @Override
    public INodeBehavior getNodeBehavior() {
        // Each call creates a new behavior that carries this type's current context.
        return new OppositeAssociationEndNavigationBehavior(context);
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
        // The icon comes from the shared image manager, keyed by this node's entry in the editor's
        // icon enumeration.
        return NewEditorImageManager.getInstance_2()
                .getIcon(EditorImageManager.TemplateNodeIcon.OppositeAssociationEndNavigationNode);
    }

    @Override
    public Composite getNodeGUI(NodeInstance instance, ITemplateNodeSelectionManager manager, Composite parent,
            int style) {
        // Each call creates a new panel, which loads its checkbox state from the given instance.
        return new OppositeAssociationEndNavigationGUI(instance, manager, parent, style);
    }
}
