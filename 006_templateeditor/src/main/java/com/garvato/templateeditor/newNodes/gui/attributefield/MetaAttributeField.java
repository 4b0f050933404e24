/*
 * Lets the user insert attribute references into a text field. A read-only combo lists a
 * metaclass's attributes sorted by their labels, and an add button inserts the chosen one as a "$"
 * token at the text's caret. setInput must be called with a metaclass to fill the combo, and it
 * selects the first attribute. The add button is enabled only while the combo has a selection.
 */
package com.garvato.templateeditor.newNodes.gui.attributefield;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.newNodes.gui.TemplateEditorLabelProvider;

import java.lang.reflect.Method;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class MetaAttributeField extends Composite {

	ComboViewer attributeCombo;
	
	Button addAttributeButton;
	
	Text destinationText;
	
	public MetaAttributeField(Composite parent, final Text text) {
		super(parent, SWT.NONE);
		destinationText = text;
		setLayout(new GridLayout(2, false));
		
		attributeCombo = createAttributeCombo();
		attributeCombo.getCombo().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		// The listener reads addAttributeButton, which is assigned just below; it runs only on a
		// later selection change, by which time the field is set.
		attributeCombo.addSelectionChangedListener(new ISelectionChangedListener() {
			
			@Override
			public void selectionChanged(SelectionChangedEvent evt) {
				addAttributeButton.setEnabled(!evt.getSelection().isEmpty());
			}
		});
		
		addAttributeButton = createAddAttributeButton();
		GridData gd_attributeButton = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		// Off Linux, the button is sized as a square matching the combo's preferred height.
		if (!System.getProperty("os.name").equals("Linux")) {
			gd_attributeButton.heightHint = attributeCombo.getCombo().computeSize(SWT.DEFAULT, SWT.DEFAULT).y;
			gd_attributeButton.widthHint = attributeCombo.getCombo().computeSize(SWT.DEFAULT, SWT.DEFAULT).y;
		}
		addAttributeButton.setLayoutData(gd_attributeButton);
		addAttributeButton.addListener(SWT.Selection, new Listener() {
			
			@Override
			public void handleEvent(Event evt) {
				StructuredSelection selection = (StructuredSelection) attributeCombo.getSelection();
				
				if (!selection.isEmpty()) {
					Method oldSelectedElement = (Method) selection.getFirstElement();
					String name = oldSelectedElement.getName();
					String newText;
					// Builds the token from the method name, e.g. getName gives "$Name", while
					// isAbstract gives "$isAbstract".
					if (name.startsWith("get"))
						newText = "$"+name.substring(3);
					else
						newText = "$"+name;
					
					// Splits the text at the caret and inserts the token; e.g. text "ab" with the
					// caret at 1 and token "$Name" becomes "a$Nameb".
					int position = destinationText.getCaretPosition();
					String oldText = destinationText.getText();
					String beforeText = oldText.substring(0, position);
					String afterText = oldText.substring(position);
					destinationText.setText(beforeText + newText + afterText);
					destinationText.setFocus();
					// Moves the caret just past the token (1 + 5 = 6 in that example), so repeated
					// clicks insert tokens one after another.
					destinationText.setSelection(position + newText.length(), position + newText.length());
				}	
			}
		});
	}

	private Button createAddAttributeButton() {
		Button button = new Button(this, SWT.None);
		button.setImage(NewEditorImageManager.getInstance_2().getIcon("add"));
		return button;
	}
	
	private ComboViewer createAttributeCombo() {
		ComboViewer combo = new ComboViewer(this, SWT.READ_ONLY);
		combo.setContentProvider(new MetaAttributeContentProvider());
		// The shared label provider strips the get prefix, and the ViewerSorter orders attributes
		// by that label.
		combo.setLabelProvider(new TemplateEditorLabelProvider());
		combo.setSorter(new ViewerSorter());
		return combo;
	}

	public void setInput(Class<? extends IElement> parentMetaclass) {
		attributeCombo.setInput(parentMetaclass);
		// Selects the first attribute in sorted order; the resulting selection event enables the
		// add button.
		StructuredSelection inputSelection = new StructuredSelection(attributeCombo.getElementAt(0));
		attributeCombo.setSelection(inputSelection);
	}

}
