/*
 * Builds the editing panel for a filter node: four stacked groups for mode, input, parent and
 * name, with this object registered as the SWT listener of every input widget. `handleEvent` finds
 * the source widget and writes the new value into the node instance through the
 * parameter-definition accessors. Metaclass changes also rebuild the matching stereotype combo
 * through `loadDataInCombo`. Every event ends with a refresh through the selection manager.
 * `loadDataFromModel` copies stored settings into the widgets. Its `Text.setText` calls fire
 * Modify events, so they re-enter `handleEvent` while it runs.
 */
package com.garvato.templateeditor.newNodes.navigation.FilterNode;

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

class FilterGUI
        extends DefaultNodeGUI
        implements Listener
{

    /**
     * First entry of every stereotype combo, label for a null element, and fallback selection when
     * a stored stereotype is empty or no longer listed.
     */
    protected static String NONE = "None";

    /**
     * Always the second fixed entry of each stereotype combo, whatever the metaclass.
     */
    protected static String NO_STEREOTYPE = "No Stereotype";

    /**
     * Only `sequenceButton`'s state is stored; `groupButton`'s is always its negation when loaded.
     */
    protected Button groupButton;

    protected Button inputMetaclassButton;

    protected Text inputMetaclassText;

    protected ComboViewer inputStereotypeCombo;

    protected Text nameText;

    protected Button parentMetaclassButton;

    protected Text parentMetaclassText;

    protected ComboViewer parentStereotypeCombo;

    protected Button sequenceButton;

    protected Button sortButton;

    /**
     * `createContent` must run first, because `loadDataFromModel` reads and writes the widget
     * fields it assigns; swapped, those fields would still be null.
     */
    public FilterGUI(NodeInstance instance, ITemplateNodeSelectionManager _selectionManager, Composite parent,
            int style)
    {
        super(instance, _selectionManager, parent, style);
        createContent();
        loadDataFromModel();
    }

    /**
     * Builds a read-only combo viewer fed by `loadDataInCombo`. Stereotypes show by name, null
     * shows as `NONE`, and anything else, including the strings actually supplied, shows through
     * `toString`. Only `AbstractList` input is accepted (an `ArrayList` qualifies); any other
     * input gives an empty combo. The `ViewerSorter` orders entries by label, so `NONE` and
     * `NO_STEREOTYPE` are sorted among the stereotype names rather than kept first.
     */
    private ComboViewer createCombo(Group group, int style)
    {
        ComboViewer combo = new ComboViewer(group, style);
        // Every change in the combo reaches handleEvent.
        combo.getCombo().addListener(SWT.Modify, this);
        combo.setLabelProvider(new LabelProvider()
        {

            @Override
            public Image getImage(Object obj)
            {
                // Called for each entry, which here is a `String`.
                return NewEditorImageManager.getInstance_2().getIcon(obj);
            }

            @Override
            public String getText(Object obj)
            {
                if (obj instanceof IStereotype)
                {
                    return ((IStereotype) obj).getName();
                }
                else if (obj == null)
                {
                    return FilterGUI.NONE;
                }
                return obj.toString();
            }

        });
        combo.setContentProvider(new IStructuredContentProvider()
        {

            @Override
            public void dispose()
            {
            }

            @Override
            public Object[] getElements(Object inputElement)
            {
                if (inputElement instanceof AbstractList)
                {
                    return ((AbstractList<?>) inputElement).toArray();
                }
                return new Object[0];
            }

            @Override
            public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
            {
            }

        });
        combo.setSorter(new ViewerSorter());
        return combo;
    }

    private void createContent()
    {
        // A single-column grid stacks the four groups top to bottom in the order they are created
        // below.
        this.setLayout(new GridLayout());

        createModeGroup();

        createInputGroup();

        createParentGroup();

        createNameGroup();

    }

    /**
     * The three-column grid holds label, text field and browse button. The stereotype row has a
     * label plus a combo spanning the remaining two columns.
     */
    private void createInputGroup()
    {
        Group inputGroup = new Group(this, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 3;
        inputGroup.setLayout(gridLayout);
        inputGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        inputGroup.setText(Messages.getString("node.Filter.inputGroup"));

        Label inputMetaclassLabel = new Label(inputGroup, SWT.NONE);
        inputMetaclassLabel.setText(Messages.getString("node.Filter.metaclass"));

        inputMetaclassText = new Text(inputGroup, SWT.BORDER);
        GridData gd_inputMetaclassText = new GridData(SWT.FILL, SWT.CENTER, true, false);
        inputMetaclassText.setLayoutData(gd_inputMetaclassText);
        inputMetaclassText.addListener(SWT.Modify, this);
        // Content assist is given the node's parent metaclass, the same root the browse dialog
        // receives in `handleEvent`.
        @SuppressWarnings("unused")
        ContentAssistField ret = new ContentAssistField(inputMetaclassText,
                new MetamodelContentAssistFieldConfiguration(instance.getParentMetaclass()));

        inputMetaclassButton = new Button(inputGroup, SWT.NONE);
        GridData gd_inputMetaclassButton = new GridData(SWT.FILL, SWT.FILL, false, false);
        inputMetaclassButton.setLayoutData(gd_inputMetaclassButton);
        inputMetaclassButton.addListener(SWT.Selection, this);
        inputMetaclassButton.setText("...");

        Label inputStereotypeLabel = new Label(inputGroup, SWT.NONE);
        inputStereotypeLabel.setText(Messages.getString("node.Filter.stereotype"));

        // Read-only, so only listed stereotypes can be chosen.
        inputStereotypeCombo = createCombo(inputGroup, SWT.READ_ONLY);

        GridData gd_inputStereotypeCombo = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
        inputStereotypeCombo.getCombo().setLayoutData(gd_inputStereotypeCombo);

    }

    /**
     * The two radio buttons share one row in a two-column grid. Both send Selection events to
     * `handleEvent`.
     */
    private void createModeGroup()
    {
        Group modeGroup = new Group(this, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        modeGroup.setLayout(gridLayout);
        modeGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        modeGroup.setText(Messages.getString("node.Filter.mode"));

        // The sequence and group buttons are mutually exclusive.
        sequenceButton = new Button(modeGroup, SWT.RADIO);
        sequenceButton.setText(Messages.getString("node.Filter.mode.sequence"));
        sequenceButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        sequenceButton.addListener(SWT.Selection, this);

        groupButton = new Button(modeGroup, SWT.RADIO);
        groupButton.setText(Messages.getString("node.Filter.mode.group"));
        groupButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        groupButton.addListener(SWT.Selection, this);

    }

    /**
     * The sort check box spans both columns beneath the name row.
     */
    private void createNameGroup()
    {
        Group nameGroup = new Group(this, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        nameGroup.setLayout(gridLayout);
        nameGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        nameGroup.setText(Messages.getString("node.Filter.nameGroup"));

        Label nameLabel = new Label(nameGroup, SWT.NONE);
        nameLabel.setText(Messages.getString("node.Filter.name"));

        nameText = new Text(nameGroup, SWT.BORDER);
        GridData gd_nameMetaclassText = new GridData(SWT.FILL, SWT.CENTER, true, false);
        nameText.setLayoutData(gd_nameMetaclassText);
        nameText.addListener(SWT.Modify, this);

        sortButton = new Button(nameGroup, SWT.CHECK);
        sortButton.setText(Messages.getString("node.Filter.sortButton"));

        GridData gd_sortButton = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
        sortButton.setLayoutData(gd_sortButton);
        sortButton.addListener(SWT.Selection, this);
    }

    /**
     * Same layout as the input group, but assist and browsing start from `IElement`, so any
     * metaclass can serve as the owner filter.
     */
    private void createParentGroup()
    {
        Group parentGroup = new Group(this, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 3;
        parentGroup.setLayout(gridLayout);
        parentGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        parentGroup.setText(Messages.getString("node.Filter.parentGroup"));

        Label parentMetaclassLabel = new Label(parentGroup, SWT.NONE);
        parentMetaclassLabel.setText(Messages.getString("node.Filter.metaclass"));

        parentMetaclassText = new Text(parentGroup, SWT.BORDER);
        GridData gd_parentMetaclassText = new GridData(SWT.FILL, SWT.CENTER, true, false);
        parentMetaclassText.setLayoutData(gd_parentMetaclassText);
        parentMetaclassText.addListener(SWT.Modify, this);
        @SuppressWarnings("unused")
        ContentAssistField ret2 = new ContentAssistField(parentMetaclassText,
                new MetamodelContentAssistFieldConfiguration(IElement.class));

        parentMetaclassButton = new Button(parentGroup, SWT.NONE);
        GridData gd_parentMetaclassButton = new GridData(SWT.FILL, SWT.FILL, false, false);
        parentMetaclassButton.setLayoutData(gd_parentMetaclassButton);
        parentMetaclassButton.addListener(SWT.Selection, this);
        parentMetaclassButton.setText("...");

        Label parentStereotypeLabel = new Label(parentGroup, SWT.NONE);
        parentStereotypeLabel.setText(Messages.getString("node.Filter.stereotype"));

        parentStereotypeCombo = createCombo(parentGroup, SWT.READ_ONLY);

        GridData gd_parentStereotypeCombo = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
        parentStereotypeCombo.getCombo().setLayoutData(gd_parentStereotypeCombo);

    }

    @Override
    public void handleEvent(Event event)
    {
        // A null result (nothing chosen) leaves every setting unchanged. Input and output
        // metaclass are both set, so the node outputs the type it filters. The following `setText`
        // fires Modify and re-enters through the text branch, which finds the class unchanged and
        // does nothing more.
        if (event.widget == inputMetaclassButton)
        {
            Class<? extends IElement> c = MetaclassExplorer.getMetaclass(getShell(), instance.getParentMetaclass());
            if (c != null)
            {
                instance.setInputMetaclass(c);
                instance.setOutputMetaclass(c);
                loadDataInCombo(instance.getInputMetaclass(), inputStereotypeCombo);
                inputMetaclassText.setText(instance.getInputMetaclassName());
            }
        }
        else if (event.widget == parentMetaclassButton)
        {
            Class<? extends IElement> c = MetaclassExplorer.getMetaclass(getShell(), IElement.class);
            if (c != null)
            {
                FilterParameterDefinition.setParentFilterMetaclass(instance, c);
                loadDataInCombo(FilterParameterDefinition.getParentFilterMetaclass(instance), parentStereotypeCombo);
                parentMetaclassText.setText(FilterParameterDefinition.getParentFilterMetaclassName(instance));
            }
        }
        else if (event.widget == inputMetaclassText)
        {
            // This runs on every keystroke. State and combo change only when the resolved class
            // differs from the stored one, so re-entrant Modify events from the browse branch or
            // from `loadDataFromModel` do not rebuild the combo again.
            String input = inputMetaclassText.getText();
            Class<? extends IElement> c = MetaclassLoader.getMetaclassFromName(input);

            if (c != instance.getInputMetaclass())
            {
                instance.setInputMetaclass(c);
                instance.setOutputMetaclass(c);
                loadDataInCombo(instance.getInputMetaclass(), inputStereotypeCombo);
            }
        }
        else if (event.widget == parentMetaclassText)
        {
            String parent = parentMetaclassText.getText();
            // Same reference comparison as the input branch, guarding against rebuilding the
            // parent combo on echoed Modify events.
            Class<? extends IElement> c = MetaclassLoader.getMetaclassFromName(parent);

            if (c != FilterParameterDefinition.getParentFilterMetaclass(instance))
            {
                FilterParameterDefinition.setParentFilterMetaclass(instance, c);
                loadDataInCombo(FilterParameterDefinition.getParentFilterMetaclass(instance), parentStereotypeCombo);
            }
        }
        else if ((inputStereotypeCombo != null) && (event.widget == inputStereotypeCombo.getCombo()))
        {
            // The entry's string is stored, so picking `NONE` stores that label's text rather than
            // an empty value.
            StructuredSelection selection = (StructuredSelection) inputStereotypeCombo.getSelection();
            if (!selection.isEmpty())
                FilterParameterDefinition.setInputStereotype(instance, selection.getFirstElement().toString());

        }
        else if ((parentStereotypeCombo != null) && (event.widget == parentStereotypeCombo.getCombo()))
        {
            StructuredSelection selection = (StructuredSelection) parentStereotypeCombo.getSelection();
            if (!selection.isEmpty())
                FilterParameterDefinition.setParentFilterStereotype(instance, selection.getFirstElement().toString());
        }
        else if ((event.widget == sequenceButton) || (event.widget == groupButton))
            DefaultNavigationParameterDefinition.setSequenceMode(instance, sequenceButton.getSelection());
        else if (event.widget == nameText)
            FilterParameterDefinition.setNameFilter(instance, nameText.getText());
        else if (event.widget == sortButton)
            DefaultNavigationParameterDefinition.setSort(instance, sortButton.getSelection());
        // Runs after every branch, including ones that changed nothing, such as an empty browse
        // result or an unchanged metaclass.
        selectionManager.refresh(instance);
    }

    /**
     * Copies stored settings into the widgets. Combos are filled before their selections are set,
     * so the selected string is already among the entries. Empty or null stereotypes are shown as
     * `NONE`.
     */
    private void loadDataFromModel()
    {
        String input = instance.getInputMetaclassName();
        inputMetaclassText.setText(input);

        Class<? extends IElement> inputMetaclass = instance.getInputMetaclass();
        // Keeps the output metaclass equal to the input one, matching what `handleEvent` does on
        // every input change.
        if (instance.getOutputMetaclass() != inputMetaclass)
            instance.setOutputMetaclass(inputMetaclass);

        String parent = FilterParameterDefinition.getParentFilterMetaclassName(instance);
        parentMetaclassText.setText(parent);

        loadDataInCombo(instance.getInputMetaclass(), inputStereotypeCombo);
        loadDataInCombo(FilterParameterDefinition.getParentFilterMetaclass(instance), parentStereotypeCombo);


        String inputStereotype = FilterParameterDefinition.getInputStereotype(instance);
        if (inputStereotype == null || inputStereotype.equals(""))
            inputStereotype = NONE;

        StructuredSelection inputSelection = new StructuredSelection(inputStereotype);
        inputStereotypeCombo.setSelection(inputSelection);

        String parentStereotype = FilterParameterDefinition.getParentFilterStereotype(instance);
        if (parentStereotype == null || parentStereotype.equals(""))
            parentStereotype = NONE;
        StructuredSelection parentSelection = new StructuredSelection(parentStereotype);
        parentStereotypeCombo.setSelection(parentSelection);

        sequenceButton.setSelection(DefaultNavigationParameterDefinition.isSequenceMode(instance));
        groupButton.setSelection(!DefaultNavigationParameterDefinition.isSequenceMode(instance));

        // Safe for `Text.setText`, which rejects null, because `getNameFilter` maps a missing
        // filter to `""`.
        nameText.setText(FilterParameterDefinition.getNameFilter(instance));

        sortButton.setSelection(DefaultNavigationParameterDefinition.isSort(instance));
    }

    /**
     * Rebuilds the list as `NONE`, `NO_STEREOTYPE`, then every stereotype name of `source`. A
     * previous selection is kept if its string is still present; otherwise the selection falls
     * back to `NONE`. For example, with old selection `"Entity"` and new stereotypes `[Table]`,
     * the list is `[None, No Stereotype, Table]` and `None` is selected. With no previous
     * selection, nothing is selected afterwards.
     */
    private void loadDataInCombo(Class<? extends IElement> source, ComboViewer viewer)
    {
        StructuredSelection selection = (StructuredSelection) viewer.getSelection();

        Object oldSelectedElement = null;
        // Kept as a string, because the entries are strings and `contains` compares by `equals`.
        if (!selection.isEmpty())
            oldSelectedElement = selection.getFirstElement().toString();

        ArrayList<String> contentList = new ArrayList<String>();
        contentList.add(NONE);
        contentList.add(NO_STEREOTYPE);

        // A null source, meaning no metaclass, leaves only the two fixed entries.
        if (source != null)
            for (IStereotype inputStereo : ModelUtils.getAllStereotypes(source))
            {
                contentList.add(inputStereo.getName());
            }
        viewer.setInput(contentList);
        if (oldSelectedElement != null)
            if (contentList.contains(oldSelectedElement))
            {
                StructuredSelection inputSelection = new StructuredSelection(oldSelectedElement);
                viewer.setSelection(inputSelection);
            }
            else
            {
                StructuredSelection inputSelection = new StructuredSelection(FilterGUI.NONE);
                viewer.setSelection(inputSelection);
            }
    }
}
