/*
 * Writes the Java source of a CompositionOwnerVisitor class, built from the metamodel found in the
 * current Modelio model. The constructor opens CompositionOwnerVisitor.java in the given
 * directory. generate then prints the package and imports, the outer class with its cache-backed
 * getCompositionOwner, and an inner visitor with one visit method per metaclass, and finally
 * flushes and closes the file. All output goes through one printer, so the order of the generate
 * calls is the order of the emitted text. Metaclasses and their composition parts come from the
 * model through selectVisitEntryPoint and the two association-end filters.
 */
package com.garvato.templateeditor.utils.modelio.visitors.generator;

import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IFeature;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.model.uml.statik.ObAggregationKindEnum;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.api.utils.IObListFilter;
import com.garvato.modelio.api.utils.NameFilter;
import com.garvato.modelio.api.utils.ObList;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CompositionOwnerObjingVisitorGen {

    private BufferedWriter buffer = null;
    private File file = null;
    private PrintWriter printer = null;

    public CompositionOwnerObjingVisitorGen(String path) {
        // If the directory is missing or cannot be written, createBuffer logs the IOException and
        // both buffer and printer stay null.
        this.file = this.createFile(path + "/CompositionOwnerVisitor.java");
        this.buffer = this.createBuffer(this.file);
        this.printer = this.createPrinter(this.buffer);
    }

    private void closeFile() {
        // Closing the PrintWriter also closes the wrapped BufferedWriter and FileWriter, and the
        // flush pushes the buffered text to disk first.
        this.printer.flush();
        this.printer.close();
    }

    private BufferedWriter createBuffer(File theFile) {
        BufferedWriter buff = null;
        try {
            // On failure the exception is only logged at debug level and null is returned, so
            // createPrinter then returns null as well.
            buff = new BufferedWriter(new FileWriter(theFile));
        } catch (IOException e) {
            DocumentPublisherLogger.getInstance().debug(e);
        }
        return buff;
    }

    private File createFile(String path) {
        return new File(path);

    }

    private PrintWriter createPrinter(BufferedWriter theBuffer) {
        PrintWriter printWriter = null;
        if (theBuffer != null) {
            printWriter = new PrintWriter(theBuffer);
        }
        return printWriter;
    }

    /**
     * Meant to run once: closeFile closes the printer, so a second call writes nothing more to the
     * file.
     */
    public void generate() {
        this.generateImports();
        this.generateClassCode();
        this.closeFile();
    }

    private void generateClassClosure() {
        this.printer.println("}");
    }

    private void generateClassCode() {
        // Printed as the javadoc of the generated outer class.
        String docText = "/**\r\n" + 
                "* This class is used to get the composition owner of a given model element.\r\n" + 
                "Call the \"getCompositionOwner()\" method to retrieve the Parent.\r\n" + 
                "An element may have several" + " different types of owners, defined by composition links at meta-level." + " These relations are exclusive: only one of them returns the owner element.\r\n"
                + "*/";
        this.generateJavadoc(docText);
        // Order matters: the header opens the class brace, members and methods follow, and the
        // inner class is nested before generateClassClosure prints the final brace.
        this.generateClassHeader();
        this.generateMemberAttributes();
        this.generateConstructor();
        this.generatePublicMethods();

        this.generateInnerClassCode();

        this.generateClassClosure();
    }

    private void generateClassHeader() {
        this.printer.print("public class CompositionOwnerVisitor");
        this.printer.println("{");
    }

    private void generateConstructor() {
        this.printer.print("public CompositionOwnerVisitor()");
        this.printer.println("{");
        // The generated constructor creates the owner cache and the inner selector that
        // getCompositionOwner relies on.
        this.printer.println("this.ownershipMap = new HashMap<IElement, IElement>();");
        this.printer.println("this.selector = new CompositionOwnerSelector();");
        this.printer.println("}");
        this.printer.println();
    }

    private void generateImports() {
        this.printer.println("package com.garvato.templateeditor.utils.modelio.visitors;\r\n");

        this.printer.println("import java.util.HashMap;");
        this.printer.println("import com.garvato.modelio.api.utils.DefaultMetamodelVisitor;");
        this.printer.println("import com.garvato.modelio.api.*;");
        this.printer.println("import com.garvato.modelio.api.model.analyst.*;");
        this.printer.println("import com.garvato.modelio.api.model.bpmn.*;");
        this.printer.println("import com.garvato.modelio.api.model.diagrams.*;");
        this.printer.println("import com.garvato.modelio.api.model.extension.*;");
        this.printer.println("import com.garvato.modelio.api.model.uml.behavior.activity.*;");
        this.printer.println("import com.garvato.modelio.api.model.uml.behavior.communication.*;");
        this.printer.println("import com.garvato.modelio.api.model.uml.behavior.interaction.*;");
        this.printer.println("import com.garvato.modelio.api.model.uml.behavior.state.*;");
        this.printer.println("import com.garvato.modelio.api.model.uml.behavior.common.*;");
        this.printer.println("import com.garvato.modelio.api.model.uml.information.*;");
        this.printer.println("import com.garvato.modelio.api.model.uml.statik.*;");
        this.printer.println("import com.garvato.modelio.api.model.uml.usecase.*;");
        this.printer.println("import com.garvato.modelio.api.model.uml.infrastructure.*;");

    }

    private void generateInnerClassClosure() {
        this.printer.println("}");
    }

    private void generateInnerClassCode() {
        String docText = "/**\r\n" + "* This class extends DefaultMetamodelVisitor and visits the composition links defined at meta-level.\r\n" + "The class is inner and private, "
                + "encapsulated to mask the \"visit\" methods to the user of the CompositionOwnerVisitor class.\r\n" + "The user will not see this class.\r\n" + "*/";
        this.generateJavadoc(docText);
        this.generateInnerClassHeader();
        this.generateInnerMemberAttributes();
        this.generateInnerConstructor();
        // This javadoc lands above launchVisit, which generateInnerPublicMethods prints next.
        docText = "/**\r\n" + "* * Launches the visit of the composition relations.\r\n" + "*/";
        this.generateJavadoc(docText);
        this.generateInnerPublicMethods();
        this.generateInnerRedefinedMethods();
        this.generateInnerClassClosure();
    }

    private void generateInnerClassHeader() {
        this.printer.print("protected class CompositionOwnerSelector ");
        this.printer.print("extends DefaultMetamodelVisitor");
        this.printer.println("{");
    }

    private void generateInnerConstructor() {

    }

    private void generateInnerMemberAttributes() {

    }

    private void generateInnerPublicMethods() {
        this.printer.print("public void launchVisit(");
        this.printer.print("IElement theChild)");
        this.printer.println("{");
        this.printer.println("theChild.accept(this);");
        this.printer.println("}");
    }

    private void generateInnerRedefinedMethods() {
        // make sure the entry point is non null
        final IPackage metamodelRoot = this.selectVisitEntryPoint();
        if (metamodelRoot != null) {
            // Select metamodel packages
            List<IPackage> metamodelPkgs = this.getAllSubPackages(metamodelRoot);
            for (IPackage metamodelPkg : metamodelPkgs) {

                // generate code of the methods for all metaclasses contained in the metamodel
                for (IModelTree metaclass : metamodelPkg.getOwnedElement(IClass.class).select(new IObListFilter() {

                    public boolean select(IElement mc) {
                        // Metaclasses named Item, Object or PointOfView are left out and get no
                        // generated visit method.
                        return (!(((IClass) mc).getName().equals("Item") || ((IClass) mc).getName().equals("Object") || ((IClass) mc).getName().equals("PointOfView")));
                    }
                })) {
                    this.visitMetaclass((IClass) metaclass);
                }
            }
        } else {
            DocumentPublisherLogger.getInstance().error("Metamodel package not found.");
        }
    }

    /**
     * Calculates recursively the list of all sub packages of a given package
     * 
     * @param root
     *            the package to process
     * @return the list of subpackages.
     */
    private List<IPackage> getAllSubPackages(IPackage root) {
        // Preorder depth first: each package is followed by its own subpackages before its next
        // sibling, e.g. a root holding A (which holds A1) and B gives [A, A1, B].
        List<IPackage> result = new ArrayList<IPackage>();
        // get children
        for (IModelTree pkg : root.getOwnedElement(IPackage.class)) {
            // save child
            result.add((IPackage) pkg);
            // process sub package list saved in the result list
            result.addAll(this.getAllSubPackages((IPackage) pkg));
        }
        return result;
    }

    private void generateJavadoc(String docText) {
        this.printer.println(docText);
    }

    private void generateMemberAttributes() {
        String docText = "/**\r\n" + "* Represents the composition owner that will be returned.\r\n" + "*/";
        this.generateJavadoc(docText);
        // Package-private field that the inner selector writes through
        // CompositionOwnerVisitor.this.theParent; getCompositionOwner resets it from the cache
        // before each visit.
        this.printer.println(" IElement theParent;\r\n");
        docText = "/**\r\n" + "* HashMap that relates an element (key) and its composition owner (value).\r\n" + "*/";
        this.generateJavadoc(docText);
        this.printer.println("private HashMap<IElement, IElement> ownershipMap;\r\n");
        docText = "/**\r\n" + "* Visitor that will navigate relations of composition to retrieve the owner.\r\n" + "*/";
        this.generateJavadoc(docText);
        this.printer.println("private CompositionOwnerSelector selector;\r\n");
        this.printer.println();
    }

    private void generateMethodClosure() {
        this.printer.println("}");
        this.printer.println();
    }

    private void generateMethodComposition(IClass metaclass) {
        // Select parts used for composition
        for (IFeature part : metaclass.getPart(IAssociationEnd.class).select(new OppositeAssociationEndIsComposition()).select(new EndNotConnectedToMetaclass_Project())) {
            this.generateMethodTestResultIsNull();
            this.printer.print("CompositionOwnerVisitor.this.theParent = child.get");
            this.printer.print(part.getName());
            this.printer.println("();");
            this.printer.println();
        }
    }

    private void generateMethodHeader(String metaclassName) {
        String docText = "/**\r\n" + "* Visits composition relations for \"" + metaclassName + "\" elements and its super classes." + "\r\n*/";
        this.generateJavadoc(docText);
        this.printer.println("@Override");
        this.printer.print("public Object visit");
        this.printer.print(metaclassName);
        this.printer.print("(");
        this.printer.print("I");
        this.printer.print(metaclassName);
        this.printer.print(" child)");
        this.printer.println("{");
    }

    private void generateMethodReturnValue() {
        this.printer.println("return null;");
    }

    private void generateMethodSuperCall(String metaclassName) {
        // The super call gets the same null guard, so super-class visits run only while no owner
        // has been found.
        this.generateMethodTestResultIsNull();
        this.printer.print("super.visit");
        this.printer.print(metaclassName);
        this.printer.print("(child);");
        this.printer.println();
    }

    private void generateMethodTestResultIsNull() {
        this.printer.println("if (CompositionOwnerVisitor.this.theParent == null)");
    }

    private void generatePublicMethods() {
        String docText = "/**\r\n" + "* Returns the composition owner of the given element.\r\n" + "@param theChild The element from which we will get the owner.\r\n" + "@return the composition owner of the element given as parameter.\r\n" + "*/";
        this.generateJavadoc(docText);
        this.printer.print("public IElement getCompositionOwner(");
        this.printer.print("IElement theChild)");
        this.printer.println("{");
        // The generated lookup tries the cache first; on a miss the selector visits theChild and
        // the result, possibly null, is stored. A stored null still reads as a miss next time, so
        // elements without an owner are visited again on every call.
        this.printer.println("this.theParent = ownershipMap.get(theChild);");
        this.printer.println("if (this.theParent == null) {");
        this.printer.println("this.selector.launchVisit(theChild);");
        this.printer.println("this.ownershipMap.put(theChild, this.theParent);");
        this.printer.println("}");
        this.printer.println("return this.theParent;");
        this.printer.println("}");
        this.printer.println();
    }

    /**
     * @return the metamodel root package
     */
    private IPackage selectVisitEntryPoint() {
        // model root
        final IPackage root = Modelio.getInstance().getModelingSession().getModel().getRoot();
        // search for Metamodel elements package
        final Iterator iterator = root.getOwnedElement(IPackage.class).select(new NameFilter("Modelio Metamodel")).iterator();
        IPackage metamodelPackage = null;
        if (iterator.hasNext()) {
            metamodelPackage = (IPackage) iterator.next();
        } else {
            return null;
        }
        return metamodelPackage;
    }

    /**
     * Each metaclass yields one complete method: header, guarded part assignments, guarded super
     * call, return null and closing brace.
     */
    private void visitMetaclass(IClass metaclass) {
        String metaclassName = metaclass.getName();
        this.generateMethodHeader(metaclassName);
        this.generateMethodComposition(metaclass);
        this.generateMethodSuperCall(metaclassName);
        this.generateMethodReturnValue();
        this.generateMethodClosure();
    }

    /****************************
     * FILTER CLASSES ON ASSOCIATION ENDS
     *****************************/
    class EndNotConnectedToMetaclass_Project implements IObListFilter {
        @Override
        public boolean select(IElement assocEnd) {
            if (assocEnd instanceof IAssociationEnd) {
                IAssociationEnd end = (IAssociationEnd) assocEnd;
                ObList<IAssociationEnd> oppositeEnds = end.getOppositeEnds();
                // Ends with zero or several opposite ends are rejected; otherwise the end is kept
                // unless its opposite end's owner is named Project.
                if (oppositeEnds.size() == 1) {
                    IAssociationEnd oppositeEnd = oppositeEnds.get(0);
                    return !("Project".equals(oppositeEnd.getOwner().getName()));
                }
            }
            return false;
        }
    }

    class OppositeAssociationEndIsComposition implements IObListFilter {
        @Override
        public boolean select(IElement assocEnd) {
            if (assocEnd instanceof IAssociationEnd) {
                IAssociationEnd end = (IAssociationEnd) assocEnd;
                ObList<IAssociationEnd> oppositeEnds = end.getOppositeEnds();
                if (oppositeEnds.size() == 1) {
                    IAssociationEnd oppositeEnd = oppositeEnds.get(0);
                    // True only for exactly one opposite end whose aggregation kind is
                    // composition; any other count or kind is rejected.
                    return oppositeEnd.getAggregation() == ObAggregationKindEnum.KIND_IS_COMPOSITION;
                }
            }
            return false;
        }
    }
}
