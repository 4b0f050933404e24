package com.garvato.templateeditor.newNodes.gui.explorer;

import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.gui.DoubleImageTitleAreaDialog;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.newNodes.gui.TemplateEditorContentProvider;
import com.garvato.templateeditor.newNodes.gui.TemplateEditorLabelProvider;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.TreeViewer;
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

public class ReferenceNodeExplorer extends DoubleImageTitleAreaDialog {
    /**
     * This field stores the selected reference node between all the template nodes defined.
     */
    private NodeInstance resultNode = null;

    private NodeInstance root;
    private Tree tree;
    private TreeViewer treeViewer;

    /**
     * Default constructor
     * 
     * @param parent this parameter is the shell which contains this dialogbox.
     */
    public ReferenceNodeExplorer(Shell parent) {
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
        setTitle(Messages.getString("Ui.newNodes.explorer.referenceExplorer.title"));
        setMessage(Messages.getString("Ui.newNodes.explorer.referenceExplorer.subtitle"),
                IMessageProvider.INFORMATION);

        return area;
    }

    /**
     * This static method lets us use the ReferenceNodeExplorer until the user has chosen a node.
     * 
     * @param parent the root shell for this dialog
     * @param root the root node displayed in the explorer
     * @return the selected node in the explorer. Null if it's canceled.
     */
    public static NodeInstance getReferenceNode(Shell parent, NodeInstance root) {
        ReferenceNodeExplorer l_Explorer = new ReferenceNodeExplorer(parent);
        l_Explorer.root = root;
        // root must be assigned before create(), because the tree input is taken from it while the
        // dialog area is built.
        l_Explorer.create();
        l_Explorer.getShell().pack();
        Point p = l_Explorer.getShell().getSize();
        // The height is fixed to 400 pixels after pack, keeping only the packed width.
        p.y = 400;
        l_Explorer.getShell().setSize(p);

        int ret = l_Explorer.open();

        if (ret == Window.OK) {
            return l_Explorer.resultNode;
        }

        return null;
    }

    /**
     * 
     * @return the node selected in the dialogbox
     */
    public Object getResult() {
        return resultNode;
    }

    /**
     * 
     * @return the selected node in the tree. Return null if nothing is selected.
     */
    public NodeInstance getSelectedElement() {
        TreeItem[] l_Selection = treeViewer.getTree().getSelection();
        // Resetting to null first means an empty selection yields null rather than the previously
        // chosen node.
        resultNode = null;

        for (int i = 0; i < l_Selection.length; i++) {
            resultNode = (NodeInstance) l_Selection[i].getData();
        }

        return resultNode;
    }

    private Tree getTree(Composite parent) {
        if (tree == null) {
            // SWT.MULTI allows several nodes to be selected, but getSelectedElement keeps only the
            // last item of the selection array.
            tree = new Tree(parent, SWT.BORDER | SWT.MULTI);

            // Each selection change stores the node in resultNode, which getReferenceNode returns
            // once the dialog closes with OK.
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
            treeViewer.setContentProvider(new TemplateEditorContentProvider());
            treeViewer.setLabelProvider(new TemplateEditorLabelProvider());

            // The content provider decides how children are derived from root; if root is null the
            // tree receives a null input.
            treeViewer.setInput(root);
        }

        return treeViewer;
    }
}
