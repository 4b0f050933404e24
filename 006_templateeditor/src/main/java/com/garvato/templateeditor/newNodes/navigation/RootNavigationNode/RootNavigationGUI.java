/*
 * Edit panel for a root navigation node, built from two radio groups. A mode group chooses
 * sequence or group output, and a kind group chooses which root elements the node yields. The
 * constructor builds both groups, then copies the instance's current parameters into the buttons.
 * After that, each selection event writes the matching parameter back to the instance and asks the
 * selection manager to refresh it. The mode is stored through
 * DefaultNavigationParameterDefinition. The kind is stored through
 * RootNavigationParameterDefinition, which RootNavigationBehavior reads when it navigates.
 */
package com.garvato.templateeditor.newNodes.navigation.RootNavigationNode;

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

public class RootNavigationGUI extends DefaultNodeGUI implements Listener {
    /**
     * There is one radio button per root kind, plus sequenceButton and groupButton for the mode.
     * handleEvent tells them apart by object identity, so each field must hold the exact widget
     * that was registered.
     */
    private Button dictionaryButton;
    private Button groupButton;
    private Button modelButton;
    private Button propertySetButton;
    private Button propertyTypeButton;
    private Button requirementButton;
    private Button goalButton;
    private Button businessRuleButton;
    private Button sequenceButton;

    public RootNavigationGUI(NodeInstance instance, ITemplateNodeSelectionManager manager, Composite parent, int style) {
        super(instance, manager, parent, style);
        createContent();
        // Must run after createContent, because it sets the selection of buttons created there.
        loadDataFromModel();
    }

    private void createContent() {
        setLayout(new GridLayout());

        // The mode group is created first, so in the single-column layout it appears above the
        // kind group.
        createModeGroup();
        createKindGroup();
    }

