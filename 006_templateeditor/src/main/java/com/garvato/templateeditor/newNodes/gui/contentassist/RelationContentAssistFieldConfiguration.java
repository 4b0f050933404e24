/*
 * Supplies content assist for relation names that lead from an input metaclass to outputs
 * compatible with an output metaclass. The relation definitions are read from relations.xml under
 * the editorPath resource, taking only the entries listed for the input metaclass name. A
 * relation's name is kept only if its output metaclass is a subtype or supertype of the output
 * filter. The list is rebuilt when a provider is requested or when either filter changes, and the
 * provider matches it against the typed text by a case-insensitive prefix.
 */
package com.garvato.templateeditor.newNodes.gui.contentassist;

import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.utils.RelationLoader;
import com.garvato.templateeditor.utils.EditorResourcesManager;
import com.garvato.templateeditor.utils.RelationOutput;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class RelationContentAssistFieldConfiguration extends ContentAssistFieldConfiguration {

	private Class<? extends IElement> inputFilter;

	private Class<? extends IElement> outputFilter;

	/**
	 * Shared with every provider this object returns, which reads it at query time, so a filter
	 * change also alters the proposals of earlier providers.
	 */
	List<String> nodeList;

	@Override
	public IContentProposalProvider getContentProposalProvider() {
		// The list is built here because the constructor only stores the filters.
		this.updateNodeList();
		return new IContentProposalProvider() {
			@Override
			public IContentProposal[] getProposals(final String contents, int position) {
				// Count the relation names starting with the typed text (case-insensitive)
				int cpt = 0;
				for (int i = 0; i < nodeList.size(); i++) {
					final String puser = nodeList.get(i);
					if (puser.toLowerCase().startsWith(contents.toLowerCase())) {
						cpt++;
					}
				}

				// The array is sized by the preceding count. With the names a, ab and b and the
				// typed text "A", cpt is 2, and the proposals a and ab follow in list order.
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
				// Relation proposals show text only, with no icon.
				return null;
			}

			@Override
			public String getText(Object element) {
				return String.valueOf(((IContentProposal) element).getLabel());
			}
		};
	}

	public Class<? extends IElement> getInputFilter() {
		return inputFilter;
	}

	public void setInputFilter(Class<? extends IElement> inputFilter) {
		this.inputFilter = inputFilter;
		this.updateNodeList();
	}

	public Class<? extends IElement> getOutputFilter() {
		return outputFilter;
	}

	public void setOutputFilter(Class<? extends IElement> outputFilter) {
		this.outputFilter = outputFilter;
		this.updateNodeList();
	}

	public RelationContentAssistFieldConfiguration(Class<? extends IElement> inputFilter,
			Class<? extends IElement> outputFilter) {
		super();
		this.inputFilter = inputFilter;
		this.outputFilter = outputFilter;
	}

	/**
	 * The returned name serves as the key into the loaded relations.
	 */
	private Object getMetaclassName(Class<? extends IElement> metaclass) {
		return Modelio.getInstance().getMetamodelService().getMetaclassName(metaclass);
	}

	private List<String> filterOutputMetaclasses(AbstractList<RelationOutput> relationList) {
		// A null output filter is replaced by IElement and kept, and every output metaclass passes
		// that filter.
		if (this.outputFilter == null) {
			this.outputFilter = IElement.class;
		}

		List<String> ret = new ArrayList<>();

		// If the loaded relations have no entry for the input metaclass, the lookup yields null
		// here and this method returns an empty list.
		if (relationList == null) {
			return ret;
		} else {
			for (RelationOutput relation : relationList) {
				if (this.isValidOutput(relation, outputFilter)) {
					ret.add(relation.getRelation());
				}
			}
		}

		return ret;
	}

	public boolean isValidOutput(RelationOutput relation, Class<? extends IElement> outputMetaclass) {

		Class<? extends IElement> metaclass = relation.getOutput();
		// A relation without an output metaclass is never valid. Otherwise, inheritance in either
		// direction is accepted.
		if (metaclass != null
				&& (outputMetaclass.isAssignableFrom(metaclass) || metaclass.isAssignableFrom(outputMetaclass))) {
			return true;
		}
		return false;

	}

	@SuppressWarnings({
		"unchecked",
	"rawtypes" })
	private void updateNodeList() {
		if (this.inputFilter == null) {
			this.inputFilter = IElement.class;
		}
		AbstractList<RelationOutput> relationList = new ArrayList<RelationOutput>();
		try {
			// Load the relations file and pick the relations of the input metaclass
			String relationPath = EditorResourcesManager.getInstance().getRessource("editorPath") + "/res/relations.xml";
			// The raw cast adapts whatever the loader stores for this name. Any exception while
			// loading or looking up is logged at debug level and leaves the empty list created
			// above.
			relationList = (AbstractList) RelationLoader.start(relationPath).get(getMetaclassName(inputFilter));
		} catch (Exception e) {
			DocumentPublisherLogger.getInstance().debug(e);
		}
		// nodeList is replaced even after a failed load, so proposals fall back to the single
		// no-proposal entry.
		nodeList = filterOutputMetaclasses(relationList);
	}
}
