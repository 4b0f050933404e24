/*
 * Compares the edited copy of property types and property sets held in the dialog's Model with the
 * session's requirement model, and writes any differences back in one transaction.
 * applyModelToProject first runs the two check methods. They sort the wanted entries into new and
 * modified lists, leave removed originals in a delete list, and report whether anything changed.
 * Only then do the delete, create and update methods run, types before sets. UI entries point back
 * at the model elements they came from through getOriginalType, getOriginalSet and
 * getOriginalProperty, and a null link marks an entry as new.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi;

import com.garvato.analystadministrator.i18n.Messages;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.Property;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.PropertySet;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.PropertyType;
import com.garvato.modelio.api.model.IAnalystModel;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.ITransaction;
import com.garvato.modelio.api.model.InvalidTransactionException;
import com.garvato.modelio.api.model.analyst.IEnumeratedPropertyType;
import com.garvato.modelio.api.model.analyst.IProperty;
import com.garvato.modelio.api.model.analyst.IPropertyEnumerationLitteral;
import com.garvato.modelio.api.model.analyst.IPropertySet;
import com.garvato.modelio.api.model.analyst.IPropertyType;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.INoteType;
import com.garvato.modelio.api.utils.NoteTypeNotFoundException;
import com.garvato.modelio.api.utils.ObList;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method is static and works only on its arguments, so the lists passed from the check steps
 * to the apply steps carry all the state between them.
 */
public class Controller {

    /**
     * Change detection runs outside any transaction, and a transaction is opened only when a check
     * reports a change, so a dialog with no edits leaves the project untouched.
     */
    public static void applyModelToProject(IModelingSession session, Model model) {
        IAnalystModel requirementAdminModel = session.getRequirementModel();
        boolean modelIsModified = false;

        /* First check if Property types have all to be updated */
        // Get model types
        ObList<IPropertyType> originalTypes = requirementAdminModel.getPropertyTypes();
        // Starts as a copy of every existing type; checkTypesModifications removes each one still
        // linked from the UI, so what remains are the types the user dropped.
        List<IPropertyType> toDeleteTypes = new ArrayList<IPropertyType>();
        for (IPropertyType type : originalTypes) {
            toDeleteTypes.add(type);
        }
        // Get ui model types
        List<PropertyType> existingModifiedTypes = new ArrayList<PropertyType>();
        List<PropertyType> wantedTypes = model.getPropertyTypeModel().getTypes();
        List<PropertyType> newTypes = new ArrayList<PropertyType>();
        modelIsModified = checkTypesModifications(wantedTypes, existingModifiedTypes, newTypes, toDeleteTypes);

        /* Then check for property sets */
        // Get model property sets
        ObList<IPropertySet> originalSets = requirementAdminModel.getPropertySets();
        // Same scheme as toDeleteTypes: whatever is still here after checkSetsModifications is
        // deleted.
        List<IPropertySet> toDeleteSets = new ArrayList<IPropertySet>();
        for (IPropertySet propertySet : originalSets) {
            toDeleteSets.add(propertySet);
        }
        // Get ui property sets
        List<PropertySet> existingModifiedSets = new ArrayList<PropertySet>();
        List<PropertySet> wantedSets = model.getPropertySetModel().getPropertySets();
        List<PropertySet> newSets = new ArrayList<PropertySet>();
        // The check call sits left of || so it always runs and fills its lists, even when the
        // types already reported a change.
        modelIsModified = checkSetsModifications(wantedSets, existingModifiedSets, newSets, toDeleteSets) || modelIsModified;

        // Then apply changes if needed
        if (modelIsModified) {
            ITransaction transaction = session.createTransaction(Messages.getString("MainCommand.TransactionName"));

            // Types are deleted and created before sets are touched, because createNewSets and
            // handleModifiedSets look up types in the requirement model by name to attach them to
            // properties.
            try {
                // Handle property types
                deleteOldTypes(session, toDeleteTypes);
                createNewTypes(session, newTypes);
                handleModifiedTypes(session, existingModifiedTypes);
                // Then handle property sets
                deleteOldSets(session, toDeleteSets);
                createNewSets(session, newSets);
                handleModifiedSets(session, existingModifiedSets);
                // Commit change
                session.commit(transaction);
                // Clearing the reference after commit keeps the finally block from rolling back a
                // committed transaction; any unchecked exception thrown earlier leaves it set and
                // triggers the rollback.
                transaction = null;
            } catch (InvalidTransactionException e) {
                e.printStackTrace();
                // An InvalidTransactionException is only printed, and this path does not roll
                // back.
                transaction = null;
            } finally {
                if (transaction != null) {
                    session.rollback(transaction);
                }
            }
        }

    }

