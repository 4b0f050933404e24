package com.garvato.templateeditor.nodes.interfaces;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;

/**
 * Navigation node that follows links, filtered by link stereotype and by source and destination
 * metaclass and stereotype.
 */
public interface ISmartLinkFinderNode extends INavigationNode {

    /**
     * @return Metaclass used as destination filter
     */
    Class<? extends IElement> getDestinationFilterMetaclass();

    /**
     * @return Stereotype used as destination filter/
     */
    String getDestinationFilterStereotype();

    /**
     * @return Link stereotype
     */
    String getLinkStereotype();

    /**
     * @return Metaclass used as source filter
     */
    Class<? extends IElement> getSourceFilterMetaclass();

    /**
     * @return Stereotype used as source filter
     */
    String getSourceFilterStereotype();

    /**
     * @return true if the output elements must be sorted according to names
     */
    @Override
    boolean isSort();

    /**
     * @param newVal Metaclass used as destination filter
     */
    void setDestinationFilterMetaclass(Class<? extends IElement> newVal);

    /**
     * @param newVal Stereotype used as destination filter
     */
    void setDestinationFilterStereotype(String newVal);

    /**
     * @param newVal Link stereotype
     */
    void setLinkStereotype(String newVal);

    /**
     * @param newVal true if the output elements must be sorted according to names, else false
     */
    @Override
    void setSort(boolean newVal);

    /**
     * @param newVal Metaclass used as source filter
     */
    void setSourceFilterMetaclass(Class<? extends IElement> newVal);

    /**
     * @param newVal Stereotype used as source filter
     */
    void setSourceFilterStereotype(String newVal);
}
