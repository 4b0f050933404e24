/*
 * Edits the dialog's in-memory Model, meaning its types with literal lists, its sets with
 * properties and the KTable models over them, and checks what Controller.applyModelToProject
 * writes to the sample project, whose only type at the start is Text. create adds two types, two
 * sets and three properties and applies them. Later tests then build a fresh Model from the
 * project, change it, apply it and compare the listing from contents. A model handler counts
 * change events, so the first test can check that one apply raises one event.
 */
package com.garvato.analystadministrator.impl.commands.mainCommandUi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.Property;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.PropertySet;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.modelProxy.PropertyType;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.propertySets.PropertySetsModel;
import com.garvato.analystadministrator.impl.commands.mainCommandUi.propertyTypes.PropertyTypesModel;
import com.garvato.modelio.api.model.IAnalystModel;
import com.garvato.modelio.api.model.analyst.IEnumeratedPropertyType;
import com.garvato.modelio.api.model.analyst.IProperty;
import com.garvato.modelio.api.model.analyst.IPropertySet;
import com.garvato.modelio.api.model.analyst.IPropertyType;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.host.Host;

import de.kupzog.ktable.KTableModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Edits made through the dialog's tab models, applied to the sample project by the Controller. */
class ControllerTest {

    /**
     * Counted by the model handler; starts at zero in each test, since JUnit creates a new
     * instance per test.
     */
    private int changeEvents;

    @BeforeEach
    void loadSampleProject() throws Exception {
        Host.reset();
        Host.load(new File("../samples/analyst.xml"));
        Host.session().addModelHandler((session, event) -> changeEvents++);
    }

    @Test
    void createdTypesLiteralsSetsAndPropertiesAreAppliedInOneTransaction() {
        create();
        // A single change event for every type, literal, set and property created shows that the
        // apply ran as one transaction.
        assertEquals(1, changeEvents);
        // A description follows the name after a space; Comment's default is "none", Checked's is
        // Boolean TRUE shown as "true", and Level's is the literal Low.
        assertEquals(List.of("Text", "Boolean", "Priority[High, Low] How urgent",
                "Quality Quality attributes", "  Comment:Text=none", "  Checked:Boolean=true", "  Level:Priority=Low",
                "Cost"), contents());
    }

    @Test
    void setsPropertiesAndTypesAreRenamedAndRetyped() {
        create();
        Model model = new Model(Host.session().getRequirementModel());
        // Index 2 is Priority, after Text and Boolean in the project's type order.
        model.getPropertyTypeModel().getTypes().get(2).setName("Urgency");
        PropertySet quality = model.getPropertySetModel().getPropertySets().get(0);
        quality.setName("Qualities");
        // In a set's property table, setContentAt takes column then row: column 0 holds names, 1
        // types and 2 defaults, and property n sits in row n+1, so this renames Comment and
        // retypes Checked.
        KTableModel properties = model.getPropertySetModel().getKTableModelForPropertySet(quality);
        properties.setContentAt(0, 1, "Remark");
        // Checked keeps its default "true" after being retyped to Text.
        properties.setContentAt(1, 2, "Text");
        quality.getProperties().get(0).setDescription("Free text");
        Controller.applyModelToProject(Host.session(), model);
        assertEquals(List.of("Text", "Boolean", "Urgency[High, Low] How urgent",
                "Qualities Quality attributes", "  Remark:Text=none Free text", "  Checked:Text=true", "  Level:Urgency=Low",
                "Cost"), contents());
    }

    @Test
    void literalsAreAddedRenamedAndDeletedAndARenameFollowsIntoDefaultValues() {
        create();
        Model model = new Model(Host.session().getRequirementModel());
        PropertyType priority = model.getPropertyTypeModel().getTypes().get(2);
        // In the literal table, column 0 holds names and row 2 is the second literal, so Low is
        // renamed here.
        KTableModel literals = model.getPropertyTypeModel().getKTableModelFor(priority);
        // The rename carries into Level's default value, which reads Lowest in the result.
        literals.setContentAt(0, 2, "Lowest");
        // The literal names are edited as a plain list: High is deleted and Medium is created at
        // the end.
        priority.getEnumeratedValues().remove("High");
        priority.getEnumeratedValues().add("Medium");
        Controller.applyModelToProject(Host.session(), model);
        assertEquals(List.of("Text", "Boolean", "Priority[Lowest, Medium] How urgent",
                "Quality Quality attributes", "  Comment:Text=none", "  Checked:Boolean=true", "  Level:Priority=Lowest",
                "Cost"), contents());
    }

