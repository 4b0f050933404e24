package com.garvato.templateeditor.nodes.interfaces;

/**
 * JavaProductionNode is a ProductionNode type that is used to execute the {@link JavaTemplateNode} of a template and to
 * know what to do in case of failure.
 * <p>
 * 
 */
public interface IJavaProductionNode extends IProductionNode {
}