    /**
     * Rebuilds each set's owned properties in UI order. All current properties are detached, then
     * each UI property is reused through its original link or newly created, updated and re-added.
     * Any property never re-added is deleted.
     */
    private static void handleModifiedSets(IModelingSession session, List<PropertySet> existingModifiedSets) {
        for (PropertySet propertySet : existingModifiedSets) {
            IPropertySet originalSet = propertySet.getOriginalSet();

            if (!propertySet.getName().equals(originalSet.getName())) {
                originalSet.setName(propertySet.getName());
            }

            ObList<IProperty> oldProperties = originalSet.getOwned();
            List<IProperty> toDeleteProperties = new ArrayList<IProperty>();
            for (IProperty oldProperty : oldProperties) {
                // Detaching everything first lets addOwned below put properties back in the order
                // of the UI list, so a pure reorder is applied too.
                originalSet.removeOwned(oldProperty);
                toDeleteProperties.add(oldProperty);
            }
            for (Property property : propertySet.getProperties()) {
                IProperty realProperty = null;
                if (property.getOriginalProperty() != null) {
                    realProperty = property.getOriginalProperty();
                } else {
                    realProperty = session.getRequirementModel().createProperty();
                }

                if (!property.getName().equals(realProperty.getName())) {
                    realProperty.setName(property.getName());
                }

                PropertyType type = property.getType();

                // A type lookup is needed when the UI type is new, the property has no type yet,
                // or the linked type differs from the current one.
                if (type.getOriginalType() == null || realProperty.getType() == null || !type.getOriginalType().equals(realProperty.getType())) {
                    IPropertyType realType = null;
                    if (type.getOriginalType() == null) {
                        ObList<IPropertyType> realTypes = session.getRequirementModel().getPropertyTypes();
                        // No break: when several types share the name the last one wins, and when
                        // none does realType stays null and is passed to setType.
                        for (IPropertyType existingType : realTypes) {
                            if (type.getName().equals(existingType.getName())) {
                                realType = existingType;
                            }
                        }
                    } else {
                        realType = type.getOriginalType();
                    }
                    realProperty.setType(realType);
                }

                String value = property.getDefaultValue();
                // Calling equals on the UI value requires the default value to be non-null.
                if (!value.equals(realProperty.getDefaultValue())) {
                    realProperty.setDefaultValue(value);
                }

                if (!property.getDescription().equals(getDescriptionFor(realProperty))) {
                    setDescriptionFor(realProperty, property.getDescription(), session);
                }

                originalSet.addOwned(realProperty);
                // Reused properties come off the delete list; a newly created one was never on it,
                // so for it the remove does nothing.
                toDeleteProperties.remove(realProperty);
            }

            if (toDeleteProperties.size() != 0) {
                for (IProperty toDeleteProperty : toDeleteProperties) {
                    session.getRequirementModel().deleteElement(toDeleteProperty);
                }
            }

            if (!propertySet.getDescription().equals(getDescriptionFor(originalSet))) {
                setDescriptionFor(originalSet, propertySet.getDescription(), session);
            }
        }

    }

