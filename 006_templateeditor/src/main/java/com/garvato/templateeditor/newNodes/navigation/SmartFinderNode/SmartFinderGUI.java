/*
 * Edits a smart-finder navigation node through an SWT form of four stacked groups: a
 * sequence/group mode choice, an input metaclass and stereotype, an output metaclass and
 * stereotype with a sort option, and a parent-filter metaclass and stereotype. The constructor
 * builds every widget first and only then copies the NodeInstance values into them. The form
 * registers itself as the one Listener for all its controls. handleEvent finds the source widget,
 * writes the change into the instance, reloads the matching stereotype combo when a metaclass
 * changes, and always ends with selectionManager.refresh. Stereotype combos hold plain strings, so
 * a chosen stereotype is stored as its name.
 */
package com.garvato.templateeditor.newNodes.navigation.SmartFinderNode;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.newNodes.gui.contentassist.ContentAssistField;
import com.garvato.templateeditor.newNodes.gui.contentassist.MetamodelContentAssistFieldConfiguration;
import com.garvato.templateeditor.newNodes.gui.explorer.MetaclassExplorer;
import com.garvato.templateeditor.newNodes.model.DefaultNavigationParameterDefinition;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.utils.MetaclassLoader;
import com.garvato.templateeditor.utils.ModelUtils;

import java.util.AbstractList;
import java.util.ArrayList;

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
import org.eclipse.swt.widgets.Text;

public class SmartFinderGUI extends DefaultNodeGUI implements Listener {

	/**
	 * Each of the three trios works the same way: the button opens the metaclass explorer, the
	 * text accepts a typed metaclass name with content assist, and the combo lists the stereotypes
	 * of the chosen metaclass.
	 */
	protected Button inputMetaclassButton;
	protected Text inputMetaclassText;
	protected ComboViewer inputStereotypeCombo;

	protected Button outputMetaclassButton;
	protected Text outputMetaclassText;
	protected ComboViewer outputStereotypeCombo;
	protected Button parentMetaclassButton;
	protected Text parentMetaclassText;
	protected ComboViewer parentStereotypeCombo;

	/**
	 * Radio pair; only sequenceButton's state is stored, and group mode is simply its false value.
	 */
	protected Button sequenceButton;
	protected Button groupButton;

	/**
	 * Check box mirrored to the node's sort flag.
	 */
	protected Button sortButton;

	public SmartFinderGUI(NodeInstance instance, ITemplateNodeSelectionManager selectionManager, Composite parent, int style) {
		super(instance, selectionManager, parent, style);
		// Order matters: loadDataFromModel calls setText and setSelection on widget fields that
		// stay null until createContent has run. Because setText raises SWT.Modify, the initial
		// load also passes through handleEvent.
		createContent();
		loadDataFromModel();

	}

	/**
	 * Fixed combo entries placed ahead of the metaclass stereotypes. A chosen entry is saved
	 * verbatim, so picking NONE stores that text rather than an empty value.
	 */
	protected static String NONE = "None";
	protected static String NO_STEREOTYPE = "No Stereotype";

	/**
	 * create combo and add listener and contentProvider
	 * 
	 * @param group
	 * @param style
	 * @return the created combo viewer
	 */
	private ComboViewer createCombo(Group group, int style) {
		ComboViewer combo = new ComboViewer(group, style);
		// Modify on the underlying Combo goes to handleEvent, which tells the three combos apart
		// by comparing event.widget with each getCombo().
		combo.getCombo().addListener(SWT.Modify, this);
		combo.setLabelProvider(new LabelProvider() {
			@Override
			public Image getImage(Object element) {
				return NewEditorImageManager.getInstance_2().getIcon(element);
			}

			@Override
			public String getText(Object element) {
				// Entries are normally the Strings built in loadDataInCombo and fall through to
				// toString. The IStereotype branch names stereotype objects, and a null entry is
				// shown as NONE.
				if (element instanceof IStereotype) {
					return ((IStereotype) element).getName();
				}
				if (element == null) {
					return NONE;
				} else {
					return element.toString();
				}
			}
		});
		combo.setContentProvider(new IStructuredContentProvider() {

			@Override
			public void dispose() {
			}

			@Override
			public Object[] getElements(Object inputElement) {
				// ArrayList extends AbstractList, so the list built in loadDataInCombo is
				// accepted; any other input leaves the combo empty.
				if (inputElement instanceof AbstractList<?>) {
					return ((AbstractList<?>) inputElement).toArray();
				}
				return new Object[0];
			}

			@Override
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		});
		// ViewerSorter orders entries by their label text, so NONE and NO_STEREOTYPE are sorted
		// among the stereotype names instead of staying first.
		combo.setSorter(new ViewerSorter());
		return combo;
	}

