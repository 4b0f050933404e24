/*
 * Checks that each filter picks exactly the expected elements from all model elements of the
 * session. List equality also compares order. The test creates a view, a viewpoint and a conform
 * dependency between them in one committed transaction, then expects each of those filters to
 * return just the new element.
 */
package com.garvato.modelio.sysml;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.garvato.modelio.api.model.uml.infrastructure.IDependency;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.utils.ObList;
import com.garvato.modelio.sysml.filters.BlockFilter;
import com.garvato.modelio.sysml.filters.ConformFilter;
import com.garvato.modelio.sysml.filters.ConstraintBlockFilter;
import com.garvato.modelio.sysml.filters.ViewFilter;
import com.garvato.modelio.sysml.filters.ViewpointFilter;
import com.garvato.modelio.sysml.utils.SysMLFactory;

import java.util.List;

import org.junit.jupiter.api.Test;

class FiltersTest extends SysMLTestBase {

    @Test
    void filtersSelectWhatTheirNamesSay() throws Exception {
        IPackage vehicle = element("vehicle");
        // The lambda cannot assign locals, so the created elements are passed out through this
        // array.
        Object[] made = new Object[3];
        commit(() -> {
            made[0] = SysMLFactory.createAndAddView(vehicle);
            made[1] = SysMLFactory.createAndAddViewpoint(vehicle);
            made[2] = SysMLFactory.createAndAddConformDependency((IPackage) made[0], (IClass) made[1]);
        });
        ObList<IModelElement> all = session.findByClass(IModelElement.class);
        // Expects "car" before "wheel" in the order findByClass yields them, and no other block in
        // the sample project.
        assertEquals(List.of(element("car"), element("wheel")), all.select(new BlockFilter()));
        assertEquals(List.of(element("braking")), all.select(new ConstraintBlockFilter()));
        assertEquals(List.of(made[0]), all.select(new ViewFilter()));
        assertEquals(List.of(made[1]), all.select(new ViewpointFilter()));
        assertEquals(List.of((IDependency) made[2]), all.select(new ConformFilter()));
    }
}
