package com.garvato.templateeditor.nodes;

import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.templateeditor.nodes.interfaces.INavigationNode;
import com.garvato.templateeditor.nodes.interfaces.INode;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * This class contains all the useful method to handle tree and node.
 */
public class TemplateTreeModel implements INode
{

	public static String EMPTY = "";
	public static String NONE = "None";
	public static String NO_STEREOTYPE = "No Stereotype";
	protected ArrayList<TemplateTreeModel> children;
	protected String name = "";
	protected TemplateTreeModel parent;
	protected Class<? extends IElement> inputMetaclass;
	protected ActivationContext activationContext;

	/**
	 * Constructor Initializes all the internal data structures
	 */
	public TemplateTreeModel()
	{
		children = new ArrayList<TemplateTreeModel>();
	}

	public TemplateTreeModel(String name)
	{
		children = new ArrayList<TemplateTreeModel>();
		this.name = name;
	}

	/**
	 * The node is appended last and re-parented, but it is not removed from its previous parent's
	 * children.
	 */
	public void add(TemplateTreeModel toAdd)
	{
		toAdd.setParent(this);
		children.add(toAdd);
	}

	/**
	 * @param dropItem
	 * @param position
	 */
	public void add(TemplateTreeModel dropItem, int position)
	{
		// The position is a 1-based id and must be between 1 and the new child count, otherwise
		// this loop never ends. With three children, adding at 2 moves the new node up from id 4
		// to id 2.
		add(dropItem);
		// Move the added node to the given position
		while (dropItem.getId() != position)
		{
			if (dropItem.getId() > position)
			{
				moveChildUp(dropItem);
			}
			else
			{
				moveChildDown(dropItem);
			}
		}
	}

	/**
	 * Returns null when the class cannot be instantiated through a public no-argument constructor.
	 * Children are cloned deeply, while field values are shared. The clone keeps the original's
	 * parent but is not in that parent's children.
	 */
	@Override
	public TemplateTreeModel clone()
	{
		TemplateTreeModel clone = null;

		try
		{
			clone = this.getClass().newInstance();
		}
		catch (Exception e)
		{
			DocumentPublisherLogger.getInstance().debug(e);
			return null;
		}

		Class type = this.getClass();

		// copy the fields declared by the subclasses, stopping at TemplateTreeModel
		while (!TemplateTreeModel.class.equals(type))
		{
			cloneFieldContent(clone, this, type);
			type = type.getSuperclass();
		}

		clone.setName(name);
		clone.setParent(parent);
		clone.setInputMetaclass(inputMetaclass);

		for (TemplateTreeModel ttm : children)
		{
			// add() re-parents each cloned child to the clone.
			clone.add(ttm.clone());
		}

		return clone;
	}

	/**
	 * A field foo is copied through public getFoo(), or isFoo() for a primitive boolean, and
	 * setFoo() taking the getter's return type. Null values are skipped, so the clone keeps its
	 * constructor default.
	 */
	private void cloneFieldContent(TemplateTreeModel clone, TemplateTreeModel original, Class<? extends TemplateTreeModel> c)
	{
		for (Field f : c.getDeclaredFields())
		{
			try
			{
				String fieldName = Character.toString(f.getName().charAt(0)).toUpperCase() + f.getName().substring(1);
				String getName = "get" + fieldName;
				String typeName = f.getType().getSimpleName();
				// check if the method is from boolean or not, it have to begin by get or is
				// depending
				if (typeName.equals("boolean"))
				{
					getName = "is" + fieldName;
				}
				String setName = "set" + fieldName;

				Method m = c.getMethod(getName);
				Object result = m.invoke(original);

				if (result != null)
				{
					Method clonesetter = clone.getClass().getMethod(setName, m.getReturnType());
					clonesetter.invoke(clone, result);
				}
			}
			catch (Exception e)
			{
				// fields without matching accessors are skipped
			}
		}
	}

	/**
	 * Returns children of the model.
	 * 
	 * @return children of an item.
	 */
	public ArrayList<TemplateTreeModel> getChildren(Class<? extends INode> filter)
	{
		// Returns a new list. The filter may be a class or an interface, and subclasses match.
		ArrayList<TemplateTreeModel> ret = new ArrayList<>();
		for (TemplateTreeModel ttm : children)
		{
			if (filter.isAssignableFrom(ttm.getClass()))
			{
				ret.add(ttm);
			}
		}
		return ret;
	}

	/**
	 * Returns children of the model.
	 * 
	 * @return children of an item.
	 */
	public ArrayList<TemplateTreeModel> getChildren()
	{
		// The live list is returned, not a copy.
		return children;
	}

	/**
	 * Ids are joined with "_" from the root down. For example, the second child of the root's
	 * first child is "0_1_2". A non-root node without a parent yields "".
	 */
	public String getCompleteId()
	{
		String s = "";
		TemplateTreeModel current = this;
		if (this.isRoot())
		{
			s = current.getId() + "";
		}
		else
			if (current.getParent() != null)
			{
				s = parent.getCompleteId() + "_" + current.getId();
			}
		return s;
	}

	/**
	 * 1-based position among the parent's children, or 0 when there is no parent.
	 */
	public int getId()
	{
		
		if (parent != null)
		{
			return parent.getChildren().indexOf(this) + 1;
		}
		return 0;
	}

