/*
 * Builds the configuration panel for a procedure node. It offers a metaclass field with content
 * assist over IElement metaclasses, a "..." button that opens MetaclassExplorer, and a sort
 * checkbox. A metaclass chosen in the explorer or typed as a name that resolves is set as both
 * input and output metaclass. The checkbox writes the "sort" parameter, which
 * ProcedureBehavior.navigate reads to order results by name. Every handled event, including each
 * keystroke in the field, ends with selectionManager.refresh on this node.
 */
package com.garvato.templateeditor.newNodes.other.ProcedureNode;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.gui.contentassist.ContentAssistField;
import com.garvato.templateeditor.newNodes.gui.contentassist.MetamodelContentAssistFieldConfiguration;
import com.garvato.templateeditor.newNodes.gui.explorer.MetaclassExplorer;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.utils.MetaclassLoader;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * Configuration widget for the procedure node.
 *
 */
public class ProcedureGUI extends DefaultNodeGUI implements Listener {

	// GUI
	private Button inputMetaclassButton;
	private Text inputMetaclassText;
	protected Button sortButton;

	/**
	 * Constructor
	 */
	public ProcedureGUI(NodeInstance instance, ITemplateNodeSelectionManager selectionManager, Composite parent, int style) {
		super(instance, selectionManager, parent, style);
		// Widgets must exist before loadDataFromModel fills them, so this order is fixed.
		createContent();
		loadDataFromModel();
	}

	/**
	 * Create the GUI.
	 */
	private void createContent() {
		GridLayout gridLayout = new GridLayout();
		// Two columns: the label and the sort checkbox each span both, and the metaclass field and
		// its button share the middle row.
		gridLayout.numColumns = 2;
		setLayout(gridLayout);

		// Metaclass label
		Label metaclassLabel = new Label(this, SWT.NONE);
		metaclassLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
		metaclassLabel.setText(Messages.getString("node.Procedure.metaclass")); //$NON-NLS-1$

		// Metaclass field
		inputMetaclassText = new Text(this, SWT.BORDER);
		GridData gd_inputMetaclassText = new GridData(SWT.FILL, SWT.CENTER, true, false);
		inputMetaclassText.setLayoutData(gd_inputMetaclassText);
		// Each edit fires Modify, and handleEvent tries to parse the current text on every one.
		inputMetaclassText.addListener(SWT.Modify, this);
		// The content-assist helper attaches itself to the field; no reference to it is kept.
		new ContentAssistField(inputMetaclassText, new MetamodelContentAssistFieldConfiguration(IElement.class));

		// Button to open metaclass explorer
		inputMetaclassButton = new Button(this, SWT.NONE);
		inputMetaclassButton.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false));
		inputMetaclassButton.addListener(SWT.Selection, this);
		inputMetaclassButton.setText("..."); //$NON-NLS-1$

		// Sort pre-traversal
		sortButton = new Button(this, SWT.CHECK);
		sortButton.setText(Messages.getString("node.Procedure.sortButton"));

		GridData gd_sortButton = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
		sortButton.setLayoutData(gd_sortButton);
		sortButton.addListener(SWT.Selection, this);
	}

	/**
	 * Event handler.
	 */
	@Override
	public void handleEvent(Event event) {

		// Open metaclass explorer
		if (event.widget == inputMetaclassButton) {
			Class<? extends IElement> c = MetaclassExplorer.getMetaclass(getShell(), IElement.class);
			// A null result leaves the model and the field unchanged.
			if (c != null) {
				instance.setInputMetaclass(c);
				// Input and output are always set together; navigate keeps an element only when it
				// is assignable to the output metaclass.
				instance.setOutputMetaclass(c);
				// setText raises a Modify event that re-enters handleEvent through the text
				// branch; its guard skips the update when the parsed class is already the input
				// metaclass.
				inputMetaclassText.setText(instance.getInputMetaclassName());
			}

		// Try to read edited metaclass field
		} else if (event.widget == inputMetaclassText) {
			String input = inputMetaclassText.getText();
			// Partial or unknown names give null, so while typing the model keeps the last valid
			// metaclass even though the field shows other text.
			Class<? extends IElement> c = MetaclassLoader.getMetaclassFromName(input);
			if (c != null && c != instance.getInputMetaclass()) {
				instance.setInputMetaclass(c);
				instance.setOutputMetaclass(c);
			}

			// Sort pre-traversal
		} else if (event.widget == sortButton) {
			// The checkbox state is written straight to the "sort" boolean parameter, and nothing
			// else changes.
			ProcedureParameterDefinition.setSort(instance, sortButton.getSelection());
		}
		selectionManager.refresh(instance);

	}

	/**
	 * Load model parameters into gui.
	 */
	private void loadDataFromModel() {
		String name = instance.getInputMetaclassName();
		// The Modify listener is already attached, so when this changes the text it runs
		// handleEvent and refreshes the node once during construction.
		inputMetaclassText.setText(name);
		// Reflects the stored flag, or the type default of false set in ProcedureType, in the
		// checkbox.
		sortButton.setSelection(ProcedureParameterDefinition.isSort(instance));
	}
}
