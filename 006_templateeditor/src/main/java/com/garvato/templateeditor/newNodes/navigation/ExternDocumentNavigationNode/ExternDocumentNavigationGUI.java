/*
 * Editor panel for the external document navigation node. It has a mode group with two radio
 * buttons, sequence and group, and a read-only combo listing the extern document types available
 * for the node's parent metaclass. The constructor builds the widgets and then loads the node's
 * stored parameters into them. The panel listens to all three widgets, so handleEvent writes each
 * change back into the node instance and asks the selection manager to refresh it.
 */
package com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode;

import com.garvato.modelio.api.model.uml.infrastructure.IExternDocumentType;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.newNodes.model.DefaultNavigationParameterDefinition;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.utils.ModelUtils;

import java.util.AbstractList;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

/**
 * The GUI of the External Document Navigation Node. It allows to select the name of the external document
 */
public class ExternDocumentNavigationGUI extends DefaultNodeGUI implements Listener {

	private Button groupButton;
	/**
	 * Holds IExternDocumentType objects shown by name; the selected type's name is what gets
	 * stored in the node.
	 */
	private ComboViewer nameCombo;
	private Button sequenceButton;

	/**
	 * Create the composite.
	 * @param instance the node instance
	 */
	public ExternDocumentNavigationGUI(NodeInstance instance, ITemplateNodeSelectionManager manager, Composite parent, int style) {
		super(instance, manager, parent, style);
		// The widgets must exist before loadDataFromModel fills and selects them.
		createContent();
		// loadContent from model
		loadDataFromModel();
	}

	private void createContent() {
		setLayout(new GridLayout());
		createModeGroup();

		createNameGroup();
	}

	private void createModeGroup() {
		Group modeGroup = new Group(this, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		// Two columns so the two radio buttons sit side by side.
		gridLayout.numColumns = 2;
		modeGroup.setLayout(gridLayout);
		modeGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		modeGroup.setText(Messages.getString("node.ExternDocumentNavigation.mode")); //$NON-NLS-1$

		sequenceButton = new Button(modeGroup, SWT.RADIO);
		sequenceButton.setText(Messages.getString("node.ExternDocumentNavigation.mode.sequence")); //$NON-NLS-1$
		GridData gd_sequenceRadio= new GridData(SWT.FILL, SWT.CENTER, true, false);
		sequenceButton.setLayoutData(gd_sequenceRadio);
		// Both radios report to handleEvent; SWT sends Selection to the radio being deselected as
		// well as the one selected, so one switch can produce two events that store the same flag.
		sequenceButton.addListener(SWT.Selection, this);
		
		groupButton = new Button(modeGroup, SWT.RADIO);
		groupButton.setText(Messages.getString("node.ExternDocumentNavigation.mode.group")); //$NON-NLS-1$
		GridData gd_groupRadio= new GridData(SWT.FILL, SWT.CENTER, true, false);
		groupButton.setLayoutData(gd_groupRadio);
		groupButton.addListener(SWT.Selection, this);
	}

	private void createNameGroup() {
		Group nameGroup = new Group(this, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		nameGroup.setLayout(gridLayout);
		nameGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		nameGroup.setText(Messages.getString("node.ExternDocumentNavigation.nameGroup")); //$NON-NLS-1$
		
		Label styleLabel = new Label(nameGroup, SWT.NONE);
		styleLabel.setText(Messages.getString("node.ExternDocumentNavigation.name")); //$NON-NLS-1$

		nameCombo = new ComboViewer(nameGroup, SWT.READ_ONLY);
		GridData gd_styleCombo= new GridData(SWT.FILL, SWT.CENTER, true, false);
		nameCombo.getCombo().setLayoutData(gd_styleCombo);
		// Changes are caught on Modify; handleEvent then reads the viewer's selection rather than
		// the event data.
		nameCombo.getCombo().addListener(SWT.Modify, this);

		nameCombo.setLabelProvider(new LabelProvider() {
			@Override
			public Image getImage(Object obj) {
				// Each entry's icon is looked up in the image manager by the element itself.
				return NewEditorImageManager.getInstance_2().getIcon(obj);
			}

			@Override
			public String getText(Object obj) {
				if (obj instanceof IExternDocumentType) {
					return ((IExternDocumentType) obj).getName();
				}
				// Anything other than a document type gets no text.
				return null;
			}
		});
		nameCombo.setContentProvider(new IStructuredContentProvider() {
			@SuppressWarnings("unchecked")
			@Override
			public Object[] getElements(Object inputElement) {
				// Any input that is not an AbstractList shows an empty combo.
				if (inputElement instanceof AbstractList){
					return ((AbstractList<Object>) inputElement).toArray();
				}
				return new Object[]{};
			}

			@Override
			public void dispose() {
			}

			@Override
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		});
		// The default sorter orders entries by label text, so combo indices follow the sorted
		// names, not the input order.
		nameCombo.setSorter(new ViewerSorter());
	}

	/**
	 * Matches on the displayed text, which is the type name, and returns the first matching index
	 * or -1. A null name never matches, because equals(null) is false.
	 */
	private int getIndexOf(String docName) {
		for (int i = 0; i < nameCombo.getCombo().getItemCount(); i++) {
			if (nameCombo.getCombo().getItem(i).equals(docName)){
				return i;
			}
		}
		return -1;
	}

	@Override
	public void handleEvent(Event event) {
		if (event.widget == nameCombo.getCombo()) {
			// An empty selection leaves the stored name unchanged, but the refresh below still
			// runs.
			StructuredSelection selection = ((StructuredSelection) nameCombo.getSelection());
			if (!selection.isEmpty()) {
				ExternDocumentNavigationParameterDefinition.setExternDocumentName(instance, ((IExternDocumentType) selection.getFirstElement()).getName());
			}
		}
		else if (event.widget == sequenceButton || event.widget == groupButton) {
			// Both radios store the sequence button's state, so selecting the group radio stores
			// false.
			DefaultNavigationParameterDefinition.setSequenceMode(instance, sequenceButton.getSelection());
		}

		// Runs after every event, including ones that changed no parameter.
		selectionManager.refresh(instance);
	}

	private void loadDataFromModel() {
		// The input must be set before getIndexOf, which searches the combo's current items.
		nameCombo.setInput(ModelUtils.getAllExternDocumentTypes(instance.getParentMetaclass()));
		int index = getIndexOf(ExternDocumentNavigationParameterDefinition.getExternDocumentName(instance));
		if (index >= 0 && index < nameCombo.getCombo().getItemCount()) {
			 nameCombo.getCombo().select(index);
		}
		else {
			// A stored name that is not among the available types is reset to empty, which
			// ExternDocumentNavigationType.isValid then rejects.
			ExternDocumentNavigationParameterDefinition.setExternDocumentName(instance, ""); //$NON-NLS-1$
		}

		// The single sequence flag drives both radios, so exactly one of them ends up selected.
		sequenceButton.setSelection(DefaultNavigationParameterDefinition.isSequenceMode(instance));
		groupButton.setSelection(!DefaultNavigationParameterDefinition.isSequenceMode(instance));
	}
}
