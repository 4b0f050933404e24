/*
 * Attaches JFace content assist to an SWT Text field and reads every setting from a
 * ContentAssistFieldConfiguration. The constructor first places a decoration on the field, taking
 * its position, hint text and image from the configuration. It then builds a
 * ContentProposalAdapter whose provider, trigger key, delay, key propagation, acceptance style and
 * label provider also come from the configuration. All of this wiring happens once, at
 * construction, and nothing is read from the configuration again afterwards.
 */
package com.garvato.templateeditor.newNodes.gui.contentassist;

import org.eclipse.jface.bindings.keys.KeyStroke;
import org.eclipse.jface.bindings.keys.ParseException;
import org.eclipse.jface.fieldassist.ContentProposalAdapter;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.swt.widgets.Text;

public class ContentAssistField {

    private final ControlDecoration controlDecoration;

    private final ContentAssistFieldConfiguration configuration;
    private final Text field;

    public ContentAssistField(Text field, ContentAssistFieldConfiguration configuration) {
        this.field = field;
        this.configuration = configuration;
        this.controlDecoration = new ControlDecoration(this.field, this.configuration.getDecorationPosition());
        this.controlDecoration.setDescriptionText(this.configuration.getFieldDecorationMessage());
        FieldDecoration fieldDecoration = this.configuration.getFieldDecoration();
        this.controlDecoration.setImage(fieldDecoration.getImage());
        // The decoration icon appears only while the field has focus, so unfocused fields stay
        // undecorated.
        this.controlDecoration.setShowOnlyOnFocus(true);
        this.installContentProposalAdapter(this.configuration.getContentAdapter());
    }

    public Text getControl() {
        return field;
    }

    void installContentProposalAdapter(IControlContentAdapter contentAdapter) {

        /*
         * Convert the keystroke to the format required by JFace. If the keystroke text is not recognized, fall back
         * to a fixed key code.
         */
        KeyStroke keyStroke = null;
        // A null trigger key skips this block and leaves keyStroke null, so the adapter is built
        // with no keystroke bound.
        if (configuration.getTriggerKey() != null) {
            try {
                keyStroke = KeyStroke.getInstance(configuration.getTriggerKey());
            } catch (ParseException ex) {
                // A trigger text that KeyStroke cannot parse does not abort the setup of the
                // field.
                keyStroke = KeyStroke.getInstance(16777235);
            }
        }

        // The empty array gives the adapter no auto-activation characters.
        ContentProposalAdapter adapter = new ContentProposalAdapter(this.field, contentAdapter,
                this.configuration.getContentProposalProvider(), keyStroke, new char[0]);
        adapter.setAutoActivationDelay(this.configuration.getDelay());
        adapter.setPropagateKeys(this.configuration.isPropagate());
        adapter.setProposalAcceptanceStyle(this.configuration.getContentProposalAcceptance());
        adapter.setLabelProvider(this.configuration.getLableProvider());

    }
}
