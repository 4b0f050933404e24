package com.garvato.modelio.sysml.utils;

import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.IUmlModel;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivityEdge;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivityNode;
import com.garvato.modelio.api.model.uml.behavior.activity.IObjectNode;
import com.garvato.modelio.api.model.uml.infrastructure.IDependency;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.infrastructure.ITagParameter;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
import com.garvato.modelio.api.model.uml.statik.IAssociation;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.api.utils.StereotypeNotFoundException;
import com.garvato.modelio.api.utils.TagTypeNotFoundException;
import com.garvato.modelio.sysml.i18n.Messages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Model helpers of the SysML module: element creation, and keeping the «Allocated» and
 * «RequirementRelated» stereotypes and the allocation tags of elements in step with their
 * dependencies.
 */
public class ModelUtils {

    /** Dependency stereotypes that make their origin requirement related. */
    private static final List<String> REQUIREMENT_LINKS = Arrays.asList("satisfy", "verify", "refine", "trace");

    /**
     * Creates an edge from the source node to the target node: an object flow when either end is
     * an object node, a control flow otherwise.
     */
    public static IActivityEdge createActivityEdge(IActivityNode source, IActivityNode target) {
        IUmlModel model = Modelio.getInstance().getModelingSession().getModel();
        IActivityEdge edge;
        // An object flow as soon as either end is an object node.
        if (source instanceof IObjectNode || target instanceof IObjectNode) {
            edge = model.createObjectFlow();
        } else {
            edge = model.createControlFlow();
        }
        edge.setSource(source);
        edge.setTarget(target);
        return edge;
    }

    /**
     * Creates an unnamed association between the two classifiers; each end is named after the
     * classifier it leads to.
     */
    public static IAssociation createAssociation(IClassifier source, IClassifier target) {
        IAssociation association = Modelio.getInstance().getModelingSession().getModel().createAssociation(source,
                target, "");
        for (IAssociationEnd end : association.getConnection()) {
            // When source and target are the same classifier, both ends are named after it.
            // Example: "Engine" gives the end name "engine".
            IClassifier other = end.getOwner().equals(source) ? target : source;
            end.setName(other.getName().toLowerCase());
        }
        return association;
    }

    /**
     * Brings the ends of every dependency of the model in step with it.
     */
    public static void synchronizeSysMLModel() {
        // Each update scans every dependency several times, so this pass grows with the square of
        // the number of dependencies.
        for (IDependency dependency : Modelio.getInstance().getModelingSession().findByClass(IDependency.class)) {
            updateSysMLModel(dependency);
        }
    }

    /**
     * Brings both ends of the dependency in step: their stereotypes, and the allocation tags of
     * the allocated ones.
     */
    public static void updateSysMLModel(IDependency dependency) {
        // Either end may be null. updateStereotype ignores null, and the check below guards the
        // tags.
        for (IModelElement end : new IModelElement[] {dependency.getImpacted(), dependency.getDependsOn()}) {
            updateStereotype(end);
            // updateStereotype has just run, so this sees «Allocated» as it was just set or
            // removed.
            if (end != null && end.isStereotyped("Allocated")) {
                updateSource(end, "Allocated_allocatedTo", "Allocate");
                updateTarget(end, "Allocated_allocatedFrom", "Allocate");
            }
        }
    }

    /**
     * Sets the tag to the names of the elements that the element depends on through dependencies
     * of that stereotype.
     */
    public static void updateSource(IModelElement element, String tag, String dependencyStereotype) {
        List<String> names = new ArrayList<String>();
        for (IDependency dependency : dependencies(element, dependencyStereotype)) {
            // Only dependencies whose impacted side is this element count. Names keep scan order
            // and duplicates: two Allocate dependencies to the same target list its name twice.
            if (element.equals(dependency.getImpacted()) && dependency.getDependsOn() != null) {
                names.add(dependency.getDependsOn().getName());
            }
        }
        setValues(tag, names, element);
    }

    /**
     * Sets the tag to the names of the elements that depend on the element through dependencies of
     * that stereotype.
     */
    public static void updateTarget(IModelElement element, String tag, String dependencyStereotype) {
        List<String> names = new ArrayList<String>();
        for (IDependency dependency : dependencies(element, dependencyStereotype)) {
            if (element.equals(dependency.getDependsOn()) && dependency.getImpacted() != null) {
                names.add(dependency.getImpacted().getName());
            }
        }
        setValues(tag, names, element);
    }

