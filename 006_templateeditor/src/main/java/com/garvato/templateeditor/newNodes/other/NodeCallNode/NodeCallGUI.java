/*
 * Builds the configuration panel for a node-call node and reads and writes the target node through
 * NodeCallParameterDefinition. The constructor builds the widgets first and then loads the model.
 * That load also finds the tree root, which the reference explorer needs. The "..." button stores
 * the explorer's pick as the reference and then refreshes the read-only name field and the select
 * button. The select button moves the editor selection to the referenced node. Every event handled
 * here ends with selectionManager.refresh on this node.
 */
package com.garvato.templateeditor.newNodes.other.NodeCallNode;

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

public class NodeCallGUI extends DefaultNodeGUI implements Listener {

	/**
	 * Root tree node.
	 */
	private NodeInstance root;
	/**
	 * Opens ReferenceNodeExplorer over the whole tree from root; the chosen node becomes the
	 * stored reference.
	 */
	private Button inputMetaclassButton;
	private Text inputMetaclassText;
	/**
	 * Enabled only while the stored reference resolves to a node; clicking it selects that node in
	 * the editor.
	 */
	private Button selectButton;

	/**
	 * Constructor
	 */
	public NodeCallGUI(NodeInstance instance, ITemplateNodeSelectionManager selectionManager,
			Composite parent, int style) {
		super(instance, selectionManager, parent, style);
		// createContent must run before loadDataFromModel, because loading writes into
		// inputMetaclassText and selectButton and would fail on null widgets.
		createContent();
		loadDataFromModel();
	}

	/**
	 * Create the GUI.
	 */
	private void createContent() {
		GridLayout gridLayout = new GridLayout();
		// Three columns: the label spans all three on the first row, and the select button, the
		// name field and the "..." button share the second row.
		gridLayout.numColumns = 3;
		setLayout(gridLayout);

		Label refLabel = new Label(this, SWT.NONE);
		refLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 3, 1));
		refLabel.setText(Messages.getString("node.Call.reference"));

		// Select button
		selectButton = new Button(this, SWT.FLAT);
		selectButton.setImage(NewEditorImageManager.getInstance_2().getIcon("select"));
		selectButton.addListener(SWT.Selection, this);

		// Reference field (read-only)
		inputMetaclassText = new Text(this, SWT.BORDER | SWT.READ_ONLY);
		inputMetaclassText.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		// Only the name field grabs the extra horizontal space, so both buttons keep their natural
		// width.
		GridData gd_inputMetaclassText = new GridData(SWT.FILL, SWT.CENTER, true, false);
		inputMetaclassText.setLayoutData(gd_inputMetaclassText);

		// Button to open reference node explorer
		inputMetaclassButton = new Button(this, SWT.NONE);
		inputMetaclassButton.addListener(SWT.Selection, this);
		inputMetaclassButton.setText("...");

		
	}

	/**
	 * Event handler.
	 */
	@Override
	public void handleEvent(Event event) {

		if (event.widget == inputMetaclassButton) {
			// c may be null; setReference then writes an empty string, which getReference reads
			// back as no reference.
			NodeInstance c = ReferenceNodeExplorer.getReferenceNode(getShell(), root);
			NodeCallParameterDefinition.setReference(instance, c);
			
			// The reference is read back through the stored id, not taken from c, so the field and
			// button show only a reference that resolves via getNodeFromId.
			if (NodeCallParameterDefinition.getReference(instance) != null) {
				inputMetaclassText.setText(NodeCallParameterDefinition.getReference(instance).getName());
				selectButton.setEnabled(true);
			} else {
				inputMetaclassText.setText("");
				selectButton.setEnabled(false);
			}


			// Select referenced node
		} else if (event.widget == selectButton) {
			// The button is disabled whenever the last check found no reference, so this normally
			// passes a resolved node.
			selectionManager.setSelection(NodeCallParameterDefinition.getReference(instance));
		}

		// Runs for both buttons, so the editor view is refreshed after every selection event
		// handled here.
		selectionManager.refresh(instance);

	}


	/**
	 * Load model parameters into gui.
	 */
	private void loadDataFromModel() {
		NodeInstance owner = instance;
		// Climbs the parent chain to the top-level node; the explorer is given that root so any
		// node in the tree can be chosen.
		while (owner.getParent() != null) {
			owner = owner.getParent();
		}
		root = owner;

		// With no resolvable reference the name field is left untouched and the select button is
		// disabled.
		if (NodeCallParameterDefinition.getReference(instance) != null) {
			inputMetaclassText.setText(NodeCallParameterDefinition.getReference(instance).getName());
			selectButton.setEnabled(true);
		} else {
			selectButton.setEnabled(false);
		}
	}

}
