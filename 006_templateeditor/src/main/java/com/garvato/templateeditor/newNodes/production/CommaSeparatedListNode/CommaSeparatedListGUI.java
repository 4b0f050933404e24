/*
 * Builds the editing panel for a separated-list node: the character style and text it shares with
 * character nodes, plus three separator fields for the start, middle and end of the list. The
 * widgets are created first, then loaded from the node instance, and from then on every change is
 * written back immediately. The style combo stores its value through its own selection listener.
 * The text and separator fields all share handleEvent, which picks the setter by the source widget
 * and then refreshes the node in the selection manager.
 */
package com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode;

import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.documentpublisher.engine.generation.StylesLabelProvider;
import com.garvato.documentpublisher.gui.swt.models.contentProvider.ArrayListContentProvider;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.gui.attributefield.MetaAttributeField;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterParameterDefinition;
import com.garvato.templateeditor.newNodes.utils.style.StylesManager;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class CommaSeparatedListGUI extends DefaultNodeGUI implements Listener
{

    /**
     * Holds the separator written after the last item; it is stored under the end separator key.
     */
    private Text endSeparator;

    private MetaAttributeField metaAttributeField;

    /**
     * The middle separator goes before every item after the first, and the start separator goes
     * before the first item.
     */
    private Text middleSeparator;
    private Text startSeparator;

    private ComboViewer characterStyleCombo;

    private Text textText;

    public CommaSeparatedListGUI(NodeInstance instance, ITemplateNodeSelectionManager manager, Composite parent, int style)
    {
        super(instance, manager, parent, style);

        // createContent must run first, since loadDataFromModel writes into the widgets it builds.
        createContent();
        loadDataFromModel();
    }

    private void createContent()
    {
        GridLayout gridLayout = new GridLayout();
        
        gridLayout.numColumns = 1;
        
        setLayout(gridLayout);
        
        Label characterStyleLabel = new Label(this, SWT.NONE);
        characterStyleLabel.setText(Messages.getString("node.CommaSeparatedList.characterStyle"));

        characterStyleCombo = new ComboViewer(this, SWT.READ_ONLY);

        GridData gd_characterStyleCombo = new GridData(SWT.FILL, SWT.CENTER, true, false);
        characterStyleCombo.getCombo().setLayoutData(gd_characterStyleCombo);
        characterStyleCombo.setContentProvider(new ArrayListContentProvider());
        characterStyleCombo.setLabelProvider(new StylesLabelProvider());
        characterStyleCombo.addSelectionChangedListener(new ISelectionChangedListener()
        {
            @Override
            public void selectionChanged(SelectionChangedEvent evt)
            {
                StructuredSelection selection = (StructuredSelection) evt.getSelection();
                Object data = selection.getFirstElement();
                // An empty selection stores nothing, so the previous style stays in the instance.
                if(data!=null)
                    CharacterParameterDefinition.setCharacterStyle(instance, data.toString());
            }
        });
        characterStyleCombo.setInput(StylesManager.getInstance().getCharacterStyles());


        Label textLabel = new Label(this, SWT.NONE);
        textLabel.setText(Messages.getString("node.CommaSeparatedList.text"));
        
        textText = new Text(this, SWT.BORDER | SWT.WRAP | SWT.MULTI);
        // Unlike the character panel, this text field does not grab vertical space; the spare
        // height goes to the attribute label below.
        GridData gd_textText = new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1);
        textText.setLayoutData(gd_textText);
        textText.addListener(SWT.Modify, this);

        Label separatorsLabel = new Label(this, SWT.NONE);
        separatorsLabel.setText(Messages.getString("node.CommaSeparatedList.separators"));

        // The three separators sit on one row of six columns, each one a label followed by its
        // text field, with no margins.
        Composite group = new Composite(this, SWT.NONE);
        GridLayout gridLayout_1 = new GridLayout();
        gridLayout_1.marginWidth = 0;
        gridLayout_1.marginHeight = 0;
        gridLayout_1.numColumns = 6;
        group.setLayout(gridLayout_1);
        GridData gd_group = new GridData(SWT.FILL, SWT.CENTER, false, false);
        group.setLayoutData(gd_group);

        Label beginningLabel = new Label(group, SWT.NONE);
        beginningLabel.setText(Messages.getString("node.CommaSeparatedList.start"));

        startSeparator = new Text(group, SWT.BORDER);
        startSeparator.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        startSeparator.addListener(SWT.Modify, this);

        Label middleLabel = new Label(group, SWT.NONE);
        middleLabel.setText(Messages.getString("node.CommaSeparatedList.middle"));

        middleSeparator = new Text(group, SWT.BORDER);
        middleSeparator.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        middleSeparator.addListener(SWT.Modify, this);

        Label endLabel = new Label(group, SWT.NONE);
        endLabel.setText(Messages.getString("node.CommaSeparatedList.end"));

        endSeparator = new Text(group, SWT.BORDER);
        endSeparator.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        endSeparator.addListener(SWT.Modify, this);
        
        Label metaattributesLabel = new Label(this, SWT.NONE);
        // This label takes the spare vertical space and sits at its bottom, which pushes the
        // attribute field to the foot of the panel.
        metaattributesLabel.setLayoutData(new GridData(SWT.LEFT,SWT.BOTTOM,false,true));
        metaattributesLabel.setText(Messages.getString("node.CommaSeparatedList.attributes"));
        
        // The attribute field receives textText, and its input is set to the parent metaclass in
        // loadDataFromModel.
        metaAttributeField = new MetaAttributeField(this,textText); 
        metaAttributeField.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        
    }

    @Override
    public void handleEvent(Event event)
    {
        // The text and separator fields all send Modify events here. Each field is matched by
        // identity to its setter, and the refresh below runs for any source.
        if(event.widget==textText)
            CharacterParameterDefinition.setText(instance, textText.getText());
        else if(event.widget==startSeparator)
            CommaSeparatedListParameterDefinition.setStartSeparator(instance, startSeparator.getText());
        else if(event.widget==middleSeparator)
        	CommaSeparatedListParameterDefinition.setSeparator(instance, middleSeparator.getText());
        else if(event.widget==endSeparator)
        	CommaSeparatedListParameterDefinition.setEndSeparator(instance, endSeparator.getText());

        selectionManager.refresh(instance);
    }

    private void loadDataFromModel()
    {
        // Uses for the selection the same string form that the combo listener stores.
        Styles.character style = CharacterParameterDefinition.getCharacterStyle(instance);
        if(style ==null)
            style = Styles.character.None;
        StructuredSelection s = new StructuredSelection(style.toString());
        characterStyleCombo.setSelection(s);

        textText.setText(CharacterParameterDefinition.getText(instance));    
        metaAttributeField.setInput(instance.getParentMetaclass());
        // Each setText here fires a Modify event because the listeners are already attached, so
        // handleEvent writes the loaded value back and refreshes once per field.
        startSeparator.setText(CommaSeparatedListParameterDefinition.getStartSeparator(instance));
        middleSeparator.setText(CommaSeparatedListParameterDefinition.getSeparator(instance));
        endSeparator.setText(CommaSeparatedListParameterDefinition.getEndSeparator(instance));
   }
}
