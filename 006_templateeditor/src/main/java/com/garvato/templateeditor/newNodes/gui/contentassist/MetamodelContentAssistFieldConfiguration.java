/*
 * Supplies content assist for typing metaclass names, limited to metaclasses related by
 * inheritance to a chosen base metaclass. A list of names is built from MetaclassLoader and the
 * metamodel service whenever a proposal provider is requested or the base metaclass changes. The
 * provider reads that shared list at each query and offers the names that start with the typed
 * text, ignoring case. Proposal icons come from the image manager and are looked up by metaclass
 * name.
 */
package com.garvato.templateeditor.newNodes.gui.contentassist;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.utils.MetaclassLoader;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class MetamodelContentAssistFieldConfiguration extends ContentAssistFieldConfiguration {

	private Class<? extends IElement> baseMetaclass;

	/**
	 * Holds the names offered as proposals. updateNodeList rebuilds it, and every provider this
	 * object has returned reads it, so setBaseMetaclass also changes what earlier providers offer.
	 */
	List<String> nodeList;

	public MetamodelContentAssistFieldConfiguration(Class<? extends IElement> baseMetaclass) {
		super();
		this.baseMetaclass = baseMetaclass;
	}

	@Override
	public IContentProposalProvider getContentProposalProvider() {
		// The list is rebuilt here because the constructor does not build it.
		updateNodeList();
		return new IContentProposalProvider() {
			@Override
			public IContentProposal[] getProposals(final String contents, int position) {
				// Count the metaclass names starting with the typed text (case-insensitive)
				int cpt = 0;
				for (int i = 0; i < nodeList.size(); i++) {
					final String puser = nodeList.get(i);
					if (puser.toLowerCase().startsWith(contents.toLowerCase())) {
						cpt++;
					}
				}

				// Two passes size the array exactly: the first counts the matches, and the second
				// fills them and stops once that count is reached. With the names Class,
				// Classifier and Actor and the typed text "cl", cpt is 2 and the proposals are
				// Class, then Classifier. Empty text matches every name.
				IContentProposal[] proposals = null;
				if (cpt > 0) {
					proposals = new IContentProposal[cpt];

					int newCpt = 0;

					// Generate Proposals List
					for (int j = 0; j < nodeList.size() && newCpt != cpt; j++) {
						final String puser = nodeList.get(j);
						if (puser.toLowerCase().startsWith(contents.toLowerCase())) {
							proposals[newCpt++] = new IContentProposal() {

								@Override
								public String getContent() {
									return puser;
								}

								@Override
								public String getLabel() {
									return puser;
								}

								@Override
								public String getDescription() {
									return null;
								}

								@Override
								public int getCursorPosition() {
									// Placing the cursor after the whole name puts the caret at
									// the end of the inserted text.
									return puser.length();
								}

							};
						}
					}

				} else {
					// Return "no Proposition"
					proposals = new IContentProposal[1];
					proposals[0] = new IContentProposal() {

						@Override
						public String getContent() {
							return "";
						}

						@Override
						public String getLabel() {
							return Messages.getString("Ui.newNodes.contentAssist.noProposal");
						}

						@Override
						public String getDescription() {
							return null;
						}

						@Override
						public int getCursorPosition() {
							return 0;
						}
					};
				}

				return proposals;
			}
		};
	}

	@Override
	public ILabelProvider getLableProvider() {
		return new LabelProvider() {
			@Override
			public Image getImage(Object element) {
				return NewEditorImageManager.getInstance_2().loadMetaclass(String.valueOf(((IContentProposal) element).getLabel()));
			}

			@Override
			public String getText(Object element) {
				return String.valueOf(((IContentProposal) element).getLabel());
			}
		};
	}

	public Class<? extends IElement> getBaseMetaclass() {
		return baseMetaclass;
	}

	public void setBaseMetaclass(Class<? extends IElement> baseMetaclass) {
		this.baseMetaclass = baseMetaclass;
		updateNodeList();
	}

	private void updateNodeList() {

		List<Class<? extends IElement>> metaclasses = MetaclassLoader.getAllMetaclasses();
		nodeList = filterMetaclasses(metaclasses);
	}

	private List<String> filterMetaclasses(List<Class<? extends IElement>> metaclasses) {
		// A null base is replaced by IElement and kept, so getBaseMetaclass returns IElement
		// afterwards.
		if (baseMetaclass == null) {
			baseMetaclass = IElement.class;
		}

		List<String> ret = new ArrayList<>();

		for (Class<? extends IElement> metaclass : metaclasses) {
			// Both directions are kept: with base B, supertypes of B and subtypes of B pass, while
			// a sibling that only shares a supertype with B is dropped.
			if (baseMetaclass.isAssignableFrom(metaclass) || metaclass.isAssignableFrom(baseMetaclass)) {
				ret.add(Modelio.getInstance().getMetamodelService().getMetaclassName(metaclass));
			}
		}
		return ret;
	}
}