    /**
     * Literals are synced by position: shared indices are renamed where the names differ, extra
     * old literals are deleted and extra UI values are created. For example, UI values [A, B, C]
     * against literals [A, X] rename X to B and create C owned by the type.
     */
    private static void handleModifiedTypes(IModelingSession session, List<PropertyType> existingModifiedTypes) {
        for (PropertyType modifiedType : existingModifiedTypes) {
            IPropertyType realType = modifiedType.getOriginalType();

            if (!modifiedType.getName().equals(realType.getName())) {
                realType.setName(modifiedType.getName());
            }

            // Literal sync only happens when both sides are enumerated; otherwise only the name
            // and description are updated.
            if (modifiedType.isEnumerated() && (realType instanceof IEnumeratedPropertyType)) {

                IEnumeratedPropertyType enumOriginalType = (IEnumeratedPropertyType) realType;
                ObList<IPropertyEnumerationLitteral> originalValues = enumOriginalType.getLitteral();
                if (modifiedType.getEnumeratedValues().size() < originalValues.size()) {
                    int i;
                    for (i = 0; i < modifiedType.getEnumeratedValues().size(); i++) {
                        // Indices run only up to the UI count here, so each one is valid on both
                        // sides.
                        if (!modifiedType.getEnumeratedValues().get(i).equals(originalValues.get(i).getName())) {
                            originalValues.get(i).setName(modifiedType.getEnumeratedValues().get(i));
                        }
                    }
                    for (; i < originalValues.size(); i++) {
                        session.getRequirementModel().deleteElement(originalValues.get(i));
                    }

                } else if (modifiedType.getEnumeratedValues().size() == originalValues.size()) {
                    for (int i = 0; i < modifiedType.getEnumeratedValues().size(); i++) {
                        if (!modifiedType.getEnumeratedValues().get(i).equals(originalValues.get(i).getName())) {
                            originalValues.get(i).setName(modifiedType.getEnumeratedValues().get(i));
                        }
                    }
                } else if (modifiedType.getEnumeratedValues().size() > originalValues.size()) {
                    int i;
                    for (i = 0; i < originalValues.size(); i++) {
                        if (!modifiedType.getEnumeratedValues().get(i).equals(originalValues.get(i).getName())) {
                            originalValues.get(i).setName(modifiedType.getEnumeratedValues().get(i));
                        }
                    }
                    for (; i < modifiedType.getEnumeratedValues().size(); i++) {
                        IPropertyEnumerationLitteral litteral = session.getRequirementModel().createPropertyEnumerationLitteral();
                        litteral.setName(modifiedType.getEnumeratedValues().get(i));
                        litteral.setOwner(enumOriginalType);
                    }

                }
            }

            if (!modifiedType.getDescription().equals(getDescriptionFor(realType))) {
                setDescriptionFor(realType, modifiedType.getDescription(), session);
            }

        }

    }

    /**
     * Each new set is created and registered before its properties are created, and each property
     * is attached with setOwner.
     */
    private static void createNewSets(IModelingSession session, List<PropertySet> newSets) {
        for (PropertySet newSet : newSets) {
            IPropertySet realNewSet = session.getRequirementModel().createPropertySet();
            realNewSet.setName(newSet.getName());
            session.getRequirementModel().addPropertySet(realNewSet);

            for (Property property : newSet.getProperties()) {
                IProperty realProperty = session.getRequirementModel().createProperty();
                realProperty.setName(property.getName());
                realProperty.setOwner(realNewSet);
                ObList<IPropertyType> types = session.getRequirementModel().getPropertyTypes();
                // Uses the first type that is either the UI type's linked original or has the same
                // name; if none matches, setType is never called for this property.
                for (IPropertyType realType : types) {
                    PropertyType type = property.getType();
                    if (type.getOriginalType() != null && type.getOriginalType().equals(realType)) {
                        realProperty.setType(realType);
                        break;
                    } else if (type.getName().equals(realType.getName())) {
                        realProperty.setType(realType);
                        break;
                    }
                }

                realProperty.setDefaultValue(property.getDefaultValue());
                setDescriptionFor(realProperty, property.getDescription(), session);
            }

            setDescriptionFor(realNewSet, newSet.getDescription(), session);
        }
    }

