/*
 * Shows a Report in a dialog. Each entry becomes a row in a one-column table, with an icon chosen
 * by its message type. A read-only box under the table shows the description of the row the user
 * selects or clicks. When that entry has a valid model element, the Modelio navigation service is
 * asked to navigate to it. The report must be given through setModel before the dialog builds its
 * content. The static showReport does exactly that, creating, filling and opening the dialog in
 * one call.
 */
package com.garvato.modelio.report;

import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.api.ui.ModelioDialog;
import com.garvato.modelio.api.ui.UIColor;
import com.garvato.modelio.utils.DialogManager;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog used to display a Report.<br>
 * 
 */
public class ReportDialog extends ModelioDialog
{
	// ---------------------------------------------------------------------------

	private Table table;

	/**
	 * Read-only box showing the description of the last selected or clicked entry; it is assigned
	 * in createContentArea after the listeners are added, which works because they only read it
	 * when later events arrive.
	 */
	private Text descriptionText;

	/**
	 * Holds the row icons by key: three taken from JFaceResources and four loaded from PNG files
	 * beside this class; it is created in the constructor so it exists before createContentArea
	 * fills it.
	 */
	private ImageRegistry imageRegistry = null;

	private static final String ADD_IMAGE = "Add";

	private static final String REMOVE_IMAGE = "Remove";

	private static final String REMOVE_PNG = "remove.png";

	private static final String ADD_PNG = "add.png";

	private static final String MOVE_PNG = "move.png";

	private static final String MOVE_IMAGE = "Move";

	private static final String MODIF_PNG = "modification.png";

	private static final String MODIF_IMAGE = "Modification";

	/**
	 * Must be set through setModel before the content area is built, since updateViewFromModel
	 * iterates its entries without a null check.
	 */
	private Report report;

	// ---------------------------------------------------------------------------

	/**
	 * Constructor.<br>
	 * 
	 * @param parentShell parent shell
	 */
	protected ReportDialog(final Shell parentShell)
	{
		super(parentShell);

		this.imageRegistry = new ImageRegistry();
	}
	
	// ---------------------------------------------------------------------------
	@Override
	public void addButtonsInButtonBar(final Composite parent)
	{
		// The only button is OK, made the default button.
		this.createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
	}
	
	// ---------------------------------------------------------------------------

	@Override
	public Control createContentArea(final Composite parent)
	{
		// The warning, error and info icons are shared JFace images looked up under these exact
		// keys, and updateViewFromModel reads them back by the same strings.
		this.imageRegistry.put(
				"dialog_messasge_warning_image",
				JFaceResources.getImage("dialog_messasge_warning_image"));
		this.imageRegistry.put(
				"dialog_message_error_image", 
				JFaceResources.getImage("dialog_message_error_image"));
		this.imageRegistry.put(
				"dialog_messasge_info_image", 
				JFaceResources.getImage("dialog_messasge_info_image"));
		// getResourceAsStream with a bare name resolves against this class's package, so the PNG
		// files must sit beside ReportDialog on the classpath.
		this.imageRegistry.put(
				ReportDialog.ADD_IMAGE, 
				new Image(null, this.getClass().getResourceAsStream(ReportDialog.ADD_PNG)));
		this.imageRegistry.put(
				ReportDialog.REMOVE_IMAGE, 
				new Image(null, this.getClass().getResourceAsStream(ReportDialog.REMOVE_PNG)));
		this.imageRegistry.put(
				ReportDialog.MOVE_IMAGE, 
				new Image(null, this.getClass().getResourceAsStream(ReportDialog.MOVE_PNG)));
		this.imageRegistry.put(
				ReportDialog.MODIF_IMAGE, 
				new Image(null, this.getClass().getResourceAsStream(ReportDialog.MODIF_PNG)));
		// FULL_SELECTION highlights the whole row and MULTI allows several rows at once; the
		// single column holds the message text.
		this.table = new Table(parent, SWT.FULL_SELECTION | SWT.MULTI | SWT.BORDER);
		final GridData data = new GridData(SWT.FILL, SWT.FILL, true,
					true);
		this.table.setLayoutData(data);
		this.table.setLinesVisible(true);
		final TableColumn column = new TableColumn(this.table, SWT.NONE);
		column.setText("Message");
		this.table.addSelectionListener(new SelectionListener()
		{

			public void widgetSelected(final SelectionEvent e)
			{
				// Each row's data is the ReportEntry stored in updateViewFromModel; a row whose
				// data is anything else is ignored.
				final Object tdata = e.item.getData();
				if (tdata instanceof ReportEntry)
				{
					final ReportEntry entry = (ReportEntry) tdata;
					descriptionText.setText(entry.getDescription());
					
					final IModelElement reportElement = entry.getElement();
					// Navigation is skipped for an entry with no element or an element that is no
					// longer valid, but its description is still shown.
					if (reportElement != null && reportElement.isValid())
					{
						Modelio.getInstance().getNavigationService().fireNavigate(reportElement);
					}
				}
			}

			public void widgetDefaultSelected(final SelectionEvent e)
			{
				// do nothing
			}

		});
		
		// Clicking an item, even an already selected one, shows its description and navigates to its element
		this.table.addMouseListener(new MouseListener()
		{
			public void mouseUp(MouseEvent e)
			{
				// getItem(Point) finds the row under the pointer, or null when the click lands
				// below the last row.
				TableItem selectedItem = table.getItem(new Point(e.x, e.y));
				if(selectedItem != null)
				{
					final Object tdata = selectedItem.getData();
					if (tdata instanceof ReportEntry)
					{
						final ReportEntry entry = (ReportEntry) tdata;
						descriptionText.setText(entry.getDescription());
						
						final IModelElement reportElement = entry.getElement();
						if (reportElement != null && reportElement.isValid())
						{
							Modelio.getInstance().getNavigationService().fireNavigate(reportElement);
						}
					}
				}

			}

			public void mouseDoubleClick(MouseEvent e)
			{
			}

			public void mouseDown(MouseEvent e)
			{
			}
			
		});

		this.descriptionText = new Text(parent, SWT.MULTI | SWT.BORDER | SWT.READ_ONLY);
		// Grabs horizontal space only, with a 50 pixel height hint, so any extra height goes to
		// the table.
		final GridData data_description = new GridData(SWT.FILL, SWT.FILL, true,
					false);
		data_description.heightHint = 50;
		this.descriptionText.setLayoutData(data_description);
		this.descriptionText.setBackground(UIColor.TEXT_READONLY_BG);

		// Rows are built only here, after both widgets exist; deselectAll then leaves no row
		// selected, and because a programmatic selection change raises no event, the description
		// box starts empty.
		this.updateViewFromModel();
		this.table.deselectAll();

		return parent;
	}

