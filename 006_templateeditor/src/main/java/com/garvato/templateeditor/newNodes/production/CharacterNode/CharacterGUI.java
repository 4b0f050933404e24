/*
 * Builds the editing panel for a character node and keeps it in step with the node's parameters.
 * The constructor creates the widgets, then fills them from the node instance, and from then on
 * each user edit is written straight back into the instance through CharacterParameterDefinition.
 * The style combo writes the chosen style's string form. The text field writes its full contents
 * on every change, and each such change also asks the selection manager to refresh the node.
 */
package com.garvato.templateeditor.newNodes.production.CharacterNode;

import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.documentpublisher.engine.generation.StylesLabelProvider;
import com.garvato.documentpublisher.gui.swt.models.contentProvider.ArrayListContentProvider;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.gui.attributefield.MetaAttributeField;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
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

public class CharacterGUI extends DefaultNodeGUI implements Listener
{

    /**
     * Bound to textText; its input is set to the parent metaclass of the node in
     * loadDataFromModel.
     */
    private MetaAttributeField metaAttributeField;

    private ComboViewer characterStyleCombo;

  private Text textText;

    public CharacterGUI(NodeInstance instance, ITemplateNodeSelectionManager manager, Composite parent, int style)
    {
        super(instance, manager, parent, style);
        // The widgets must exist before loadDataFromModel fills them, so this order is required.
        createContent();
        loadDataFromModel();
    }

    private void createContent()
    {
        GridLayout gridLayout = new GridLayout();
        
        gridLayout.numColumns = 1;
        
        setLayout(gridLayout);
        
        Label characterStyleLabel = new Label(this, SWT.NONE);
        characterStyleLabel.setText(Messages.getString("node.Character.characterStyle"));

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
                // Stores the first selected element's string form as the style; an empty selection
                // is ignored, which leaves the stored style unchanged.
                StructuredSelection selection = (StructuredSelection) evt.getSelection();
                Object data = selection.getFirstElement();
                if(data!=null)
                    CharacterParameterDefinition.setCharacterStyle(instance, data.toString());
            }
        });
        // The input is set after the listener is attached and before loadDataFromModel selects the
        // stored style.
        characterStyleCombo.setInput(StylesManager.getInstance().getCharacterStyles());

        Label textLabel = new Label(this, SWT.NONE);
        textLabel.setText(Messages.getString("node.Character.text"));
        
        textText = new Text(this, SWT.BORDER | SWT.WRAP | SWT.MULTI);
        GridData gd_textText = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
        textText.setLayoutData(gd_textText);
        // This listener is attached before loadDataFromModel, so the setText there also fires a
        // Modify event, which writes the same text back and refreshes the node.
        textText.addListener(SWT.Modify, this);
        
        Label metaattributesLabel = new Label(this, SWT.NONE);
        metaattributesLabel.setText(Messages.getString("node.Character.attributes"));
        
        metaAttributeField = new MetaAttributeField(this,textText); 
        metaAttributeField.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        
    }

    @Override
    public void handleEvent(Event event)
    {
        // Only the text field is handled here; the refresh below runs for any event this listener
        // receives.
        if(event.widget==textText)
            CharacterParameterDefinition.setText(instance, textText.getText());

        selectionManager.refresh(instance);
    }

    private void loadDataFromModel()
    {
        Styles.character style = CharacterParameterDefinition.getCharacterStyle(instance);
        if(style ==null)
            style = Styles.character.None;
        // The combo selection is built from the style's string form, the same form the combo
        // listener stores.
        StructuredSelection s = new StructuredSelection(style.toString());
        characterStyleCombo.setSelection(s);

        textText.setText(CharacterParameterDefinition.getText(instance));    
        metaAttributeField.setInput(instance.getParentMetaclass());

    }
}
