/*
 * Builds the property panel for a tagged value navigation node: a pair of radio buttons for
 * sequence or group mode and a read-only combo listing tag types. The panel registers itself as
 * listener on these widgets, and handleEvent copies the changed value into the node instance's
 * parameters before asking the selection manager to refresh. When the panel opens,
 * loadDataFromModel fills the combo with the tag types of the instance's parent metaclass. It then
 * selects the stored tagged value name, or resets that name to an empty string when no listed tag
 * type has it.
 */
package com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode;

import com.garvato.modelio.api.model.uml.infrastructure.ITagType;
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

public class TaggedValueNavigationGUI extends DefaultNodeGUI implements Listener {

    /**
     * The two radio buttons share one group, so SWT keeps them mutually exclusive. Only
     * sequenceButton's state is stored; groupButton is its inverse.
     */
    private Button      sequenceButton;
    private Button      groupButton;

    /**
     * The viewer's elements are ITagType objects, and the combo shows their names.
     */
    private ComboViewer nameCombo;

    

    /**
     * Default constructor. Used by the TaggedValueNavigationType class to render its
     * GUI.
     * 
     * @param parent
     * @param style
     */
    public TaggedValueNavigationGUI(NodeInstance instance, ITemplateNodeSelectionManager selectionManager, Composite parent, int style) {
        super(instance, selectionManager, parent, style);
        // Widgets must exist before loadDataFromModel fills and selects them, so this order is
        // required.
        createContent();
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
        gridLayout.numColumns = 2;
        modeGroup.setLayout(gridLayout);
        modeGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        modeGroup.setText(Messages.getString("node.TaggedValueNavigation.mode")); //$NON-NLS-1$

        sequenceButton = new Button(modeGroup, SWT.RADIO);
        sequenceButton.setText(Messages.getString("node.TaggedValueNavigation.mode.sequence")); //$NON-NLS-1$
        sequenceButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        // Both buttons share one handler. A radio switch sends Selection to both buttons, but each
        // call stores the same sequenceButton state.
        sequenceButton.addListener(SWT.Selection, this);

        groupButton = new Button(modeGroup, SWT.RADIO);
        groupButton.setText(Messages.getString("node.TaggedValueNavigation.mode.group")); //$NON-NLS-1$
        groupButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        groupButton.addListener(SWT.Selection, this);
    }

    private void createNameGroup() {
        Group nameGroup = new Group(this, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        nameGroup.setLayout(gridLayout);
        nameGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        nameGroup.setText(Messages.getString("node.TaggedValueNavigation.nameGroup")); //$NON-NLS-1$

        Label styleLabel = new Label(nameGroup, SWT.NONE);
        styleLabel.setText(Messages.getString("node.TaggedValueNavigation.name")); //$NON-NLS-1$
        nameCombo = new ComboViewer(nameGroup, SWT.READ_ONLY);
        GridData gd_styleCombo = new GridData(SWT.FILL, SWT.CENTER, true, false);
        nameCombo.getCombo().setLayoutData(gd_styleCombo);
        // The listener sits on the raw combo, so handleEvent reads the chosen ITagType back
        // through the viewer's selection.
        nameCombo.getCombo().addListener(SWT.Modify, this);

		nameCombo.setLabelProvider(new LabelProvider() {
			public Image getImage (Object obj) {
				return NewEditorImageManager.getInstance_2 ().getIcon(obj);
			}

			public String getText(Object obj ) {
				if(obj instanceof ITagType)
					return ((ITagType) obj).getName();

				// Items that are not ITagType get no text.
				return null;
			}
		});

        nameCombo.setContentProvider(new IStructuredContentProvider() {

            public void dispose() {
            }


            public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            }

            // Only an AbstractList input yields elements; any other input leaves the combo empty.
            public Object[] getElements(Object inputElement) {
                if (inputElement instanceof AbstractList<?>) {
                    return ((AbstractList<?>) inputElement).toArray();
                }
                return new Object[] {};
            }

        });
        // The sorter orders items by their label text, so combo positions follow names, not input
        // order, and getIndexOf matches by displayed text.
        nameCombo.setSorter(new ViewerSorter());

    }

    /**
     * Scans the displayed items and returns the first index whose text equals the name, or -1.
     * With items "a","b", the name "b" gives 1; a null name never matches and gives -1.
     */
    private int getIndexOf(String taggedValueName) {
        for (int i = 0; i < nameCombo.getCombo().getItemCount(); i++) {
            if (nameCombo.getCombo().getItem(i).equals(taggedValueName))
                return i;
        }
        return -1;
    }

    /**
     * Processes events from SWT components to set corresponding properties in
     * the model.
     */
    public void handleEvent(Event event) {
        if (event.widget == nameCombo.getCombo()) {
        	 StructuredSelection selection = ((StructuredSelection)nameCombo.getSelection());
             // An empty selection leaves the stored name unchanged.
             if(!selection.isEmpty())
               TaggedValueNavigationParameterDefinition.setTaggedValueName(instance, ((ITagType)(selection).getFirstElement()).getName());
        } else if (event.widget == sequenceButton || event.widget == groupButton) {
            // Choosing group mode stores sequence mode as false.
            DefaultNavigationParameterDefinition.setSequenceMode(instance, sequenceButton.getSelection());
        }
        // The refresh runs after every handled event, even when no parameter changed.
        selectionManager.refresh(instance);
    }

    /**
     * Sets displayed data from stored properties in the model.
     * 
     */
    private void loadDataFromModel() {
    	nameCombo.setInput(ModelUtils.getAllTagTypes(instance.getParentMetaclass()));
        // A stored name that matches no listed tag type, including null or "", gives -1 and takes
        // the else branch.
        int index = getIndexOf(TaggedValueNavigationParameterDefinition.getTaggedValueName(instance));
        if(index>=0 && index<nameCombo.getCombo().getItemCount()){
            nameCombo.getCombo().select(index);
        }else{
            // This overwrites a stale or missing name with "", which makes the node fail the
            // type's isValid check until a tag type is picked.
            TaggedValueNavigationParameterDefinition.setTaggedValueName(instance, ""); //$NON-NLS-1$
        }
        // Both buttons are set from one flag, so exactly one of them starts selected.
        sequenceButton.setSelection(DefaultNavigationParameterDefinition.isSequenceMode(instance));
        groupButton.setSelection(!DefaultNavigationParameterDefinition.isSequenceMode(instance));
    }

}
