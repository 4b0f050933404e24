/*
 * Builds the editor panel for a reference node: a read-only field showing the referenced node's
 * name, a "..." button that opens a node chooser, and a button that selects the referenced node in
 * the editor. The reference lives only in the node's "reference" parameter, set and read through
 * ReferenceParameterDefinition, so the panel re-reads it after each choice. loadDataFromModel must
 * run after createContent, since it fills those widgets and caches the tree root the chooser
 * needs.
 */
package com.garvato.templateeditor.newNodes.production.ReferenceNode;

import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.newNodes.gui.explorer.ReferenceNodeExplorer;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class ReferenceGUI extends DefaultNodeGUI implements Listener
{
    /**
     * Topmost ancestor of the edited node, found once in loadDataFromModel and handed to the
     * chooser so it can offer nodes from the whole tree.
     */
    private NodeInstance root;
    private Button inputMetaclassButton;
    private Text inputMetaclassText;
    private Button selectButton;

    public ReferenceGUI(NodeInstance instance, ITemplateNodeSelectionManager manager, Composite parent, int style)
    {
        super(instance, manager, parent, style);
        createContent();
        loadDataFromModel();
    }

    private void createContent()
    {
        GridLayout gridLayout = new GridLayout();	
		gridLayout.numColumns = 3;
		setLayout(gridLayout);
		
		Label refLabel = new Label(this, SWT.NONE);
		refLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 3, 1));
		refLabel.setText(Messages.getString("node.Reference.reference"));
		
		selectButton = new Button(this, SWT.PUSH);
		selectButton.setImage(NewEditorImageManager.getInstance_2().getIcon("select"));
		selectButton.addListener(SWT.Selection, this);
		
        inputMetaclassText = new Text(this, SWT.BORDER | SWT.READ_ONLY);
        inputMetaclassText.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
        GridData gd_inputMetaclassText = new GridData(SWT.FILL, SWT.CENTER, true, false);
        inputMetaclassText.setLayoutData(gd_inputMetaclassText);
        
        inputMetaclassButton = new Button(this, SWT.NONE);		
		inputMetaclassButton.addListener(SWT.Selection, this);
        inputMetaclassButton.setText("...");
    }
    
    public void handleEvent(Event event)
    {
        if (event.widget == inputMetaclassButton)
        {
        	// A cancelled chooser yields null, which setReference stores as an empty id;
        	// getReference then returns null and the select button is disabled.
        	NodeInstance reference = ReferenceNodeExplorer.getReferenceNode(getShell(), this.root);
            ReferenceParameterDefinition.setReference(this.instance,  reference);
            if (ReferenceParameterDefinition.getReference(this.instance) != null) {
                this.inputMetaclassText.setText(ReferenceParameterDefinition.getReference(this.instance).getName());
                this.selectButton.setEnabled(true);
            }
            else
                this.selectButton.setEnabled(false);
        }
        else if (event.widget == selectButton)
        {
            if (this.selectionManager != null)
                this.selectionManager.setSelection(ReferenceParameterDefinition.getReference(this.instance));
        }
        
        // Every event, from either button, ends with a refresh of this node in the editor view.
        this.selectionManager.refresh(this.instance);
    }

    private void loadDataFromModel()
    {
    	NodeInstance root = this.instance;
    	// Follows parent links until a node has no parent; for a node with no parent the root is
    	// the node itself.
    	while (root.getParent() != null) {
    		root = root.getParent();
    	}
    	this.root = root;
    	
		// The select button starts enabled only when the stored id still resolves to a node.
		if (ReferenceParameterDefinition.getReference(this.instance) != null) {
			this.inputMetaclassText.setText(ReferenceParameterDefinition.getReference(this.instance).getName());
			selectButton.setEnabled(true);
		}
		else
			selectButton.setEnabled(false);
    }
}
