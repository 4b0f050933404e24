/*
 * Provides the editing panel for a smart navigation node, with four stacked groups: mode, input
 * metaclass and stereotype, relation, and output metaclass, stereotype and sort. The constructor
 * builds the widgets and then fills them from the NodeInstance. This one object listens to every
 * widget, and handleEvent writes each edit back to the instance or its parameter definitions
 * before asking the selection manager to refresh. Fields are linked: changing a metaclass rebuilds
 * the matching stereotype combo, and choosing a relation can rewrite the output metaclass text.
 * Because setting a Text fires a Modify event, programmatic text changes re-enter handleEvent.
 */
package com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.newNodes.gui.contentassist.ContentAssistField;
import com.garvato.templateeditor.newNodes.gui.contentassist.MetamodelContentAssistFieldConfiguration;
import com.garvato.templateeditor.newNodes.gui.contentassist.RelationContentAssistFieldConfiguration;
import com.garvato.templateeditor.newNodes.gui.explorer.MetaclassExplorer;
import com.garvato.templateeditor.newNodes.gui.explorer.RelationExplorer;
import com.garvato.templateeditor.newNodes.model.DefaultNavigationParameterDefinition;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.utils.RelationLoader;
import com.garvato.templateeditor.utils.EditorResourcesManager;
import com.garvato.templateeditor.utils.MetaclassLoader;
import com.garvato.templateeditor.utils.ModelUtils;
import com.garvato.templateeditor.utils.RelationOutput;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;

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

public class SmartNavigationGUI extends DefaultNodeGUI implements Listener {

	private Button inputMetaclassButton;
	private Button outputMetaclassButton;
	private Text inputMetaclassText;
	private ComboViewer inputStereotypeCombo;
	private Text outputMetaclassText;
	private ComboViewer outputStereotypeCombo;
	private Button relationButton;
	private Text relationText;
	/**
	 * Narrowed by the input and output metaclass texts as they change, so relation proposals
	 * follow the current metaclasses.
	 */
	private RelationContentAssistFieldConfiguration relationContentAssistFieldConfiguration;
	/**
	 * Starts at IElement and is reset to a relation's output type when a known relation is
	 * entered; the output "..." explorer uses it as its root.
	 */
	private MetamodelContentAssistFieldConfiguration outputMetamodelContentAssistFieldConfiguration;
	private Button sequenceButton;
	private Button groupButton;
	/**
	 * Used as the first combo entry, as the label for a null element, and as the selection when no
	 * stereotype is stored or the old one is gone.
	 */
	protected static String NONE = "None";
	protected static String NO_STEREOTYPE = "No Stereotype";
	private Button sortButton;

	/**
	 * createContent must run before loadDataFromModel, which writes into the widgets it creates.
	 */
	public SmartNavigationGUI(NodeInstance instance, ITemplateNodeSelectionManager selectionManager,
			Composite parent, int style) {
		super(instance,selectionManager, parent, style);
		createContent();
		loadDataFromModel();
	}

	/**
	 * Both stereotype combos are built here. The Modify listener routes selection changes to
	 * handleEvent. The content provider accepts only an AbstractList input, such as the ArrayList
	 * from loadDataInCombo, and shows nothing for any other input. The ViewerSorter orders entries
	 * by their label text, so NONE and NO_STEREOTYPE are not pinned to the top.
	 */
	private ComboViewer createCombo(Group parent, int style){
		ComboViewer combo = new ComboViewer(parent, style);

		combo.getCombo().addListener(SWT.Modify, this);

		combo.setLabelProvider(new LabelProvider(){

			@Override
			public Image getImage(Object element) {
				return NewEditorImageManager.getInstance_2().getIcon(element);
			}

			@Override
			public String getText(Object element) {
				if (element instanceof IStereotype){
					return ((IStereotype) element).getName();
				}

				if (element == null){
					return NONE;
				}

				return element.toString();
			}
		});

		combo.setContentProvider(new IStructuredContentProvider(){

			@Override
			public void dispose() {

			}
			@Override
			public Object[] getElements(Object inputElement) {
				if (inputElement instanceof AbstractList<?>) {
					return ((AbstractList<?>) inputElement).toArray();
				}

				return new Object[0];
			}

			@Override
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

			}
		});

