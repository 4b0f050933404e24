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

/**
 * Generates a class that can retrieve any type of element in Modelio.
 */
public class ElementFinderVisitorGen {
    private static final String NEWLINE = System.getProperty("line.separator"); //$NON-NLS-1$
    private BufferedWriter buffer = null;
    private File file = null;
    private PrintWriter printer = null;

    /**
     * Constructor.
     * 
     * @param path The path to the directory where the class will be generated, without the final "/".
     */
    public ElementFinderVisitorGen(String path){
        // The path must come without a trailing separator, since "/ElementFinderVisitor.java" is
        // appended; "gen" becomes "gen/ElementFinderVisitor.java".
        this.file = this.createFile(path+"/ElementFinderVisitor.java"); //$NON-NLS-1$
        this.buffer = this.createBuffer(this.file);
        this.printer = createPrinter(this.buffer);
    }

    /**
     * Helper method to close the output stream to the disk. This closes the file being created.
     */
    private void closeFile() {
        this.printer.flush();
        this.printer.close();
    }

    /**
     * Helper method. Creates a buffered stream for the given file.
     * 
     * @param theFile The file to output to.
     * @return Returns a buffered writer.
     */
    private BufferedWriter createBuffer(File theFile) {
        BufferedWriter buff = null;

        try {
            // A failure to open the file is only logged, and null is returned; createPrinter then
            // yields a null printer, so any later generate call fails on first use.
            buff = new BufferedWriter(new FileWriter(theFile));

        } catch (IOException e) {
            DocumentPublisherLogger.getInstance().debug(e);
        }

        return buff;
    }

    /**
     * Helper method. Create a file that can be used by the printer to write data.
     * 
     * @param name The name and path of the file to be created.
     * @return Returns the file that is created using the path and file name.
     */
    private File createFile(String name){
        return new File(name);
    }

    /**
     * Helper method. Creates a print writer from a buffered writer. The print writer will format and output
     * the text to the disk.
     * 
     * @param theBuffer The buffer to print to.
     * @return Returns the new print writer used to format the text before sending it to the disk.
     */
    private PrintWriter createPrinter(BufferedWriter theBuffer){
        PrintWriter print = null;

        // Without a buffer no printer is built, leaving the field null.
        if (theBuffer != null) {
            print = new PrintWriter(theBuffer);
        }

        return print;
    }

    /**
     * Starts the code generation process. 
     */
    public void generate(){
        this.generateImports();
        this.generateClassCode();
        // Closing must come last because the printer wraps a buffered writer; without the flush
        // and close, the tail of the generated class may never reach the disk.
        this.closeFile();
    }

    /**
     * Helper method. Generates the code to close the class.
     */
    private void generateClassClosure(){
        this.printer.println("}"); //$NON-NLS-1$
    }

    /**
     * Helper method. Generates all of the classes code.
     */
    private void generateClassCode(){
        String docText = "/**" + NEWLINE + //$NON-NLS-1$
            "* " + "This class is used to get the composition children of a given model element." + NEWLINE + //$NON-NLS-1$ //$NON-NLS-2$
            "Call the \"getCompositionChildren()\" method to retrieve the Children." + NEWLINE + //$NON-NLS-1$
            "An element may have several different types of children, defined by composition links at meta-level. " + //$NON-NLS-1$
            "These relations are exclusive: only one of them returns the children elements." + NEWLINE + //$NON-NLS-1$
            "*/"; //$NON-NLS-1$
        this.generateJavadoc(docText);
        this.generateClassHeader();
        this.generateMemberAttributes();
        this.generateConstructor();
        this.generatePublicMethods();
        // The inner class is printed before the outer closing brace so it ends up nested inside
        // ElementFinderVisitor, which lets its methods reach ElementFinderVisitor.this.children.
        this.generateInnerClassCode();        
        this.generateClassClosure();
    }

    /**
     * Helper method. Generates the code for the class header.
     */
    private void generateClassHeader(){
        this.printer.print("public class ElementFinderVisitor");
        this.printer.println("{"); //$NON-NLS-1$
    }

    private void generateConstructor() {
        this.printer.print("public ElementFinderVisitor()");
        this.printer.println("{");
        // The generated constructor creates the selector, so an instance is usable at once;
        // getChildren with a filter still must run first, since add dereferences the filter field.
        this.printer.println("this.children = new ArrayList<Object>();");
        this.printer.println("this.selector = new CompositionOwnerSelector();");
        this.printer.println("}");
        this.printer.println();
    }