    private static void deleteOldSets(IModelingSession session, List<IPropertySet> toDeleteSets) {
        for (IPropertySet oldSetToDelete : toDeleteSets) {
            session.getRequirementModel().deleteElement(oldSetToDelete);
        }
    }

    /**
     * Sorts each wanted set. No original link means the set is new. Otherwise its original is
     * taken off the delete list, and the set counts as modified on a rename, a different property
     * count, a mismatch at any index, or a description change. Properties are compared index by
     * index, so UI [p2, p1] against owned [p1, p2] fails the identity check at index 0 and counts
     * as a change. Any set left in toDeleteSets also makes the result true.
     */
    private static boolean checkSetsModifications(List<PropertySet> wantedSets,
            List<PropertySet> existingModifiedSets, List<PropertySet> newSets, List<IPropertySet> toDeleteSets) {
        boolean modified = false;
        for (PropertySet set : wantedSets) {
            IPropertySet originalSet = set.getOriginalSet();

            if (originalSet == null) {
                // This is a new set
                modified = true;
                newSets.add(set);
            } else {
                toDeleteSets.remove(originalSet);
                // A renamed set skips the property checks, since handleModifiedSets rewrites the
                // whole set anyway.
                if (!set.getName().equals(originalSet.getName())) {
                    // This set has a new Name
                    modified = true;
                    existingModifiedSets.add(set);
                } else {
                    // check for properties modification
                    ObList<IProperty> originalProperties = originalSet.getOwned();

                    // If it does not contain the same amount of property, it is modified
                    if (set.getProperties().size() == originalProperties.size()) {
                        for (int i = 0; i < originalProperties.size(); i++) {
                            Property property = set.getProperties().get(i);
                            IProperty originalProperty = originalProperties.get(i);
                            if (property.getOriginalProperty() == null || !property.getOriginalProperty().equals(originalProperty) || !property.getName()
                                    .equals(originalProperty.getName())) {
                                modified = true;
                                existingModifiedSets.add(set);
                                break;
                            }
                            // A UI type with no original link, i.e. one created in this dialog,
                            // always counts as a change.
                            if (property.getType().getOriginalType() == null || !property.getType().getOriginalType().equals(originalProperty.getType())) {
                                modified = true;
                                existingModifiedSets.add(set);
                                break;
                            }

                            if (!property.getDefaultValue().equals(originalProperty.getDefaultValue())) {
                                modified = true;
                                existingModifiedSets.add(set);
                                break;
                            }
                            if (!property.getDescription().equals(getDescriptionFor(originalProperty))) {
                                modified = true;
                                existingModifiedSets.add(set);
                                break;
                            }
                        }
                    } else {
                        modified = true;
                        existingModifiedSets.add(set);
                    }

                    if (!set.getDescription().equals(getDescriptionFor(originalSet))) {
                        modified = true;
                        existingModifiedSets.add(set);
                    }
                }

            }
        }
        if (toDeleteSets.size() != 0) {
            modified = true;
        }
        return modified;

    }

