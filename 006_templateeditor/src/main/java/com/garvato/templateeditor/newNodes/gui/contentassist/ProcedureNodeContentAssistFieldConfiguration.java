/*
 * Supplies content assist that lists the procedure roots of a template tree. The constructor
 * climbs from the given node to the top of the tree and keeps that top node. Each provider request
 * collects the complete ids of the top node's direct children that report isRoot. The proposals
 * then resolve each id back to a node to get its label and its icon.
 */
package com.garvato.templateeditor.newNodes.gui.contentassist;

import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.nodes.TemplateTreeModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class ProcedureNodeContentAssistFieldConfiguration extends ContentAssistFieldConfiguration {

	protected final TemplateTreeModel source;

	/**
	 * This constructor is used to get the current tree
	 * 
	 * @param source
	 *            : initial node used to get the tree
	 */
	public ProcedureNodeContentAssistFieldConfiguration(TemplateTreeModel source) {
		// Walking up through getParent makes any node of the tree a valid argument, and the stored
		// source is always the topmost node.
		TemplateTreeModel root = source;
		while (root.getParent() != null) {
			root = root.getParent();
		}
		this.source = root;
	}

	/**
	 * This method is used to get all procedures' root
	 */
	private List<String> getAllProcedureNodes() {
		List<String> ret = new ArrayList<>();
		for (TemplateTreeModel procedure : this.source.getChildren()) {
			if (procedure.isRoot()) {
				ret.add(procedure.getCompleteId());
			}
		}
		return ret;
	}

	@Override
	public IContentProposalProvider getContentProposalProvider() {

		// The id list is captured once per provider, so procedures added to the tree later appear
		// only in providers requested afterwards.
		final List<String> nodeList = getAllProcedureNodes();
		return new IContentProposalProvider() {

			@Override
			public IContentProposal[] getProposals(final String contents, int position) {
				// The typed text and the position are not used, so each call offers all of the
				// collected procedures.
				IContentProposal[] proposals;

				if (nodeList.size() > 0) {
					proposals = new IContentProposal[nodeList.size()];
					int newCpt = 0;
					// Generate Proposals List
					for (int i = 0; i < nodeList.size(); i++) {
						// Each id is looked up in the tree again. The proposal inserts the
						// complete id, while the popup shows the node label.
						final TemplateTreeModel node = source.getNodeFromId(nodeList.get(i));
						proposals[newCpt++] = new IContentProposal() {

							@Override
							public String getContent() {
								return node.getCompleteId();
							}

							@Override
							public String getLabel() {
								return node.getLabel();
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
				// The icon is found by turning the proposal content, which is a complete id, back
				// into a tree node.
				TemplateTreeModel node = source.getNodeFromId(((IContentProposal) element).getContent());
				return NewEditorImageManager.getInstance_2().getIcon(node);
			}

			@Override
			public String getText(Object element) {
				return String.valueOf(((IContentProposal) element).getLabel());
			}
		};

	}

}
