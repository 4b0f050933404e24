/*
 * Edits a document template held as a tree of NodeInstance objects inside a resizable dialog with
 * a tree, a tool palette, a description box and a node-specific panel. run loads the tree from an
 * artifact note (migrating or converting older formats) before the dialog opens, because
 * createDialogArea calls setInput, which reads `data`, hoists every root-kind node under a fresh
 * dummy top node and shows it in the TreeViewer. Toolbar, menu, key, mouse and drag-and-drop
 * events change the tree and then call refresh; on OK, saveDataModel writes the tree as XML into
 * the artifact inside a modeling transaction. The tree can also be saved or loaded as an XML file,
 * or turned into Java source, compiled and packaged as a jar. Nodes point at each other through a
 * "reference" parameter holding a complete id, so structural edits first record node-to-node links
 * in `references` (fillReferencingNodes) and afterwards rewrite the id strings from the nodes' new
 * positions (updateReferencingNodes).
 */
package com.garvato.templateeditor.newNodes;

import com.garvato.documentpublisher.api.IDocumentPublisherPeerMdac;
import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.InvalidTransactionException;
import com.garvato.modelio.api.model.ITransaction;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.gui.CustomTransfer;
import com.garvato.templateeditor.newNodes.gui.DoubleImageTitleAreaDialog;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.newNodes.gui.TemplateEditorContentProvider;
import com.garvato.templateeditor.newNodes.gui.TemplateEditorLabelProvider;
import com.garvato.templateeditor.newNodes.model.INodeBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.other.DummyNode.DummyNodeType;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.newNodes.utils.JarManipulation;
import com.garvato.templateeditor.newNodes.utils.TemplateNodeLoader;
import com.garvato.templateeditor.newNodes.utils.XMLTools;
import com.garvato.templateeditor.newNodes.utils.style.StylesManager;
import com.garvato.templateeditor.nodes.TemplateTreeModel;
import com.garvato.templateeditor.utils.EditorImageManager;
import com.garvato.templateeditor.utils.EditorResourcesManager;
import com.garvato.templateeditor.utils.FileUtils;
import com.garvato.templateeditor.utils.ModelUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.TreeEditor;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.osgi.framework.Bundle;

/**
 * Acts as its own SWT Listener for every toolbar item, palette menu item and the description text,
 * and as the tree viewer's selection listener; all of these converge on handleEvent and
 * selectionChanged.
 */