	private void createContent() {
		// A single-column grid stacks the groups vertically in the order they are created below.
		setLayout(new GridLayout());
		createModeGroup();
		createInputGroup();
		createOutputGroup();
		createParentGroup();

	}

	/**
	 * Creates and assemble widgets of input group
	 */
	private void createInputGroup() {

		// Input group
		Group inputGroup = new Group(this, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		inputGroup.setLayout(gridLayout);
		inputGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		inputGroup.setText(Messages.getString("node.SmartFinder.inputGroup"));

		// labels
		Label inputMetaclassLabel = new Label(inputGroup, SWT.NONE);
		inputMetaclassLabel.setText(Messages.getString("node.SmartFinder.metaclass"));

		// Metaclass
		inputMetaclassText = new Text(inputGroup, SWT.BORDER);
		GridData gd_inputMetaclassText = new GridData(SWT.FILL, SWT.CENTER, true, false);
		inputMetaclassText.setLayoutData(gd_inputMetaclassText);
		inputMetaclassText.addListener(SWT.Modify, this);
		// Content assist for the input metaclass, like its explorer, is bounded by the node's
		// parent metaclass, whereas the output and parent-filter fields accept any IElement
		// subtype.
		new ContentAssistField(inputMetaclassText, new MetamodelContentAssistFieldConfiguration(instance.getParentMetaclass()));

		inputMetaclassButton = new Button(inputGroup, SWT.NONE);
		GridData gd_inputMetaclassButton = new GridData(SWT.FILL, SWT.FILL, false, false);
		inputMetaclassButton.setLayoutData(gd_inputMetaclassButton);
		inputMetaclassButton.addListener(SWT.Selection, this);
		inputMetaclassButton.setText("...");
		// Stereotype and labels
		Label inputStereotypeLabel = new Label(inputGroup, SWT.NONE);
		inputStereotypeLabel.setText(Messages.getString("node.SmartFinder.stereotype"));
		inputStereotypeCombo = createCombo(inputGroup, SWT.READ_ONLY);
		// The combo spans the text and button columns of the three-column grid, so it lines up
		// under the metaclass field.
		GridData gd_inputStereotypeCombo = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
		inputStereotypeCombo.getCombo().setLayoutData(gd_inputStereotypeCombo);

	}

	/**
	 * Creates and assemble widgets of mode group
	 */
	private void createModeGroup() {

		// Mode group
		Group modeGroup = new Group(this, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		// Two columns place the radio buttons side by side.
		gridLayout.numColumns = 2;
		modeGroup.setLayout(gridLayout);
		modeGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		modeGroup.setText(Messages.getString("node.SmartFinder.mode"));

		// Sequence mode button
		sequenceButton = new Button(modeGroup, SWT.RADIO);
		sequenceButton.setText(Messages.getString("node.SmartFinder.mode.sequence"));
		sequenceButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		sequenceButton.addListener(SWT.Selection, this);

		// Group mode button
		groupButton = new Button(modeGroup, SWT.RADIO);
		groupButton.setText(Messages.getString("node.SmartFinder.mode.group"));
		groupButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		groupButton.addListener(SWT.Selection, this);

	}

	/**
	 * Creates and assemble widgets of output group
	 */
	private void createOutputGroup() {

		// Output group
		Group outputGroup = new Group(this, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		outputGroup.setLayout(gridLayout);
		outputGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		outputGroup.setText(Messages.getString("node.SmartFinder.outputGroup"));

		// labels
		Label outputMetaclassLabel = new Label(outputGroup, SWT.NONE);
		outputMetaclassLabel.setText(Messages.getString("node.SmartFinder.metaclass"));

		// Metaclass
		outputMetaclassText = new Text(outputGroup, SWT.BORDER);
		GridData gd_outputMetaclassText = new GridData(SWT.FILL, SWT.CENTER, true, false);
		outputMetaclassText.setLayoutData(gd_outputMetaclassText);
		outputMetaclassText.addListener(SWT.Modify, this);
		new ContentAssistField(outputMetaclassText, new MetamodelContentAssistFieldConfiguration(IElement.class));

		outputMetaclassButton = new Button(outputGroup, SWT.NONE);
		GridData gd_outputMetaclassButton = new GridData(SWT.FILL, SWT.FILL, false, false);
		outputMetaclassButton.setLayoutData(gd_outputMetaclassButton);
		outputMetaclassButton.addListener(SWT.Selection, this);
		outputMetaclassButton.setText("...");
		// Stereotype and labels
		Label outputStereotypeLabel = new Label(outputGroup, SWT.NONE);
		outputStereotypeLabel.setText(Messages.getString("node.SmartFinder.stereotype"));
		outputStereotypeCombo = createCombo(outputGroup, SWT.READ_ONLY);
		GridData gd_outputStereotypeCombo = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
		outputStereotypeCombo.getCombo().setLayoutData(gd_outputStereotypeCombo);

		// Output sort
		sortButton = new Button(outputGroup, SWT.CHECK);
		sortButton.setText(Messages.getString("node.SmartFinder.sortButton"));
		GridData gd_sortButton = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
		// The check box starts a new row under the stereotype label and spans two of the three
		// columns.
		sortButton.setLayoutData(gd_sortButton);
		sortButton.addListener(SWT.Selection, this);

	}

	/**
	 * Creates and assemble widgets of parent filter group
	 */
	private void createParentGroup() {

		// Parent filter group
		Group parentGroup = new Group(this, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		parentGroup.setLayout(gridLayout);
		parentGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		parentGroup.setText(Messages.getString("node.SmartFinder.parent"));

		// labels
		Label parentMetaclassLabel = new Label(parentGroup, SWT.NONE);
		parentMetaclassLabel.setText(Messages.getString("node.SmartFinder.metaclass"));

		// Metaclass
		parentMetaclassText = new Text(parentGroup, SWT.BORDER);
		GridData gd_parentMetaclassText = new GridData(SWT.FILL, SWT.CENTER, true, false);
		parentMetaclassText.setLayoutData(gd_parentMetaclassText);
		parentMetaclassText.addListener(SWT.Modify, this);
		new ContentAssistField(parentMetaclassText, new MetamodelContentAssistFieldConfiguration(IElement.class));

		parentMetaclassButton = new Button(parentGroup, SWT.NONE);
		GridData gd_parentMetaclassButton = new GridData(SWT.FILL, SWT.FILL, false, false);
		parentMetaclassButton.setLayoutData(gd_parentMetaclassButton);
		parentMetaclassButton.addListener(SWT.Selection, this);
		parentMetaclassButton.setText("...");
		// Stereotype and labels
		Label parentStereotypeLabel = new Label(parentGroup, SWT.NONE);
		parentStereotypeLabel.setText(Messages.getString("node.SmartFinder.stereotype"));
		parentStereotypeCombo = createCombo(parentGroup, SWT.READ_ONLY);
		GridData gd_parentStereotypeCombo = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
		parentStereotypeCombo.getCombo().setLayoutData(gd_parentStereotypeCombo);

	}

	/**
	 * Branches are exclusive. Explorer buttons and text fields change a metaclass, combos change a
	 * stereotype, and radio and check buttons change flags. An unmatched widget does nothing
	 * except the final refresh.
	 */
	public void handleEvent(Event event) {

		if (event.widget == outputMetaclassButton) {
			// getMetaclass returning null, for example when nothing is chosen, leaves the node and
			// its widgets unchanged.
			Class<? extends IElement> selectedMetaclass = MetaclassExplorer.getMetaclass(getShell(), IElement.class);
			if (selectedMetaclass != null) {
				instance.setOutputMetaclass(selectedMetaclass);
				// The combo is reloaded before setText. The Modify event raised by setText
				// re-enters this method, and the text branch stores and reloads again only when
				// the parsed metaclass differs from the one just stored.
				loadDataInCombo(instance.computeOutputMetaclass(), outputStereotypeCombo);
				outputMetaclassText.setText(instance.getOutputMetaclassName());
			}
		} else if (event.widget == inputMetaclassButton) {
			// The input explorer is rooted at the node's parent metaclass, the same bound its
			// content assist uses.
			Class<? extends IElement> selectedMetaclass = MetaclassExplorer.getMetaclass(getShell(), instance.getParentMetaclass());
			if (selectedMetaclass != null) {
				instance.setInputMetaclass(selectedMetaclass);
				loadDataInCombo(instance.getInputMetaclass(), inputStereotypeCombo);
				inputMetaclassText.setText(instance.getInputMetaclassName());

			}
		} else if (event.widget == parentMetaclassButton) {
			Class<? extends IElement> selectedMetaclass = MetaclassExplorer.getMetaclass(getShell(), IElement.class);
			if (selectedMetaclass != null) {
				// The parent filter lives in a named node parameter, so it is written and read
				// back through SmartFinderParameterDefinition, not through NodeInstance setters.
				SmartFinderParameterDefinition.setParentFilterMetaclass(instance, selectedMetaclass);
				loadDataInCombo(SmartFinderParameterDefinition.getParentFilterMetaclass(instance), parentStereotypeCombo);
				parentMetaclassText.setText(SmartFinderParameterDefinition.getParentFilterMetaclassName(instance));

			}

		} else if (event.widget == inputMetaclassText) {
			String input = inputMetaclassText.getText();
			// This runs on every keystroke. The metaclass and combo are replaced only when the
			// parsed class differs by identity from the stored one, so retyping the current name
			// changes nothing.
			Class<? extends IElement> metaClass = MetaclassLoader.getMetaclassFromName(input);
			if (metaClass != instance.getInputMetaclass()) {
				instance.setInputMetaclass(metaClass);
				loadDataInCombo(instance.getInputMetaclass(), inputStereotypeCombo);
			}

		} else if (event.widget == outputMetaclassText) {
			String output = outputMetaclassText.getText();
			Class<? extends IElement> metaClass = MetaclassLoader.getMetaclassFromName(output);
			// The comparison uses computeOutputMetaclass, the same value the button branch and
			// loadDataFromModel use to fill this combo.
			if (metaClass != instance.computeOutputMetaclass()) {
				instance.setOutputMetaclass(metaClass);
				loadDataInCombo(instance.computeOutputMetaclass(), outputStereotypeCombo);
			}

		} else if (event.widget == parentMetaclassText) {
			String parent = parentMetaclassText.getText();
			Class<? extends IElement> metaClass = MetaclassLoader.getMetaclassFromName(parent);
			if (metaClass != SmartFinderParameterDefinition.getParentFilterMetaclass(instance)) {
				SmartFinderParameterDefinition.setParentFilterMetaclass(instance, metaClass);
				loadDataInCombo(SmartFinderParameterDefinition.getParentFilterMetaclass(instance), parentStereotypeCombo);
			}

		} else if (inputStereotypeCombo != null && event.widget == inputStereotypeCombo.getCombo()) {

			// The null check above keeps getCombo() from failing for events that arrive before
			// this combo exists. An empty selection leaves the stored stereotype unchanged;
			// otherwise the selected string, which may be NONE or NO_STEREOTYPE, is saved.
			StructuredSelection selection = (StructuredSelection) inputStereotypeCombo.getSelection();
			if (!selection.isEmpty()) {
				SmartFinderParameterDefinition.setInputStereotype(instance, selection.getFirstElement().toString());
			}

		} else if (outputStereotypeCombo != null && event.widget == outputStereotypeCombo.getCombo()) {

			StructuredSelection selection = (StructuredSelection) outputStereotypeCombo.getSelection();
			if (!selection.isEmpty()) {
				SmartFinderParameterDefinition.setOutputStereotype(instance, selection.getFirstElement().toString());
			}

		} else if (parentStereotypeCombo != null && event.widget == parentStereotypeCombo.getCombo()) {

			StructuredSelection selection = (StructuredSelection) parentStereotypeCombo.getSelection();
			if (!selection.isEmpty()) {
				SmartFinderParameterDefinition.setParentFilterStereotype(instance, selection.getFirstElement().toString());
			}

		} else if (event.widget == sequenceButton || event.widget == groupButton) {
			// Both radios share this branch, and the mode is read from sequenceButton alone,
			// whichever button fired.
			DefaultNavigationParameterDefinition.setSequenceMode(instance, sequenceButton.getSelection());

		} else if (event.widget == sortButton) {
			// The current check state is stored directly, so the flag always matches the box.
			DefaultNavigationParameterDefinition.setSort(instance, sortButton.getSelection());

		}

		// This runs after every event, matched or not, so the selection manager sees each edit.
		selectionManager.refresh(instance);
	}

	/**
	 * load data in controls from the instance
	 */
	private void loadDataFromModel() {
		// Texts are filled first. Each setText raises Modify, so handleEvent parses the name again
		// and refreshes before the combos are loaded explicitly below.
		String input = instance.getInputMetaclassName();
		inputMetaclassText.setText(input);

		String output = instance.getOutputMetaclassName();
		outputMetaclassText.setText(output);

		String parent = SmartFinderParameterDefinition.getParentFilterMetaclassName(instance);
		parentMetaclassText.setText(parent);

		// Combos get their entry lists before any selection is applied, because setSelection below
		// can only pick an entry already present.
		loadDataInCombo(instance.getInputMetaclass(), inputStereotypeCombo);
		loadDataInCombo(instance.computeOutputMetaclass(), outputStereotypeCombo);
		loadDataInCombo(SmartFinderParameterDefinition.getParentFilterMetaclass(instance), parentStereotypeCombo);

		String inputStereotype = SmartFinderParameterDefinition.getInputStereotype(instance);
		// A null or empty stored stereotype, which is what SmartFinderType sets by default, is
		// shown as NONE. For example, a new node has an empty inputStereotype, so its combo
		// selects NONE.
		if (inputStereotype == null || inputStereotype.equals("")) {
			inputStereotype = NONE;
		}
		StructuredSelection inputSelection = new StructuredSelection(inputStereotype);
		inputStereotypeCombo.setSelection(inputSelection);

		String outputStereotype = SmartFinderParameterDefinition.getOutputStereotype(instance);
		if (outputStereotype == null || outputStereotype.equals("")) {
			outputStereotype = NONE;
		}
		StructuredSelection outputSelection = new StructuredSelection(outputStereotype);
		outputStereotypeCombo.setSelection(outputSelection);

		String parentStereotype = SmartFinderParameterDefinition.getParentFilterStereotype(instance);
		if (parentStereotype == null || parentStereotype.equals("")) {
			parentStereotype = NONE;
		}
		StructuredSelection parentSelection = new StructuredSelection(parentStereotype);
		parentStereotypeCombo.setSelection(parentSelection);

		// Both radios are set from the same flag as complements, so exactly one of them is
		// selected.
		sequenceButton.setSelection(DefaultNavigationParameterDefinition.isSequenceMode(instance));
		groupButton.setSelection(!DefaultNavigationParameterDefinition.isSequenceMode(instance));

		sortButton.setSelection(DefaultNavigationParameterDefinition.isSort(instance));
	}

	/**
	 * reload data from the input metaclass into the combo
	 * 
	 * @param source
	 * @param combo
	 */
	private void loadDataInCombo(Class<? extends IElement> source, ComboViewer combo) {
		// Reloading data in combo
		String oldSelectedElement = null;
		// Remembers the current selection's text so it can be restored after setInput replaces the
		// entries.
		StructuredSelection selection = (StructuredSelection) combo.getSelection();
		if (!selection.isEmpty()) {
			oldSelectedElement = selection.getFirstElement().toString();
		}
		ArrayList<String> contentList = new ArrayList<String>();
		// The two fixed entries are always present, so a null source yields a combo with just
		// these two entries.
		contentList.add(NONE);
		contentList.add(NO_STEREOTYPE);
		if (source != null) {
			// Stereotype names rather than objects are added, which is why handleEvent can save a
			// selection with toString.
			for (IStereotype inputStereo : ModelUtils.getAllStereotypes(source)) {
				contentList.add(inputStereo.getName());
			}
		}
		combo.setInput(contentList);
		// Example: an old selection Foo survives a metaclass change when the new stereotypes
		// include Foo; otherwise the combo falls back to NONE. With no earlier selection, nothing
		// is selected.
		if (oldSelectedElement != null) {
			if (contentList.contains(oldSelectedElement)) {
				StructuredSelection inputSelection = new StructuredSelection(oldSelectedElement);
				combo.setSelection(inputSelection);
			} else {
				StructuredSelection inputSelection = new StructuredSelection(NONE);
				combo.setSelection(inputSelection);
			}
		}

	}

}
