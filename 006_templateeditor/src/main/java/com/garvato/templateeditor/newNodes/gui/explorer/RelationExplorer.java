package com.garvato.templateeditor.newNodes.gui.explorer;

import com.garvato.documentpublisher.gui.swt.models.contentProvider.ArrayListContentProvider;
import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.gui.DoubleImageTitleAreaDialog;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.newNodes.gui.TemplateEditorLabelProvider;
import com.garvato.templateeditor.newNodes.utils.RelationLoader;
import com.garvato.templateeditor.utils.EditorResourcesManager;
import com.garvato.templateeditor.utils.RelationOutput;

import java.util.AbstractList;
import java.util.ArrayList;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class RelationExplorer extends DoubleImageTitleAreaDialog {
    /**
     * This field stores the relation selected in the tree, null if nothing is selected.
     */
    private RelationOutput resultModelElement = null;

    /**
     * This field defines the name of the source metaclass whose relations are listed.
     */
    private String sourceMetaclass;
    private Tree tree;
    private TreeViewer treeViewer;
    private Class<? extends IElement> outputMetaclass;

    /**
     * Default constructor
     * 
     * @param parent this parameter is the shell which contains this dialogbox.
     */
    public RelationExplorer(Shell parent) {
        super(parent);
        this.setTitleRightImage(NewEditorImageManager.getInstance_2().getIcon("book"));
    }

    /**
     * We override this method to set the shell title and icon.
     */
    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText(Messages.getString("Ui.newNodes.explorer.referenceExplorer.shell"));
        shell.setImage(NewEditorImageManager.getInstance_2().getIcon("garvato"));
    }

    /**
     * We override this method to create the OK and Cancel buttons
     */
    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
        createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
    }

    /**
     * We create the dialog area
     */
    @Override
    protected Control createDialogArea(Composite parent) {
        Composite area = (Composite) super.createDialogArea(parent);

        getTreeViewer(area);

        setTitle(Messages.getString("Ui.newNodes.explorer.relationExplorer.title"));
        setMessage(Messages.getString("Ui.newNodes.explorer.relationExplorer.subtitle"),
                IMessageProvider.INFORMATION);

        return area;
    }

    /**
     * This static method lets us use the RelationExplorer until the user have chosen a relation.
     * 
     * @param parent the root shell for this dialog
     * @param sourceMetaclass the name of the source
     * @param outputMetaclass the root metaclass for filtering the result. The root can be any
     *            metaclass.
     * @return the selected relation, an empty relation if none was selected, or null if the
     *         dialog was canceled.
     */
    public static RelationOutput getRelationOutput(Shell parent, String sourceMetaclass,
            Class<? extends IElement> outputMetaclass) {
        RelationExplorer l_Explorer = new RelationExplorer(parent);
        l_Explorer.sourceMetaclass = sourceMetaclass;
        // Both fields must be set before create(), because the relation list is loaded and
        // filtered while the dialog area is built.
        l_Explorer.outputMetaclass = outputMetaclass;
        l_Explorer.create();
        l_Explorer.getShell().pack();
        Point p = l_Explorer.getShell().getSize();
        p.y = 400;
        // The height is fixed to 400 pixels after pack, keeping only the packed width.
        l_Explorer.getShell().setSize(p);

        if (l_Explorer.open() == Window.OK) {
            // Pressing OK with nothing selected returns a RelationOutput built from two empty
            // strings instead of null, so callers can tell an empty choice from a cancel, which
            // returns null.
            if (l_Explorer.resultModelElement == null) {
                return new RelationOutput("", ""); // When the user has not chosen any relation,
                                                   // empty strings are returned.
            }
            return l_Explorer.resultModelElement;
        }
        return null;
    }

    /**
     * 
     * @return the relation selected in the dialogbox
     */
    public Object getResult() {
        return resultModelElement;
    }

    /**
     * 
     * @return the selected relation in the tree. Return null if nothing is selected.
     */
    public RelationOutput getSelectedElement() {
        TreeItem[] l_Selection = treeViewer.getTree().getSelection();
        // Resetting first makes an empty selection leave null, which getRelationOutput turns into
        // the empty relation.
        resultModelElement = null;

        for (int i = 0; i < l_Selection.length; i++)
            resultModelElement = (RelationOutput) l_Selection[i].getData();
        return resultModelElement;
    }

    private Tree getTree(Composite parent) {
        if (tree == null) {
            tree = new Tree(parent, SWT.BORDER);

            tree.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    getSelectedElement();
                };
            });

            tree.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));

        }
        return tree;
    }

    private TreeViewer getTreeViewer(Composite parent) {
        if (treeViewer == null) {
            treeViewer = new TreeViewer(getTree(parent));
            treeViewer.setContentProvider(new ArrayListContentProvider());
            treeViewer.setLabelProvider(new TemplateEditorLabelProvider());
            treeViewer.setSorter(new ViewerSorter());

            AbstractList<RelationOutput> nodeList = new ArrayList<RelationOutput>();

            // The relations file is read on every dialog creation, from the editor resource path
            // plus "/res/relations.xml", and the list for sourceMetaclass is taken from the
            // returned map.
            try {
                nodeList = (AbstractList<RelationOutput>) RelationLoader.start(
                        EditorResourcesManager.getInstance().getRessource("editorPath")
                                + "/res/relations.xml").get(sourceMetaclass);
            } catch (Exception e) {
                DocumentPublisherLogger.getInstance().debug(e);
            }

            // A null output filter falls back to IElement, so every relation with a non-null
            // output passes.
            if (outputMetaclass == null) {
                outputMetaclass = IElement.class;
            }

            AbstractList<RelationOutput> ret = new ArrayList<RelationOutput>();
            // The lookup returns null when sourceMetaclass has no entry, so null is treated the
            // same as an empty list.
            if (nodeList != null) {
                for (RelationOutput relation : nodeList) {
                    if (isValidOutput(relation, outputMetaclass)) {
                        ret.add(relation);
                    }
                }
            }

            treeViewer.setInput(ret);
        }

        return treeViewer;
    }

    /**
     * @param relation the relation to check
     * @param metaclass the metaclass the relation output must be compatible with
     * @return true if the relation output is a sub or super metaclass of the given metaclass
     */
    public boolean isValidOutput(RelationOutput relation, Class<? extends IElement> metaclass) {
        // Relations whose output is null are always rejected; otherwise the output must be a
        // subclass or superclass of the given metaclass, so a relation yielding an unrelated
        // sibling type is dropped.
        Class<? extends IElement> output = relation.getOutput();
        if ((output != null)
                && ((metaclass.isAssignableFrom(output)) || (output.isAssignableFrom(metaclass)))) {
            return true;
        }
        return false;
    }

}
