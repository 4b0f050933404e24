/*
 * Builds the SWT editing panel for a note navigation node: radio buttons for sequence or group
 * mode, and a read-only, sorted combo listing the note types available for the node's parent
 * metaclass. Once the widgets exist, loadDataFromModel fills the combo and selects the stored note
 * name, clearing that name to an empty string when it is not among the listed types. handleEvent
 * then copies each user change into the node's parameters and refreshes the node through the
 * selection manager.
 */
package com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode;

import com.garvato.modelio.api.model.uml.infrastructure.INoteType;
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
 * Editing panel of the note navigation node.
 */
public class NoteNavigationGUI extends DefaultNodeGUI implements Listener {

	/** button for group mode */
	private Button							groupButton;

	/** name widget */
	private ComboViewer						nameCombo;

	/** button for sequence mode */
	private Button							sequenceButton;

	/**
	 * @param instance
	 * @param selectionManager
	 * @param parent
	 * @param style
	 */
	public NoteNavigationGUI(NodeInstance instance, ITemplateNodeSelectionManager selectionManager, Composite parent, int style) {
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
		createNameGroup();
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
		modeGroup.setText(Messages.getString("node.NoteNavigation.mode")); //$NON-NLS-1$

		sequenceButton = new Button(modeGroup, SWT.RADIO);
		sequenceButton.setText(Messages.getString("node.NoteNavigation.mode.sequence")); //$NON-NLS-1$
		sequenceButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		sequenceButton.addListener(SWT.Selection, this);

		groupButton = new Button(modeGroup, SWT.RADIO);
		groupButton.setText(Messages.getString("node.NoteNavigation.mode.group")); //$NON-NLS-1$
		groupButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		groupButton.addListener(SWT.Selection, this);
	}

	/**
	 * Creates the Name Group
	 */
	private void createNameGroup() {
		Group nameGroup = new Group(this, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		nameGroup.setLayout(gridLayout);
		nameGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		nameGroup.setText(Messages.getString("node.NoteNavigation.nameGroup")); //$NON-NLS-1$

		Label styleLabel = new Label(nameGroup, SWT.NONE);
		styleLabel.setText(Messages.getString("node.NoteNavigation.name")); //$NON-NLS-1$

		nameCombo = new ComboViewer(nameGroup, SWT.READ_ONLY);
		GridData gd_styleCombo = new GridData(SWT.FILL, SWT.CENTER, true, false);
		nameCombo.getCombo().setLayoutData(gd_styleCombo);
		nameCombo.getCombo().addListener(SWT.Modify, this);

		nameCombo.setLabelProvider(new LabelProvider() {
			@Override
			public Image getImage(Object obj) {
				return NewEditorImageManager.getInstance_2().getIcon(obj);
			}

			@Override
			public String getText(Object obj) {
				// Note types show their name, and this displayed text is what getIndexOf compares
				// against the stored name.
				if (obj instanceof INoteType) {
					return  ((INoteType)obj).getName();
				}
				return null;
			}
		});
		nameCombo.setContentProvider(new IStructuredContentProvider() {

			@Override
			public Object[] getElements(Object inputElement) {
				// Only an AbstractList input is expanded into items; any other input, including
				// null, leaves the combo empty.
				if (inputElement instanceof AbstractList<?>) {
					return ((AbstractList<?>)inputElement).toArray();
				} else
					return new Object[] {};
			}

			@Override
			public void dispose() {
			}

			@Override
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		});
		// Items are sorted by their label, so combo indices follow alphabetical order rather than
		// the order returned by the model.
		nameCombo.setSorter(new ViewerSorter());
	}

	/**
	 * Returns the first combo item whose text equals noteName, or -1; with a null noteName no item
	 * matches. For items sorted as [Comment, Description], 'Description' gives 1 and 'Summary'
	 * gives -1.
	 */
	private int getIndexOf(String noteName) {
		for(int i=0; i< nameCombo.getCombo().getItemCount();i++) {
			if (nameCombo.getCombo().getItem(i).equals(noteName)) { 
				return i;
			}
		}
		return -1;
	}

	@Override
	public void handleEvent(Event event) {
		if (event.widget == nameCombo.getCombo()) {
			StructuredSelection noteName = (StructuredSelection)nameCombo.getSelection();
			// An empty selection leaves the stored name unchanged; otherwise the selected note
			// type's name, not the object, is stored.
			if (!noteName.isEmpty()) {
				NoteNavigationParameterDefinition.setNoteName(instance, ((INoteType) noteName.getFirstElement()).getName());
			}
		} else if ((event.widget == sequenceButton) || (event.widget == groupButton)) {
			// Both radio buttons land here, and the stored flag always mirrors sequenceButton, so
			// group mode stores false.
			DefaultNavigationParameterDefinition.setSequenceMode(instance, sequenceButton.getSelection());
		}
		selectionManager.refresh(instance);
	}

	/**
	 * loads note types and selection
	 */
	@SuppressWarnings("unchecked")
	private void loadDataFromModel() {
		// The offered note types are computed from the node's parent metaclass at the moment the
		// panel is built.
		nameCombo.setInput(ModelUtils.getAllNoteTypes(instance.getParentMetaclass()));
		int index = getIndexOf(NoteNavigationParameterDefinition.getNoteName(instance));
		// A name not found in the list is replaced by an empty string, which
		// NoteNavigationType.isValid treats as invalid, so the user has to pick a note type again.
		if ((index<0) || (index>=nameCombo.getCombo().getItemCount())) {
			NoteNavigationParameterDefinition.setNoteName(instance,"");
		} else {
			nameCombo.getCombo().select(index);
		}
		// setSelection does not raise Selection events, so restoring the mode writes nothing back.
		sequenceButton.setSelection(DefaultNavigationParameterDefinition.isSequenceMode(instance));
		groupButton.setSelection(!DefaultNavigationParameterDefinition.isSequenceMode(instance));
	}
}
