/*
 * Builds the settings panel of a simple navigation node: a pair of radio buttons choosing sequence
 * or group mode, and a read-only combo of the relations that can be followed from the parent
 * node's metaclass. Relations come from navigations.xml through RelationLoader, keyed by the name
 * the metamodel service gives for the parent metaclass. The panel copies the node's stored
 * parameters into the widgets once, at construction. After that, each widget event writes back to
 * the node and asks the selection manager to refresh it.
 */
package com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode;

import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.newNodes.model.DefaultNavigationParameterDefinition;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.utils.RelationLoader;
import com.garvato.templateeditor.utils.EditorResourcesManager;
import com.garvato.templateeditor.utils.RelationOutput;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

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
import org.eclipse.swt.widgets.Listener;

public class SimpleNavigationGUI extends DefaultNodeGUI implements Listener {
    private Button groupButton;
    private ComboViewer relationCombo;
    private Button sequenceButton;

    public SimpleNavigationGUI(NodeInstance instance, ITemplateNodeSelectionManager manager, Composite parent, int style) {
        super(instance, manager, parent, style);
        // The widgets must exist before loadDataFromModel fills them, so the order of these two
        // calls matters.
        createContent();
        loadDataFromModel();
    }

    private void createContent() {
        setLayout(new GridLayout());
        
        createModeGroup();
        createNameGroup();
    }

    private void createModeGroup() {
        Group group = new Group(this, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        group.setLayout(layout);
        group.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        group.setText(Messages.getString("node.SimpleNavigation.mode"));
        
        sequenceButton = new Button(group, SWT.RADIO);
        sequenceButton.setText(Messages.getString("node.SimpleNavigation.mode.sequence"));
        sequenceButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        // Both radio buttons report to handleEvent; whichever one fires, the mode is read from
        // sequenceButton, so the stored value matches the button that ends up selected.
        sequenceButton.addListener(SWT.Selection, this);
        
        groupButton = new Button(group, SWT.RADIO);
        groupButton.setText(Messages.getString("node.SimpleNavigation.mode.group"));
        groupButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        groupButton.addListener(SWT.Selection, this);
    }

    private void createNameGroup() {
        Group nameGroup = new Group(this, SWT.NONE);
        GridLayout nameGroupLayout = new GridLayout();
        nameGroupLayout.numColumns = 1;
        nameGroup.setLayout(nameGroupLayout);
        nameGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        nameGroup.setText(Messages.getString("node.SimpleNavigation.nameGroup"));
        
        relationCombo = new ComboViewer(nameGroup, SWT.READ_ONLY);
        // Layout for ComboViewer
        GridData gd_styleCombo = new GridData(SWT.FILL, SWT.CENTER, true, false);
        relationCombo.getCombo().setLayoutData(gd_styleCombo);
        relationCombo.getCombo().addListener(SWT.Modify, this);
       // Each entry shows the icon of the relation's output metaclass and a translated label from
       // the key node.SimpleNavigation.kind.<relation>; loadDataFromModel finds the saved relation
       // again by this same label.
       relationCombo.setLabelProvider(new LabelProvider(){
        	public Image getImage(Object element) {
        		if (element instanceof RelationOutput) {
    				return NewEditorImageManager.getInstance_2().getIcon(((RelationOutput) element).getOutput());
    			}
    			
    			return NewEditorImageManager.getInstance_2().getIcon(element);
        	}
        	public String getText(Object element) {
        		if (element instanceof RelationOutput) {
        			return Messages.getString("node.SimpleNavigation.kind." + ((RelationOutput) element).getRelation());
    			}
    			
    			return element.toString();
        	}
        });

        relationCombo.setContentProvider(new IStructuredContentProvider() {

            @Override
            public Object[] getElements(Object inputElement) {
                // Only list inputs produce entries; a null input, as when the map has no entry for
                // the metaclass, leaves the combo empty.
                if (inputElement instanceof AbstractList<?>) {
                    return ((AbstractList<?>) inputElement).toArray();
                }
                return new Object[0];
            }

            @Override
            public void dispose() {
            }

            @Override
            public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            }
        });
        // ViewerSorter orders entries by their label text, so the combo follows the translated
        // names rather than the order in the XML.
        relationCombo.setSorter(new ViewerSorter());
        
     }

    
    @Override
    public void handleEvent(Event event) {
        // A new combo choice copies the relation key, the navigator class name and the output
        // metaclass onto the node together, so the three always describe the same relation.
        if(event.widget == this.relationCombo.getCombo()) {
            StructuredSelection sel = ((StructuredSelection) relationCombo.getSelection());
            if(!sel.isEmpty()) {
            	RelationOutput relation = (RelationOutput) sel.getFirstElement();
            	SimpleNavigationParameterDefinition.setRelation(instance, relation.getRelation());
            	SimpleNavigationParameterDefinition.setImpl(instance, relation.getImpl());
            	instance.setOutputMetaclass(relation.getOutput());
            }
        } else if (event.widget == sequenceButton || event.widget == groupButton) {
        	DefaultNavigationParameterDefinition.setSequenceMode(instance, sequenceButton.getSelection());
        }
        // Runs after every event handled here, including a combo change that leaves no selection.
        selectionManager.refresh(instance);
    }

    private void loadDataFromModel() {
        // Load the relations available from the parent metaclass
        AbstractList<RelationOutput> inputList;
        try {
			// Any failure while loading, such as an unreadable file, is printed, and the combo
			// then gets an empty list.
			HashMap<String, Vector<RelationOutput>> tree = RelationLoader.start(EditorResourcesManager.getInstance().getRessource("editorPath") + "/res/navigations.xml");
			String metaclassName = Modelio.getInstance().getMetamodelService().getMetaclassName(instance.getParentMetaclass());
			inputList = tree.get(metaclassName);
		} catch (Exception e) {
			e.printStackTrace();
			inputList = new ArrayList<RelationOutput>();
		}

        relationCombo.setInput(inputList);
        String relation = SimpleNavigationParameterDefinition.getRelation(instance);
        // The saved relation is matched by its translated label: with relation X, the combo is
        // searched for the text of node.SimpleNavigation.kind.X, and an empty relation skips the
        // search with index -1. This needs getRelation to return non-null, which the type's empty
        // default provides.
        int index = (!relation.isEmpty()) ? relationCombo.getCombo().indexOf(Messages.getString("node.SimpleNavigation.kind." + relation)) : -1;
        if (index >= 0 && index < relationCombo.getCombo().getItemCount()) {
            relationCombo.getCombo().select(index);
        } else {
        	// A relation not offered for the current parent metaclass is cleared along with its
        	// class name, which leaves the node invalid until the user picks again.
        	SimpleNavigationParameterDefinition.setRelation(instance, "");
        	SimpleNavigationParameterDefinition.setImpl(instance, "");
        }      
        
        // Exactly one radio button is selected, because the two take opposite values of the same
        // flag.
        sequenceButton.setSelection(DefaultNavigationParameterDefinition.isSequenceMode(instance));
        groupButton.setSelection(!DefaultNavigationParameterDefinition.isSequenceMode(instance));
    }
}
