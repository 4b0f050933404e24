/*
 * Renders an element's properties as a two-column name/value table in the generated document.
 * beginProduction reads the element's public no-argument get/is methods by reflection and turns
 * each into a value through MacroReplacer. It then creates a table node and drives its behavior,
 * producing one name cell and one value cell per non-null value between the table's
 * beginProduction and endProduction. Element values in a cell become reference nodes separated by
 * comma nodes. Each child node whose endProduction returns true increments the shared context's
 * production count.
 */
package com.garvato.templateeditor.newNodes.production.GenericPropertyNode;

import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.utils.ObList;
import com.garvato.templateeditor.newNodes.model.DefaultProductionBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.nodes.utils.MacroReplacer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GenericPropertyBehavior extends DefaultProductionBehavior{
	
	public GenericPropertyBehavior() {
		
		super();
		
	}
	

	@Override
	public void beginProduction(NodeInstance node, IElement currentElement,
			int currentIndex, int maxIndex, IterationContext iterationContext)
			throws Exception {
		
		// The whole map is built before any node is produced; an element with no qualifying
		// getters still gets a table node, just with no rows.
		Map<String, Object> values = getProperties(currentElement);
			
		makeTableNode(currentElement, currentIndex, maxIndex, iterationContext, values);
		
	}
	
	//collect the values of the element's simple getters, sorted by property name
	private Map<String, Object> getProperties (IElement currentElement){
		
		// TreeMap orders keys by natural String order, where uppercase sorts before lowercase:
		// "Name" (from getName) comes before "isAbstract" because 'N' is 78 and 'i' is 105, so all
		// "is" keys follow the capitalized "get" keys.
		Map<String, Object> ret = new TreeMap<String, Object>();
		
		// Names are matched exactly and case-sensitively against the full method name; the list is
		// rebuilt on every call.
		List<String> ignoreList = new ArrayList<String>();
		ignoreList.add("getClass");
		ignoreList.add("getHid");
		ignoreList.add("getLid");
		ignoreList.add("getIdentifier");
		ignoreList.add("getElementStatus");
		ignoreList.add("getmodifDate");
		ignoreList.add("getMetaclassId");
		ignoreList.add("getMetaclassName");
		ignoreList.add("getSessionId");
		ignoreList.add("getCompositionOwner");
		ignoreList.add("getusedNamespaceUse");
		ignoreList.add("getuserNamespaceUse");
		ignoreList.add("isValid");
		
		// getMethods returns only public methods, inherited ones included, which is why Object's
		// getClass shows up here and has to be in the ignore list.
		for (Method method : currentElement.getClass().getMethods()) {
			if ( (method.getName().startsWith("get") || method.getName().startsWith("is")) 
					&& method.getReturnType() != null	
					&& method.getParameterTypes().length == 0 ){
				String name = method.getName();
				
				// Skips getters whose return type is an IElement subtype, and those whose return
				// type is ObList or any supertype of it, which includes getters declared to return
				// Object.
				if(!ignoreList.contains(name) && !IElement.class.isAssignableFrom(method.getReturnType())
						&& !method.getReturnType().isAssignableFrom(ObList.class)){
					
					// A "get" name loses its prefix and an "is" name keeps it: getName gives key
					// "Name" evaluated as "$Name", while isAbstract gives key "isAbstract"
					// evaluated as "$isAbstract".
					if (name.startsWith("get")){
					String shortName = name.substring(3);
					ret.put(shortName, MacroReplacer.macroReplacement(currentElement, "$" +shortName));}
					else if (name.startsWith("is")){
					ret.put(name, MacroReplacer.macroReplacement(currentElement, "$" +name));}
					else{
						ret.put(name, MacroReplacer.macroReplacement(currentElement, "$" +name));
					}
				}
			}
		}
		
		return ret;
	}
	
	//create main node
	private void makeTableNode(IElement currentElement, int currentIndex, int maxIndex, IterationContext iterationContext, Map<String, Object> values)
			throws Exception {
		NodeInstance tableNode = new NodeInstance();
		tableNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
		tableNode.setContext(getContext());
		tableNode.setParameter("tableWithHeader",true);
		tableNode.setParameter("headerAlignment", "CENTER");
		tableNode.setParameter("tableStyle", "ListeclaireAccent1");
		tableNode.setParameter("horizontal", true);
		tableNode.setParameter("headerTitle0", "Name");
		tableNode.setParameter("headerTitle1", "Value");
		tableNode.setParameter("nbLines", 2);
		tableNode.setParameter("caption", "- \"$Name\" properties");
		tableNode.setParameter("tableAlignment", "LEFT");
		
		// The table's beginProduction must run before the cells and its endProduction after them,
		// so the cells are produced while the table is open.
		IProductionBehavior behavior = (IProductionBehavior) tableNode.getNodeType().getNodeBehavior();
		behavior.beginProduction(tableNode, currentElement, currentIndex, maxIndex, iterationContext); 
		
		// Rows follow the map's sorted key order, and a null value drops the whole row, name cell
		// included.
		for (Map.Entry<String, Object> entry : values.entrySet()){
			if (entry.getValue() != null){
				makeNameTableCell(currentElement, currentIndex, maxIndex, iterationContext, entry.getKey());
				makeValueTableCell(currentElement, currentIndex, maxIndex, iterationContext, entry.getValue());
				}
		}
		
		
		// The production count goes up only when the child's endProduction reports true; the same
		// pattern follows every child node below.
		if (behavior.endProduction(tableNode, iterationContext)) {
			getContext().incrementProductionCount();
			}
		
	}
	
	//create name cells
	private void makeNameTableCell(IElement currentElement, int currentIndex, int maxIndex, IterationContext iterationContext, String property)
			throws Exception {
	
		NodeInstance nameCell = new NodeInstance();
		nameCell.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		nameCell.setContext(getContext());
		nameCell.setParameter("insertionEnabled", true);
		nameCell.setParameter("alignment", "LEFT");
		nameCell.setParameter("text", property);
		nameCell.setParameter("paragraphStyle", "Normal");
		nameCell.setParameter("characterStyle", "None");
		// Column 0 holds the property name and column 1 (set on the value cell) holds its value,
		// matching the "Name" and "Value" headers.
		nameCell.setParameter("columnIndex", 0);
		
		IProductionBehavior behavior = (IProductionBehavior) nameCell.getNodeType().getNodeBehavior();
		behavior.beginProduction(nameCell, currentElement, currentIndex, maxIndex, iterationContext);
		
		if (behavior.endProduction(nameCell, iterationContext)) {
			getContext().incrementProductionCount();}
	}
	
	//create value cells: plain text, or references for element values
	@SuppressWarnings("unchecked")
	private void makeValueTableCell(IElement currentElement, int currentIndex, int maxIndex, IterationContext iterationContext, Object value)
			throws Exception {
		
		NodeInstance valueCell = new NodeInstance();
		valueCell.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		valueCell.setContext(getContext());
		valueCell.setParameter("insertionEnabled", true);
		valueCell.setParameter("alignment", "LEFT");
		
		// Element and list values get empty text because their content is produced as reference
		// nodes inside the cell instead.
		if(value instanceof IElement || value instanceof ObList || value == null){
			valueCell.setParameter("text", "");}
		else{
			String string_value = value.toString();
			valueCell.setParameter("text", string_value);}
		valueCell.setParameter("paragraphStyle", "Normal");
		valueCell.setParameter("characterStyle", "None");
		valueCell.setParameter("columnIndex", 1);
		
		IProductionBehavior behavior = (IProductionBehavior) valueCell.getNodeType().getNodeBehavior();
		behavior.beginProduction(valueCell, currentElement, currentIndex, maxIndex, iterationContext);

		//reference nodes for element values
		if(value instanceof IElement){
			IElement element_value = (IElement) value;
			makeTypeRef(element_value, 0, 0, iterationContext);
			}
		else if (value instanceof ObList){
			// Each item is cast to IElement, so a non-element item throws ClassCastException;
			// three items produce ref, ", ", ref, ", ", ref, and an empty list leaves the cell
			// blank.
			ObList<?> list_value = (ObList<?>) value;
			for (int i = 0; i < list_value.size(); i++){
				IElement element_value = (IElement) list_value.get(i);
				makeTypeRef(element_value, i, list_value.size(), iterationContext);
				//add separator if not the last one
				if (i < list_value.size()-1){
					makeChar(element_value, i, list_value.size(), iterationContext);
				}
			}
		}
		
		if (behavior.endProduction(valueCell, iterationContext)) {
			getContext().incrementProductionCount();
			}
	}
	
	
	private void makeTypeRef(IElement currentElement, int currentIndex, int maxIndex, IterationContext iterationContext)
			throws Exception {
		
		// The reference is produced with the referenced element as the current element, with empty
		// text, and with its position in the list as index and maximum.
		NodeInstance referenceNode = new NodeInstance();
		referenceNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
		referenceNode.setContext(getContext());
		referenceNode.setParameter("text","");
		
		IProductionBehavior behavior = (IProductionBehavior) referenceNode.getNodeType().getNodeBehavior();
		behavior.beginProduction(referenceNode, currentElement, currentIndex, maxIndex, iterationContext); 
		
		if (behavior.endProduction(referenceNode, iterationContext)) {
			getContext().incrementProductionCount();
			}
	}
	
	private void makeChar(IElement currentElement, int currentIndex, int maxIndex, IterationContext iterationContext)
			throws Exception {
			
			NodeInstance characterNode = new NodeInstance();
			characterNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterNode.setContext(getContext());
			// Placed only between list items by the caller, never after the last one.
			characterNode.setParameter("text",", ");
			
			IProductionBehavior behavior = (IProductionBehavior) characterNode.getNodeType().getNodeBehavior();
			behavior.beginProduction(characterNode, currentElement, currentIndex, maxIndex, iterationContext); 
			
			if (behavior.endProduction(characterNode, iterationContext)) {
				getContext().incrementProductionCount();
				}
		
	}
	
	
	/**
	 * Always true, so a parent that drives this node will always count it as produced.
	 */
	@Override
	public boolean endProduction(NodeInstance node,
			IterationContext iterationContext) throws Exception {
		// end of production -> nothing to do
		return true;
	}
	
	/**
	 * Used by GenericPropertyType.getNodeBehavior so that getContext() in every method above
	 * returns the type's context.
	 */
	public GenericPropertyBehavior(ActivationContext context) {
		this();
		setContext(context);
	}
	
}
