package com.garvato.templateeditor.nodes.interfaces;

/**
 * Navigation node to deal with ModelTreeNode that contains a diagram element
 *
 */
public interface IDiagramNavigationNode extends INavigationNode{

}
