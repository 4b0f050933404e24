/*
 * Builds the form of a list item node and keeps it in step with the node's parameters. The
 * constructor lays out the widgets, then fills them from the instance. From then on, each widget
 * change is written back through ListItemParameterDefinition and followed by a refresh of the node
 * in the selection manager. createContent and loadDataFromModel are protected so a subclass can
 * add widgets and values; both run from this constructor, before any subclass constructor body.
 */
package com.garvato.templateeditor.newNodes.production.ListItemNode;

import com.garvato.documentpublisher.engine.generation.StylesLabelProvider;
import com.garvato.documentpublisher.gui.swt.models.contentProvider.ArrayListContentProvider;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.gui.attributefield.MetaAttributeField;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.utils.style.StylesManager;

import java.util.List;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

/**
 * Parameter editor for a list item node: paragraph and character styles, list level and the item
 * text with its meta-attribute field.
 */
public class ListItemGUI extends DefaultNodeGUI implements Listener {

    private ComboViewer paragraphStyleCombo;

    private ComboViewer characterStyleCombo;

    private Spinner listLevelSpinner;

    private Text textText;

    private MetaAttributeField metaAttributeField;

    public ListItemGUI(NodeInstance instance, ITemplateNodeSelectionManager manager, Composite parent, int style) {
        super(instance, manager, parent, style);
        // Content must exist before loadDataFromModel touches the widgets. Because both run inside
        // this constructor, a subclass's overrides run before the subclass's field initializers,
        // so subclass fields set in createContent must have no initializer or they are reset
        // afterwards.
        createContent();
        loadDataFromModel();
    }

    /**
     * Adds a label and a read-only combo listing the given style names; with the one-column grid
     * the label sits above the combo, and the combo reports picks to handleEvent.
     */
    private ComboViewer createStyleCombo(String labelKey, List<String> styles) {
        Label label = new Label(this, SWT.NONE);
        label.setText(Messages.getString(labelKey));
        ComboViewer combo = new ComboViewer(this, SWT.READ_ONLY);
        combo.getCombo().setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        combo.setContentProvider(new ArrayListContentProvider());
        combo.setLabelProvider(new StylesLabelProvider());
        combo.setInput(styles);
        combo.getCombo().addListener(SWT.Selection, this);
        return combo;
    }

    protected void createContent() {
        setLayout(new GridLayout(1, false));

        paragraphStyleCombo = createStyleCombo("node.ListItem.paragraphStyle", StylesManager.getInstance().getParagraphStyles());
        characterStyleCombo = createStyleCombo("node.ListItem.characterStyle", StylesManager.getInstance().getCharacterStyles());

        Label listLevelLabel = new Label(this, SWT.NONE);
        listLevelLabel.setText(Messages.getString("node.ListItem.listLevel"));
        listLevelSpinner = new Spinner(this, SWT.BORDER);
        // Levels run from 1 to 9; setSelection brings a stored value outside that range into it.
        listLevelSpinner.setMinimum(1);
        listLevelSpinner.setMaximum(9);
        listLevelSpinner.addListener(SWT.Modify, this);

        Label textLabel = new Label(this, SWT.NONE);
        textLabel.setText(Messages.getString("node.ListItem.text"));
        textText = new Text(this, SWT.BORDER | SWT.WRAP | SWT.MULTI);
        textText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        textText.addListener(SWT.Modify, this);

        Label metaattributesLabel = new Label(this, SWT.NONE);
        metaattributesLabel.setText(Messages.getString("node.ListItem.attributes"));
        // The meta-attribute field is given the item text widget; its input, the parent metaclass,
        // is set at load time.
        metaAttributeField = new MetaAttributeField(this, textText);
        metaAttributeField.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    }

    @Override
    public void handleEvent(Event event) {
        // The widget that fired is matched by identity, and only the changed value is written.
        if (event.widget == textText) {
            ListItemParameterDefinition.setText(instance, textText.getText());
        } else if (event.widget == listLevelSpinner) {
            ListItemParameterDefinition.setListLevel(instance, listLevelSpinner.getSelection());
        } else if (event.widget == paragraphStyleCombo.getCombo()) {
            Object data = ((StructuredSelection) paragraphStyleCombo.getSelection()).getFirstElement();
            // An empty combo selection leaves the stored style unchanged.
            if (data != null)
                ListItemParameterDefinition.setParagraphStyle(instance, data.toString());
        } else if (event.widget == characterStyleCombo.getCombo()) {
            Object data = ((StructuredSelection) characterStyleCombo.getSelection()).getFirstElement();
            if (data != null)
                ListItemParameterDefinition.setCharacterStyle(instance, data.toString());
        }
        // Refresh runs for every event, matched or not, so a subclass that handles its own widgets
        // and then calls this method gets exactly one refresh.
        selectionManager.refresh(instance);
    }

    protected void loadDataFromModel() {
        paragraphStyleCombo.setSelection(new StructuredSelection(ListItemParameterDefinition.getParagraphStyle(instance).toString()));
        characterStyleCombo.setSelection(new StructuredSelection(ListItemParameterDefinition.getCharacterStyle(instance).toString()));
        listLevelSpinner.setSelection(ListItemParameterDefinition.getListLevel(instance));
        // setText raises a Modify event, so loading writes the same text back through handleEvent
        // and triggers a refresh.
        textText.setText(ListItemParameterDefinition.getText(instance));
        metaAttributeField.setInput(instance.getParentMetaclass());
    }
}