    /**
     * Sorts types the same way as sets. A null original means new. Otherwise the original is
     * removed from toDeleteTypes, and the type counts as modified on a rename, a differing
     * enumerated value count, any positional value mismatch, or a description change.
     */
    private static boolean checkTypesModifications(List<PropertyType> wantedTypes,
            List<PropertyType> existingModifiedTypes, List<PropertyType> newTypes, List<IPropertyType> toDeleteTypes) {
        boolean modified = false;
        for (PropertyType type : wantedTypes) {
            IPropertyType originalType = type.getOriginalType();

            if (originalType == null) {
                // This is a new type
                modified = true;
                newTypes.add(type);
            } else {
                toDeleteTypes.remove(originalType);
                if (!type.getName().equals(originalType.getName())) {
                    // This type has a new Name
                    modified = true;
                    existingModifiedTypes.add(type);
                } else {
                    // Non-enumerated types, or a kind mismatch between UI and original, skip the
                    // value comparison and are judged on description only.
                    if (type.isEnumerated() && (originalType instanceof IEnumeratedPropertyType)) {

                        IEnumeratedPropertyType enumOriginalType = (IEnumeratedPropertyType) originalType;
                        ObList<IPropertyEnumerationLitteral> originalValues = enumOriginalType.getLitteral();
                        if (type.getEnumeratedValues().size() == originalValues.size()) {
                            for (int i = 0; i < originalValues.size(); i++) {
                                if (!type.getEnumeratedValues().get(i).equals(originalValues.get(i).getName())) {
                                    modified = true;
                                    existingModifiedTypes.add(type);
                                    break;
                                }
                            }
                        } else {
                            modified = true;
                            existingModifiedTypes.add(type);
                        }
                    }

                    if (!type.getDescription().equals(getDescriptionFor(originalType))) {
                        modified = true;
                        existingModifiedTypes.add(type);
                    }
                }
            }
        }
        if (toDeleteTypes.size() != 0) {
            modified = true;
        }
        return modified;
    }

    /**
     * Enumerated UI types become enumerated property types with one literal per value, in UI
     * order; other types become plain property types. Each type is added to the requirement model
     * before its description note is written.
     */
    private static void createNewTypes(IModelingSession session, List<PropertyType> newTypes) {
        for (PropertyType newType : newTypes) {
            if (newType.isEnumerated()) {
                IEnumeratedPropertyType realNewType = session.getRequirementModel().createEnumeratedPropertyType();
                realNewType.setName(newType.getName());
                session.getRequirementModel().addPropertyType(realNewType);
                for (String value : newType.getEnumeratedValues()) {
                    IPropertyEnumerationLitteral litteral = session.getRequirementModel().createPropertyEnumerationLitteral();
                    litteral.setName(value);
                    litteral.setOwner(realNewType);
                }
                setDescriptionFor(realNewType, newType.getDescription(), session);

            } else {
                IPropertyType realNewType = session.getRequirementModel().createPropertyType();
                realNewType.setName(newType.getName());
                session.getRequirementModel().addPropertyType(realNewType);
                setDescriptionFor(realNewType, newType.getDescription(), session);

            }
        }
    }

    /**
     * Runs first inside the transaction, before any set change.
     */
    private static void deleteOldTypes(IModelingSession session, List<IPropertyType> toDeleteTypes) {

        for (IPropertyType oldTypeToDelete : toDeleteTypes) {
            session.getRequirementModel().deleteElement(oldTypeToDelete);
        }
    }

    /**
     * Returns the content of the first note whose note type is named "description", or the empty
     * string. An element with no such note therefore matches an empty UI description, and no note
     * is created for it.
     */
    private static String getDescriptionFor(IModelElement element) {
        String result = "";
        ObList<INote> notes = element.getDescriptor();
        for (INote note : notes) {
            INoteType noteType = note.getModel();
            if (noteType != null) {
                // Notes without a note type are skipped.
                if (noteType.getName().equals("description")) {
                    result = note.getContent();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Updates the first "description" note in place or, if none exists, asks the model to create
     * one; if that note type cannot be found, the exception is only printed.
     */
    private static void setDescriptionFor(IModelElement element, String description, IModelingSession session) {
        INote descriptionNote = null;
        ObList<INote> notes = element.getDescriptor();
        for (INote note : notes) {
            INoteType noteType = note.getModel();
            if (noteType != null) {
                if (noteType.getName().equals("description")) {
                    descriptionNote = note;
                    break;
                }
            }
        }
        if (descriptionNote != null) {
            descriptionNote.setContent(description);
        } else {
            try {
                session.getModel().createNote("description", element, description);
            } catch (NoteTypeNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
