/*
 * Collects the model elements reached from one input element through a configured relation,
 * keeping only those that match the configured output metaclass and stereotype. navigate first
 * checks the input with isValidInputMetaclass. It then calls the relation's accessor on the
 * element by reflection and passes each result through filter, which applies
 * isValidOutputMetaclass and casts the kept values. When the sort flag is set, the collected list
 * is ordered by element name. A reflection failure is printed and logged, and the call then
 * returns whatever was collected before it.
 */
package com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode;

import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.model.DefaultNavigationBehavior;
import com.garvato.templateeditor.newNodes.model.DefaultNavigationParameterDefinition;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SmartNavigationBehavior extends DefaultNavigationBehavior {

    public SmartNavigationBehavior(){
        super();
    }

    public SmartNavigationBehavior(ActivationContext context){
        this();
        this.setContext(context);
    }


    /**
     * Accepts the element only when an input metaclass is set and the element's runtime class is
     * related to it in either direction, as a subtype or a supertype. The element must also carry
     * the configured input stereotype. With a null input metaclass, every element is rejected.
     */
    private boolean isValidInputMetaclass(NodeInstance instance, IElement elt) {
        return (((instance.getInputMetaclass()!=null) &&
                ((elt.getClass().isAssignableFrom(instance.getInputMetaclass()))||(instance.getInputMetaclass().isAssignableFrom(elt.getClass()))))
                && (DefaultNavigationParameterDefinition.isValidStereotype(elt, SmartNavigationParameterDefinition.getInputStereotype(instance))));
    }


    /**
     * Unlike the input check, this test is one-way: the element's class must be the output
     * metaclass or a subtype of it.
     */
    private boolean isValidOutputMetaclass(NodeInstance instance, IElement elt) {

        Class<? extends IElement> outputMetaclass = instance.computeOutputMetaclass();
        return (outputMetaclass!=null)&&outputMetaclass.isAssignableFrom(elt.getClass())
                && (DefaultNavigationParameterDefinition.isValidStereotype(elt, SmartNavigationParameterDefinition.getOutputStereotype(instance)));


    }

    @Override
    public AbstractList<IElement> navigate(NodeInstance instance, IElement elt, int index, int maxIndex, IterationContext ctx) {
        // Starts empty and is returned in every case, including a rejected input or a failed
        // reflective call.
        AbstractList<IElement> ret = new ArrayList<IElement>();
        if (isValidInputMetaclass(instance,elt)) {
            Method m;
            try {
                // The relation is read through its "get<Relation>" accessor on the input metaclass
                m = instance.getInputMetaclass().getMethod("get" + SmartNavigationParameterDefinition.getRelation(instance));

                // A List result is filtered entry by entry, and a single IElement result is
                // filtered once. Any other return type produces no output.
                if (List.class.isAssignableFrom(m.getReturnType())) {
                    List<?> children = (List<?>) m.invoke(elt);
                    for (Object child : children) {
                        filter(instance, child, ret);
                    }
                } else if (IElement.class.isAssignableFrom(m.getReturnType())) {
                    Object child = m.invoke(elt);
                    // A null result is dropped by filter, because null fails the instanceof test
                    // there.
                    filter(instance, child, ret);
                }
            } catch (SecurityException e) {
                System.out.println(Messages.getString("node.SmartNavigation.IllegalAccessException", SmartNavigationParameterDefinition.getRelation(instance)));
                DocumentPublisherLogger.getInstance().debug(e);
            } catch (NoSuchMethodException e) {
                System.out.println(Messages.getString("node.SmartNavigation.NoSuchMethodException", SmartNavigationParameterDefinition.getRelation(instance)));
                DocumentPublisherLogger.getInstance().debug(e);
            } catch (IllegalArgumentException e) {
                System.out.println(Messages.getString("node.SmartNavigation.IllegalArgumentException", SmartNavigationParameterDefinition.getRelation(instance)));
                DocumentPublisherLogger.getInstance().debug(e);
            } catch (IllegalAccessException e) {
                System.out.println(Messages.getString("node.SmartNavigation.IllegalAccessException", SmartNavigationParameterDefinition.getRelation(instance)));
                DocumentPublisherLogger.getInstance().debug(e);
            } catch (InvocationTargetException e) {
                System.out.println(Messages.getString("node.SmartNavigation.InvocationTargetException", SmartNavigationParameterDefinition.getRelation(instance)));
                DocumentPublisherLogger.getInstance().debug(e);
            }
        }
        // The comparator casts both elements to IModelElement, so sorting runs only when the
        // output metaclass is an IModelElement type. String.compareTo is case-sensitive, so "Beta"
        // sorts before "alpha".
        if (DefaultNavigationParameterDefinition.isSort(instance)&&
                instance.computeOutputMetaclass() != null &&
                IModelElement.class.isAssignableFrom(instance.computeOutputMetaclass()))
            Collections.sort(ret, new Comparator<IElement>() {
                @Override
                public int compare(IElement element1, IElement element2) {
                    String firstEltName = ((IModelElement) element1).getName();
                    String secondEltName = ((IModelElement) element2).getName();
                    return firstEltName.compareTo(secondEltName);
                }});
        return ret;
    }

    /**
     * Appends child to ret only when it is an IElement, an output metaclass is set and the output
     * check passes. The value is added through Class.cast on that metaclass.
     */
    private void filter(NodeInstance instance, Object child, AbstractList<IElement> ret) {
        if (child instanceof IElement
                && instance.computeOutputMetaclass() != null) {
            if (isValidOutputMetaclass(instance, (IElement) child)) {
                ret.add(instance.computeOutputMetaclass().cast(child));
            }
        }
    }

}