    @Test
    void deletedSetsPropertiesAndTypesAreDeleted() {
        create();
        Model model = new Model(Host.session().getRequirementModel());
        PropertyTypesModel types = model.getPropertyTypeModel();
        types.removeType(types.getTypes().get(2));
        PropertySetsModel sets = model.getPropertySetModel();
        // Level is not removed directly, yet the expected result lacks it, along with its type
        // Priority.
        sets.getPropertySets().get(0).getProperties().remove(0);
        sets.removeSet(sets.getPropertySets().get(1));
        Controller.applyModelToProject(Host.session(), model);
        assertEquals(List.of("Text", "Boolean", "Quality Quality attributes", "  Checked:Boolean=true"), contents());
    }

    @Test
    void aNewEnumeratedTypeNamedAsARenamedOneWasKeepsItsOwnLiteralTable() {
        create();
        Model model = new Model(Host.session().getRequirementModel());
        PropertyTypesModel types = model.getPropertyTypeModel();
        PropertyType priority = types.getTypes().get(2);
        priority.setName("Urgency");
        // The new enumerated type takes the old name while the original becomes Urgency; Top lands
        // on the original's literals and Red on the new type's, so the two tables are kept apart
        // even though the names match.
        PropertyType added = new PropertyType("Priority", true);
        types.addType(added);
        added.getEnumeratedValues().add("Red");
        types.getKTableModelFor(priority).setContentAt(0, 1, "Top");
        Controller.applyModelToProject(Host.session(), model);
        // Only the first four lines, the types, are compared.
        assertEquals(List.of("Text", "Boolean", "Urgency[Top, Low] How urgent", "Priority[Red]"), contents().subList(0, 4));
    }

    @Test
    void aPropertyWithoutTypeTakesTheFirstType() {
        IAnalystModel project = Host.session().getRequirementModel();
        IPropertySet set = project.createPropertySet();
        set.setName("Quality");
        project.addPropertySet(set);
        IProperty property = project.createProperty();
        property.setName("Comment");
        set.addOwned(property);
        // The Model is read from the project as it stands, with the untyped property; after the
        // apply the property's type is Text, the first type, and its default is empty.
        Controller.applyModelToProject(Host.session(), new Model(project));
        assertEquals(List.of("Text", "Quality", "  Comment:Text="), contents());
    }

    /** Creates in the dialog's models what the sets and types tabs create, and applies it. */
    private void create() {
        Model model = new Model(Host.session().getRequirementModel());
        PropertyTypesModel types = model.getPropertyTypeModel();
        types.addType(new PropertyType("Boolean", false));
        PropertyType priority = new PropertyType("Priority", true);
        types.addType(priority);
        priority.getEnumeratedValues().addAll(List.of("High", "Low"));
        priority.setDescription("How urgent");
        PropertySet quality = new PropertySet("Quality");
        quality.setDescription("Quality attributes");
        model.getPropertySetModel().addSet(quality);
        model.getPropertySetModel().addSet(new PropertySet("Cost"));
        for (String name : List.of("Comment", "Checked", "Level")) {
            quality.getProperties().add(new Property(name, types.getTypes()));
        }
        KTableModel properties = model.getPropertySetModel().getKTableModelForPropertySet(quality);
        // Column 2 holds defaults and column 1 types, and each property's row is its index plus
        // one: Comment's default, Checked's type and default, then Level's type and default.
        properties.setContentAt(2, 1, "none");
        properties.setContentAt(1, 2, "Boolean");
        properties.setContentAt(2, 2, Boolean.TRUE);
        properties.setContentAt(1, 3, "Priority");
        properties.setContentAt(2, 3, "Low");
        Controller.applyModelToProject(Host.session(), model);
    }

    /** The project's types with their literals, then its sets with their properties, and their descriptions. */
    private static List<String> contents() {
        List<String> result = new ArrayList<String>();
        IAnalystModel model = Host.session().getRequirementModel();
        for (IPropertyType type : model.getPropertyTypes()) {
            result.add(type.getName() + (type instanceof IEnumeratedPropertyType e
                    ? e.getLitteral().stream().map(IModelElement::getName).toList() : "") + description(type));
        }
        for (IPropertySet set : model.getPropertySets()) {
            result.add(set.getName() + description(set));
            for (IProperty p : set.getOwned()) {
                // Each property is listed as "  name:type=default", followed by its description
                // when it has one.
                result.add("  " + p.getName() + ":" + p.getType().getName() + "=" + p.getDefaultValue() + description(p));
            }
        }
        return result;
    }

    private static String description(IModelElement element) {
        String description = element.getNoteContent("description");
        // A null or empty description note adds nothing; otherwise a space and the text are added.
        return description == null || description.isEmpty() ? "" : " " + description;
    }
}
