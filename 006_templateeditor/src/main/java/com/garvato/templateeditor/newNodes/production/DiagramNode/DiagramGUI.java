/*
 * Editing panel for a diagram node with a single caption field: the constructor builds the
 * widgets, then fills the field from the node's stored caption. Every edit to the field is written
 * straight back to the node instance, and the selection manager is asked to refresh it.
 */
package com.garvato.templateeditor.newNodes.production.DiagramNode;

import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class DiagramGUI extends DefaultNodeGUI implements Listener {

    private Text   captionText;

    public DiagramGUI(NodeInstance instance, ITemplateNodeSelectionManager manager, Composite parent, int style) {
        super(instance, manager, parent, style);
        createContent();
        // Must run after createContent, since captionText is created there; SWT fires a Modify
        // event on setText, so loading also passes through handleEvent once.
        loadDataFromModel();
    }

    private void createContent() {
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        setLayout(gridLayout);

        Label captionLabel = new Label(this, SWT.NONE);
        captionLabel.setText(Messages.getString("node.Diagram.caption"));
        captionText = new Text(this, SWT.BORDER);

        GridData gd_captionText = new GridData(SWT.FILL, SWT.CENTER, true, false);
        captionText.setLayoutData(gd_captionText);
        captionText.addListener(SWT.Modify, this);
    }

    public void handleEvent(Event event) {
        if (event.widget == captionText) {
            DiagramParameterDefinition.setCaption(instance, captionText.getText());
        }
        // The refresh happens for any event this listener receives, not only caption changes.
        selectionManager.refresh(instance);
    }

    private void loadDataFromModel() {
        captionText.setText(DiagramParameterDefinition.getCaption(instance));
    }

}
