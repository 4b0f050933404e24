/*
 * A production node type that declares no members beyond IProductionNode's contract.
 */
package com.garvato.templateeditor.nodes.interfaces;

public interface ITemplateCallNode extends IProductionNode{}