    private void createKindGroup() {
        // SWT radio buttons that share a parent act as one group, so the seven kind buttons are
        // mutually exclusive. They are kept separate from the mode buttons, which live in their
        // own group.
        Group kindGroup = new Group(this, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        // One column stacks the kind buttons vertically, in the same order as the cases in the
        // behavior's switch.
        gridLayout.numColumns = 1;
        kindGroup.setLayout(gridLayout);
        // The group stretches across the panel's width but keeps its natural height.
        kindGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        kindGroup.setText(Messages.getString("node.RootNavigation.kind")); //$NON-NLS-1$

        // ButtonGroup
        modelButton = new Button(kindGroup, SWT.RADIO);
        modelButton.setText(Messages.getString("node.RootNavigation.kind.model")); //$NON-NLS-1$
        modelButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        // Every kind button routes its selection events to this panel's handleEvent, which maps
        // the widget to a RootKind.
        modelButton.addListener(SWT.Selection, this);

        requirementButton = new Button(kindGroup, SWT.RADIO);
        requirementButton.setText(Messages.getString("node.RootNavigation.kind.requirement")); //$NON-NLS-1$
        requirementButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        requirementButton.addListener(SWT.Selection, this);

        goalButton = new Button(kindGroup, SWT.RADIO);
        goalButton.setText(Messages.getString("node.RootNavigation.kind.goal")); //$NON-NLS-1$
        goalButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        goalButton.addListener(SWT.Selection, this);

        businessRuleButton = new Button(kindGroup, SWT.RADIO);
        businessRuleButton.setText(Messages.getString("node.RootNavigation.kind.businessRule")); //$NON-NLS-1$
        businessRuleButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        businessRuleButton.addListener(SWT.Selection, this);

        dictionaryButton = new Button(kindGroup, SWT.RADIO);
        dictionaryButton.setText(Messages.getString("node.RootNavigation.kind.dictionary")); //$NON-NLS-1$
        dictionaryButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        dictionaryButton.addListener(SWT.Selection, this);

        propertySetButton = new Button(kindGroup, SWT.RADIO);
        propertySetButton.setText(Messages.getString("node.RootNavigation.kind.propertySet")); //$NON-NLS-1$
        propertySetButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        propertySetButton.addListener(SWT.Selection, this);

        propertyTypeButton = new Button(kindGroup, SWT.RADIO);
        propertyTypeButton.setText(Messages.getString("node.RootNavigation.kind.propertyType")); //$NON-NLS-1$
        propertyTypeButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        propertyTypeButton.addListener(SWT.Selection, this);
    }

    private void createModeGroup() {
        Group modeGroup = new Group(this, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        // Two columns place the sequence and group buttons side by side on one row.
        gridLayout.numColumns = 2;
        modeGroup.setLayout(gridLayout);
        modeGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        modeGroup.setText(Messages.getString("node.RootNavigation.mode")); //$NON-NLS-1$

        // ButtonGroup
        sequenceButton = new Button(modeGroup, SWT.RADIO);
        sequenceButton.setText(Messages.getString("node.RootNavigation.mode.sequence")); //$NON-NLS-1$
        sequenceButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        sequenceButton.addListener(SWT.Selection, this);

        groupButton = new Button(modeGroup, SWT.RADIO);
        groupButton.setText(Messages.getString("node.RootNavigation.mode.group")); //$NON-NLS-1$
        groupButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        // Both mode buttons share one listener path, which stores a single boolean for the pair.
        groupButton.addListener(SWT.Selection, this);
    }

    public void handleEvent(Event event) {
        if (event.widget == sequenceButton || event.widget == groupButton) {
            // Either mode button stores the state of sequenceButton, so choosing group writes
            // false and choosing sequence writes true. Because both buttons share one radio group,
            // the stored value matches the visible choice.
            DefaultNavigationParameterDefinition.setSequenceMode(instance, sequenceButton.getSelection());
        } else if (event.widget == modelButton) {
            // Each kind button writes the RootKind constant of the same name, for example
            // requirementButton writes REQUIREMENT.
            RootNavigationParameterDefinition.setKind(instance, RootNavigationParameterDefinition.RootKind.MODEL);
        } else if (event.widget == requirementButton) {
            RootNavigationParameterDefinition.setKind(instance, RootNavigationParameterDefinition.RootKind.REQUIREMENT);
        } else if (event.widget == goalButton) {
            RootNavigationParameterDefinition.setKind(instance, RootNavigationParameterDefinition.RootKind.GOAL);
        } else if (event.widget == businessRuleButton) {
            RootNavigationParameterDefinition.setKind(instance,
                    RootNavigationParameterDefinition.RootKind.BUSINESS_RULE);
        } else if (event.widget == dictionaryButton) {
            RootNavigationParameterDefinition.setKind(instance, RootNavigationParameterDefinition.RootKind.DICTIONARY);
        } else if (event.widget == propertySetButton) {
            RootNavigationParameterDefinition.setKind(instance,
                    RootNavigationParameterDefinition.RootKind.PROPERTY_SET);
        } else if (event.widget == propertyTypeButton) {
            RootNavigationParameterDefinition.setKind(instance,
                    RootNavigationParameterDefinition.RootKind.PROPERTY_TYPE);
        }
        // The refresh runs after any event that reaches this listener, including one from a widget
        // no branch matched.
        selectionManager.refresh(instance);
    }

    private void loadDataFromModel() {
        // The two mode buttons get complementary values, so exactly one appears selected. For
        // example, a stored sequence mode of true selects sequence and clears group.
        sequenceButton.setSelection(DefaultNavigationParameterDefinition.isSequenceMode(instance));
        groupButton.setSelection(!DefaultNavigationParameterDefinition.isSequenceMode(instance));

        // Only the button for the stored kind is set. The others keep the unselected state they
        // have as newly created radio buttons.
        switch (RootNavigationParameterDefinition.getKind(instance)) {
        case MODEL:
            modelButton.setSelection(true);
            break;
        case REQUIREMENT:
            requirementButton.setSelection(true);
            break;
        case GOAL:
            goalButton.setSelection(true);
            break;
        case BUSINESS_RULE:
            businessRuleButton.setSelection(true);
            break;
        case DICTIONARY:
            dictionaryButton.setSelection(true);
            break;
        case PROPERTY_SET:
            propertySetButton.setSelection(true);
            break;
        case PROPERTY_TYPE:
            propertyTypeButton.setSelection(true);
            break;
        }

    }
}
