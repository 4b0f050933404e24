/*
 * Builds and drives the SWT editing panel for a Jython navigation node: a pair of radio buttons
 * that choose sequence or group mode, and a multi-line text box that holds the script. The
 * constructor creates the widgets first and only then loads the node's saved values into them,
 * because loading writes to the widget fields. Every change event goes to handleEvent, which
 * writes the edited value straight into the node instance's parameters and asks the selection
 * manager to refresh that node.
 */
package com.garvato.templateeditor.newNodes.navigation.JythonNode;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.model.DefaultNavigationParameterDefinition;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * Editing panel of the Jython navigation node.
 */
class JythonGUI extends DefaultNodeGUI implements Listener {

	/** Label of null value in widgets */
	protected static String		NONE			= "None";
	
	/** Label used when there is no stereotype */
	protected static String		NO_STEREOTYPE	= "No Stereotype";

	/** button for group mode */
	protected Button	groupButton;

	/** code widget */
	protected Text		codeText;

	/** button for sequence mode */
	protected Button	sequenceButton;

	/**
	 * @param instance
	 * @param selectionManager
	 * @param parent
	 * @param style
	 */
	public JythonGUI(NodeInstance instance, ITemplateNodeSelectionManager selectionManager, Composite parent, int style) {
		super(instance, selectionManager, parent, style);
		createContent();
		loadDataFromModel();
	}

	/**
	 * Creates the contents of the panel
	 */
	private void createContent() {
		setLayout(new GridLayout());
		createModeGroup();
		createCodeGroup();
	}

	/**
	 * Creates the mode Group
	 */
	private void createModeGroup() {
		Group modeGroup = new Group(this, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		modeGroup.setLayout(gridLayout);
		modeGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		modeGroup.setText(Messages.getString("node.Jython.mode")); //$NON-NLS-1$

		sequenceButton = new Button(modeGroup, SWT.RADIO);
		sequenceButton.setText(Messages.getString("node.Jython.mode.sequence")); //$NON-NLS-1$
		sequenceButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// Both radio buttons share this listener. SWT sends Selection to the button losing the
		// selection as well as to the one gaining it, and each event stores sequenceButton's
		// state, so the stored mode ends up the same either way.
		sequenceButton.addListener(SWT.Selection, this);

		groupButton = new Button(modeGroup, SWT.RADIO);
		groupButton.setText(Messages.getString("node.Jython.mode.group")); //$NON-NLS-1$
		groupButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		groupButton.addListener(SWT.Selection, this);
	}

	/**
	 * Creates the Code Group
	 */
	private void createCodeGroup() {
		Group nameGroup = new Group(this, SWT.NONE);
		GridLayout gridLayout_3 = new GridLayout();
		gridLayout_3.numColumns = 1;
		nameGroup.setLayout(gridLayout_3);
		nameGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		nameGroup.setText(Messages.getString("node.Jython.codeGroup")); //$NON-NLS-1$

		codeText = new Text(nameGroup, SWT.MULTI | SWT.BORDER);

		GridData gd_nameMetaclassText = new GridData(SWT.FILL, SWT.FILL, true, true);
		codeText.setLayoutData(gd_nameMetaclassText);
		// Modify fires on every edit, so the whole script text is written back to the node after
		// each keystroke.
		codeText.addListener(SWT.Modify, this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
	 */
	@Override
	public void handleEvent(Event event) {
		if ((event.widget == sequenceButton) || (event.widget == groupButton)) {
			// Sequence mode is true exactly when the sequence button is selected, so selecting
			// group stores false.
			DefaultNavigationParameterDefinition.setSequenceMode(instance, sequenceButton.getSelection());
		} else if (event.widget == codeText) {
			JythonParameterDefinition.setCode(instance, codeText.getText());
		}
		selectionManager.refresh(instance);
	}

	/**
	 * loads metaclasses and selection
	 */
	private void loadDataFromModel() {
		Class<? extends IElement> inputMetaclass = instance.getParentMetaclass();
		// The output metaclass is forced to equal the parent's metaclass, compared by identity, so
		// whatever the script returns is declared to have the input's type.
		if(instance.getOutputMetaclass() != inputMetaclass){
			instance.setOutputMetaclass(inputMetaclass);
		}
		// setSelection does not raise Selection events in SWT, so these two lines change no
		// parameters.
		sequenceButton.setSelection(DefaultNavigationParameterDefinition.isSequenceMode(instance));
		groupButton.setSelection(!DefaultNavigationParameterDefinition.isSequenceMode(instance));
		// Unlike setSelection, Text.setText does raise a Modify event, which runs handleEvent,
		// writes the same code back and refreshes the node.
		codeText.setText(JythonParameterDefinition.getCode(instance));
	}
}
