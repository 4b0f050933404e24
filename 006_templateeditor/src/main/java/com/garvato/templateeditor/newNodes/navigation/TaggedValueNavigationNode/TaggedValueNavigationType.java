/*
 * Defines the tagged value navigation node type, which navigates from a model element to its
 * tagged values. The constructor fixes the input metaclass to IModelElement and the output
 * metaclass to ITaggedValue, and gives the tagged value name parameter an empty-string default.
 * The factory methods build a new editor panel or behaviour on each call. An instance is valid
 * only when the inherited checks pass and a non-empty tagged value name is stored.
 */
package com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode;

import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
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
 * A node that navigate model to the tagged values of an element.
 * 
 */
public class TaggedValueNavigationType extends DefaultNavigationType {

    /**
     * Both strings are resolved from the message bundle when the type object is constructed.
     */
    private final String NAME = Messages.getString("node.TaggedValueNavigation.Name"); //$NON-NLS-1$

    private final String LABEL = Messages.getString("node.TaggedValueNavigation.Label"); //$NON-NLS-1$

    public TaggedValueNavigationType() {
        super();
        // These defaults tell the node which element kinds it accepts and which it produces.
        setDefaultInputMetaclass(IModelElement.class);
        setDefaultOutputMetaclass(ITaggedValue.class);
        // The empty default means a new node stays invalid until the panel stores a tag type name.
        setDefaultParameter(TaggedValueNavigationParameterDefinition.TAGGEDVALUE_NAME, ""); //$NON-NLS-1$
    }

    @Override
    public DefaultNodeGUI getNodeGUI(NodeInstance instance, ITemplateNodeSelectionManager selectionManager,
            Composite parent, int style) {
        // A new panel is built for every request, tied to the given instance and selection
        // manager.
        return new TaggedValueNavigationGUI(instance, selectionManager, parent, style);
    }

    @Override
    public INodeBehavior getNodeBehavior() {
        // Each call creates a fresh behaviour and passes it the type's activation context.
        return new TaggedValueNavigationBehavior(context);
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
        // The null check precedes equals, so a missing parameter yields false rather than an
        // exception. For example, a name of "" gives false, and any non-empty name gives true if
        // super.isValid does.
        if (super.isValid(instance) && TaggedValueNavigationParameterDefinition.getTaggedValueName(instance) != null
                && !TaggedValueNavigationParameterDefinition.getTaggedValueName(instance).equals("")) { //$NON-NLS-1$
            return true;
        }
        return false;
    }

    /**
     * Use to display the label in the node. Overrides super getLabel().
     * 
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
        // The icon is fetched from the shared image manager, keyed by the
        // TaggedValueNavigationNode entry.
        return NewEditorImageManager.getInstance_2()
                .getIcon(EditorImageManager.TemplateNodeIcon.TaggedValueNavigationNode);
    }
}
