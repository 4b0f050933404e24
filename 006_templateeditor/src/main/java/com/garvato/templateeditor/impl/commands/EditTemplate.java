package com.garvato.templateeditor.impl.commands;

import com.garvato.modelio.api.mdac.IMdac;
import com.garvato.modelio.api.mdac.commands.DefaultMdacContextualCommand;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.utils.ObList;
import com.garvato.templateeditor.api.TemplateEditorStereotypes;
import com.garvato.templateeditor.newNodes.TemplateEditorManager;

import org.eclipse.swt.widgets.Display;

/**
 * Contextual command that opens the template editor on the selected template artifact, or on a new
 * template to be created in the selected package.
 */
public class EditTemplate extends DefaultMdacContextualCommand {

    @Override
    public void actionPerformed(ObList<IElement> selectedElements, IMdac module) {
        // accept admits only a single selected element, so index 0 is the whole selection.
        IElement selected = selectedElements.get(0);
        // The editor is a dialog: it must be built on the UI thread.
        Display.getDefault().syncExec(() -> {
            if (selected instanceof IArtifact) {
                TemplateEditorManager.getInstance().openTemplateEditor((IArtifact) selected, null);
            } else {
                // accept lets through only packages and stereotyped template artifacts. So
                // anything that is not an artifact here is a package.
                TemplateEditorManager.getInstance().openTemplateEditor(null, (IPackage) selected);
            }
        });
    }

    @Override
    public boolean accept(ObList<IElement> selectedElements, IMdac module) {
        // One element: a template artifact or a package
        if (selectedElements.size() != 1) {
            return false;
        }
        IElement selected = selectedElements.get(0);
        return selected instanceof IPackage || (selected instanceof IArtifact
                && ((IArtifact) selected).isStereotyped(TemplateEditorStereotypes.DOCUMENTPUBLISHER_TEMPLATE));
    }

    @Override
    public boolean isActiveFor(ObList<IElement> selectedElements, IMdac module) {
        // This is always true. All filtering is done by accept.
        return true;
    }
}
