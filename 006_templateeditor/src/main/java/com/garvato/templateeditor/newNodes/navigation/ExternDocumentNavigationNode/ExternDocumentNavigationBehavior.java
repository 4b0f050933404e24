/*
 * Navigation behavior that, for a model element, returns the attached external documents whose
 * type name equals the node's externDocName parameter and whose file exists as a regular file
 * under the project space. Non-model elements and elements with no matching documents give an
 * empty list.
 */
package com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode;

import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IExternDocument;
import com.garvato.modelio.api.model.uml.infrastructure.IExternDocumentType;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.templateeditor.newNodes.model.DefaultNavigationBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.io.File;
import java.util.AbstractList;
import java.util.ArrayList;

/**
 * Behavior of the External Document Navigation Node.
 */
public class ExternDocumentNavigationBehavior  extends DefaultNavigationBehavior {

	public ExternDocumentNavigationBehavior() {
		super();
	}

	@Override
	public AbstractList<IElement> navigate(
			NodeInstance instance,
			IElement elt,
			int index,
			int maxIndex,
			IterationContext ctx) {
		AbstractList<IElement> ret = new ArrayList<IElement>();
		// Read once per call; if it is null, equals never matches and the result stays empty.
		String docName = ExternDocumentNavigationParameterDefinition.getExternDocumentName(instance);
		if (elt instanceof IModelElement) {
			IModelElement moduleElement = (IModelElement) elt;
			for (IExternDocument doc : moduleElement.getDocument()) {
				IExternDocumentType docType = doc.getType();
				// Documents without a type are skipped before getName is called on the type.
				if (docType != null && docType.getName().equals(docName)) {
					File relativeFile = doc.getFile();
					// A document without a file cannot be checked on disk, so it is left out.
					if (relativeFile == null) {
						continue;
					}
					// The document path is resolved against the project space path of the running
					// Modelio context, so a stored path docs/a.txt is checked at
					// projectSpace/docs/a.txt.
					File f = new File(Modelio.getInstance().getContext().getProjectSpacePath(), relativeFile.getPath());
					// Missing files and directories are left out; only existing regular files
					// qualify.
					if (f.exists() && f.isFile()) {
						ret.add(doc);
					}
				}
			}
		}
		return ret;
	}


	public ExternDocumentNavigationBehavior(ActivationContext context) {
		this();
		setContext(context);
	}
}
