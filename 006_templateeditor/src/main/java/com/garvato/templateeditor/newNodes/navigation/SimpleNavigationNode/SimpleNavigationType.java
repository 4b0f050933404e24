/*
 * Declares the simple navigation node type with its label, default name, icon, settings panel and
 * behavior, plus the check that makes a node usable. New nodes start with IModelTree as both input
 * and output metaclass, an empty relation and an impl value of "impl". Choosing a relation in the
 * panel then replaces the relation, impl and output metaclass together.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode;

import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.newNodes.model.DefaultNavigationType;
import com.garvato.templateeditor.newNodes.model.INodeBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.utils.EditorImageManager;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class SimpleNavigationType extends DefaultNavigationType {
    private final String NAME = Messages.getString("node.SimpleNavigation.Name");
    private final String LABEL = Messages.getString("node.SimpleNavigation.Label");

    public SimpleNavigationType() {
        setDefaultInputMetaclass(IModelTree.class);
        setDefaultOutputMetaclass(IModelTree.class);
        // The empty relation makes a new node fail isValid until a relation has been chosen.
        setDefaultParameter(SimpleNavigationParameterDefinition.RELATION, "");
        setDefaultParameter(SimpleNavigationParameterDefinition.IMPL, "impl");
    }

    @Override
    public INodeBehavior getNodeBehavior() {
        		// A new behavior is made on each call and given the context held by the parent
        		// type.
        		return new SimpleNavigationBehavior(context);
    }

    /**
     * Always null; both parameters are handled as plain strings through
     * SimpleNavigationParameterDefinition instead.
     */
    @Override
    public Object decodeParameter(String paramName, String paramValue) {
        return null;
    }

    @Override
    public String encodeParameter(String paramName, Object paramValue) {
        return null;
    }

    //! Type methods

    @Override
    public Image getIcon() {
        return NewEditorImageManager.getInstance_2().getIcon(EditorImageManager.TemplateNodeIcon.SimpleNavigationNode);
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
    public Composite getNodeGUI(NodeInstance instance, ITemplateNodeSelectionManager selectionManger, Composite parent, int style) {
        return new SimpleNavigationGUI(instance, selectionManger, parent, style);
    }

    /**
     * A node is valid only when the inherited checks pass and its relation is neither null nor
     * empty; the impl name is not checked here.
     */
    @Override
    public boolean isValid(NodeInstance instance) {
        // Une relation doit être choisie
        if (!super.isValid(instance) || SimpleNavigationParameterDefinition.getRelation(instance) == null
                || SimpleNavigationParameterDefinition.getRelation(instance).equals("")) {
            	
        	return false;
        } 
        return true;
    }
}