public class TemplateEditor extends DoubleImageTitleAreaDialog implements
        ITemplateNodeSelectionManager, Listener, ISelectionChangedListener {
    /**
     * Template artifact being edited; null when the editor was started without one, in which case
     * saveDataModel may create it in documentFolder.
     */
    protected IArtifact artifact;

    /**
     * Static, so one clipboard is shared by every editor instance loaded by this class. copy
     * stores a detached clone, while cut stores the removed node object itself.
     */
    protected static NodeInstance copyBuffer;

    /**
     * Dummy-typed top node whose children are the root nodes; setInput and loadXmlFile replace it,
     * and lookups such as getNodeFromId("1") start from it.
     */
    protected NodeInstance data;
    /**
     * Original node being dragged from this tree; set in dragStart, read by dragOver and drop, and
     * cleared in dragFinished.
     */
    protected NodeInstance dragBuffer;

    /**
     * Singleton that decides which node kinds may sit below a given node; it drives palettes,
     * menus, paste and drop validity.
     */
    protected NodeManager nodeManager = NodeManager.getInstance();
    /**
     * Loads node type definitions; handed to nodeManager.loadAllNodes and to jar packaging.
     */
    private TemplateNodeLoader loader;

    /**
     * The three palette buttons are drop-down items whose widget data holds the node template a
     * plain click inserts; updatePalette sets that data, icon and tooltip together.
     */
    protected ToolItem addNavigationButton;

    protected ToolItem addProcedureButton;

    protected ToolItem addProductionButton;

    protected Composite area;

    /**
     * Only one popup menu exists at a time; both menu builders dispose the previous one before
     * creating a new one.
     */
    protected Menu chevronMenu = null;

    protected ToolItem copyButton;

    protected ToolItem cutButton;

    protected ToolItem deleteButton;

    /**
     * Node-type specific editing panel on the right; disposed and rebuilt on every selection
     * change.
     */
    protected Composite dynamicComposite;

    protected ToolItem javaButton;

    protected ToolItem loadButton;

    protected ToolItem moveDownButton;

    protected ToolItem moveUpButton;

    protected ToolItem pasteButton;

    protected SashForm sash;
    protected ToolItem saveButton;
    protected ToolItem saveAsButton;
    protected ToolItem searchButton;
    /**
     * Item whose tooltip is currently shown, so hovering over the same item again does not reset
     * the tooltip text.
     */
    protected TreeItem selectedTreeItem;

    protected TreeViewer tv;

    private Composite rightCompo;

    private Label nodeIcon;

    private Label nodeLabel;

    private Label metaclassInputIcon;

    private Label metaclassInputLabel;

    private Label metaclassOutputIcon;

    private Label metaclassOutputLabel;

    private Text descriptionText;

    /**
     * Selection as recorded at the end of the last selectionChanged call; a left click on a node
     * equal to it opens the in-place rename editor.
     */
    NodeInstance oldSelection;
    /**
     * Set only by cancel(); makes close() report false even though the window is closed.
     */
    private boolean cancel = false;
    /**
     * Maps each node that carries a reference to the node object it points at. Because the values
     * are objects, not ids, the links survive moves and can be turned back into fresh complete
     * ids; a null value is written back as an empty reference.
     */
    private Map<NodeInstance, NodeInstance> references;
    /**
     * Package in which saveDataModel creates a new template artifact when none was given.
     */
    private IPackage documentFolder;

    /**
     * Sets up shell style, the title image, the loader and an empty references map; the tree
     * itself is not loaded here but in loadDataFromArtifact and setInput.
     */
    public TemplateEditor(Shell parentShell) {
        super(parentShell);

        setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | getDefaultOrientation());
        setHelpAvailable(false);
        setTitleRightImage(NewEditorImageManager.getInstance().getIcon("book"));
        StylesManager.reset();
        loader = new TemplateNodeLoader();
        references = new HashMap<NodeInstance, NodeInstance>();
    }

    private void addBelow(NodeInstance selection, NodeInstance node) {
        // Add child and move selection to this point
        NodeInstance newNode = node.clone();
        // The palette template is cloned so the button or menu keeps an unchanged template for
        // later inserts.
        selection.addChildren(newNode);
        // A new navigation node starts with its input metaclass equal to the metaclass supplied by
        // its new parent.
        if (newNode.getBehaviorKind() == INodeBehavior.BehaviorKind.Navigation) {
            newNode.setInputMetaclass(newNode.getParentMetaclass());
        }
        // Registers any reference the new subtree carries, so later moves and deletes keep it up
        // to date.
        fillReferencingNodes(newNode);
        // repaint current subtree
        refresh(selection);
        setSelection(newNode);
    }

    /**
     * Drag and drop transfers a node as an XML string through CustomTransfer. The drag side
     * encodes a detached clone, the drop side decodes it and inserts the copy, and on a move the
     * drag side then removes the original. Both directions allow move and copy.
     */
    private void addDragAndDropSupport(final TreeViewer viewer) {
        final Tree tree = viewer.getTree();
        Transfer[] types = new Transfer[] { CustomTransfer.getInstance() };
        int operations = DND.DROP_MOVE | DND.DROP_COPY;

        DragSource source = new DragSource(tree, operations);
        source.setTransfer(types);

        // One-element array so the anonymous listeners can share and reassign the current drag
        // payload.
        final NodeInstance[] dragSourceItem = new NodeInstance[1];

        source.addDragListener(new DragSourceListener() {
            @Override
            public void dragStart(DragSourceEvent event) {
                // Only the first selected item is dragged; a root node or an empty selection
                // cancels the drag through event.doit.
                TreeItem[] selection = tree.getSelection();
                if (selection.length > 0) {
                    NodeInstance select = (NodeInstance) selection[0].getData();
                    if (select.isRoot()) {
                        event.doit = false;
                    } else {
                        event.doit = true;
                        dragBuffer = select;
                        // The payload is a clone with its parent cleared, so it is independent of
                        // the tree and ids inside it are resolved relative to the dragged subtree.
                        NodeInstance dragItem = select.clone();
                        dragItem.setParent(null);
                        dragSourceItem[0] = dragItem;
                        ArrayList<NodeInstance> referencedNodes = new ArrayList<NodeInstance>();

                        // Recursively change references to nodes which are
                        // inside the sub-tree to point to identical nodes in
                        // the new tree
                        relativiseReferences(dragItem, select, referencedNodes);
                    }
                } else {
                    event.doit = false;
                }

            }

            // Walks the clone and rebinds "reference" parameters that point inside the dragged
            // subtree to the matching node in the clone. At the top level it reads the reference
            // from the original node; the recursive calls pass each clone child as both arguments.
            // References that point outside the subtree are left as they are and only collected.
            private void relativiseReferences(NodeInstance newItem,
                    NodeInstance baseItem, ArrayList<NodeInstance> referencedNodes) {
                Object oldRef = baseItem.getObjectParameter("reference");
                if (oldRef != null && oldRef instanceof NodeInstance) {
                    NodeInstance baseRef = (NodeInstance) oldRef;
                    // Example: dragged node id "1_2" and target id "1_2_3" leave the suffix "_3",
                    // which is then looked up in the detached copy held in dragSourceItem[0].
                    if (dragBuffer.isParent(baseRef)) {
                        String newId = baseRef.getCompleteId().substring(
                                dragBuffer.getCompleteId().length());
                        // relativise new references
                        NodeInstance newRef = dragSourceItem[0].getNodeFromId(newId);
                        referencedNodes.add(newRef);
                        newItem.setParameter("reference", newRef);
                    } else {
                        // The target lies outside the dragged subtree, so the clone keeps its own
                        // reference value, which is only recorded in referencedNodes.
                        Object newRef = newItem.getObjectParameter("reference");
                        if (newRef != null && newRef instanceof NodeInstance) {
                            referencedNodes.add((NodeInstance) newRef);
                        }
                    }
                }

                // Recurses over the clone's children; the drop side later re-resolves these
                // references against the live tree in checkReferences.
                for (NodeInstance node : newItem.getNewChildren()) {
                    relativiseReferences(node, node, referencedNodes);
                }

            }

            @Override
            public void dragSetData(DragSourceEvent event) {
                // Serialised only when the drop target asks for the data, using the payload
                // prepared in dragStart.
                event.data = XMLTools.encodeToString(dragSourceItem[0]);
            }

            @Override
            public void dragFinished(DragSourceEvent event) {
                // On a move, drop has already inserted the decoded copy, so the original is
                // removed here and stored references are rewritten because sibling ids may have
                // shifted. A copy leaves the original in place.
                if (event.detail == DND.DROP_MOVE) {
                    NodeInstance parent = dragBuffer.getParent();
                    parent.removeChildren(dragBuffer);
                    updateReferencingNodes();
                    refresh(parent);
                }
                // Both buffers are cleared whatever the outcome, so a later drop from outside this
                // drag does not see stale state.
                dragSourceItem[0] = null;
                dragBuffer = null;
            }
        });

        DropTarget target = new DropTarget(tree, operations);
        target.setTransfer(types);

        target.addDropListener(new DropTargetAdapter() {

            // Picks the drop feedback from the pointer's vertical position in the target row: top
            // third inserts before the row, bottom third inserts after it, middle third adds as a
            // child. Dropping onto the dragged node's own subtree, or outside any item, is
            // refused.
            @Override
            public void dragOver(DropTargetEvent event) {
                // Scroll and expand the tree while dragging
                event.feedback = DND.FEEDBACK_EXPAND | DND.FEEDBACK_SCROLL;

                // Deny drop if on children of dropped node or insertion is
                // invalid
                if (event.item == null
                        || dragBuffer != null
                        && dragBuffer.isParent((NodeInstance) event.item.getData())) {
                    event.detail = DND.DROP_NONE;
                } else {
                    // Calculate relative vertical position in item and
                    // display correct feedback
                    NodeInstance targetItem = (NodeInstance) event.item.getData();
                    boolean targetIsRoot = targetItem.isRoot();
                    NodeInstance parentNode = targetItem.getParent();
                    // Validity is checked both as a sibling (under the target's parent) and as a
                    // child (under the target), because the pointer position decides which
                    // insertion applies.
                    boolean isValidBelowParent = nodeManager.isValidNodeBelow(parentNode,
                            dragBuffer, false);
                    boolean isValidBelowChild = nodeManager.isValidNodeBelow(targetItem,
                            dragBuffer, false);
                    TreeItem item = (TreeItem) event.item;
                    Point pt = Display.getCurrent().map(null, tree, event.x, event.y);
                    Rectangle bounds = item.getBounds();
                    // Thirds use integer division: for bounds.y 40 and height 18, y below 46 means
                    // before, y above 52 means after, and 46 to 52 means child. A root row never
                    // accepts siblings, since that would place a node beside the roots.
                    if (isValidBelowParent && pt.y < bounds.y + bounds.height / 3) {
                        if (targetIsRoot) {
                            event.detail = DND.DROP_NONE;
                        } else {
                            event.detail = DND.DROP_MOVE;
                            event.feedback |= DND.FEEDBACK_INSERT_BEFORE;
                        }
                    } else if (isValidBelowParent && pt.y > bounds.y + 2 * bounds.height / 3) {
                        if (targetIsRoot) {
                            event.detail = DND.DROP_NONE;
                        } else {
                            event.detail = DND.DROP_MOVE;
                            event.feedback |= DND.FEEDBACK_INSERT_AFTER;
                        }
                    } else if (isValidBelowChild && pt.y >= bounds.y + bounds.height / 3
                            && pt.y <= bounds.y + 2 * bounds.height / 3) {
                        // Reached only in the middle band with child insertion allowed; a pointer
                        // in an outer band whose sibling insertion is invalid falls through to
                        // DROP_NONE.
                        event.detail = DND.DROP_MOVE;
                        event.feedback |= DND.FEEDBACK_SELECT;
                    } else {
                        event.detail = DND.DROP_NONE;
                    }
                }

            }

            @Override
            public void drop(DropTargetEvent event) {
                // Null data means the transfer produced nothing to insert.
                if (event.data == null) {
                    return;
                }
                // The decoded node is a fresh object separate from both the payload clone and the
                // original.
                NodeInstance dropItem = (NodeInstance) XMLTools.decodeFromString((String) event.data);
                // The dragged node is located by its id before the insert; the id read from it
                // after the insert is the one references are redirected from.
                NodeInstance oldItem = data.getNodeFromId(dragBuffer.getCompleteId());
                if (dropItem != null && event.item != null) {
                    TreeItem item = (TreeItem) event.item;
                    Point pt = Display.getCurrent().map(null, tree, event.x, event.y);
                    Rectangle bounds = item.getBounds();
                    NodeInstance child = (NodeInstance) item.getData();
                    NodeInstance parent = child.getParent();
                    if (parent != null) {
                        // The target's own id is used as its index among its siblings, so "before"
                        // inserts at that index and "after" at index + 1; the middle band appends
                        // as the last child of the target.
                        int index = ((NodeInstance) item.getData()).getId();
                        if (pt.y < bounds.y + bounds.height / 3) {
                            parent.addChildren(dropItem, index);
                        } else if (pt.y > bounds.y + 2 * bounds.height / 3) {
                            parent.addChildren(dropItem, index + 1);
                        } else {
                            child.addChildren(dropItem);
                        }

                        // References inside the decoded copy point at decoded objects, so they are
                        // rebound to nodes of this tree by complete id.
                        checkReferences(dropItem);

                        // For a drag started in this tree, nodes that referenced the original or
                        // its descendants are redirected to the dropped copy.
                        if (dragBuffer != null) {
                            String oldId = oldItem.getCompleteId();
                            replaceCallsToNode(oldId, data, dropItem);
                        }
                        refresh(parent);
                    }
                }

            }

            // For each node in the dropped subtree, replaces a NodeInstance reference with the
            // node at the same complete id in `data`. It is kept when that node equals the old
            // target or when the drag came from this editor, and cleared when no such node exists
            // or the drag came from elsewhere.
            private void checkReferences(NodeInstance dropItem) {
                Object obj = dropItem.getObjectParameter("reference");
                if (obj != null && obj instanceof NodeInstance) {
                    NodeInstance ref = (NodeInstance) obj;
                    String id = ref.getCompleteId();
                    NodeInstance newRef = data.getNodeFromId(id);
                    if (newRef != null) {
                        if (newRef.equals(ref) || dragBuffer != null) {
                            dropItem.setParameter("reference", newRef);
                        } else {
                            dropItem.setParameter("reference", null);
                        }
                    } else {
                        dropItem.setParameter("reference", null);
                    }
                }

                for (NodeInstance child : dropItem.getNewChildren()) {
                    checkReferences(child);
                }

            }

        });
    }

    /**
     * For each palette, keeps the current default node when it is still valid below the selection,
     * otherwise switches to the first valid one. This method only disables buttons; it relies on
     * updateButtonsFromModel to enable them first.
     */
    private void checkPalettes(NodeInstance selection) {
        List<NodeInstance> productionNodes = nodeManager.getValidProductionNodesBelow(selection, false);
        if (productionNodes.size() > 0) {
            if (!productionNodes.contains(addProductionButton.getData())) {
                updatePalette(addProductionButton, productionNodes.get(0));
            }
        } else {
            addProductionButton.setEnabled(false);
        }

        List<NodeInstance> navigationNodes = nodeManager.getValidNavigationNodesBelow(selection, false);
        if (navigationNodes.size() > 0) {
            if (!navigationNodes.contains(addNavigationButton.getData())) {
                updatePalette(addNavigationButton, navigationNodes.get(0));
            }
        } else {
            addNavigationButton.setEnabled(false);
        }

        List<NodeInstance> otherNodes = nodeManager.getValidOtherNodesBelow(selection);
        if (otherNodes.size() > 0) {
            if (!otherNodes.contains(addProcedureButton.getData())) {
                updatePalette(addProcedureButton, otherNodes.get(0));
            }
        } else {
            addProcedureButton.setEnabled(false);
        }
    }

    /**
     * Opens the file dialog in the last used template directory and stores the chosen file's
     * parent directory for next time. Returns null when the user cancels.
     */
    private String chooseFileName(int style, String extension, String name) {
        // Choose Template path

        String path = EditorResourcesManager.getInstance().getTemplateXMLPath();

        FileDialog dialog = new FileDialog(getShell(), style);
        dialog.setFilterPath(path);
        dialog.setFilterExtensions(new String[] { extension });
        dialog.setFileName(name);
        String ret = dialog.open();
        // An empty or null result means cancel, so the remembered directory is only updated on a
        // real choice.
        if (ret != null && !ret.isEmpty()) {
            EditorResourcesManager.getInstance().setTemplateXMLPath(new File(ret).getParent());
        }
        return ret;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#configureShell(org.eclipse.swt.widgets.Shell)
     */
    @Override
    protected void configureShell(Shell shell) {
        // The minimum size is set before the superclass configures the shell; the title gets the
        // artifact name, which run assigns before open() calls this.
        shell.setMinimumSize(800, 600);
        super.configureShell(shell);
        String title = Messages.getString("Ui.TemplateEditor.shell");
        // No artifact means a new template, so the base title is shown alone.
        if (artifact != null) {
            title += " " + artifact.getName();
        }
        shell.setText(title);
        shell.setImage(NewEditorImageManager.getInstance().getIcon("garvato"));
    }

    /**
     * The selection is detached while it is cloned so the buffer holds a rootless copy, then
     * reattached so the tree is unchanged.
     */
    protected void copy(NodeInstance selection) {
        NodeInstance parent = selection.getParent();
        selection.setParent(null);
        copyBuffer = selection.clone();
        selection.setParent(parent);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        // Neither button is the default, so Enter does not press OK; the traverse listener in
        // createDialogArea also keeps Enter and Esc from closing the dialog.
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
        createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.dialogs.TitleAreaDialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected Control createDialogArea(Composite parent) {
        setTitle(Messages.getString("Ui.TemplateEditor.title"));
        setMessage(Messages.getString("Ui.TemplateEditor.subtitle"));

        area = (Composite) super.createDialogArea(parent);

        // Stops Enter and Esc traversal from reaching the dialog, so rename and description
        // editing can use those keys without closing the editor.
        area.addTraverseListener(new TraverseListener() {
            @Override
            public void keyTraversed(TraverseEvent event) {
                if (event.character == SWT.CR || event.character == SWT.KEYPAD_CR
                        || event.character == SWT.ESC) {
                    event.doit = false;
                }
            }
        });

        // Create sash composite
        sash = new SashForm(area, SWT.NONE);
        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);

        // Both halves of the sash are built before initTree, because setInput selects the first
        // root and selectionChanged needs the tree, the description text and the right-hand
        // labels.
        sash.setLayoutData(gd);
        createLeftComposite();
        createRightComposite();

        // Loads `data` into the viewer and installs the tree's interaction handlers.
        initTree();

        return area;
    }

    private void initTree() {
        // Input is set first so the listeners below always find a populated tree.
        setInput();

        addDragAndDropSupport(tv);

        // Display tooltip only if mouse hover below tree
        tv.getTree().addListener(SWT.MouseExit, new Listener() {
            @Override
            public void handleEvent(Event event) {
                // Leaving the tree clears the tooltip and the hovered item so the next hover sets
                // them again.
                tv.getTree().setToolTipText("");
                selectedTreeItem = null;
            }
        });
        // Display tooltip only if mouse hover on a tree element
        tv.getTree().addListener(SWT.MouseHover, new Listener() {
            @Override
            public void handleEvent(Event event) {
                // The tooltip shows the node type's label, and changes only when the hovered item
                // differs from the last one.
                TreeItem item = tv.getTree().getItem(new Point(event.x, event.y));
                if (item != null) {
                    if (item != selectedTreeItem) {
                        selectedTreeItem = item;
                        tv.getTree().setToolTipText(
                                ((NodeInstance) item.getData()).getNodeType().getLabel());
                    }
                } else {
                    tv.getTree().setToolTipText("");
                    selectedTreeItem = null;
                }
            }
        });

        tv.getTree().addMouseListener(new MouseListener() {

            @Override
            public void mouseDoubleClick(MouseEvent e) {
            }

            @Override
            public void mouseDown(MouseEvent e) {
                switch (e.button) {
                case 1: // Left button
                    // A click on empty space only gives the tree focus.
                    if (tv.getCell(new Point(e.x, e.y)) == null) {
                        tv.getTree().setFocus();
                    } else {
                        NodeInstance selectedNode = getSelected();
                        // A second click on the node that was already selected starts renaming, so
                        // the first click only selects it.
                        if (selectedNode != null && selectedNode.equals(oldSelection)) {
                            openTreeEditor(selectedNode);
                        }
                    }
                    break;
                // The right button opens the insertion menu for whatever node is currently
                // selected.
                case 3: // Right button
                    displayContextualMenu(getSelected());
                    break;
                }
            }

            @Override
            public void mouseUp(MouseEvent e) {
            }
        });

        // Manage keyboard inputs on Tree Viewer
        Tree tree = tv.getTree();

        tree.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent event) {
                // Ctrl shortcuts compare stateMask for equality, so Ctrl combined with another
                // modifier does nothing; keyCode holds the lowercase letter. Delete applies only
                // to deletable nodes, and cut and copy are not offered on root nodes.
                NodeInstance selection = getSelected();
                if (selection != null) {
                    if (event.keyCode == SWT.F2) {
                        openTreeEditor(selection);
                    } else if (event.stateMask == SWT.CTRL && event.keyCode == 'v') // Paste
                                                                                    // operation
                    {
                        paste(selection);
                    } else if (event.stateMask == SWT.CTRL && event.keyCode == 'u') // Move
                                                                                    // Up
                                                                                    // operation
                    {
                        moveUp(selection);
                    } else if (event.stateMask == SWT.CTRL && event.keyCode == 'd') // Move
                                                                                    // Down
                                                                                    // operation
                    {
                        moveDown(selection);
                    } else if (event.keyCode == SWT.DEL) // Delete Operation
                    {
                        if (selection.isDeletable()) {
                            remove(selection);
                        }
                    } else if (!selection.isRoot()) {
                        if (event.stateMask == SWT.CTRL && event.keyCode == 'x') // Cut
                                                                                 // operation
                        {
                            cut(selection);
                        } else if (event.stateMask == SWT.CTRL && event.keyCode == 'c') // Copy
                                                                                        // Operation
                        {
                            copy(selection);
                        }
                    }
                }
            }
        });
    }

    /**
     * Overlays a Text on the first selected tree item to rename the node. Losing focus or pressing
     * Enter stores the text as the name; Esc closes it without saving.
     */
    void openTreeEditor(NodeInstance selectedNode) {
        final NodeInstance selection = selectedNode;
        final Tree tree = tv.getTree();

        // Create a text editor
        final Text text = new Text(tree, SWT.NONE);
        // The current name is preselected so typing replaces it.
        text.setText(selection.getName());
        text.selectAll();
        text.setFocus();

        // Add listener to text
        text.addFocusListener(new FocusAdapter() {
            // Losing focus commits the text, so clicking elsewhere keeps the edit.
            @Override
            public void focusLost(FocusEvent event) {
                selection.setName(text.getText());
                refresh(selection);
                text.dispose();
            }
        });
        text.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent event) {
                // Enter stores the name and has no break, so it falls into the Esc case and
                // disposes the editor in both cases.
                switch (event.keyCode) {
                case SWT.CR:
                case SWT.KEYPAD_CR:
                    selection.setName(text.getText());
                    refresh(selection);
                case SWT.ESC:
                    text.dispose();
                    break;
                }
            }
        });

        // Use treeEditor only to handle text editor display
        TreeEditor editor = new TreeEditor(tree);
        editor.horizontalAlignment = SWT.LEFT;
        editor.grabHorizontal = true;
        // The TreeEditor only positions and sizes the Text over the item; the listeners above do
        // the saving.
        TreeItem item = tree.getSelection()[0];
        editor.setEditor(text, item);
    }

    /**
     * Builds the right pane: a header row showing input metaclass, node type and output metaclass,
     * with room below for the node-specific panel added in selectionChanged.
     */
    private Composite createRightComposite() {

        rightCompo = new Composite(sash, SWT.NONE);
        GridLayout layout_rightCompo = new GridLayout();
        layout_rightCompo.marginHeight = 0;
        layout_rightCompo.marginTop = 8;
        // The negative bottom margin pulls the dynamic panel closer to the dialog's button area.
        layout_rightCompo.marginBottom = -5;
        layout_rightCompo.marginWidth = 0;
        rightCompo.setLayout(layout_rightCompo);

        Composite nodeGroup = new Composite(rightCompo, SWT.NONE);
        nodeGroup.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, true, false));
        nodeGroup.setLayout(new RowLayout());

        // Until a node is selected, both metaclass slots show the generic element icon and label.
        metaclassInputIcon = new Label(nodeGroup, SWT.NONE);
        metaclassInputIcon.setImage(NewEditorImageManager.getInstance().getIcon(IElement.class));
        metaclassInputLabel = new Label(nodeGroup, SWT.NONE);
        metaclassInputLabel.setText("Element");

        nodeIcon = new Label(nodeGroup, SWT.NONE);
        nodeIcon.setImage(NewEditorImageManager.getInstance().getIcon(IElement.class));
        nodeLabel = new Label(nodeGroup, SWT.NONE);
        nodeLabel.setText(Messages.getString("Ui.TemplateEditor.currentElement"));

        metaclassOutputIcon = new Label(nodeGroup, SWT.NONE);
        metaclassOutputIcon.setImage(NewEditorImageManager.getInstance().getIcon(IElement.class));

        metaclassOutputLabel = new Label(nodeGroup, SWT.NONE);
        metaclassOutputLabel.setText("Element");

        return rightCompo;
    }

    /**
     * Builds the left pane as a two-column grid: the tool column spans three rows beside the tree,
     * the description label and the description text.
     */
    private Composite createLeftComposite() {
        Composite leftCompo = new Composite(sash, SWT.NONE);
        GridLayout leftGridLayout = new GridLayout();
        leftGridLayout.marginWidth = 0;
        leftGridLayout.marginHeight = 0;
        leftGridLayout.verticalSpacing = 0;
        leftGridLayout.horizontalSpacing = 0;
        leftGridLayout.numColumns = 2;
        leftGridLayout.marginTop = 5;
        leftCompo.setLayout(leftGridLayout);

        Composite toolComposite = new Composite(leftCompo, SWT.NONE);
        GridData gd_toolComposite = new GridData(SWT.LEFT, SWT.FILL, false, true);
        // The span of 3 keeps the tool column beside all three right-hand rows.
        gd_toolComposite.verticalSpan = 3;
        toolComposite.setLayoutData(gd_toolComposite);
        FormData fd_toolComposite = new FormData();
        fd_toolComposite.left = new FormAttachment(0, 5);
        fd_toolComposite.top = new FormAttachment(0, 5);
        RowLayout rowLayout = new RowLayout(SWT.VERTICAL);
        rowLayout.marginTop = 0;
        rowLayout.marginBottom = 1;
        rowLayout.marginRight = 0;
        rowLayout.marginLeft = 0;
        toolComposite.setLayout(rowLayout);

        ToolBar toolBar_1 = new ToolBar(toolComposite, SWT.FLAT | SWT.VERTICAL);
        // Palette buttons are drop-downs: the arrow part opens a menu of choices and the main part
        // inserts the current default, both handled in handleEvent.
        addProductionButton = new ToolItem(toolBar_1, SWT.DROP_DOWN);
        // Every tool item routes its selection to this class's handleEvent, which dispatches on
        // the widget.
        addProductionButton.addListener(SWT.Selection, this);
        addProductionButton.setWidth(20);

        addNavigationButton = new ToolItem(toolBar_1, SWT.DROP_DOWN);
        addNavigationButton.addListener(SWT.Selection, this);
        addNavigationButton.setWidth(20);

        addProcedureButton = new ToolItem(toolBar_1, SWT.DROP_DOWN);
        addProcedureButton.addListener(SWT.Selection, this);
        addProcedureButton.setWidth(20);

        Label separator_1 = new Label(toolComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
        RowData rd_separator_1 = new RowData();
        rd_separator_1.height = 2;
        rd_separator_1.width = 36;
        separator_1.setLayoutData(rd_separator_1);

        ToolBar toolBar_2 = new ToolBar(toolComposite, SWT.FLAT | SWT.RIGHT | SWT.VERTICAL);
        deleteButton = new ToolItem(toolBar_2, SWT.PUSH);
        deleteButton.setImage(NewEditorImageManager.getInstance().getIcon("delete"));
        deleteButton.addListener(SWT.Selection, this);
        deleteButton.setToolTipText(Messages.getString("Ui.TemplateEditor.Toolbar.Delete"));
        cutButton = new ToolItem(toolBar_2, SWT.PUSH);
        cutButton.setImage(NewEditorImageManager.getInstance().getIcon("cut"));
        cutButton.addListener(SWT.Selection, this);
        cutButton.setToolTipText(Messages.getString("Ui.TemplateEditor.Toolbar.Cut"));
        copyButton = new ToolItem(toolBar_2, SWT.PUSH);
        copyButton.setImage(NewEditorImageManager.getInstance().getIcon("copy"));
        copyButton.addListener(SWT.Selection, this);
        copyButton.setToolTipText(Messages.getString("Ui.TemplateEditor.Toolbar.Copy"));
        pasteButton = new ToolItem(toolBar_2, SWT.PUSH);
        pasteButton.setImage(NewEditorImageManager.getInstance().getIcon("paste"));
        pasteButton.addListener(SWT.Selection, this);
        pasteButton.setToolTipText(Messages.getString("Ui.TemplateEditor.Toolbar.Paste"));

        Label separator_2 = new Label(toolComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
        RowData rd_separator_2 = new RowData();
        rd_separator_2.height = 2;
        rd_separator_2.width = 36;
        separator_2.setLayoutData(rd_separator_2);

        ToolBar toolBar_3 = new ToolBar(toolComposite, SWT.FLAT | SWT.RIGHT | SWT.VERTICAL);
        moveUpButton = new ToolItem(toolBar_3, SWT.PUSH);
        moveUpButton.setImage(NewEditorImageManager.getInstance().getIcon("up"));
        moveUpButton.addListener(SWT.Selection, this);
        moveUpButton.setToolTipText(Messages.getString("Ui.TemplateEditor.Toolbar.Up"));
        moveDownButton = new ToolItem(toolBar_3, SWT.PUSH);
        moveDownButton.setImage(NewEditorImageManager.getInstance().getIcon("down"));
        moveDownButton.addListener(SWT.Selection, this);
        moveDownButton.setToolTipText(Messages.getString("Ui.TemplateEditor.Toolbar.Down"));

        Label separator_3 = new Label(toolComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
        RowData rd_separator_3 = new RowData();
        rd_separator_3.height = 2;
        rd_separator_3.width = 36;
        separator_3.setLayoutData(rd_separator_3);

        ToolBar toolBar_4 = new ToolBar(toolComposite, SWT.FLAT | SWT.RIGHT | SWT.VERTICAL);
        saveButton = new ToolItem(toolBar_4, SWT.PUSH);
        saveButton.setImage(NewEditorImageManager.getInstance().getIcon("save"));
        saveButton.addListener(SWT.Selection, this);
        saveButton.setToolTipText(Messages.getString("Ui.TemplateEditor.Toolbar.Save"));
        saveAsButton = new ToolItem(toolBar_4, SWT.PUSH);
        saveAsButton.setImage(NewEditorImageManager.getInstance().getIcon("saveAs"));
        saveAsButton.addListener(SWT.Selection, this);
        saveAsButton.setToolTipText(Messages.getString("Ui.TemplateEditor.Toolbar.SaveAs"));
        loadButton = new ToolItem(toolBar_4, SWT.PUSH);
        loadButton.setImage(NewEditorImageManager.getInstance().getIcon("load"));
        loadButton.addListener(SWT.Selection, this);
        loadButton.setToolTipText(Messages.getString("Ui.TemplateEditor.Toolbar.Load"));

        Label separator_4 = new Label(toolComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
        RowData rd_separator_4 = new RowData();
        rd_separator_4.height = 2;
        rd_separator_4.width = 36;
        separator_4.setLayoutData(rd_separator_4);

        ToolBar toolBar_5 = new ToolBar(toolComposite, SWT.FLAT | SWT.RIGHT | SWT.VERTICAL);
        searchButton = new ToolItem(toolBar_5, SWT.PUSH);
        searchButton.setImage(NewEditorImageManager.getInstance().getIcon("search"));
        searchButton.addListener(SWT.Selection, this);
        searchButton.setToolTipText(Messages.getString("Ui.TemplateEditor.Toolbar.Search"));
        javaButton = new ToolItem(toolBar_5, SWT.PUSH);
        javaButton.setImage(NewEditorImageManager.getInstance().getIcon("java"));
        javaButton.addListener(SWT.Selection, this);
        javaButton.setToolTipText(Messages.getString("Ui.TemplateEditor.Toolbar.Package"));

        tv = new TreeViewer(leftCompo, SWT.BORDER);
        Tree tree = tv.getTree();
        tree.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        tv.setContentProvider(new TemplateEditorContentProvider());
        tv.setLabelProvider(new TemplateEditorLabelProvider());
        // Tree selection changes drive the right pane, the description and button states through
        // selectionChanged.
        tv.addSelectionChangedListener(this);

        Label descriptionLabel = new Label(leftCompo, SWT.NONE);
        GridData gd_descriptionLabel = new GridData(SWT.FILL, SWT.FILL, false, false);
        gd_descriptionLabel.verticalIndent = 5;
        descriptionLabel.setLayoutData(gd_descriptionLabel);
        descriptionLabel.setText(Messages.getString("Ui.TemplateEditor.NodeDescription"));

        descriptionText = new Text(leftCompo, SWT.MULTI | SWT.V_SCROLL | SWT.BORDER
                | SWT.WRAP);
        GridData gd_descriptionText = new GridData(SWT.FILL, SWT.FILL, false, false);
        gd_descriptionText.heightHint = 80;
        gd_descriptionText.verticalIndent = 5;
        descriptionText.setLayoutData(gd_descriptionText);
        // Each edit of the description is copied into the selected node by handleEvent.
        descriptionText.addListener(SWT.Modify, this);
        return leftCompo;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#createHelpControl(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected Control createHelpControl(Composite parent) {
        ToolBar toolBar = new ToolBar(parent, SWT.FLAT | SWT.NO_FOCUS);
        ((GridLayout) (parent.getLayout())).numColumns++;
        // The parent's column count is raised first so the help toolbar gets its own cell in the
        // button bar's grid.
        toolBar.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
        ToolItem item = new ToolItem(toolBar, SWT.NONE);
        item.setImage(EditorImageManager.getInstance().getIcon("help"));
        item.setToolTipText(Messages.getString("Ui.TemplateEditor.help"));
        item.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                helpPressed();
            }
        });
        return toolBar;
    }

    /**
     * Moves the node object itself into the clipboard and detaches it; nothing rewrites references
     * to it here.
     */
    protected void cut(NodeInstance selection) {
        copyBuffer = selection;
        NodeInstance parent = selection.getParent();
        parent.removeChildren(selection);
        refresh(parent);
    }

    /**
     * Deletes a directory tree depth first; the result is the AND of every delete, so one failure
     * makes it false while the rest are still attempted.
     */
    private boolean deleteDirectory(File path) {
        boolean result = true;
        if (path.exists()) {
            File[] files = path.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    result &= deleteDirectory(files[i]);
                } else {
                    result &= files[i].delete();
                }
            }
        }
        // The directory itself is removed last, once its contents are gone.
        result &= path.delete();
        return result;
    }

    /**
     * Shows the choices for the palette whose arrow was clicked. Each entry stores its node
     * template as data, and choosing one goes through handleEvent, which makes it the button's
     * default and inserts it.
     */
    private void displayPopupMenu(ToolItem item, NodeInstance selection) {

        if (selection != null) {
            List<NodeInstance> nodes;
            if (item == addNavigationButton) {
                nodes = nodeManager.getValidNavigationNodesBelow(selection, false);
            } else if (item == addProductionButton) {
                nodes = nodeManager.getValidProductionNodesBelow(selection, false);
            } else {
                nodes = nodeManager.getValidOtherNodesBelow(selection);
            }
            if (nodes.size() > 0) {
                // Nothing is shown when no node kind is valid below the selection.
                Rectangle itemBounds = item.getBounds();
                if (chevronMenu != null) {
                    chevronMenu.dispose();
                }
                chevronMenu = new Menu(item.getParent());

                for (NodeInstance child : nodes) {
                    MenuItem menuItem = new MenuItem(chevronMenu, SWT.PUSH);
                    menuItem.setData(child);
                    menuItem.setText(child.getName());
                    menuItem.setImage(NewEditorImageManager.getInstance().getIcon(
                            child));
                    menuItem.addListener(SWT.Selection, this);
                }
                // The menu opens at the button's top-right corner, converted to display
                // coordinates.
                Point pt = item.getParent().toDisplay(
                        new Point(itemBounds.x + itemBounds.width, itemBounds.y));
                chevronMenu.setLocation(pt.x, pt.y);
                chevronMenu.setVisible(true);
                chevronMenu.addListener(SWT.Selection, this);
            }
        }

    }

    /**
     * Lists the jars in the configured JDK's lib directory and appends them to the system class
     * loader through the protected addURL method via reflection.
     */
    private void addJDKToSystemClassLoader() {
        String jdkPath = EditorResourcesManager.getInstance().getRessource("JDK");
        File jdk = new File(jdkPath, "lib");

        // On trouve les fichiers .jar du jdk
        String[] jars = jdk.list(new FilenameFilter() {

            @Override
            public boolean accept(File dir, String name) {
                if (name.endsWith(".jar")) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // A missing or unreadable directory yields null from list, and nothing is added.
        if (jars == null) {
            return;
        }

        // On va ajouter ces éléments au chemin de classes
        URLClassLoader systemClassLoader = (URLClassLoader) ClassLoader.getSystemClassLoader();
        // The system class loader is cast to URLClassLoader, which reflection needs in order to
        // reach addURL.
        Class<URLClassLoader> classLoaderClass = URLClassLoader.class;

        // Use reflection

        try {
            // Any reflection failure is printed and stops adding further jars.
            Method method = classLoaderClass.getDeclaredMethod("addURL", new Class[] { URL.class });
            method.setAccessible(true);
            for (String jar : jars) {
                URL url = new File(jdk.getPath() + "/" + jar).toURI().toURL();
                method.invoke(systemClassLoader, new Object[] { url });
            }

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Generates a Java class from the tree, compiles it in a temporary directory, packages it with
     * the node types in use into jarName, and installs it into the template directory. Returns
     * true only when compilation succeeded; other failures are printed or logged and give false.
     */
    public boolean generateAndMakeJar(String initialJarName) {
        String jarName = initialJarName;
        // Example: "report" becomes "report.jar"; a name already ending in ".jar" is kept.
        if (!jarName.endsWith(".jar")) {
            jarName += ".jar"; }
        File tempFile;
        try {
            // A unique temporary file name is turned into a directory by deleting the file and
            // creating a directory with the same path.
            tempFile = File.createTempFile("TemplateEditor", "");
            tempFile.delete();
            tempFile.mkdir();
            tempFile.deleteOnExit();
        } catch (IOException e) {
            e.printStackTrace(Modelio.err);
            return false;
        }
        String tmpDir = tempFile.getAbsolutePath();
        // The generator's package name with dots turned into slashes gives the folder of the
        // compiled class and its jar entry.
        String defaultPackage = TemplateGenerator.PACKAGE_DEFINITION.replaceAll("\\.",
                "/");

        // Generate Java class
        String className = jarName.substring(0, jarName.length() - 4);
        // The class name is the file name without ".jar", without directory parts and without
        // spaces: "C:\t\My Template.jar" gives "MyTemplate".
        className = className.replaceAll(".*[/\\\\]", "").replaceAll(" ", "");
        String javaName = tmpDir + File.separator + className + ".java";
        try {
            TemplateGenerator tg = new TemplateGenerator();
            File templateJavaFile = new File(javaName);
            FileWriter fw = new FileWriter(templateJavaFile);
            PrintWriter pw = new PrintWriter(fw);
            tg.generateCode(data, className.replaceAll(" ", ""), pw);
            pw.close();
            // Returns null when the running Java has no compiler, which ends generation with
            // false.
            JavaCompiler jc = ToolProvider.getSystemJavaCompiler();
            if (jc == null) {
                DocumentPublisherLogger.getInstance().debug("Unable to find a compiler");
                return false;
            }
            StandardJavaFileManager sjfm = jc.getStandardFileManager(null, null, null);

            // Choose the classpath separator of the current OS
            String osName = System.getProperty("os.name");
            String classPathSeparator;

            // The classpath separator follows the OS, ";" on Windows and ":" elsewhere.
            if (osName.startsWith("Windows")) {
                classPathSeparator = ";";
            } else {
                classPathSeparator = ":";
            }
            String classPath = "";
            // Get editor lib classPath (jar files)
            File editorPath = new File(EditorResourcesManager.getInstance().getRessource(
                    "editorPath")
                    + "/lib");

            // Every jar in the editor's lib folder goes on the classpath; a missing folder adds
            // nothing.
            String[] editorLibJars = editorPath.list(new FilenameFilter() {
                @Override
                public boolean accept(File newFile, String fileName) {
                    if (fileName.endsWith(".jar")) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            for (String file : editorLibJars != null ? editorLibJars : new String[0]) {
                classPath += editorPath.getAbsolutePath() + "/" + file
                        + classPathSeparator;
            }

            // Get documentPublisher classPath (jar file)
            File docPublisherPath = new File(EditorResourcesManager.getInstance().getRessource(
                    "editorPath").replace("TemplateEditor", "DocumentPublisher")
                    + "/lib/DocumentPublisher.jar");

            // The publisher jar is located by swapping "TemplateEditor" for "DocumentPublisher" in
            // the editor path, and the logging jar is taken from the same lib folder.
            classPath += docPublisherPath.getAbsolutePath() + classPathSeparator;

            File logPath = new File(docPublisherPath.getParent(), "log4j-1.2.15.jar");
            classPath += logPath.getAbsolutePath() + classPathSeparator;

            // Get templateNodes classPath
            String nodesPath = EditorResourcesManager.getInstance().getRessource("TemplateNodesPath");
            // With no configured nodes path, File("") is listed, which yields null and adds
            // nothing.
            File templateNodesPath = new File(nodesPath != null ? nodesPath : "");
            String[] nodeFiles = templateNodesPath.list();
            for (String file : nodeFiles != null ? nodeFiles : new String[0]) {
                if (file.endsWith(".jar")) {
                    classPath += templateNodesPath.getAbsolutePath() + "/" + file
                            + classPathSeparator;
                }
            }

            // Get other classPath elements
            Bundle apiBundle = Platform.getBundle("org.modelio.api");
            // Each platform bundle is located through FileLocator; toFileURL gives a file-system
            // path, and on failure the raw bundle URL path is used.
            URL apiUrl = FileLocator.find(apiBundle, new Path(""), null);
            File apiFile;
            try {
                URL localUrl = FileLocator.toFileURL(apiUrl);
                apiFile = new File(localUrl.getPath());
            } catch (IOException e) {
                apiFile = new File(apiUrl.getPath());
            }
            // The API bundle contributes its bin folder, the model API bundle its lib jar, and the
            // common bundle its root.
            classPath += apiFile.getAbsolutePath() + "/bin" + classPathSeparator;

            Bundle modelApiBundle = Platform.getBundle("org.modelio.modelapi");
            URL coreUrl = FileLocator.find(modelApiBundle, new Path(""), null);
            File coreFile;
            try {
                URL localUrl = FileLocator.toFileURL(coreUrl);
                coreFile = new File(localUrl.getPath());
            } catch (IOException e) {
                coreFile = new File(coreUrl.getPath());
            }
            classPath += coreFile.getAbsolutePath() + "/lib/modelapi.jar"
                    + classPathSeparator;

            Bundle commonBundle = Platform.getBundle("org.eclipse.equinox.common");
            URL commonUrl = FileLocator.find(commonBundle, new Path(""), null);
            File commonFile;
            try {
                URL localUrl = FileLocator.toFileURL(commonUrl);
                commonFile = new File(localUrl.getPath());
            } catch (IOException e) {
                commonFile = new File(commonUrl.getPath());
            }
            classPath += commonFile.getAbsolutePath() + classPathSeparator;

            DocumentPublisherLogger.getInstance().debug("Compiling with classpath : "
                    + classPath);

            File javaFile = new File(javaName);
            Iterable<? extends JavaFileObject> fileObjects = sjfm.getJavaFileObjects(javaFile);
            // List of Java compilation options.
            String[] options = new String[] { "-d", tmpDir, "-cp", classPath };
            // "-d tmpDir" makes the class land at tmpDir/package/ClassName.class, which the
            // packaging below reads back.
            DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<JavaFileObject>();
            StandardJavaFileManager fileManager = jc.getStandardFileManager(diagnostics,
                    null, null);
            // call() returns true only when compilation produced no errors; every diagnostic is
            // then written to the debug log.
            Boolean errorCode = jc.getTask(null, sjfm, diagnostics,
                    Arrays.asList(options), null, fileObjects).call();
            for (Diagnostic<? extends JavaFileObject> diagnostic : diagnostics.getDiagnostics()) {
                DocumentPublisherLogger.getInstance().debug(
                        "Error on line " + diagnostic.getLineNumber() + " in "
                                + diagnostic.getSource().toUri() + ": "
                                + diagnostic.getMessage(null));
            }
            fileManager.close();
            try {
                sjfm.close();
            } catch (Exception e2) {
                e2.printStackTrace(Modelio.err);
            }

            // Unboxing the compiler's Boolean; only a successful compile is packaged.
            final boolean ret = errorCode;
            if (ret) {
                // Package the compiled class in a base jar
                File baseJar = File.createTempFile("TemplateEditor", "", tempFile);
                FileOutputStream fos = new FileOutputStream(baseJar);
                JarOutputStream out = new JarOutputStream(fos);
                // The base jar holds just the compiled class, at the package path under its class
                // name.
                out.putNextEntry(new JarEntry(defaultPackage + "/" + className + ".class"));
                BufferedInputStream cacheIn = new BufferedInputStream(
                        new FileInputStream(tmpDir + File.separator + defaultPackage
                                + File.separator + className + ".class"));
                int b;
                // Copied one byte at a time; BufferedInputStream keeps this from becoming one read
                // call per byte on the file.
                while ((b = cacheIn.read()) != -1) {
                    out.write(b);
                }
                cacheIn.close();
                out.closeEntry();
                out.close();
                Set<INodeType> types = new HashSet<INodeType>();
                getAllNodeTypes(data, types);
                // The final jar at jarName is built from the base jar, the generated source and
                // every node type used in the tree.
                JarManipulation.generateOutput(baseJar, templateJavaFile, jarName, types, loader);
                // After a successful build the jar is copied to the configured template directory,
                // then the temporary directory is deleted.
                install(jarName);
                deleteDirectory(tempFile);
                return ret;
            }
            return ret;
        } catch (Exception e) {
            e.printStackTrace(Modelio.err);
            return false;
        }
    }

    /**
     * Creates the template directory if needed and copies the jar there under its own file name,
     * unless its absolute path already is that destination.
     */
    private void install(String jarName) {
        String templatePath = getTemplatePath();
        File newTemplate = new File(jarName);
        File f = new File(templatePath);
        f.mkdirs();
        templatePath += File.separator + newTemplate.getName();
        String source = newTemplate.getAbsolutePath();
        if (!source.equals(templatePath)) {
            FileUtils.copyFile(source, templatePath);
        }
    }

    /**
     * Reads the document publisher module's "TemplatePath" parameter and resolves it with
     * expandMacros.
     */
    private String getTemplatePath() {
        IDocumentPublisherPeerMdac docPublisher = Modelio.getInstance().getModuleService().getPeerMdac(
                IDocumentPublisherPeerMdac.class);

        String templatePath = docPublisher.getConfiguration().getParameterValue("TemplatePath");

        templatePath = expandMacros(templatePath);
        return templatePath;
    }

    /**
     * Returns the first selected node, or null for an empty selection or a non-node element.
     */
    protected NodeInstance getSelected() {
        TreeSelection selection = (TreeSelection) tv.getSelection();
        if (!selection.isEmpty()) {
            Object res = selection.getFirstElement();
            if (res instanceof NodeInstance) {
                return (NodeInstance) res;
            }
        }
        return null;
    }

    /**
     * Central dispatcher for toolbar items, palette menu items and the description text. Arrow
     * clicks only open the palette menu; a root-kind node from the procedure palette needs no
     * selection; all other edits need a selection; file, packaging and search actions work without
     * one. It ends by refreshing from the selection, or the whole tree when there is none.
     */
    @Override
    public void handleEvent(Event evt) {
        NodeInstance selection = getSelected();

        // SWT.ARROW means the drop-down part of a palette button was clicked, so a menu opens
        // instead of an insert.
        if (evt.detail == SWT.ARROW) {
            ToolItem item = (ToolItem) evt.widget;
            displayPopupMenu(item, selection);
        } else if (evt.widget == addProcedureButton) {
            // The procedure palette may hold a root-kind node; those go directly under `data` as a
            // new root, so no selection is required.
            NodeInstance newNode = (NodeInstance) addProcedureButton.getData();
            if (newNode != null) {
                if (newNode.isRoot()) {
                    addBelow(data, newNode);
                } else if (selection != null) {
                    addBelow(selection, newNode);
                }
            }
        } else if (selection != null) {
            if (evt.widget == deleteButton) {
                remove(selection);
            } else if (evt.widget == addNavigationButton) {
                NodeInstance newNode = (NodeInstance) addNavigationButton.getData();
                addBelow(selection, newNode);
            } else if (evt.widget == addProductionButton) {
                NodeInstance newNode = (NodeInstance) addProductionButton.getData();
                addBelow(selection, newNode);
            } else if (evt.widget == cutButton) {
                cut(selection);
            } else if (evt.widget == copyButton) {
                copy(selection);
            } else if (evt.widget == pasteButton) {
                paste(selection);
            } else if (evt.widget == moveUpButton) {
                moveUp(selection);
            } else if (evt.widget == moveDownButton) {
                moveDown(selection);
            } else if (evt.widget instanceof MenuItem) {
                // A menu choice becomes the default of the palette matching its behaviour kind, so
                // the next plain click on that button inserts the same kind.
                NodeInstance newNode = (NodeInstance) ((MenuItem) evt.widget).getData();
                switch (newNode.getNodeType().getNodeBehavior().getBehaviorKind()) {
                case Production:
                    updatePalette(addProductionButton, newNode);
                    break;
                case Navigation:
                    updatePalette(addNavigationButton, newNode);
                    break;
                case Other:
                    updatePalette(addProcedureButton, newNode);
                    break;
                default:
                    break;
                }
                // Root-kind choices are added under the top node rather than under the selection.
                if (newNode.isRoot()) {
                    addBelow(data, newNode);
                } else {
                    addBelow(selection, newNode);
                }
            } else if (evt.widget == descriptionText) {
                selection.setDescription(descriptionText.getText());
            }
        }
        // Load replaces the whole tree, Save writes to the artifact, and Save As writes an XML
        // file named after the artifact without spaces.
        if (evt.widget == loadButton) {
            loadXmlFile(chooseFileName(SWT.OPEN, "*.xml", ""));
        } else if (evt.widget == saveButton) {
            saveDataModel(artifact);
        } else if (evt.widget == saveAsButton) {
            String name;
            if (artifact != null) {
                name = artifact.getName().replaceAll(" ", "");
            } else {
                name = "";
            }
            saveXmlFile(chooseFileName(SWT.SAVE, "*.xml", name));
        } else if (evt.widget == javaButton) {
            try {
                String name;
                if (artifact != null) {
                    name = artifact.getName().replaceAll(" ", "");
                } else {
                    name = "";
                }
                String jarName = chooseFileName(SWT.SAVE, "*.jar", name);
                String msg;
                int type;
                // A cancelled file dialog returns null or an empty string and skips generation and
                // the message box.
                if (jarName != null && !"".equals(jarName)) {
                    boolean ret = generateAndMakeJar(jarName);
                    if (ret) {
                        msg = Messages.getString("Ui.TemplateEditor.packagingSuccessfull",
                                jarName);
                        type = SWT.ICON_INFORMATION;
                    } else {
                        msg = Messages.getString("error.packaging");
                        type = SWT.ICON_ERROR;
                    }
                    showMessageBox(Messages.getString("Ui.TemplateEditor.templateGeneration"),
                            msg, type);
                }
            } catch (Exception e) {
                DocumentPublisherLogger.getInstance().debug(e);
            }
        } else if (evt.widget == searchButton) {
            // The search text is taken as a complete node id; an unknown id finds no node and
            // setSelection ignores it.
            InputDialog id = new InputDialog(getShell(),
                    Messages.getString("Ui.TemplateEditor.nodeSearch.title"),
                    Messages.getString("Ui.TemplateEditor.nodeSearch.message"), "", null);
            id.open();
            if (id.getReturnCode() == InputDialog.OK) {
                setSelection(data.getNodeFromId(id.getValue()));
            }

        }
        // Refreshes from the selection taken at the start; null refreshes the whole tree.
        refresh(selection);
    }

    /**
     * Writes the whole tree, top node included, to an XML file. Returns false when no file was
     * chosen or encoding failed.
     */
    public boolean saveXmlFile(String xmlFile) {
        try {
            if (xmlFile != null && !"".equals(xmlFile)) {
                // Each root-kind node is stamped with the current time as text in its
                // "modificationDate" parameter before writing.
                for (NodeInstance ni : data.getNewChildren()) {
                    if (ni.getNodeType() instanceof RootType) {
                        ni.setParameter("modificationDate", Calendar.getInstance().getTime().toString());
                    }
                }
                XMLTools.encodeToFile(data, xmlFile);
                return true;
            }
        } catch (Exception e) {
            DocumentPublisherLogger.getInstance().debug(e);
        }
        return false;
    }

    /**
     * Reads and migrates the file, decodes it and replaces the tree; setInput then rebuilds the
     * top level and the view. A failure while reading or decoding is logged and leaves the current
     * tree in place.
     */
    public void loadXmlFile(String xmlFile) {
        try {
            if (xmlFile != null && !"".equals(xmlFile)) {
                data = (NodeInstance) XMLTools.decodeFromString(TemplateMigrator.migrateToModelio2(new File(
                        xmlFile)));
                setInput();
            }
        } catch (Exception e) {
            DocumentPublisherLogger.getInstance().debug(e);
        }
    }

    /**
     * Only writes a line to standard output.
     */
    protected void helpPressed() {
        System.out.println("Open help page");
    }

    /**
     * Loads node definitions, then reads the artifact's "TemplateContent" note into `data`. With
     * no artifact or an empty note, `data` stays null and setInput later builds a default tree
     * with one root.
     */
    public void loadDataFromArtifact(IArtifact art) {
        artifact = art;
        // Node definitions are loaded before decoding so the palettes and validity checks have
        // their node kinds.
        nodeManager.loadAllNodes(loader);
        try {
            if (art != null) {
                String dataModel = ModelUtils.getFirstNoteContent(art,
                        "TemplateContent");
                // A template without content yet opens on the default template
                if (dataModel == null || dataModel.isEmpty()) {
                    return;
                }
                // Content from an artifact without the "TemplateVersion" tag (which saveDataModel
                // always writes) goes through migration first.
                if (!art.isTagged("TemplateVersion")) {
                    dataModel = TemplateMigrator.migrateToModelio2(dataModel);
                }
                // The decoded object is either a current node tree or an older tree model that
                // NodeConverter turns into nodes.
                Object loaderObject = XMLTools.decodeFromString(dataModel);
                if (loaderObject instanceof NodeInstance) {
                    data = (NodeInstance) loaderObject;
                } else if (loaderObject instanceof TemplateTreeModel) {
                    NodeConverter converter = new NodeConverter();
                    data = converter.convert((TemplateTreeModel) loaderObject);
                }
                // Root nodes take the artifact's name, so renaming the artifact renames the
                // template root.
                for (NodeInstance ni : data.getNewChildren()) {
                    if (ni.getNodeType() instanceof RootType) {
                        ni.setName(art.getName());
                    }
                }
            }
        } catch (Exception e) {
            DocumentPublisherLogger.getInstance().debug(e);
            // Errors are rethrown, so run() fails before the dialog opens rather than showing a
            // partial tree.
            throw new IllegalStateException(e);
        }
    }

    /**
     * References are recorded as node objects before the move and written back as complete ids
     * afterwards, so a reference follows its target when the target's id changes.
     */
    protected void moveDown(NodeInstance selection) {
        fillReferencingNodes(data);
        NodeInstance parent = selection.getParent();
        parent.moveChildDown(selection);
        updateReferencingNodes();
        refresh(parent);
    }

    /**
     * Same bracketing as moveDown: record the links, move, rewrite ids, refresh.
     */
    protected void moveUp(NodeInstance selection) {
        fillReferencingNodes(data);
        NodeInstance parent = selection.getParent();
        parent.moveChildUp(selection);
        updateReferencingNodes();
        refresh(parent);
    }

    /**
     * Moves every root-kind node found anywhere below parent to the top of `data`, recursing into
     * each child. Only root-kind subtrees reach the new top node; other direct children of the old
     * top are left behind.
     */
    private void organizeRoots(NodeInstance parent) {
        ArrayList<NodeInstance> toRemove = new ArrayList<NodeInstance>();
        for (NodeInstance child : parent.getNewChildren()) {
            if (child.isRoot()) {
                toRemove.add(child);
                data.addChildren(child);
            }
            organizeRoots(child);
        }
        // Removal is deferred until the loop over parent's children has finished.
        for (Iterator<NodeInstance> i = toRemove.iterator(); i.hasNext();) {
            parent.removeChildren(i.next());
        }
    }

    /**
     * Pastes only when the clipboard's kind is valid below the selection.
     */
    protected void paste(NodeInstance selection) {
        // check if copy is valid
        if (copyBuffer != null
                && nodeManager.isValidNodeBelow(selection, copyBuffer, false)) {
            // The buffer object itself is inserted, then replaced by a clone, so every later paste
            // inserts a distinct node.
            selection.addChildren(copyBuffer);
            refresh(copyBuffer);
            setSelection(copyBuffer);
            copyBuffer = copyBuffer.clone();
            updateReferencingNodes();
        }
    }

    /**
     * Removes the node, clears references to it or its descendants, and writes all recorded
     * references back as ids. Selection moves to the parent, or to the first root when a root was
     * removed.
     */
    protected void remove(NodeInstance selection) {
        fillReferencingNodes(data);
        NodeInstance parent = selection.getParent();
        String toRemoveId = selection.getCompleteId();
        parent.removeChildren(selection);
        // Passing null as the new node turns matching references into empty ones through the
        // references map.
        replaceCallsToNode(toRemoveId, data, null);
        updateReferencingNodes();
        // update root node if needed
        if (selection.isRoot()) {
            // Pick default root node
            NodeInstance rootNode = data.getNodeFromId("1");
            // Complete id "1" is the first root node under the top node.
            setSelection(rootNode);
        } else {
            setSelection(parent);
        }
        tv.refresh();
        // The removed node stops being tracked as a referencing node.
        references.remove(selection);
    }

    /*
     * Caution : this method does not check for cyclical references
     */
    protected void replaceCallsToNode(String toRemoveId, NodeInstance parent,
            NodeInstance newNode) {
        // Visits every node below parent, depth first.
        for (NodeInstance child : parent.getNewChildren()) {
            String oldRef = child.getStringParameter("reference");
            // Matches the removed id exactly or as a prefix followed by "_", so "1_2" matches
            // "1_2_5" but not "1_20".
            if (oldRef != null
                    && (oldRef.equals(toRemoveId) || oldRef.startsWith(toRemoveId + "_"))) {
                String newId;
                if (newNode != null) {
                    newId = newNode.getCompleteId();
                    // Example: removed id "1_2", new id "1_4" and reference "1_2_5" give "1_4_5".
                    newId = oldRef.replace(toRemoveId, newId);
                } else {
                    newId = null;
                }
                child.setParameter("reference", newId);
                // Also recorded in `references`, so the next updateReferencingNodes writes the new
                // node's complete id.
                references.put(child, newNode);
            }
            replaceCallsToNode(toRemoveId, child, newNode);
        }
    }

    /**
     * Loads the artifact, opens the dialog modally and blocks until it closes. The tree is saved
     * back to the artifact only on OK, which is also the only case returning true.
     */
    public boolean run(IArtifact art, IPackage docFolder) {
        this.documentFolder = docFolder;
        this.loadDataFromArtifact(art);
        setBlockOnOpen(true);
        int ret = this.open();
        if (ret == OK) {
            saveDataModel(artifact);
            return true;
        }
        return false;
    }

    /**
     * Writes the tree into the artifact inside a modeling transaction. A failure rolls back and is
     * rethrown; a commit failure is only logged.
     */
    public void saveDataModel(IArtifact art) {
        IModelingSession session = Modelio.getInstance().getModelingSession();
        // Without an open modeling session nothing is written.
        if (session == null) {
            return;
        }
        ITransaction transaction = session.createTransaction(com.garvato.templateeditor.i18n.Messages.getString("transaction.setFirstValueOfNote"));
        String name = "";
        // Root nodes get a modification timestamp, and the artifact takes the name of the last
        // root-kind node found, or "" when there is none.
        for (NodeInstance ni : data.getNewChildren()) {
            if (ni.getNodeType() instanceof RootType) {
                ni.setParameter("modificationDate", Calendar.getInstance().getTime().toString());
                name = ni.getName();
            }
        }
        try {
            // A new artifact with the template stereotype is created only when no artifact was
            // passed and a document folder is known.
            if (art == null && documentFolder != null) {
                artifact = session.getModel().createArtifact(name, documentFolder, "DocumentPublisher.Template");
            }
            if (artifact != null) {
                artifact.setName(name);
                // The version tag marks the content as already migrated, so loadDataFromArtifact
                // skips migration next time.
                artifact.putTagValue("TemplateVersion", "2.0");
                artifact.putNoteContent("TemplateContent",
                        XMLTools.encodeToString(data));
            }
        } catch (Exception e) {
            DocumentPublisherLogger.getInstance().debug(e);
            try {
                session.rollback(transaction);
            } catch (Exception e2) {
                DocumentPublisherLogger.getInstance().debug(e2);
            }
            throw new IllegalStateException(e);
        }

        try {
            session.commit(transaction);
        } catch (InvalidTransactionException e) {
            DocumentPublisherLogger.getInstance().debug(e);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface
     * .viewers.SelectionChangedEvent)
     */
    @Override
    public void selectionChanged(SelectionChangedEvent selectionchangedevent) {
        // Update GUI
        NodeInstance selection = getSelected();
        // With a node selected, the description, node panel, metaclass header and buttons are all
        // rebuilt; without one, the description box is emptied and disabled.
        if (selection != null) {
            String description = selection.getDescription();
            if (description == null) {
                description = "";
            }
            descriptionText.setText(description);
            descriptionText.setEnabled(true);
            // The previous node panel is disposed before the new one is made, so only one exists
            // in the right pane.
            if (dynamicComposite != null) {
                dynamicComposite.dispose();
            }
            try {
                // Each node type builds its own panel, given this editor so it can refresh and
                // select nodes; a node without a type gets an empty composite.
                INodeType type = selection.getNodeType();
                if (type != null) {
                    dynamicComposite = type.getNodeGUI(selection, this, rightCompo,
                            SWT.NONE);
                } else {
                    dynamicComposite = new Composite(rightCompo, SWT.NONE);
                }
                dynamicComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL,
                        true, true));

                @SuppressWarnings("unchecked")
                Class<? extends IElement> currentInputMetaclass = selection.getParentMetaclass();
                // Without a known input metaclass the header falls back to the generic element
                // label and icon.
                if (currentInputMetaclass != null) {
                    metaclassInputLabel.setText(Modelio.getInstance().getMetamodelService().getMetaclassName(currentInputMetaclass));
                    metaclassInputIcon.setImage(NewEditorImageManager.getInstance().getIcon(
                            currentInputMetaclass));
                } else {
                    metaclassInputLabel.setText(Messages.getString("Ui.TemplateEditor.Element"));
                    metaclassInputIcon.setImage(NewEditorImageManager.getInstance().getIcon(
                            IElement.class));
                }

                Image icon = selection.getNodeType().getIcon();
                if (icon != null) {
                    nodeIcon.setImage(icon);
                }
                nodeLabel.setText(selection.getNodeType().getLabel()
                        + " -> ");

                @SuppressWarnings("unchecked")
                Class<? extends IElement> currentOutputMetaclass = selection.getOutputMetaclass();
                // A node that supplies no output metaclass shows its input metaclass as its
                // output.
                if (currentOutputMetaclass != null) {
                    metaclassOutputLabel.setText(Modelio.getInstance().getMetamodelService().getMetaclassName(currentOutputMetaclass));
                    metaclassOutputIcon.setImage(NewEditorImageManager.getInstance().getIcon(
                            currentOutputMetaclass));
                } else {
                    // This copies the input label before " -> " is appended below, so the output
                    // label carries no arrow.
                    metaclassOutputLabel.setText(metaclassInputLabel.getText());
                    metaclassOutputIcon.setImage(metaclassInputIcon.getImage());
                }

                metaclassInputLabel.setText(metaclassInputLabel.getText()
                        + " -> ");

                metaclassOutputLabel.getParent().layout();
                rightCompo.layout();
            } catch (Throwable e) {
                // Failures while building the panel or header are printed, and buttons are still
                // updated.
                e.printStackTrace(Modelio.err);
            }
            // Button states follow the new node's root and deletable flags and its valid palettes.
            updateButtonsFromModel(selection);
        } else {
            descriptionText.setText("");
            descriptionText.setEnabled(false);
        }
        // Recorded last so the mouse handler can tell a repeated click on the same node.
        oldSelection = selection;
    }

    /**
     * Makes sure a tree exists, rebuilds the top level so root nodes sit directly under a fresh
     * dummy node, shows it, indexes references and selects the first root.
     */
    private void setInput() {
        // The default tree is a dummy top node holding one root node.
        if (data == null) {
            data = new NodeInstance(new DummyNodeType());
            RootType rootType = new RootType();
            NodeInstance node = new NodeInstance(rootType);
            data.addChildren(node);
        }
        // The old tree is kept in newData while `data` becomes a new empty top that organizeRoots
        // fills.
        NodeInstance newData = data;
        data = new NodeInstance(new DummyNodeType());
        try {
            organizeRoots(newData);
            if (tv != null) {
                tv.setInput(data);
            }
        } catch (Exception e) {
            e.printStackTrace(Modelio.err);
            DocumentPublisherLogger.getInstance().debug(e);
        }
        // References are indexed against the rebuilt tree, since its ids may differ from those of
        // the loaded one.
        fillReferencingNodes(data);

        // Select First root element
        NodeInstance rootNode = data.getNodeFromId("1");

        // Complete id "1" is the first root; it is expanded and selected, which fills the right
        // pane.
        tv.setExpandedState(rootNode, true);
        setSelection(rootNode);
    }

    /**
     * Shows a modal message box with the given title, text and SWT icon style.
     */
    private void showMessageBox(String title, String message, int icon) {
        MessageBox messageBox = new MessageBox(getShell(), icon);
        messageBox.setMessage(message);
        messageBox.setText(title);
        messageBox.open();
    }

    /**
     * Refreshes the node and then each ancestor in turn up to the top node; null refreshes the
     * whole tree.
     */
    @Override
    public void refresh(NodeInstance selection) {
        if (selection != null) {
            tv.refresh(selection);
            NodeInstance parent = selection.getParent();
            if (parent != null) {
                refresh(parent);
            }
        } else {
            tv.refresh();
        }
    }

    /**
     * Root nodes cannot be cut or copied; every other button is enabled here and delete follows
     * isDeletable. checkPalettes then disables any palette with no valid node below the selection.
     */
    private void updateButtonsFromModel(NodeInstance selection) {
        if (selection.isRoot()) {
            addNavigationButton.setEnabled(true);
            addProductionButton.setEnabled(true);
            addProcedureButton.setEnabled(true);
            cutButton.setEnabled(false);
            copyButton.setEnabled(false);
            pasteButton.setEnabled(true);
            moveUpButton.setEnabled(true);
            moveDownButton.setEnabled(true);
        } else {
            addNavigationButton.setEnabled(true);
            addProductionButton.setEnabled(true);
            addProcedureButton.setEnabled(true);
            cutButton.setEnabled(true);
            copyButton.setEnabled(true);
            pasteButton.setEnabled(true);
            moveUpButton.setEnabled(true);
            moveDownButton.setEnabled(true);
        }
        if (selection.isDeletable()) {
            deleteButton.setEnabled(true);
        } else {
            deleteButton.setEnabled(false);
        }
        checkPalettes(selection);
    }

    /**
     * Makes newNode the button's default: its data is what a plain click inserts, and its icon and
     * tooltip show which node that is.
     */
    private void updatePalette(ToolItem button, NodeInstance newNode) {
        button.setData(newNode);
        button.setImage(NewEditorImageManager.getInstance().getIcon(newNode));
        button.setToolTipText(newNode.getNodeType().getLabel());
    }

    /**
     * Selects the node without scrolling it into view; the viewer then calls selectionChanged.
     * Null, or a call before the viewer exists, is ignored.
     */
    @Override
    public void setSelection(NodeInstance instance) {
        if (instance != null && tv != null) {
            tv.setSelection(new StructuredSelection(instance), false);
        }
    }

    /**
     * Builds a right-click menu with one cascade each for navigation, production and other nodes,
     * skipping empty ones. Choices reach handleEvent's menu branch like palette menu choices.
     */
    void displayContextualMenu(NodeInstance selection) {

        List<NodeInstance> navigationNodes = nodeManager.getValidNavigationNodesBelow(
                selection, false);
        List<NodeInstance> productionNodes = nodeManager.getValidProductionNodesBelow(
                selection, false);
        List<NodeInstance> otherNodes = nodeManager.getValidOtherNodesBelow(selection);

        // Nothing is shown when no node kind is valid below the selection.
        if (productionNodes.size() + navigationNodes.size() + otherNodes.size() > 0) {
            if (chevronMenu != null) {
                chevronMenu.dispose();
            }
            // Parented to the dialog area and shown without an explicit location.
            chevronMenu = new Menu(area);

            if (navigationNodes.size() > 0) {
                MenuItem openItem = new MenuItem(chevronMenu, SWT.CASCADE);
                openItem.setText(Messages.getString("Ui.TemplateEditor.navigationNodes"));
                Menu submenu = new Menu(chevronMenu.getParent(), SWT.DROP_DOWN);
                openItem.setMenu(submenu);
                openItem.setImage(NewEditorImageManager.getInstance().getIcon(
                        "NavigationNode"));
                for (NodeInstance child : navigationNodes) {
                    MenuItem menuItem = new MenuItem(submenu, SWT.PUSH);
                    menuItem.setData(child);
                    menuItem.setText(child.getName());
                    menuItem.setImage(NewEditorImageManager.getInstance().getIcon(
                            child));
                    menuItem.addListener(SWT.Selection, this);
                }
            }
            if (productionNodes.size() > 0) {
                MenuItem openItem = new MenuItem(chevronMenu, SWT.CASCADE);
                openItem.setText(Messages.getString("Ui.TemplateEditor.productionNodes"));
                Menu submenu = new Menu(chevronMenu.getParent(), SWT.DROP_DOWN);
                openItem.setMenu(submenu);
                openItem.setImage(NewEditorImageManager.getInstance().getIcon(
                        "ProductionNode"));
                for (NodeInstance child : productionNodes) {
                    MenuItem menuItem = new MenuItem(submenu, SWT.PUSH);
                    menuItem.setData(child);
                    menuItem.setText(child.getName());
                    menuItem.setImage(NewEditorImageManager.getInstance().getIcon(
                            child));
                    menuItem.addListener(SWT.Selection, this);
                }
            }

            if (otherNodes.size() > 0) {
                MenuItem openItem = new MenuItem(chevronMenu, SWT.CASCADE);
                openItem.setText(Messages.getString("Ui.TemplateEditor.otherNodes"));
                Menu submenu = new Menu(chevronMenu.getParent(), SWT.DROP_DOWN);
                openItem.setMenu(submenu);
                openItem.setImage(NewEditorImageManager.getInstance().getIcon(
                        "OtherNode"));
                for (NodeInstance child : otherNodes) {
                    MenuItem menuItem = new MenuItem(submenu, SWT.PUSH);
                    menuItem.setData(child);
                    menuItem.setText(child.getName());
                    menuItem.setImage(NewEditorImageManager.getInstance().getIcon(
                            child));
                    menuItem.addListener(SWT.Selection, this);
                }
            }
            chevronMenu.setVisible(true);
            chevronMenu.addListener(SWT.Selection, this);
        }

    }

    /**
     * Expands the $MODULE_DIR and $(GenRoot) macros at the start of the path; relative paths
     * are resolved against the project space.
     */
    private String expandMacros(String path) {
        String replacedPath = path;
        String projectSpace = EditorResourcesManager.getInstance().getRessource(
                "projectSpace");
        // replace front substrings with the given string
        // linkAsModuleRelative
        if (replacedPath.startsWith("$MODULE_DIR")) {
            // "$MODULE_DIR" has 11 characters; they are replaced by the document publisher path
            // and the rest of the path is kept.
            replacedPath = EditorResourcesManager.getInstance().getRessource(
                    "documentPublisherPath") + replacedPath.substring(11);
        }

        // linkAsgenRootRelative
        if (replacedPath.startsWith("$(GenRoot)")) {
            // "$(GenRoot)" has 10 characters: "$(GenRoot)/templates" becomes the project space
            // followed by "/templates".
            replacedPath = projectSpace + replacedPath.substring(10);
        }

        File f = new File(replacedPath);
        // A path that is still relative after macro replacement is placed under the project space.
        if (!f.isAbsolute()) {
            replacedPath = projectSpace + File.separator + replacedPath;
        }
        return replacedPath;
    }

    /**
     * Collects every distinct node type used in the subtree into types, for jar packaging.
     */
    private void getAllNodeTypes(NodeInstance node, Set<INodeType> types) {
        INodeType typeClass = node.getNodeType();
        types.add(typeClass);
        for (NodeInstance child : node.getNewChildren()) {
            getAllNodeTypes(child, types);
        }
    }

    /**
     * Records, for every node in the subtree that has a non-empty reference, the node that
     * reference currently resolves to in `data`; a later record for the same node replaces the
     * earlier one.
     */
    private void fillReferencingNodes(NodeInstance node) {
        String referencedNode = getReference(node);
        if (referencedNode != null && !referencedNode.isEmpty()) {
            references.put(node, data.getNodeFromId(referencedNode));
        }
        for (NodeInstance child : node.getNewChildren()) {
            fillReferencingNodes(child);
        }
    }

    private String getReference(NodeInstance root) {
        return root.getStringParameter("reference");
    }

    private void setReference(NodeInstance root, String ref) {
        root.setParameter("reference", ref);
    }

    /**
     * Writes each tracked node's reference as its target's current complete id, or an empty string
     * when the target is null.
     */
    void updateReferencingNodes() {
        for (NodeInstance node : references.keySet()) {
            NodeInstance referencedNode = references.get(node);
            String id;
            if (referencedNode != null) {
                id = referencedNode.getCompleteId();
            } else {
                id = "";
            }
            setReference(node, id);
        }
    }

    /**
     * Closes the dialog with the cancel flag set, so close() reports false.
     */
    public void cancel() {
        this.cancel = true;
        close();
    }

    @Override
    public boolean close() {
        // With the flag set the window still closes, but false is returned.
        if (cancel) {
            super.close();
            return false;
        } else {
            return super.close();
        }

    }

}
