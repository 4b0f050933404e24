/*
 * Edits a list node's style and numbering restart. The constructor builds a read-only combo of the
 * list styles known to StylesManager and a check box, then shows the stored values. Each pick or
 * toggle is written to the instance through ListParameterDefinition, and the node is then
 * refreshed in the selection manager.
 */
package com.garvato.templateeditor.newNodes.production.ListNode;

import com.garvato.documentpublisher.engine.generation.StylesLabelProvider;
import com.garvato.documentpublisher.gui.swt.models.contentProvider.ArrayListContentProvider;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.utils.style.StylesManager;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

/**
 * Parameter editor for a list node: the list style and whether the list restarts its numbering.
 */
public class ListGUI extends DefaultNodeGUI implements Listener {

    private ComboViewer listStyleCombo;

    private Button startButton;

    public ListGUI(NodeInstance instance, ITemplateNodeSelectionManager manager, Composite parent, int style) {
        super(instance, manager, parent, style);
        // Widgets must exist before loadDataFromModel sets them.
        createContent();
        loadDataFromModel();
    }

    private void createContent() {
        setLayout(new GridLayout(1, false));

        Label listStyleLabel = new Label(this, SWT.NONE);
        listStyleLabel.setText(Messages.getString("node.List.listStyle"));

        listStyleCombo = new ComboViewer(this, SWT.READ_ONLY);
        listStyleCombo.getCombo().setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        listStyleCombo.setContentProvider(new ArrayListContentProvider());
        listStyleCombo.setLabelProvider(new StylesLabelProvider());
        listStyleCombo.setInput(StylesManager.getInstance().getListStyles());
        // Only a user pick sends Selection; the read-only combo accepts no typed names.
        listStyleCombo.getCombo().addListener(SWT.Selection, this);

        startButton = new Button(this, SWT.CHECK);
        startButton.setText(Messages.getString("node.List.start"));
        startButton.addListener(SWT.Selection, this);
    }

    @Override
    public void handleEvent(Event event) {
        if (event.widget == listStyleCombo.getCombo()) {
            Object data = ((StructuredSelection) listStyleCombo.getSelection()).getFirstElement();
            // No selection means no change to the stored style.
            if (data != null)
                ListParameterDefinition.setListStyle(instance, data.toString());
        } else if (event.widget == startButton) {
            // The check state is stored as the boolean start parameter.
            ListParameterDefinition.setStart(instance, startButton.getSelection());
        }
        // Refresh follows every event, including events from widgets this form does not check.
        selectionManager.refresh(instance);
    }

    private void loadDataFromModel() {
        // The stored style is matched against the combo's input by its string; a name not in the
        // list leaves the combo with no selection.
        listStyleCombo.setSelection(new StructuredSelection(ListParameterDefinition.getListStyle(instance).toString()));
        // These programmatic settings send no Selection event, so loading writes nothing back.
        startButton.setSelection(ListParameterDefinition.isStart(instance));
    }
}
