package com.garvato.templateeditor.newNodes.gui.explorer;

import com.garvato.documentpublisher.gui.swt.models.contentProvider.ArrayListContentProvider;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.gui.DoubleImageTitleAreaDialog;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.newNodes.gui.TemplateEditorLabelProvider;
import com.garvato.templateeditor.utils.MetaclassLoader;

import java.util.ArrayList;
import java.util.List;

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

/**
 * This class defines a Dialog which lets the user select a metaclass between all the Modelio
 * metamodel metaclasses.
 */
public class MetaclassExplorer extends DoubleImageTitleAreaDialog {
    private Tree tree;
    private TreeViewer treeViewer;

    /**
     * This field stores the metaclass selected in the tree, null if nothing is selected.
     */
    private Class<? extends IElement> resultModelElement = null;

    /**
     * This field defines the root metaclass for filtering the result. The root can be any
     * metaclass.
     */
    private Class<? extends IElement> baseMetaclass;

    /**
     * Default constructor
     * 
     * @param parent this parameter is the shell which contains this dialogbox.
     */
    public MetaclassExplorer(Shell parent) {
        super(parent);
        this.setTitleRightImage(NewEditorImageManager.getInstance_2().getIcon("book"));
    }

    /**
     * We override this method to set the shell title and icon.
     */
    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText(Messages.getString("Ui.newNodes.explorer.metaclassExplorer.shell"));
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

        setTitle(Messages.getString("Ui.newNodes.explorer.metaclassExplorer.title"));
        setMessage(Messages.getString("Ui.newNodes.explorer.metaclassExplorer.subtitle"),
                IMessageProvider.INFORMATION);

        return area;
    }

    /**
     * This static method lets us use the MetaclassExplorer until the user have chosen a metaclass.
     * 
     * @param parent the root shell for this dialog
     * @param baseMetaclass the root metaclass for filtering the result
     * @return the selected metaclass. null if the user canceled it.
     */
    public static Class<? extends IElement> getMetaclass(Shell parent,
            Class<? extends IElement> baseMetaclass) {
        MetaclassExplorer l_Explorer = new MetaclassExplorer(parent);
        l_Explorer.baseMetaclass = baseMetaclass;
        // create() must run before the shell is resized, because the shell and its tree only exist
        // once create() has built them; baseMetaclass must be set first since the tree is filled
        // during creation.
        l_Explorer.create();
        l_Explorer.getShell().pack();
        Point p = l_Explorer.getShell().getSize();
        // The height is forced to 400 pixels after pack, so the dialog keeps the packed width but
        // the tree gets a fixed vertical size regardless of how many metaclasses are listed.
        p.y = 400;
        l_Explorer.getShell().setSize(p);

        if (l_Explorer.open() == Window.OK) {
            return l_Explorer.resultModelElement;
        }
        return null;
    }

    /**
     * 
     * @return the metaclass selected in the dialogbox
     */
    public Object getResult() {
        return resultModelElement;
    }

    /**
     * 
     * @return the selected metaclass in the tree. Return null if nothing is selected.
     */
    public Class<? extends IElement> getSelectedElement() {
        TreeItem[] l_Selection = treeViewer.getTree().getSelection();
        // The field is reset first so that clearing the selection leaves null rather than a stale
        // metaclass.
        resultModelElement = null;

        // Only the last selected item is kept; the tree is single-selection here, so at most one
        // item is ever read.
        for (int i = 0; i < l_Selection.length; i++) {
            resultModelElement = (Class<? extends IElement>) l_Selection[i].getData();
        }

        return resultModelElement;
    }

    private Tree getTree(Composite parent) {
        if (tree == null) {
            tree = new Tree(parent, SWT.BORDER);

            // Every selection change refreshes resultModelElement, which is what getMetaclass
            // returns after OK; reading the tree after the dialog closes would not be possible.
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
        // The viewer is built only once; later calls return the same instance even if a different
        // parent is passed.
        if (treeViewer == null) {
            treeViewer = new TreeViewer(getTree(parent));
            treeViewer.setContentProvider(new ArrayListContentProvider());
            treeViewer.setLabelProvider(new TemplateEditorLabelProvider());
            treeViewer.setSorter(new ViewerSorter());
            List<Class<? extends IElement>> metaclasses = MetaclassLoader.getAllMetaclasses();
            List<Class<? extends IElement>> nodeList = filterMetaclasses(metaclasses);
            treeViewer.setInput(nodeList);
        }

        return treeViewer;
    }

    private List<Class<? extends IElement>> filterMetaclasses(
            List<Class<? extends IElement>> metaclasses) {
        // A null base falls back to IElement, which every listed metaclass is assignable to, so
        // the whole list is shown.
        if (baseMetaclass == null) {
            baseMetaclass = IElement.class;
        }
        List<Class<? extends IElement>> ret = new ArrayList<Class<? extends IElement>>();
        for (Class<? extends IElement> metaclass : metaclasses) {
            // Both subclasses and superclasses of the base are kept: with base B extending A, and
            // C extending B, the list holds A, B and C but not an unrelated sibling of B.
            if (baseMetaclass.isAssignableFrom(metaclass)) {
                ret.add(metaclass);
            } else if (metaclass.isAssignableFrom(baseMetaclass)) {
                ret.add(metaclass);
            }
        }
        return ret;
    }
}
