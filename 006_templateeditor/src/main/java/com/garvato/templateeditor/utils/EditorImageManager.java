/*
 * Loads and caches SWT images for the template editor, keyed by strings. The constructor reads
 * every fixed icon, plus one icon per TemplateNodeIcon constant, from files under the editor path.
 * getIcon then dispatches on the argument's type: model elements go to the Modelio image service,
 * strings to the map, and classes to metaclass images that are cached on first use. All lookups
 * share one map, so icon keys, node names and metaclass names sit side by side, and a metaclass
 * named like a key returns that key's image. The two static superpose methods build new composite
 * images that the caller must dispose.
 */
package com.garvato.templateeditor.utils;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.modelio.Modelio;

import java.util.HashMap;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DecorationOverlayIcon;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.TreeItem;

public class EditorImageManager {
	/** TemplateNode icons enum. Also used for map keys. */
	public enum TemplateNodeIcon {
		/**
		 * Each constant name is both a map key and the base of a file name under res/bmp/Nodes.
		 * For example, ParagraphNode loads res/bmp/Nodes/ParagraphNode.png. A new constant needs
		 * such a file, or it is mapped to noimage.png.
		 */
		OtherNode, ProductionNode, NavigationNode, NodeCall, ReferenceNode, ProcedureNode, NoteNavigationNode, SmartNavigationNode, TaggedValueNavigationNode, CharacterNode, DiagramNode, ParagraphNode, FileInsertionNode, ListNode, ListItemNode, RootNode, SectionNode, TableCellNode, TableNode, CommaSeparatedListNode, SmartFinderNode, FilterNode, OppositeAssociationEndNavigationNode, RootNavigationNode, SimpleNavigationNode, ExternDocumentNavigationNode, ExternDocumentProductionNode, JythonNode
	};
	
	/**
	 * HashMap for the different icons, indexed by key.
	 */
	private HashMap<String, Image> map;
	/**
	 * Created by the first getInstance call and reused afterwards.
	 */
	private static EditorImageManager INSTANCE;
	/**
	 * Root taken from the resources manager's objPath entry; loadMetaclass builds metaclass file
	 * paths under it.
	 */
	private final String objPath;
	/**
	 * Nothing in this class assigns it, so it keeps the default 0, and superposeImageOld copies
	 * each overlay pixel whose alpha is not 0.
	 */
	private static int transparent;