	@Override
	public Class<? extends IElement> getInputMetaclass()
	{
		return inputMetaclass;
	}

	@Override
	public String getInputMetaclassName()
	{
		String ret = "";
		if (inputMetaclass != null)
		{
			ret = Modelio.getInstance().getMetamodelService().getMetaclassName(inputMetaclass);
		}
		return ret;
	}

	public String getLabel()
	{
		if (name.equals(""))
		{
			return this.getClass().getSimpleName();
		}
		else
		{
			return name;
		}
	}

	public String getName()
	{
		return name;
	}

	/**
	 * This method browse the tree to find a node using its completeId. If a tree as
	 * 2 root, their completeId isn't the same.
	 * 
	 * @param targetId
	 * @return
	 */
	public TemplateTreeModel getNodeFromId(String targetId)
	{
		TemplateTreeModel node = null;
		String currentId = this.getCompleteId();
		// The prefix test prunes branches. A false prefix such as "0_1" for target "0_12" only
		// costs a visit to that subtree.
		if (targetId.startsWith(this.getCompleteId()))
		{
			if (!currentId.equals(targetId))
			{
				for (TemplateTreeModel son : children)
				{
					node = son.getNodeFromId(targetId);
					if (node != null)
						break;
				}
			}
			else
			{
				node = this;
			}
		}
		return node;
	}

	public TemplateTreeModel getParent()
	{
		return parent;
	}

	@Override
	public Class<? extends IElement> getParentMetaclass()
	{

		Class<? extends IElement> ret = IElement.class;
		TemplateTreeModel parent = getParent();
		// The context is the output metaclass of the nearest INavigationNode ancestor. A root
		// reached first gives its input metaclass, and no ancestor gives IElement.
		while (!(parent instanceof INavigationNode) && parent != null)
		{
			if (parent.isRoot())
			{
				return parent.getInputMetaclass();
			}
			parent = parent.getParent();

		}
		if (parent != null)
		{
			ret = ((INavigationNode) parent).getOutputMetaclass();

		}

		return ret;
	}

	public boolean hasChildren()
	{
		if (this.getChildren().size() != 0)
		{
			return true;
		}
		return false;
	}

	/**
	 * Method checking if source node is a "son" of this node.
	 * 
	 * @param source
	 * @return boolean
	 */
	public boolean isParent(TemplateTreeModel source)
	{
		TemplateTreeModel parent = source;
		// Also true when this is source itself. The topmost node is never compared, so a
		// parentless node never matches.
		while (parent.getParent() != null)
		{
			if (this == parent)
				return true;

			parent = parent.getParent();
		}
		return false;
	}

	/**
	 * @return boolean
	 */
	public boolean isRoot()
	{
		return false;
	}

	/**
	 * A valid node has only valid children, a non null input metaclass and a
	 * non null parent metaclass, and its input metaclass matches its parent
	 * metaclass (the match is not required for a root node).
	 */
	@Override
	public boolean isValid()
	{
		for (TemplateTreeModel child : children)
		{
			if (!child.isValid())
			{
				return false;
			}
		}

		Class<? extends IElement> parentMetaclass = getParentMetaclass();
		Class<? extends IElement> input = getInputMetaclass();

		// && binds tighter than ||, so isRoot() only waives the compatibility check; null
		// metaclasses fail even for a root.
		if (parentMetaclass == null || input == null || (!parentMetaclass.isAssignableFrom(input) && !input.isAssignableFrom(parentMetaclass)) && !isRoot())
		{
			return false;
		}
		
		if (this.getInputMetaclass()!= null){
			return true;
		}else {
			return false;
		}
	}

	/**
	 * Move a TemplateTreeModel item related to this node.
	 */
	public void moveChildDown(TemplateTreeModel child)
	{
		int index = children.indexOf(child);
		// The child must be one of the children; a last child stays in place.
		if (index < children.size() - 1)
		{
			// Swap with the next node
			TemplateTreeModel tmp = children.get(index + 1);
			children.set(index + 1, child);
			children.set(index, tmp);
		}
	}

	/**
	 * Move a TemplateTreeModel item related to this node.
	 */
	public void moveChildUp(TemplateTreeModel child)
	{
		int index = children.indexOf(child);
		// A first child stays in place.
		if (index > 0)
		{
			// Swap with the previous node
			TemplateTreeModel tmp = children.get(index - 1);
			children.set(index - 1, child);
			children.set(index, tmp);
		}
	}

	/**
	 * Move the item related to this node.
	 */
	public void moveDown()
	{
		// Requires a parent.
		parent.moveChildDown(this);
	}

	/**
	 * Move the item related to this node.
	 */
	public void moveUp()
	{
		parent.moveChildUp(this);
	}

	/**
	 * The removed node keeps its parent reference.
	 */
	public void remove(TemplateTreeModel templateTreeModel)
	{
		children.remove(templateTreeModel);
	}

	/**
	 * The new children's parent references are not updated.
	 */
	public void setChildren(ArrayList<TemplateTreeModel> children)
	{
		this.children = children;
	}

	@Override
	public void setInputMetaclass(Class<? extends IElement> inputMetaclass)
	{
		this.inputMetaclass = inputMetaclass;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setParent(TemplateTreeModel parent)
	{
		this.parent = parent;
	}

}
