/*
 * A marker navigation node that adds no members beyond the INavigationNode contract.
 */
package com.garvato.templateeditor.nodes.interfaces;

public interface IOppositeAssociationEndNavigationNode extends INavigationNode {
}