		combo.setSorter(new ViewerSorter());

		return combo;
	}

	/**
	 * Uses a one-column GridLayout, so the groups appear top to bottom in the order they are
	 * created.
	 */
	private void createContent() {
		this.setLayout(new GridLayout());
		createModeGroup();
		createInputGroup();
		createRelationGroup();
		createOutputGroup();
	}

	/**
	 * Uses three columns: a label, the metaclass text and a "..." explorer button. The stereotype
	 * combo spans the last two columns, under the text and button.
	 */
	private void createInputGroup() {
		Group inputGroup = new Group(this, SWT.NONE);
		GridLayout inputGridLayout = new GridLayout();
		inputGridLayout.numColumns = 3;
		inputGroup.setLayout(inputGridLayout);
		inputGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		inputGroup.setText(Messages.getString("node.SmartNavigation.inputGroup"));

		Label inputMetaclassLabel = new Label(inputGroup, SWT.NONE);
		inputMetaclassLabel.setText(Messages.getString("node.SmartNavigation.metaclass"));

		inputMetaclassText = new Text(inputGroup, SWT.BORDER);
		GridData inputMetaclassTextData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		inputMetaclassText.setLayoutData(inputMetaclassTextData);
		inputMetaclassText.addListener(SWT.Modify, this);

		// Metaclass proposals are rooted at the parent metaclass as read at construction and are
		// not updated afterwards.
		new ContentAssistField(inputMetaclassText, new MetamodelContentAssistFieldConfiguration(instance.getParentMetaclass()));

		inputMetaclassButton = new Button(inputGroup, SWT.NONE);
		GridData inputMetaclassButtonData = new GridData(SWT.FILL, SWT.FILL, false, false);
		inputMetaclassButton.setLayoutData(inputMetaclassButtonData);
		inputMetaclassButton.addListener(SWT.Selection, this);
		inputMetaclassButton.setText("...");

		Label inputStereotypeLabel = new Label(inputGroup, SWT.NONE);
		inputStereotypeLabel.setText(Messages.getString("node.SmartNavigation.stereotype"));

		inputStereotypeCombo = createCombo(inputGroup, SWT.READ_ONLY);
		GridData inputStereotypeComboData = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
		inputStereotypeCombo.getCombo().setLayoutData(inputStereotypeComboData);

	}

	/**
	 * SWT radio buttons in the same group are mutually exclusive, and both of them report
	 * Selection events to handleEvent.
	 */
	private void createModeGroup() {
		Group modeGroup = new Group(this, SWT.NONE);
		GridLayout modeGridLayout = new GridLayout();
		modeGridLayout.numColumns = 2;
		modeGroup.setLayout(modeGridLayout);
		modeGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		modeGroup.setText(Messages.getString("node.SmartNavigation.mode"));

		sequenceButton = new Button(modeGroup, SWT.RADIO);
		sequenceButton.setText(Messages.getString("node.SmartNavigation.mode.sequence"));
		sequenceButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		sequenceButton.addListener(SWT.Selection, this);

		groupButton = new Button(modeGroup, SWT.RADIO);
		groupButton.setText(Messages.getString("node.SmartNavigation.mode.group"));
		groupButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		groupButton.addListener(SWT.Selection, this);
	}

	private void createOutputGroup() {
		Group outputGroup = new Group(this, SWT.NONE);
		GridData outputGroupData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		outputGroup.setLayoutData(outputGroupData);
		GridLayout outputGridLayout = new GridLayout();
		outputGridLayout.numColumns = 3;
		outputGroup.setLayout(outputGridLayout);
		outputGroup.setText(Messages.getString("node.SmartNavigation.outputGroup"));

		Label outputMetaclassLabel = new Label(outputGroup, SWT.NONE);
		outputMetaclassLabel.setText(Messages.getString("node.SmartNavigation.metaclass"));

		outputMetaclassText = new Text(outputGroup, SWT.BORDER);
		GridData outputMetaclassTextData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		outputMetaclassText.setLayoutData(outputMetaclassTextData);
		outputMetaclassText.addListener(SWT.Modify, this);

		outputMetaclassButton = new Button(outputGroup, SWT.NONE);
		GridData outputMetaclassButtonData = new GridData(SWT.FILL, SWT.FILL, false, false);
		outputMetaclassButton.setLayoutData(outputMetaclassButtonData);
		outputMetaclassButton.addListener(SWT.Selection, this);
		outputMetaclassButton.setText("...");

		outputMetamodelContentAssistFieldConfiguration = new MetamodelContentAssistFieldConfiguration(
				IElement.class);
		new ContentAssistField(outputMetaclassText, outputMetamodelContentAssistFieldConfiguration);

		Label outputStereotypeLabel = new Label(outputGroup, SWT.NONE);
		outputStereotypeLabel.setText(Messages.getString("node.SmartNavigation.stereotype"));

		outputStereotypeCombo = createCombo(outputGroup, SWT.READ_ONLY);
		GridData outputStereotypeComboData = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
		outputStereotypeCombo.getCombo().setLayoutData(outputStereotypeComboData);

		// Shares the output group's three-column grid and spans two columns.
		sortButton = new Button(outputGroup, SWT.CHECK);

		sortButton.setText(Messages.getString("node.SmartNavigation.sortButton"));
		GridData sortButtonData = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
		sortButton.setLayoutData(sortButtonData);
		sortButton.addListener(SWT.Selection, this);
	}

	private void createRelationGroup() {
		Group relationGroup = new Group(this, SWT.NONE);
		GridLayout relationGridLayout = new GridLayout();
		relationGridLayout.numColumns = 2;
		relationGroup.setLayout(relationGridLayout);
		relationGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		relationGroup.setText(Messages.getString("node.SmartNavigation.relation"));

		relationText = new Text(relationGroup, SWT.BORDER);
		GridData relationTextData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		relationText.setLayoutData(relationTextData);
		relationText.addListener(SWT.Modify, this);

		// Seeded with the metaclasses known at construction. handleEvent later updates them
		// through setInputFilter and setOutputFilter.
		relationContentAssistFieldConfiguration = new RelationContentAssistFieldConfiguration(
				instance.getInputMetaclass(), instance.getOutputMetaclass());
		new ContentAssistField(relationText,
				relationContentAssistFieldConfiguration);

		relationButton = new Button(relationGroup, SWT.NONE);
		GridData relationButtonData = new GridData(SWT.FILL, SWT.FILL, false, false);
		relationButton.setLayoutData(relationButtonData);
		relationButton.addListener(SWT.Selection, this);
		relationButton.setText("...");
	}

	/**
	 * Dispatches on the widget that raised the event. Every path, including events from unlisted
	 * widgets, ends with selectionManager.refresh.
	 */
	@Override
	public void handleEvent(Event event) {
		if (event.widget == outputMetaclassButton){
			@SuppressWarnings("unchecked")
			Class<? extends IElement> c = MetaclassExplorer.getMetaclass(getShell(), outputMetamodelContentAssistFieldConfiguration.getBaseMetaclass());
			// Only a non-null choice that differs from the current output metaclass changes the
			// instance, the text and the stereotype list. Setting the text also sends a Modify
			// event into the outputMetaclassText branch.
			if (c != null && c != instance.computeOutputMetaclass()){
				instance.setOutputMetaclass(c);
				outputMetaclassText.setText(instance.getOutputMetaclassName());
				loadDataInCombo(instance.computeOutputMetaclass(), outputStereotypeCombo);
			}
		}else if(event.widget == inputMetaclassButton){
			@SuppressWarnings("unchecked")
			Class<? extends IElement> c = MetaclassExplorer.getMetaclass(getShell(), instance.getParentMetaclass());
			if (c != null && c != instance.getInputMetaclass()){
				instance.setInputMetaclass(c);
				inputMetaclassText.setText(instance.getInputMetaclassName());
				loadDataInCombo(instance.getInputMetaclass(), inputStereotypeCombo);
			}
		}else if(event.widget == relationButton){
			// The explorer receives the input metaclass as typed in the text field. The output
			// text is set to the relation's output only when that output is the current output
			// metaclass or a subtype of it; otherwise the text is cleared. The relation text is
			// set last, and its Modify event records the relation through the relationText branch.
			RelationOutput relationOutput = RelationExplorer.getRelationOutput(getShell(), inputMetaclassText.getText(), instance.getOutputMetaclass());
			if (relationOutput != null){
				@SuppressWarnings("unchecked")
				Class<? extends IElement> currentOutput = relationOutput.getOutput();
				if (currentOutput != null && instance.getOutputMetaclass().isAssignableFrom(currentOutput)){
					outputMetaclassText.setText(Modelio.getInstance().getMetamodelService().getMetaclassName(currentOutput));
				}else{
					outputMetaclassText.setText("");
				}
				relationText.setText(relationOutput.getRelation());
			}
		}else if(event.widget == inputMetaclassText){
			// Runs on every edit. The relation filter is always updated, but the instance and the
			// stereotype combo change only when the resolved class differs from the stored one.
			String input = inputMetaclassText.getText();
			@SuppressWarnings("unchecked")
			Class<? extends IElement> c = MetaclassLoader.getMetaclassFromName(input);

			relationContentAssistFieldConfiguration.setInputFilter(c);

			if (c != instance.getInputMetaclass()){
				instance.setInputMetaclass(c);
				loadDataInCombo(instance.getInputMetaclass(), inputStereotypeCombo);
			}
		}else if(event.widget == relationText){
			// relations.xml is reparsed on each edit and looked up by the input metaclass text,
			// with the relation name matched exactly. If parsing fails, relationList stays the
			// empty list. A missing map entry gives null, which the check below handles, and in
			// both cases the typed text is stored as the relation.
			String relation = relationText.getText();
			AbstractList<RelationOutput> relationList = new ArrayList<RelationOutput>();
			RelationOutput relationOutput = null;
			try {
				HashMap<String, ? extends AbstractList<RelationOutput> > map = RelationLoader.start(EditorResourcesManager.getInstance().getRessource("editorPath") + "/res/relations.xml");
				relationList = map.get(inputMetaclassText.getText());
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (relationList!=null)
				for (RelationOutput rel : relationList) {
					if (rel.getRelation().equals(relation)) {
						relationOutput = rel;
						break;
					}
				}
			if (relationOutput != null){
				SmartNavigationParameterDefinition.setRelation(instance, relationOutput.getRelation());
				@SuppressWarnings("unchecked")
				Class<? extends IElement> currentOutput = relationOutput.getOutput();
				outputMetamodelContentAssistFieldConfiguration.setBaseMetaclass(currentOutput);
				// Replaces the output text only when the current output metaclass is not the
				// relation's output or a subtype of it. For example, with relation output X, an
				// output that is a subtype of X is kept, while a supertype of X is replaced by X.
				if (currentOutput != null && !currentOutput.isAssignableFrom(instance.getOutputMetaclass())){
					outputMetaclassText.setText(Modelio.getInstance().getMetamodelService().getMetaclassName(currentOutput));
				}
			} else {
				SmartNavigationParameterDefinition.setRelation(instance, relation);
			}
		}else if(event.widget == outputMetaclassText){
			String output = outputMetaclassText.getText();
			@SuppressWarnings("unchecked")
			Class<? extends IElement> c = MetaclassLoader.getMetaclassFromName(output);

			relationContentAssistFieldConfiguration.setOutputFilter(c);

			if (c != instance.computeOutputMetaclass()){
				instance.setOutputMetaclass(c);
				loadDataInCombo(instance.computeOutputMetaclass(), outputStereotypeCombo);
			}
		}else if (inputStereotypeCombo != null && event.widget == inputStereotypeCombo.getCombo()){
			// The entry's text is stored as typed, so choosing NONE or NO_STEREOTYPE stores those
			// literal strings.
			StructuredSelection selection = (StructuredSelection) inputStereotypeCombo.getSelection();

			if (!selection.isEmpty()){
				SmartNavigationParameterDefinition.setInputStereotype(instance, selection.getFirstElement().toString());
			}
		}else if (outputStereotypeCombo != null && event.widget == outputStereotypeCombo.getCombo()){
			StructuredSelection selection = (StructuredSelection) outputStereotypeCombo.getSelection();

			if (!selection.isEmpty()){
				SmartNavigationParameterDefinition.setOutputStereotype(instance, selection.getFirstElement().toString());
			}
		}else if (event.widget == sequenceButton || event.widget == groupButton){
			// Either radio can fire this branch. The mode is always read from sequenceButton, so
			// both events store the same value.
			DefaultNavigationParameterDefinition.setSequenceMode(instance, sequenceButton.getSelection());
		}else if (event.widget == sortButton)
			DefaultNavigationParameterDefinition.setSort(instance, sortButton.getSelection());
		selectionManager.refresh(instance);
	}

	/**
	 * Each setText here fires Modify, so the text branches of handleEvent run during loading and
	 * can write values back to the instance. The combos are filled before their selections are
	 * set, so the stored stereotype can be matched against the rebuilt entries.
	 */
	private void loadDataFromModel() {
		String input = instance.getInputMetaclassName();
		inputMetaclassText.setText(input);
		String output = instance.getOutputMetaclassName();
		outputMetaclassText.setText(output);

		loadDataInCombo(instance.getInputMetaclass(), inputStereotypeCombo);
		loadDataInCombo(instance.computeOutputMetaclass(), outputStereotypeCombo);

		relationText.setText(SmartNavigationParameterDefinition.getRelation(instance));

		String inputStereotype = SmartNavigationParameterDefinition.getInputStereotype(instance);
		// A missing or empty stored stereotype is shown as NONE.
		if (inputStereotype == null || inputStereotype.equals("")){
			inputStereotype = NONE;
		}

		StructuredSelection inputSelection = new StructuredSelection(inputStereotype);
		inputStereotypeCombo.setSelection(inputSelection);

		String outputStereotype = SmartNavigationParameterDefinition.getOutputStereotype(instance);
		if (outputStereotype == null || outputStereotype.equals("")){
			outputStereotype = NONE;
		}

		StructuredSelection outputSelection = new StructuredSelection(outputStereotype);
		outputStereotypeCombo.setSelection(outputSelection);

		sequenceButton.setSelection(DefaultNavigationParameterDefinition.isSequenceMode(instance));
		groupButton.setSelection(!DefaultNavigationParameterDefinition.isSequenceMode(instance));

		sortButton.setSelection(DefaultNavigationParameterDefinition.isSort(instance));
	}

	/**
	 * Rebuilds a stereotype combo for source. The list holds NONE and NO_STEREOTYPE, then the
	 * names returned by ModelUtils.getAllStereotypes; a null source leaves only the first two. A
	 * previous selection is kept if its name is still listed and falls back to NONE otherwise. For
	 * example, a selected "S" that the new metaclass lacks becomes NONE. If nothing was selected
	 * before, the selection stays empty.
	 */
	private void loadDataInCombo(Class<? extends IElement> source, ComboViewer viewer) {

		StructuredSelection s = (StructuredSelection) viewer.getSelection();
		String oldSelectedElement = null;
		if (!s.isEmpty()){
			oldSelectedElement = s.getFirstElement().toString();
		}

		ArrayList<String> contentList = new ArrayList<String>();
		contentList.add(NONE);
		contentList.add(NO_STEREOTYPE);

		if (source != null) {
			for (IStereotype inputStereo : ModelUtils
					.getAllStereotypes(source)) {
				contentList.add(inputStereo.getName());
			}
		}

		viewer.setInput(contentList);

		if (oldSelectedElement != null){
			if (contentList.contains(oldSelectedElement)){
				StructuredSelection inputSelection = new StructuredSelection(oldSelectedElement);
				viewer.setSelection(inputSelection);
			}else{
				StructuredSelection inputSelection = new StructuredSelection(NONE);
				viewer.setSelection(inputSelection);
			}
		}
	}
}