    private void generateImports() {
        this.printer.println("package com.garvato.templateeditor.utils.modelio.visitors;"
                + NEWLINE);
        this.printer.println("import java.util.ArrayList;");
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
        String docText = "/**" + NEWLINE + //$NON-NLS-1$
            "* " + "This class extends DefaultMetamodelVisitor and visits the composition links defined at meta-level." + NEWLINE + //$NON-NLS-1$ //$NON-NLS-2$
            "The class is inner and private, encapsulated to mask the \"visit\" methods " +  //$NON-NLS-1$
            "to the user of the CompositionOwnerVisitor class." + NEWLINE + //$NON-NLS-1$
            "The user will not see this class." + NEWLINE +  //$NON-NLS-1$
            "*/"; //$NON-NLS-1$
        this.generateJavadoc(docText);
        this.generateInnerClassHeader();
        this.generateInnerMemberAttributes();
        this.generateInnerConstructor();
        docText = "/**" + NEWLINE +  //$NON-NLS-1$
            "* " + "Launches the visit of the composition relations." + NEWLINE +  //$NON-NLS-1$ //$NON-NLS-2$
            "*/"; //$NON-NLS-1$
        this.generateJavadoc(docText);
        this.generateInnerPublicMethods();
        // Every visit method is emitted here, after launchVisit, so they all belong to the inner
        // selector class.
        this.generateInnerRedefinedMethods();
        this.generateInnerClassClosure();        
    }

    private void generateInnerClassHeader(){
        this.printer.print("protected class CompositionOwnerSelector ");
        this.printer.print("extends DefaultMetamodelVisitor");
        this.printer.println("{"); //$NON-NLS-1$
    }

    private void generateInnerConstructor() {

    }

    private void generateInnerMemberAttributes(){

    }

    private void generateInnerPublicMethods(){
        this.printer.print("public void launchVisit(");
        this.printer.print("IElement theChild)");
        this.printer.println("{");
        this.printer.println("theChild.accept(this);");
        this.printer.println("}");
    }

    private void generateInnerRedefinedMethods(){
        // make sure that the "Modelio Metamodel" package exists.                       
        IPackage metamodelRoot = this.selectVisitEntryPoint();
        
        if(metamodelRoot != null){
            // Packages are collected depth-first, parent before its own descendants, so generated
            // methods follow that order; the root package itself is not included, only its
            // descendants.
            List<IPackage> metamodelPkgs = this.getAllSubPackages(metamodelRoot);

            for(IPackage metamodelPkg : metamodelPkgs){
                for(IModelTree metaclass : metamodelPkg.getOwnedElement(IClass.class).select(new IObListFilter() {
                    public boolean select(IElement mc) {
                        // These three metaclasses get no visit method; every other class in the
                        // metamodel packages gets one override named after it.
                        if(((IClass)mc).getName().equals("Item") //$NON-NLS-1$
                        || ((IClass)mc).getName().equals("Object") //$NON-NLS-1$
                        || ((IClass)mc).getName().equals("PointOfView")){ //$NON-NLS-1$
                            return false;
                        }
                        return true;
                    }})){
                    this.visitMetaclass((IClass) metaclass);
                }
            }
        }
        else {
            DocumentPublisherLogger.getInstance().error("Metamodel package not found."); //$NON-NLS-1$
        }
    }

    private List<IPackage> getAllSubPackages(final IPackage root) {
        List<IPackage> ret = new ArrayList<IPackage>();

        for(IModelTree pkg : root.getOwnedElement(IPackage.class)){
            ret.add((IPackage)pkg);
            ret.addAll(this.getAllSubPackages((IPackage)pkg));
        }
        return ret;
    }

    private void generateJavadoc(String docText){
        this.printer.println(docText);
    }

