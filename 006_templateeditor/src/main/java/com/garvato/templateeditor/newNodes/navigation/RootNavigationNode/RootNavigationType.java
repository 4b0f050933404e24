/*
 * Declares the root navigation node type: its label and default name from the message bundle, its
 * icon, its settings panel and its runtime behavior. A new node starts as a MODEL root with
 * IPackage output. That is the same pair RootNavigationParameterDefinition.setKind writes for
 * MODEL, so the defaults agree with what setting the kind would produce.
 */
package com.garvato.templateeditor.newNodes.navigation.RootNavigationNode;

import com.garvato.modelio.api.model.uml.statik.IPackage;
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

public class RootNavigationType extends DefaultNavigationType {
    /**
     * Looked up once per type object, when it is constructed, so a later change of language does
     * not affect existing instances.
     */
    private final String NAME = Messages.getString("node.RootNavigation.Name");
    private final String LABEL = Messages.getString("node.RootNavigation.Label");

    public RootNavigationType() {
        setDefaultOutputMetaclass(IPackage.class);
        setDefaultParameter(RootNavigationParameterDefinition.ROOT_KIND, RootNavigationParameterDefinition.RootKind.MODEL.toString());
    }

    @Override
    public INodeBehavior getNodeBehavior() {
        // A new behavior is created on every call and given the context held by the parent type.
        return new RootNavigationBehavior(context);
    }

    /**
     * Always returns null; the RootKind parameter is instead read and written as a plain string
     * through RootNavigationParameterDefinition.
     */
    @Override
    public Object decodeParameter(String paramName, String paramValue) {
        // Nothing to do
        return null;
    }

    @Override
    public String encodeParameter(String paramName, Object paramValue) {
        // Nothing to do
        return null;
    }

    // ! Type methods

    @Override
    public String getLabel() {
        return LABEL;
    }

    @Override
    public DefaultNodeGUI getNodeGUI(NodeInstance instance, ITemplateNodeSelectionManager selectionManger, Composite parent, int style) {
        return new RootNavigationGUI(instance, selectionManger, parent, style);
    }

    @Override
    public String getDefaultName() {
        return NAME;
    }

    @Override
    public String getDescription() {
        // No description text is provided, so callers get null.
        return null;
    }

    @Override
    public Image getIcon() {
        return NewEditorImageManager.getInstance_2().getIcon(EditorImageManager.TemplateNodeIcon.RootNavigationNode);
    }
}