    /**
     * Gives the element «Allocated» while an «Allocate» dependency starts or ends on it, and
     * «RequirementRelated» while a satisfy, verify, refine or trace dependency starts from it;
     * takes each away (with the allocation tags) once no such dependency is left.
     */
    public static void updateStereotype(IModelElement element) {
        if (element == null) {
            return;
        }
        // An Allocate dependency in either direction counts.
        boolean allocated = !dependencies(element, "Allocate").isEmpty();
        boolean related = false;
        for (IDependency dependency : dependencies(element, null)) {
            for (String stereotype : REQUIREMENT_LINKS) {
                // Only dependencies starting from the element count. Once related is true it stays
                // true.
                related |= element.equals(dependency.getImpacted()) && dependency.isStereotyped(stereotype);
            }
        }
        // The tags are cleared only when this call removed «Allocated». If the stereotype is not
        // found, setStereotype returns false and the tags are left alone.
        if (setStereotype(element, "Allocated", allocated) && !allocated) {
            setValues("Allocated_allocatedTo", new ArrayList<String>(), element);
            setValues("Allocated_allocatedFrom", new ArrayList<String>(), element);
        }
        setStereotype(element, "RequirementRelated", related);
    }

    /**
     * Sets the tag of the element to the one value.
     */
    public static void addValue(String tag, String value, IModelElement element) {
        setValues(tag, Arrays.asList(value), element);
    }

    /** The dependencies that start or end on the element, of that stereotype (null: any). */
    private static List<IDependency> dependencies(IModelElement element, String stereotype) {
        // A full scan of the session on every call. A dependency from the element to itself is
        // listed once.
        List<IDependency> result = new ArrayList<IDependency>();
        for (IDependency dependency : Modelio.getInstance().getModelingSession().findByClass(IDependency.class)) {
            if ((element.equals(dependency.getImpacted()) || element.equals(dependency.getDependsOn()))
                    && (stereotype == null || dependency.isStereotyped(stereotype))) {
                result.add(dependency);
            }
        }
        return result;
    }

    /**
     * Adds or removes the stereotype so that the element carries it exactly when wanted; true when
     * it was changed.
     */
    private static boolean setStereotype(IModelElement element, String name, boolean wanted) {
        try {
            IStereotype stereotype = Modelio.getInstance().getModelingSession().getMetamodelExtensions()
                    .getStereotype(IModelElement.class, name);
            boolean present = element.getExtension().contains(stereotype);
            if (wanted && !present) {
                element.addExtension(stereotype);
            } else if (!wanted && present) {
                element.removeExtension(stereotype);
            }
            // True exactly when the stereotype was added or removed.
            return wanted != present;
        } catch (StereotypeNotFoundException e) {
            Modelio.err.println(Messages.getString("Error.StereotypeNotFound", name));
        }
        return false;
    }

    /**
     * Gives the element's tag exactly these values (one parameter each); no values removes the
     * tag. An unchanged tag is left as it is.
     */
    private static void setValues(String tag, List<String> values, IModelElement element) {
        IModelingSession session = Modelio.getInstance().getModelingSession();
        ITaggedValue taggedValue = null;
        // If several tags share the name, the last one in getTag order is compared and replaced;
        // the others stay.
        for (ITaggedValue current : element.getTag()) {
            if (current.getDefinition() != null && tag.equals(current.getDefinition().getName())) {
                taggedValue = current;
            }
        }
        List<String> old = new ArrayList<String>();
        if (taggedValue != null) {
            for (ITagParameter parameter : taggedValue.getActual()) {
                old.add(parameter.getValue());
            }
        }
        // Nothing to do when the values match an existing tag, or when no tag exists and none is
        // wanted.
        if (old.equals(values) && (taggedValue != null || values.isEmpty())) {
            return;
        }
        try {
            // The tag is replaced rather than edited, so the new parameters follow the order of
            // values.
            if (taggedValue != null) {
                session.getModel().deleteElement(taggedValue);
            }
            if (!values.isEmpty()) {
                taggedValue = session.getModel().createTaggedValue(tag, element);
                for (String value : values) {
                    session.getModel().createTagParameter(value, taggedValue);
                }
            }
        } catch (TagTypeNotFoundException e) {
            // The failure is printed to Modelio's error stream, and no exception reaches the
            // caller.
            e.printStackTrace(Modelio.err);
        }
    }
}
