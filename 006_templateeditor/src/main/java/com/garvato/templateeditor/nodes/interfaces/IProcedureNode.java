package com.garvato.templateeditor.nodes.interfaces;

/**
 * Procedure navigation node
 *
 * This class deals with ModelElement objects
 */
public interface IProcedureNode extends INavigationNode{
}