    private void generateMemberAttributes() {
        String docText = "/**" + NEWLINE + //$NON-NLS-1$
        "* " + "Represents the composition children that will be returned." + //$NON-NLS-1$ //$NON-NLS-2$
        NEWLINE + "*/"; //$NON-NLS-1$
    this.generateJavadoc(docText);
    this.printer.println("protected ArrayList<Object> children;" + NEWLINE); //$NON-NLS-1$
    this.printer.println("private Class<? extends IElement> filter;");    
    docText = "/**" + NEWLINE + //$NON-NLS-1$
    "* " + "Visitor that will navigate relations of composition to retrieve the children." +  //$NON-NLS-1$ //$NON-NLS-2$
    NEWLINE + "*/";     //$NON-NLS-1$
    this.generateJavadoc(docText);
    this.printer.println("private CompositionOwnerSelector selector;" + NEWLINE);
    this.printer.println();
}

    /**
     * Generates the code to close the method.
     */
    private void generateMethodClosure(){
        this.printer.println("}"); //$NON-NLS-1$
        this.printer.println();
    }

    /**
     * Helper method. Generates, inside the visit method, the code that collects the children reached
     * through each composition relation of the metaclass.
     * 
     * @param metaclass The metaclass to visit.
     */
    private void generateMethodComposition(IClass metaclass) {
        // Only association ends aggregated as composition are considered; the generated accessor
        // name is "get" plus the end name, so an end named "OwnedElement" yields
        // child.getOwnedElement().
        for(IFeature part : metaclass.getPart(IAssociationEnd.class).select(new IsComposition())){
            // A maximum multiplicity of exactly "1" means a single-valued getter; the generated
            // code adds that one value, when set, and recurses into it. Any other text, such as "*" or
            // "0..1", takes the collection branch below.
            if(((IAssociationEnd)part).getMultiplicityMax().equals("1")){
                this.printer.print("if (child.get");
                this.printer.print(part.getName());
                this.printer.println("() != null) {");
                this.printer.print("add(");
                this.printer.print("child.get");
                this.printer.print(part.getName());
                this.printer.println("());");
                this.printer.print("getChildren(child.get");
                this.printer.print(part.getName());
                this.printer.println("());");
                this.printer.println("}");
            }else{
                // With a single opposite end, the loop variable is typed by the owning metaclass
                // name prefixed with "I", so an owner named "Class" gives "for (IClass i : ...)".
                ObList<IAssociationEnd> opposite = ((IAssociationEnd)part).getOppositeEnds();
                if(opposite.size() == 1){
                    // Opposites owned by "Item" produce no loop at all, matching the metaclasses
                    // excluded from generation.
                    if(!opposite.get(0).getOwner().getName().equals("Item")){
                        this.printer.print("for (I"+opposite.get(0).getOwner().getName()+" i : child.get");
                        this.printer.print(part.getName());
                        this.printer.println("()) {");
                        this.printer.println("add(i);");
                        this.printer.println("getChildren(i);");
                        this.printer.println("}");
                        this.printer.println();
                    }
                }else{
                    // With zero or several opposite ends the element type is not known, so the
                    // loop falls back to IElement.
                    this.printer.print("for (IElement i : child.get");
                    this.printer.print(part.getName());
                    this.printer.println("()) {");

                    this.printer.println("add(i);");
                    this.printer.println("getChildren(i);");
                    this.printer.println("}");
                    this.printer.println();
                }
            }
        }
    }

    /**
     * Helper method. Generates the code for the start of the method.
     * 
     * @param metaclassName The name of the metaclass to visit.
     */
    private void generateMethodHeader(String metaclassName){
        String docText = "/**" + NEWLINE + //$NON-NLS-1$
            "* " + "Visits composition relations for \"" +  //$NON-NLS-1$ //$NON-NLS-2$ 
            metaclassName + "\" elements and its super classes." + NEWLINE + //$NON-NLS-1$
            "*/"; //$NON-NLS-1$
        this.generateJavadoc(docText);
        this.printer.println("@Override");
        // The override name and parameter type are derived from the metaclass name, so "Package"
        // gives "visitPackage(IPackage child)"; this only compiles if DefaultMetamodelVisitor
        // declares a matching method.
        this.printer.print("public Object visit");
        this.printer.print(metaclassName);
        this.printer.print("(");
        this.printer.print("I");
        this.printer.print(metaclassName);
        this.printer.print(" child)");
        this.printer.println("{");
    }

    /**
     * Helper method to return the value selected by the visitor.
     */
    private void generateMethodReturnValue(){
        // Each visit returns the shared list of the outer instance, which keeps growing across the
        // recursive getChildren calls.
        this.printer.println("return ElementFinderVisitor.this.children.toArray();");
    }

