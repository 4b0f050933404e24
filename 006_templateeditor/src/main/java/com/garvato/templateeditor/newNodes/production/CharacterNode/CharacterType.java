package com.garvato.templateeditor.newNodes.production.CharacterNode;

import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.DefaultNodeType;
import com.garvato.templateeditor.newNodes.model.INodeBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType;
import com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType;
import com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType;
import com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;
import com.garvato.templateeditor.newNodes.production.TableCell.TableCellType;
import com.garvato.templateeditor.utils.EditorImageManager;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

/**
 * Node type for character nodes: sets where they may be placed, their default parameters, their
 * editor and their production behavior.
 */
public class CharacterType extends DefaultNodeType
{

    private final String NAME = Messages.getString("node.Character.Name");

    private final String LABEL = Messages.getString("node.Character.Label");

    

    public CharacterType()
    {
    	// A character node may be placed only under these parent types.
    	this.addPossibleParent(CommaSeparatedListType.class);
    	this.addPossibleParent(ListItemType.class);
    	this.addPossibleParent(ParagraphType.class);
        this.addPossibleParent(TableCellType.class);
        this.addPossibleParent(SectionType.class);
        this.addPossibleParent(ProcedureType.class);
        
        // Set default parameter value
        setDefaultParameter(CharacterParameterDefinition.CHARACTER_STYLE, Styles.character.None.toString());
        setDefaultParameter(CharacterParameterDefinition.TEXT, "$Name");
    }

    /**
     * Returns the parameter edition GUI
     * 
     * @param instance the node instance to parametrize
     * @param manager
     * @param parent
     * @param style
     * @return
     */
    @Override
    public DefaultNodeGUI getNodeGUI(NodeInstance instance, ITemplateNodeSelectionManager manager, Composite parent, int style)
    {
        return new CharacterGUI(instance, manager, parent, style);
    }

    /**
     * Returns the production behavior bound to the current context
     * 
     * @return
     */
    @SuppressWarnings("deprecation")
    @Override
    public INodeBehavior getNodeBehavior()
    {
        // A new behavior is built on each call and bound to this type's current activation
        // context.
        return new CharacterBehavior(context);
    }

    /**
     * Decodes parameters from string to internal representation
     * 
     * @param key
     * @param value
     * @return DecodedObject
     */
    @Override
    public Object decodeParameter(String key, String value)
    {
        // Nothing to decode
        return null;
    }

    /**
     * Encode custom parameters
     * 
     * @param key
     * @param value
     * @return the String equivalent of the value object
     */
    @Override
    public String encodeParameter(String key, Object value)
    {
        // No custom parameter needs encoding, so null is returned for every key and value.
        return null;
    }

    /**
     * Returns the instance label
     * 
     */
    @Override
    public String getLabel()
    {
        return LABEL;
    }

    /**
     * Returns default name used for the instance node
     * 
     */
    @Override
    public String getDefaultName()
    {
        return NAME;
    }

    /**
     * Returns the description text, none for this node
     * 
     */
    @Override
    public String getDescription()
    {
        return null;
    }

    /**
     * Returns the icon image for the node
     * 
     */
    @Override
    public Image getIcon()
    {
        // The icon lookup goes through getInstance_2 of NewEditorImageManager.
        return NewEditorImageManager.getInstance_2().getIcon(EditorImageManager.TemplateNodeIcon.CharacterNode);
    }

}
