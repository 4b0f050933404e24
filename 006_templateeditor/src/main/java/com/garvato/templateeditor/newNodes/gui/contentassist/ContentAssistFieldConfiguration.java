package com.garvato.templateeditor.newNodes.gui.contentassist;

import com.garvato.templateeditor.i18n.Messages;

import org.eclipse.jface.fieldassist.ContentProposalAdapter;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalProvider;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;

/**
 * Defaults for a content-assist field; subclasses must supply the proposal provider and may
 * override any other setting.
 */
public abstract class ContentAssistFieldConfiguration {

	/**
	 * Registry id for the decoration; it is shared by every configuration, so the first one to
	 * register it fixes its message for all later fields.
	 */
	public static String DEC_CONTENTASSIST = "com.garvato.templateeditor.newNodes.gui.contentassist";

	/**
	 * Returns the {@link IControlContentAdapter} to use with the configured field.
	 * 
	 * @return IControlContentAdapter, defaults to {@link TextContentAdapter}
	 */
	public IControlContentAdapter getContentAdapter() {
		// A new adapter per call, so each field gets its own instance.
		return new TextContentAdapter();
	}

	/**
	 * The bit mask of options that determine the behavior when a proposal is accepted. Defaults to
	 * {@link ContentProposalAdapter#PROPOSAL_REPLACE}
	 * 
	 * @see ContentProposalAdapter#PROPOSAL_IGNORE
	 * @see ContentProposalAdapter#PROPOSAL_INSERT
	 * @see ContentProposalAdapter#PROPOSAL_REPLACE
	 * 
	 * @return an int that is the bitwise OR of the desired acceptance options.
	 */
	public int getContentProposalAcceptance() {
		return ContentProposalAdapter.PROPOSAL_REPLACE;
	}

	/**
	 * Returns the particular IContentProposalProvider to use with the configured field.
	 * 
	 * @return IContentProposalProvider
	 */
	abstract public IContentProposalProvider getContentProposalProvider();

	/**
	 * Return the int position constant at which the decoration should appear.
	 * 
	 * @return int The default value is {@link SWT#TOP} | {@link SWT#LEFT}
	 * @see SWT
	 */
	public int getDecorationPosition() {
		return SWT.TOP | SWT.LEFT;
	}

	/**
	 * Get the delay period used to prompt for content proposal.
	 */
	public int getDelay() {
		// Milliseconds before auto-activation would open the popup.
		return 1000;
	}

	/**
	 * Returns the FieldDecoration to apply to the underlying field, based on the configured content assist. The
	 * decoration is registered on first use.
	 * 
	 * @return FieldDecoration
	 */
	public FieldDecoration getFieldDecoration() {
		FieldDecorationRegistry registry = FieldDecorationRegistry.getDefault();
		FieldDecoration dec = registry.getFieldDecoration(DEC_CONTENTASSIST);
		// Registers once, copying the standard content-proposal image but using this
		// configuration's message; later calls reuse the stored entry whatever their own message
		// is.
		if (dec == null) {
			FieldDecoration standardDecoration = registry
					.getFieldDecoration(FieldDecorationRegistry.DEC_CONTENT_PROPOSAL);
			registry.registerFieldDecoration(DEC_CONTENTASSIST, getFieldDecorationMessage(),
					standardDecoration.getImage());
			dec = registry.getFieldDecoration(DEC_CONTENTASSIST);
		}

		return dec;

	}

	/**
	 * Returns the message to use as the fields field decoration.
	 * 
	 * @return message
	 */
	public String getFieldDecorationMessage() {
		// The trigger key is passed into the message so the hint names the actual key; a subclass
		// returning null here passes null to the formatter.
		return Messages.getString("Ui.newNodes.contentAssist.Message", getTriggerKey());
	}

	/**
	 * Returns an {@link ILabelProvider} for use in displaying IContentProposals. The default one shows only the
	 * content, without image.
	 * 
	 * @return ILabelProvider the label provider.
	 */
	public ILabelProvider getLableProvider() {
		return new LabelProvider() {
			@Override
			public Image getImage(Object element) {
				return null;
			}

			@Override
			public String getText(Object element) {
				// Assumes every element is an IContentProposal; any other type throws
				// ClassCastException.
				return String.valueOf(((IContentProposal) element).getContent());
			}
		};
	}

	/**
	 * Return the FieldDecoration to use for displaying that a field is required.
	 * 
	 * @return {@link FieldDecoration}, defaults to {@link FieldDecorationRegistry#DEC_REQUIRED}
	 */
	public FieldDecoration getRequiredFieldDecoration() {
		return FieldDecorationRegistry.getDefault().getFieldDecoration(FieldDecorationRegistry.DEC_REQUIRED);
	}

	/**
	 * Returns the String that represents the keystroke to use for triggering content proposal. Examples:
	 * "CTRL+SPACE","ALT+SHIFT+Q, Q","CTRL+ALT+X"
	 * 
	 * @return String, SWT-parseable accelerator key, defaults to "Ctrl+Space"
	 */
	public String getTriggerKey() {
		return "Ctrl+Space";
	}

	public boolean hasContentAssist() {
		return true;
	}

	public boolean isPropagate() {
		return true;
	}

	/**
	 * Return <code>true</code> if the decorated field should change to show the error color when the text is not valid
	 * for the field. Default is <code>false</code>.
	 * 
	 * @return boolean.
	 */
	public boolean isShowErrorColor() {
		return false;
	}

	/**
	 * Return <code>true</code> if the decorated field should show that it is required. The default is
	 * <code>false</code>.
	 */
	public boolean isShowRequiredFieldDecoration() {
		return false;
	}

	/**
	 * Return <code>true</code> if the decorated field should show warning decorations. The default is <code>false</code>.
	 * 
	 * @return boolean.
	 */
	public boolean isShowWarningDecoration() {
		return false;
	}
}