    /**
     * Helper method. Generates the code to call the super method at the end of the visit method.
     * 
     * @param metaclassName The name of the metaclass to visit.
     */
    private void generateMethodSuperCall(String metaclassName) {
        // The super call runs after the local compositions, so children from this metaclass are
        // collected before those inherited from its super classes.
        this.printer.print("super.visit");
        this.printer.print(metaclassName);
        this.printer.print("(child);");
        this.printer.println();
    }

    private void generatePublicMethods() {
        this.printer.println("protected void add(IElement elt) {");
        // Every reached element is still recursed into; the filter only decides whether it is
        // recorded in the result.
        this.printer.println("if (this.filter.isInstance(elt)) {");
        this.printer.println("this.children.add(elt);");
        this.printer.println("}");
        this.printer.println("}");
        String docText = "/**" + NEWLINE + //$NON-NLS-1$
            "* " + "Returns the composition children of the given element." +  //$NON-NLS-1$ //$NON-NLS-2$ 
            NEWLINE + 
            "@param theParent The element from which we will get the children." + NEWLINE + //$NON-NLS-1$
            "@return the composition children of the element given as parameter." + NEWLINE + //$NON-NLS-1$
            "*/"; //$NON-NLS-1$
        this.generateJavadoc(docText);
        this.printer.println("public Object[] getChildren(");
        this.printer.println("IElement theParent, Class<? extends IElement> filter)");
        this.printer.println("{");
        // The public entry resets the result list and the filter on each call, so results do not
        // carry over between calls; the recursive overload below keeps accumulating into the same
        // list.
        this.printer.println("this.children = new ArrayList<Object>();");
        this.printer.println("this.filter = filter;");        
        this.printer.println("return getChildren(theParent);");
        this.printer.println("}");
        this.printer.println();
        
        this.printer.println("protected Object[] getChildren(");
        this.printer.println("IElement theParent)");
        this.printer.println("{");
        // Any exception from a visit is printed and swallowed, so the children found up to that
        // point are still returned.
        this.printer.println("try {");
        this.printer.println("this.selector.launchVisit(theParent);");
        this.printer.println("} catch (Exception e) {");
        this.printer.println("System.out.println(\"Error with \" + theParent.getClass().getSimpleName());");
        this.printer.println("}");
        this.printer.println("return this.children.toArray();");
        this.printer.println("}");
        this.printer.println();
    }
    
    /**
     * Helper method. Selects the start point for the visit. We start at the "Modelio Metamodel"
     * package and work our way down.
     * 
     * @return Returns the package containing the root of the Modelio Metamodel.
     */
    private IPackage selectVisitEntryPoint() {
        // The entry point is looked up by the exact name "Modelio Metamodel" among the direct
        // child packages of the model root; when several match, only the first is used.
        IPackage root = Modelio.getInstance().getModelingSession().getModel().getRoot();
        Iterator iterator = root.getOwnedElement(IPackage.class).select(new NameFilter("Modelio Metamodel")).iterator(); //$NON-NLS-1$
        
        if(iterator.hasNext()){
            IModelTree metamodelPackage = (IModelTree) iterator.next();
            
            return (IPackage) metamodelPackage;
        }
        // Null here makes the generator emit the inner class with no visit overrides and log an
        // error instead of failing.
        return null;
    }

    /**
     * Helper method. Visit the metaclass to output the java code.
     * 
     * @param metaclass The metaclass to visit.
     */
    private void visitMetaclass(IClass metaclass) {
        String metaclassName = metaclass.getName();
        this.generateMethodHeader(metaclassName);
        this.generateMethodComposition(metaclass);
        this.generateMethodSuperCall(metaclassName);
        this.generateMethodReturnValue();
        this.generateMethodClosure();
    }

    /**
     * Accepts only association ends whose aggregation is composition; any other element or
     * aggregation kind is rejected.
     */
    class IsComposition implements IObListFilter {
        @Override
        public boolean select(final IElement assocEnd) {
            if (assocEnd instanceof IAssociationEnd) {
                final IAssociationEnd end = (IAssociationEnd) assocEnd;
                if (end.getAggregation() == ObAggregationKindEnum.KIND_IS_COMPOSITION) {
                    return true;
                }
            }
            return false;
        }
    }
}
