/*
 * Defines the root template node type. It registers default parameters, creates the editor panel
 * and the production behavior, marks the node as a root that cannot be deleted, and judges
 * validity from the children. Parameter values are stored as Java-serialized objects in MIME
 * Base64 text. Decoding resolves only an accepted set of class names and rejects every other
 * class.
 */
package com.garvato.templateeditor.newNodes.other.RootNode;

import com.garvato.documentpublisher.api.template.TemplateParameter;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.ITemplateNodeSelectionManager;
import com.garvato.templateeditor.newNodes.gui.NewEditorImageManager;
import com.garvato.templateeditor.newNodes.model.DefaultNodeGUI;
import com.garvato.templateeditor.newNodes.model.DefaultNodeType;
import com.garvato.templateeditor.newNodes.model.INodeBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.utils.EditorImageManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

import java.util.Base64;

public class RootType extends DefaultNodeType {
	
	 /**
	  * Both strings are read from the message bundle once for each RootType object.
	  */
	 private final String NAME = Messages.getString("node.Root.Name"); //$NON-NLS-1$
	 private final String LABEL = Messages.getString("node.Root.Label"); //$NON-NLS-1$

	public RootType() {
		super();

		// Ten document properties, each with a name, a description and a default value. "TOC
		// Depth" defaults to "3", which RootBehavior parses when writing a table of contents.
		List<TemplateParameter> parameters = new ArrayList<TemplateParameter>();
		parameters.add(new TemplateParameter("Title", "Document title", "Document"));
		parameters.add(new TemplateParameter("Subject", "Document subject", "Subject"));
		parameters.add(new TemplateParameter("Category", "Document category", "Category"));
		parameters.add(new TemplateParameter("Status", "Document status", "Draft"));
		parameters.add(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
		parameters.add(new TemplateParameter("Version", "Document version", "1.0"));
		parameters.add(new TemplateParameter("Company", "Document company", "Example Corp"));
		parameters.add(new TemplateParameter("Address", "Document address", ""));
		parameters.add(new TemplateParameter("Copyright", "Document copyright", ""));
		parameters.add(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
		
		this.setDefaultParameter(RootParameterDefinition.TEMPLATEPARAMETERS, parameters);

		this.setDefaultParameter(RootParameterDefinition.BASEFILE,"");
		// Both dates default to the time this type object is constructed, rendered by
		// Date.toString.
		this.setDefaultParameter(RootParameterDefinition.CREATION_DATE,Calendar.getInstance().getTime().toString());
		this.setDefaultParameter(RootParameterDefinition.DESCRIPTION,"");
		this.setDefaultParameter(RootParameterDefinition.MODIFICATION_DATE,Calendar.getInstance().getTime().toString());
		this.setDefaultParameter(RootParameterDefinition.RELEASE_NOTES,"");
		this.setDefaultParameter(RootParameterDefinition.TARGET_FILE,"");
		this.setDefaultParameter(RootParameterDefinition.VERSION,"");
		
		
	}

	@Override
	public DefaultNodeGUI getNodeGUI(NodeInstance instance,ITemplateNodeSelectionManager selectionManager, Composite parent, int style) {
		return new RootGUI(instance, selectionManager, parent, style);
	}

	@Override
	public INodeBehavior getNodeBehavior() {
		// Each call returns a new behavior bound to the type's current context.
		return new RootBehavior(context);
	}

	@Override
	public boolean isRoot() {
		return true;
	}

	@Override
	public boolean isDeletable() {
		return false;
	}

	@Override
	public Object decodeParameter(String key, String value) {
		// The result is null when the value is null or when reading fails. A rejected class counts
		// as a failure, because InvalidClassException is an IOException and is caught below.
		Object ret = null;
		if (value != null) {
			try {
				// The MIME decoder skips the line breaks that saved templates hold.
				ObjectInputStream deserialise = new ObjectInputStream(new ByteArrayInputStream(Base64.getMimeDecoder().decode(value))) {
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						// resolveClass runs for each class descriptor read from the stream, so
						// nested field and element types are checked by name before they are
						// loaded.
						if (!isAllowedParameterClass(desc.getName())) {
							throw new InvalidClassException(desc.getName(), "Unexpected class in template parameter");
						}
						return super.resolveClass(desc);
					}
				};
				ret = deserialise.readObject();
				deserialise.close();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	private static boolean isAllowedParameterClass(String name) {
		String n = name;
		// Array class names start with one '[' per dimension. These are stripped to check the
		// element type, so "[[Ljava.lang.String;" becomes "Ljava.lang.String;".
		while (n.startsWith("[")) {
			n = n.substring(1);
		}
		// A single remaining character is a primitive element type, accepted only if it appears
		// among the listed letters.
		if (n.length() == 1) {
			return "ZBCSIJFD".indexOf(n.charAt(0)) >= 0;
		}
		// Object element types are wrapped as L...; and are unwrapped here, so the example above
		// becomes "java.lang.String".
		if (n.startsWith("L") && n.endsWith(";")) {
			n = n.substring(1, n.length() - 1);
		}
		// This is TemplateParameter's package with its trailing dot. Any class whose name starts
		// with it is accepted, subpackages included.
		String templatePackage = TemplateParameter.class.getName().substring(0, TemplateParameter.class.getName().lastIndexOf('.') + 1);
		return n.equals("java.lang.String") || n.equals("java.lang.Boolean") || n.equals("java.lang.Character")
				|| n.equals("java.lang.Number") || n.equals("java.lang.Integer") || n.equals("java.lang.Long")
				|| n.equals("java.lang.Short") || n.equals("java.lang.Byte") || n.equals("java.lang.Float")
				|| n.equals("java.lang.Double") || n.equals("java.lang.Enum") || n.equals("java.util.ArrayList")
				|| n.startsWith(templatePackage);
	}

	@Override
	public String encodeParameter(String key, Object value) {
		// Any value is written with Java serialization and then MIME Base64. A value that cannot
		// be serialized raises an IOException, and the method returns null.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		String ret = null;
		try {
			ObjectOutputStream serialise;
			serialise = new ObjectOutputStream(out);
			serialise.writeObject(value);
			serialise.flush();
			serialise.close();
			byte[] res = out.toByteArray();
			ret = Base64.getMimeEncoder().encodeToString(res);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ret;			
	}
	
	@Override
	public String getLabel() {
		return LABEL;
	}

	@Override
	public String getDefaultName() {
		return NAME;
	}

	@Override
	public String getDescription() {
		return null;
	}

	@Override
	public Image getIcon() {
		return NewEditorImageManager.getInstance_2().getIcon(EditorImageManager.TemplateNodeIcon.RootNode);
	}

	@Override
	public boolean isValid(NodeInstance nodeInstance) {
		// The node is valid only if every direct child reports itself valid, so a root with no
		// children is valid.
		for (NodeInstance child : nodeInstance.getNewChildren())
			if (!child.isValid())
				return false;
		return true;
	}

}
