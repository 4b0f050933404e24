package com.garvato.templateeditor.nodes.interfaces;

import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;

/**
 * Node that produces document output, driven by the begin/end production loop below.
 */
public interface IProductionNode extends INode{
    /**
     * This method is called before inner children are iterated over. It is supposed to be used like that :
     *
     * <pre>
     *
     * beginProduction(...);
     * boolean shouldRepeat = true;
     * while (shouldRepeat) {
     *     [iterate on inner children]
     *     shouldRepeat = endProduction(...);
     * }
     *
     * </pre>
     *
     * @param object
     *            the selected object
     * @param visibleObjectNumber
     *            number of objects selected by the user
     * @param currentIndex
     *            index of the iteration in the iteration on the selected objects
     * @param context
     *            the iteration context, used to pass information about this current iteration
     * @throws Exception
     */
    public abstract void beginProduction(IElement object,
                                         int visibleObjectNumber,
                                         int currentIndex,
                                         IterationContext context) throws Exception;

    /**
     * This method is called after each iteration of inner children. If it returns "true"then the iteration should
     * repeat, else it should stop.
     *
     * @return true is the iteration should repeat, false else.
     * @throws Exception
     */
    public abstract boolean endProduction(IterationContext context) throws Exception;

    /**
     * True if the produced content is bookmarked.
     */
    public boolean isBookmark();

    /**
     * Changes whether produced content receives a bookmark.
     */
    public void setBookmark(boolean newVal);

}