	// ---------------------------------------------------------------------------

	/**
	 * Updates the widgets of the dialog when the model has changed.<br>
	 */
	private void updateViewFromModel()
	{
		if (this.table != null)
		{
			// Clearing first lets repeated calls rebuild the rows without duplicates; the null
			// check makes a call before the content area exists do nothing.
			this.table.removeAll();
			
			for (final ReportEntry entry : this.report.getEntries())
			{
				final TableItem item = new TableItem(this.table, SWT.NONE);
				item.setText(0, entry.getMessage());
				item.setData(entry);
				// Each message type maps to one registry key; a type with no case leaves its row
				// without an icon.
				switch (entry.getType())
				{
				case INFO:
					item.setImage(this.imageRegistry.get("dialog_messasge_info_image"));
					break;
				case ERROR:
					item.setImage(this.imageRegistry.get("dialog_message_error_image"));
					break;
				case WARNING:
					item.setImage(this.imageRegistry.get("dialog_messasge_warning_image"));
					break;
				case ADD:
					item.setImage(this.imageRegistry.get(ReportDialog.ADD_IMAGE));
					break;
				case REMOVE:
					item.setImage(this.imageRegistry.get(ReportDialog.REMOVE_IMAGE));
					break;
				case MOVE:
					item.setImage(this.imageRegistry.get(ReportDialog.MOVE_IMAGE));
					break;
				case MODIFICATION:
					item.setImage(this.imageRegistry.get(ReportDialog.MODIF_IMAGE));
					break;
				default:
					break;
				}
			}
			// Packing after all rows are added sizes the column to the widest message.
			this.table.getColumn(0).pack();
		}
	}

	// ---------------------------------------------------------------------------

	/**
	 * Defines the model to display.<br>
	 * 
	 * @param report report to show
	 */
	public void setModel(final Report report)
	{
		this.report = report;
	}
	
	// ---------------------------------------------------------------------------

	/**
	 * @return true if the dialog is disposed
	 */
	public boolean isDisposed()
	{
		// Before the dialog creates its shell, getShell returns null, so a dialog that was never
		// opened also counts as disposed.
		final Shell s = this.getShell();
		if (s != null && !s.isDisposed())
		{
			return false;
		}
		return true;
	}
	
	// ---------------------------------------------------------------------------

	public void init()
	{
		// Clears the logo and sets the window title, header title and message from the Messages
		// bundle; it needs the shell to exist already.
		final Shell shell = this.getShell();
		
		this.setLogoImage(null);

		shell.setText(Messages.getString("ReportDialog.ShellTitle"));

		this.setTitle(Messages.getString("ReportDialog.Title"));

		this.setMessage(Messages.getString("ReportDialog.Message"));
	}
	
	// ---------------------------------------------------------------------------
	
	/**
	 * @param report report to show in a dedicated dialog box 
	 */
	public static void showReport(final Report report)
	{
		final Shell shell = DialogManager.getActiveShell();
		// With no display on this thread, no dialog is shown and the report is dropped without
		// notice; a display with no active shell gets the dialog without a parent.
		if (Display.getCurrent() != null)
		{
			final ReportDialog dialog = new ReportDialog(shell);
			dialog.setModel(report);
			dialog.open();
		}
	}
	
	// ---------------------------------------------------------------------------
}
// ===========================================================================
