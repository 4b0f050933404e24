package com.garvato.templateeditor.nodes.interfaces;

/**
 * ItemizedListNode is a ProductionNode that is used to produce an itemized list.
 * <p>
 * 
 */
public interface IItemizedListNode extends IProductionNode {

}