	protected EditorImageManager() {
		objPath = EditorResourcesManager.getInstance().getRessource("objPath");
		
		// The resources manager's constructor does not put editorPath into its map, so the value
		// comes from the module configuration if one was registered; otherwise the fixed fallback
		// below is used.
		String editorPath = EditorResourcesManager.getInstance().getRessource("editorPath"); //$NON-NLS-1$
		
		if (editorPath==null) {
			// Fallback path when the editor path is not configured
			editorPath="C:/Users/someuser/modelio/workspace/Project51/mda/TemplateEditor";
		}
		map = new HashMap<String, Image>();
		// If any fixed icon throws, the outer handler prints the trace, and every entry after it,
		// node icons included, is left out of the map.
		try {
			// Each path is editorPath plus /res/bmp/ plus a file name, stored under the matching
			// EditorImageKeys constant.
			map.put(EditorImageKeys.ADD, new Image(null, new StringBuilder(
					String.valueOf(editorPath)) // $NON-NLS-1$
					.append("/res/bmp/report_plus.png").toString()));
			map.put(EditorImageKeys.BOOK, new Image(null, new StringBuilder(
					String.valueOf(editorPath)) // $NON-NLS-1$
					.append("/res/bmp/docartifact_icon.png").toString()));
			map.put(EditorImageKeys.COPY, new Image(null, new StringBuilder(
					String.valueOf(editorPath)) // $NON-NLS-1$
					.append("/res/bmp/CopyNode.png").toString()));
			map.put(EditorImageKeys.CUT, new Image(null, new StringBuilder(
					String.valueOf(editorPath)) // $NON-NLS-1$
					.append("/res/bmp/CutNode.png").toString()));
			map.put(EditorImageKeys.PASTE, new Image(null, new StringBuilder(
					String.valueOf(editorPath)) // $NON-NLS-1$
					.append("/res/bmp/PasteNode.png").toString()));
			map.put(EditorImageKeys.DELETE, new Image(null, new StringBuilder(
					String.valueOf(editorPath)) // $NON-NLS-1$
					.append("/res/bmp/DeleteNode.png").toString()));
			map.put(EditorImageKeys.EMPTY, new Image(null, new StringBuilder(
					String.valueOf(editorPath)) // $NON-NLS-1$
					.append("/res/bmp/empty_clipboard.png").toString()));
			map.put(EditorImageKeys.HEADERLEFT, new Image(null, new StringBuilder(
					String.valueOf(editorPath)) // $NON-NLS-1$
					.append("/res/bmp/headerleft.png").toString()));
			map.put(EditorImageKeys.INFO, new Image(null, new StringBuilder(
					String.valueOf(editorPath)) // $NON-NLS-1$
					.append("/res/bmp/info.png").toString()));
			map.put(EditorImageKeys.INVALID, new Image(null, new StringBuilder(
					String.valueOf(editorPath)) // $NON-NLS-1$
					.append("/res/bmp/invalid.png").toString()));
			map.put(EditorImageKeys.JAVA, new Image(null, new StringBuilder(
					String.valueOf(editorPath)) // $NON-NLS-1$
					.append("/res/bmp/Java.png").toString()));
			map.put(EditorImageKeys.LOAD, new Image(null, new StringBuilder(
					String.valueOf(editorPath)) // $NON-NLS-1$
					.append("/res/bmp/open.png").toString()));
			map.put(EditorImageKeys.SAVE, new Image(null, new StringBuilder(
					String.valueOf(editorPath)) // $NON-NLS-1$
					.append("/res/bmp/Save.png").toString()));
			map.put(EditorImageKeys.SAVEAS, new Image(null, new StringBuilder(
					String.valueOf(editorPath)) // $NON-NLS-1$
					.append("/res/bmp/SaveAs.png").toString()));
			map.put(EditorImageKeys.SEARCH, new Image(null, new StringBuilder(
					String.valueOf(editorPath)) // $NON-NLS-1$
					.append("/res/bmp/Find.png").toString()));
			map.put(EditorImageKeys.SELECT, new Image(null, new StringBuilder(
					String.valueOf(editorPath)) // $NON-NLS-1$
					.append("/res/bmp/Select.png").toString()));
			map.put(EditorImageKeys.GARVATO, new Image(null, new StringBuilder(
					String.valueOf(editorPath)) // $NON-NLS-1$
					.append("/res/bmp/wobjing16.bmp").toString()));
			map.put(EditorImageKeys.UP, new Image(null, new StringBuilder(
					String.valueOf(editorPath)) // $NON-NLS-1$
					.append("/res/bmp/MoveUpNode.png").toString()));
			map.put(EditorImageKeys.DOWN, new Image(null, new StringBuilder(
					String.valueOf(editorPath)) // $NON-NLS-1$
					.append("/res/bmp/MoveDownNode.png").toString()));
			map.put(EditorImageKeys.HELP, new Image(null, new StringBuilder(
					String.valueOf(editorPath)) // $NON-NLS-1$
					.append("/res/bmp/help.png").toString()));
			map.put(EditorImageKeys.NOIMAGE, new Image(null, new StringBuilder(
					String.valueOf(editorPath)) // $NON-NLS-1$
					.append("/res/bmp/noimage.png").toString()));
			map.put(EditorImageKeys.VALIDATED, new Image(null, new StringBuilder(
					String.valueOf(editorPath)) // $NON-NLS-1$
					.append("/res/bmp/validated.png").toString()));
			map.put(EditorImageKeys.NOT_VALIDATED, new Image(null, new StringBuilder(
					String.valueOf(editorPath)) // $NON-NLS-1$
					.append("/res/bmp/not_validated.png").toString()));
			map.put(EditorImageKeys.FRAME, new Image(null, new StringBuilder(
					String.valueOf(editorPath)) // $NON-NLS-1$
					.append("/res/bmp/frame.png").toString()));
			map.put(EditorImageKeys.INVALID_MODE, new Image(null, new StringBuilder(
					String.valueOf(editorPath)) // $NON-NLS-1$
					.append("/res/bmp/invalid_mode.png").toString()));
			for (TemplateNodeIcon node : TemplateNodeIcon.values()) {
				// Failures are caught per node, so one missing file maps only that node to
				// noimage.png instead of ending the loop.
				try {
					map.put(node.toString(), new Image(null, new StringBuilder(String.valueOf(editorPath)) // $NON-NLS-1$
							.append("/res/bmp/Nodes/").append(node.toString())
							.append(".png").toString()));
				} catch (Exception e) {
					map.put(
							node.toString(),
							new Image(null, new StringBuilder(String.valueOf(editorPath)) // $NON-NLS-1$
							.append("/res/bmp/noimage.png").toString()));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks the Modelio image service for the element's stereotyped image, passing null and false
	 * as they stand.
	 */
	private Image getIcon(IElement element) {
		Image ret = Modelio.getInstance().getImageService()
				.getStereotypedImage(element, null, false);
		return ret;
	}

	private Image getIcon(String element) {
		Image ret = map.get(element);
		return ret;
	}

	/**
	 * element must not be null, because the last branch and the fallback both call methods on it.
	 * A TreeItem recurses on its data, and a RelationOutput recurses on its output. A Class whose
	 * metaclass lookup throws gets the EMPTY icon.
	 */
	public Image getIcon(Object element) {
		Image ret = null;
		if (element instanceof IElement) {
			ret = getIcon((IElement) element);
		} else if (element instanceof String) {
			ret = getIcon((String) element);
		} else if (element instanceof RelationOutput) {
			ret = getIcon(((RelationOutput) element).getOutput());
		} else if (element instanceof Class) {
			try {
				ret = loadMetaclassFromMap((Class) element);
			} catch (Exception e) {
				ret = getIcon(EditorImageKeys.EMPTY);
			}
		} else if (element instanceof TreeItem) {
			ret = getIcon(((TreeItem) element).getData());
		} else {
			String key = element.toString();
			ret = getIcon(key);
		}

		// Falls back to the simple class name as the key. For example, an object of class
		// ParagraphNode that matched nothing above gets the icon stored under ParagraphNode.
		if (ret == null) {
			String name = element.getClass().getSimpleName();
			ret = EditorImageManager.getInstance().getIcon(name);
		}

		return ret;
	}

	public static EditorImageManager getInstance() {
		if (INSTANCE == null)
			INSTANCE = new EditorImageManager();
		return INSTANCE;
	}

	/**
	 * Maps ObActivityPartition to ObPartition. It then returns the cached image, or loads
	 * objPath/res/common/base/metamodel/<lowercase name>.png; for ObClass, that is
	 * .../obclass.png. Only successful loads are cached, so a missing file is retried on each call
	 * and yields the EMPTY icon.
	 */
	public Image loadMetaclass(String oldName) {
		String name;
		if (oldName.equals("ObActivityPartition"))
			name = "ObPartition";
		else
			name = oldName;
		Image ret = map.get(name);
		if (ret == null) {
			try {
				ret = new Image(null, new StringBuilder(String.valueOf(objPath)) // directly
						// from
						// factory
						.append("/res/common/base/metamodel/").append(
								name.toLowerCase()).append(".png").toString());
				map.put(name, ret);
			} catch (Exception e) {
				ret = getIcon(EditorImageKeys.EMPTY);
			}
		}
		return ret;
	}

	/**
	 * Load a metaclass icon in a map.
	 * @param baseClass the metaclass of the element to retrieve icon for.
	 * @return the image corresponding to the input metaclass.
	 */
	private Image loadMetaclassFromMap(Class<? extends IElement> baseClass) {
		
		// The cache key is the metamodel service's name for the class, not the name from
		// Class.getSimpleName.
		String simpleName = Modelio.getInstance().getMetamodelService().getMetaclassName(baseClass);
		Image ret = map.get(simpleName);
		if (ret != null) {
			return ret;	
		}
		else {
			// A null from the service is stored too, but map.get returns null for it again, so the
			// service is asked again on the next call.
			ret = Modelio.getInstance().getImageService().getMetaclassImage(baseClass);
			map.put(simpleName, ret);
		}
		
		return ret;
	}
	
	/**
	 * Superpose an image
	 * 
	 * @param baseImage
	 * @param addImage
	 * @return the new image, or null if baseImage is null
	 */
	public static Image superposeImageOld(Image baseImage, ImageData addImage) {
		if (baseImage == null)
			return null;
		ImageData imageData = baseImage.getImageData();
		// The base is scaled to the overlay's size when the sizes differ, so the result always has
		// addImage's width and height.
		if (imageData.width != addImage.width || addImage.height != imageData.height) {
			imageData = imageData.scaledTo(addImage.width, addImage.height);
		}
		for (int i = 0; i < addImage.width; i++) {
			for (int j = 0; j < addImage.height; j++) {
				int alpha = addImage.getAlpha(i,j);
				// Only pixels whose alpha differs from transparent replace the base pixel and
				// alpha; all other pixels keep the base's values.
				if (alpha != transparent) {
					int pixel = addImage.getPixel(i,j);
					imageData.setPixel(i, j, pixel);
					(imageData).setAlpha(i, j, alpha);
				}
			}
		}
		Image result = new Image(null, imageData);
		return result;
	}
	
	/**
	 * Superpose an image
	 * 
	 * @param baseImage
	 * @param locked
	 * @return the new image
	 */
	public static Image superposeImage(Image baseImage, boolean locked) {
		// Both paths draw on the FRAME icon. When locked, INVALID_MODE goes in the top left and
		// the element image in the top right; otherwise only the element image is placed, in the
		// top right.
		Image frameImage = getInstance().getIcon(EditorImageKeys.FRAME);
		ImageDescriptor elementDesc = ImageDescriptor.createFromImage(baseImage);
		if (locked) {
			ImageDescriptor decoratorDesc = ImageDescriptor.createFromImage(getInstance().getIcon(EditorImageKeys.INVALID_MODE));
			DecorationOverlayIcon doi = new DecorationOverlayIcon(frameImage, decoratorDesc, IDecoration.TOP_LEFT);
			Image newImage = doi.createImage();
			DecorationOverlayIcon doi2 = new DecorationOverlayIcon(newImage, elementDesc, IDecoration.TOP_RIGHT);
			Image result = doi2.createImage();
			// newImage was only an intermediate for doi2, which has already produced result from
			// it, so it is released here. frameImage and baseImage are not disposed.
			newImage.dispose();
			return result;
		}
		else {
			DecorationOverlayIcon doi = new DecorationOverlayIcon(frameImage, elementDesc, IDecoration.TOP_RIGHT);
			return doi.createImage();
		}
        
	}

}
