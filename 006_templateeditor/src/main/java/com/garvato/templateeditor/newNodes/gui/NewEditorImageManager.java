/*
 * Supplies icons for template editor elements, extending the base image manager with node-aware
 * lookups. For a node instance, the one-argument lookup tries the node type's own icon, then a
 * generic icon picked by the type's behavior kind. Other objects go to the inherited lookup. Both
 * paths then fall back to an icon keyed by the class's simple name, and finally to "empty". The
 * two-argument lookup draws the node icon on a "frame" icon, adds an "invalid_mode" marker for
 * invalid nodes, and caches each composite per node type in a map chosen by validity.
 */
package com.garvato.templateeditor.newNodes.gui;

import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.utils.EditorImageManager;

import java.util.HashMap;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DecorationOverlayIcon;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.swt.graphics.Image;

public class NewEditorImageManager extends EditorImageManager {

	/**
	 * Created on the first getInstance_2 call; it is separate from the base class's own shared
	 * instance.
	 */
	private static NewEditorImageManager NEW_INSTANCE;
	/**
	 * Composite icons for valid nodes, keyed by node type; an entry is built once and then reused,
	 * so later changes to a type's own icon don't show for that type.
	 */
	private HashMap<INodeType, Image> nodeMap = new HashMap<INodeType, Image>();
	private HashMap<INodeType, Image> invalidNodeMap = new HashMap<INodeType, Image>();

	protected NewEditorImageManager() {
	}

	public static NewEditorImageManager getInstance_2() {
		if (NEW_INSTANCE == null)
			NEW_INSTANCE = new NewEditorImageManager();
		return NEW_INSTANCE;
	}

	@Override
	public Image getIcon(Object element) {
		Image ret = null;
		if (element instanceof NodeInstance) {
			INodeType control = ((NodeInstance)element).getNodeType();
			if (control != null) {
				ret = control.getIcon();
				if (ret == null) {
					// Only reached when the type has no icon of its own; a behavior kind outside
					// the three cases leaves ret null so the fallbacks below apply.
					switch (control.getNodeBehavior().getBehaviorKind()) {
					case Navigation: ret = EditorImageManager.getInstance().getIcon("NavigationNode");
						break;
					case Production: ret = EditorImageManager.getInstance().getIcon("ProductionNode");
						break;
					case Other: ret = EditorImageManager.getInstance().getIcon("OtherNode");
						break;
					default:
						break;

					}
				}
			}
		}
		else {
			ret = super.getIcon(element);
		}
		
		// Looks up the class's simple name as a key, e.g. an element whose class is named Foo asks
		// for "Foo".
		if (ret == null) {
			String name = element.getClass().getSimpleName();
			ret=EditorImageManager.getInstance().getIcon(name);
		}
		if (ret == null) {
			ret = getIcon("empty");
		}
		return ret;
	}

	public Image getIcon(NodeInstance element, boolean isValid) {
		Image ret = null;

		// Unlike the one-argument lookup, a node without a type gets null here, with no further
		// fallback.
		INodeType control = element.getNodeType();
		if (control != null) {
			
			if (isValid)
				ret = nodeMap.get(control);
			else
				ret = invalidNodeMap.get(control);
			
			if (ret == null) {
				ret = control.getIcon();
				if (ret == null) {
					switch (control.getNodeBehavior().getBehaviorKind()) {
					case Navigation: ret = EditorImageManager.getInstance().getIcon("NavigationNode");
						break;
					case Production: ret = EditorImageManager.getInstance().getIcon("ProductionNode");
						break;
					case Other: ret = EditorImageManager.getInstance().getIcon("OtherNode");
						break;
					default:
						break;

					}
				}
				ret = addErrorDescription(ret, isValid);
				if (isValid)
					nodeMap.put(control, ret);
				else
					invalidNodeMap.put(control, ret);
			}
		}
		return ret;
	}
	
	/**
	 * Layers icons over the "frame" base: a valid node's icon goes at the top right. An invalid
	 * node first gets "invalid_mode" at the top left, and that intermediate image then gets the
	 * node icon at the top right.
	 */
	private Image addErrorDescription(Image baseImage, boolean isValid) {
		Image frameImage = EditorImageManager.getInstance().getIcon("frame");
		ImageDescriptor elementDesc = ImageDescriptor.createFromImage(baseImage);
		if (isValid) {
			DecorationOverlayIcon doi = new DecorationOverlayIcon(frameImage, elementDesc, IDecoration.TOP_RIGHT);
			return (doi.createImage());
		}
		else {
			ImageDescriptor decoratorDesc = ImageDescriptor.createFromImage(EditorImageManager.getInstance().getIcon("invalid_mode"));
			DecorationOverlayIcon doi = new DecorationOverlayIcon(frameImage, decoratorDesc, IDecoration.TOP_LEFT);
			Image newImage = doi.createImage();
			DecorationOverlayIcon doi2 = new DecorationOverlayIcon(newImage, elementDesc, IDecoration.TOP_RIGHT);
			return (doi2.createImage());
		}
	}

	/**
	 * Hides the base class's static getInstance, so a call made through this class returns the
	 * same instance as getInstance_2.
	 */
	public static EditorImageManager getInstance() {
		return getInstance_2();
	}

}
