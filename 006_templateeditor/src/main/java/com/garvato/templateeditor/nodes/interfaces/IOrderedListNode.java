package com.garvato.templateeditor.nodes.interfaces;

/**
 * OrderedListNode is a ProductionNode that is used to produce an ordered list.
 * <p>
 * 
 */
public interface IOrderedListNode extends IProductionNode {

}
