/*
 * Rewrites template source text so that fully qualified references to model classes in the flat
 * com.garvato.modelio.api.model package point at new names in subpackages. The two public
 * overloads take the text from a UTF-8 file or from a string and read it one line at a time. Only
 * lines containing that package prefix go through the private replaceObElements, which applies a
 * fixed, ordered chain of literal replacements. Every line, changed or not, is appended with a
 * single \n, so the result always has LF line endings. The class keeps no state, so calls are
 * independent and can happen in any order.
 */
package com.garvato.templateeditor.newNodes;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

/**
 * Holds only static methods and no fields; each call builds its result in its own local
 * StringBuilder.
 */
public class TemplateMigrator {
	
	/**
	 * Reads templateFile as UTF-8 and returns its migrated text. Nothing is thrown to the caller:
	 * any exception while opening or reading is printed, and the lines collected up to that point
	 * are returned. A file that cannot be opened therefore yields an empty string, and a read
	 * failure partway yields only the leading lines.
	 */
	public static String migrateToModelio2(File templateFile) {
		// Collects every output line; it is returned even when reading stops early.
		StringBuilder newTemplateCode = new StringBuilder();
		// Declared outside the try so the finally block can reach it; it stays null when the
		// FileReader constructor throws.
		BufferedReader in = null;
		try {
			in = new BufferedReader(new FileReader(templateFile, StandardCharsets.UTF_8));
			// The loop ends either when ready() reports no more buffered or available input, or
			// when readLine below returns null at end of stream.
			while (in.ready()) {
				// readLine drops the terminator, whether \n, \r or \r\n, so the original line
				// endings are lost here and replaced by \n at the append.
				String line = in.readLine();
				// A null line means end of stream. It covers the case where ready() was still true
				// but no further line exists.
				if (line == null) {
					break;
				}
				// Every pattern in replaceObElements begins with this exact prefix, trailing dot
				// included, so a line without it cannot change and skips all 207 replace calls.
				// Names written without the package, such as a bare ObClass, are never rewritten.
				// Example: "import com.garvato.modelio.api.model.ObClass;" becomes "import
				// com.garvato.modelio.api.model.uml.statik.IClass;".
				if (line.contains("com.garvato.modelio.api.model.")) {
					line = replaceObElements(line);
				}
				
				// Always appends \n. A last line with no terminator gains one, CRLF input comes
				// out as LF, and an empty file produces an empty string.
				newTemplateCode.append(line).append("\n");
			}
		} catch (Exception e) {
			// The stack trace is printed, the exception is swallowed, and control falls through to
			// return the partial buffer.
			e.printStackTrace();
		} finally {
			// Closing in finally releases the file handle whether the loop ended normally or
			// through an exception.
			try {
				// in is null only when opening the file failed, and then there is nothing to
				// close.
				if(in != null) {
					in.close();
				}
			} catch (IOException e) {
				//ignore
			}
		}
		// Joins all appended lines; for a file holding "a\r\nb" this returns "a\nb\n".
		return newTemplateCode.toString();
	}
	

	/**
	 * Applies the same line-by-line migration as the File overload to text already in memory. The
	 * reader is built before the try, so it is never null in the finally block.
	 */
	public static String migrateToModelio2(String templateCode){
		StringBuilder newTemplateCode = new StringBuilder();
		BufferedReader in = new BufferedReader(new StringReader(templateCode));
		try {
			// For a string source ready() stays true until the reader is closed, so in practice
			// the null returned by readLine is what ends this loop.
			while (in.ready()) {
				String line = in.readLine();
				// Reached once all characters of templateCode are consumed; an empty string hits
				// this on the first pass and yields "".
				if (line == null) {
					break;
				}
				// Same prefix gate as the file variant: lines without the old package prefix are
				// copied unchanged.
				if (line.contains("com.garvato.modelio.api.model.")) {
					line = replaceObElements(line);
				}
				
				// Normalises line endings as the file variant does: "x\r\ny" returns "x\ny\n", and
				// a trailing line without a terminator gains one.
				newTemplateCode.append(line).append("\n");
			}
		} catch (Exception e) {
			// Any exception is printed and the lines converted so far are returned.
			e.printStackTrace();
		} finally {
			try {
				// Runs in finally so the reader is closed after both normal and exceptional exits.
				in.close();
			} catch (IOException e) {
				//ignore
			}
		}
		return newTemplateCode.toString();
	}
	
	/**
	 * Replaces the old "Ob" model class names of a line with their new
	 * counterparts. Longer names are replaced before their prefixes.
	 */
	private static String replaceObElements(String originalLine) {
		// String.replace returns a new string, so each step reassigns line and the next
		// replacement sees the result of all earlier ones. Every target inserts a subpackage
		// segment (uml., diagrams., analyst. or extension.) right after model., so no output
		// contains model.Ob. As a result, no later pattern can re-match migrated text, and running
		// a line through this method twice changes nothing the second time.
		String line=originalLine;
		// Several enum names keep their Ob name and only gain a subpackage, as here. Others, such
		// as ObStereotypeDisplayModeEnum below, are mapped to IElement instead.
		line = line.replace("com.garvato.modelio.api.model.ObVisibilityModeEnum", "com.garvato.modelio.api.model.uml.statik.ObVisibilityModeEnum");
		line = line.replace("com.garvato.modelio.api.model.ObValuePin", "com.garvato.modelio.api.model.uml.behavior.activity.IValuePin");
		line = line.replace("com.garvato.modelio.api.model.ObUseCaseDiagram", "com.garvato.modelio.api.model.diagrams.IUseCaseDiagram");
		line = line.replace("com.garvato.modelio.api.model.ObUseCaseDependency", "com.garvato.modelio.api.model.uml.usecase.IUseCaseDependency");
		// Runs after ObUseCaseDiagram and ObUseCaseDependency. Matching is plain substring
		// matching with no word boundary, so this shorter pattern must not see those longer names
		// first.
		line = line.replace("com.garvato.modelio.api.model.ObUseCase", "com.garvato.modelio.api.model.uml.usecase.IUseCase");
		line = line.replace("com.garvato.modelio.api.model.ObUsage", "com.garvato.modelio.api.model.uml.infrastructure.IUsage");
		line = line.replace("com.garvato.modelio.api.model.ObTransition", "com.garvato.modelio.api.model.uml.behavior.state.ITransition");
		line = line.replace("com.garvato.modelio.api.model.ObTerminateSpecification", "com.garvato.modelio.api.model.uml.behavior.interaction.ITerminateSpecification");
		line = line.replace("com.garvato.modelio.api.model.ObTerminatePseudoState", "com.garvato.modelio.api.model.uml.behavior.state.ITerminatePseudoState");
		// ObTerm is a prefix of both ObTerminate names above, which is why it comes after them. A
		// trailing identifier part is kept, so ObTermFoo would become ITermFoo.
		line = line.replace("com.garvato.modelio.api.model.ObTerm", "com.garvato.modelio.api.model.analyst.ITerm");
		line = line.replace("com.garvato.modelio.api.model.ObTemplateParameterSubstitution", "com.garvato.modelio.api.model.uml.statik.ITemplateParameterSubstitution");
		line = line.replace("com.garvato.modelio.api.model.ObTemplateParameter", "com.garvato.modelio.api.model.uml.statik.ITemplateParameter");
		line = line.replace("com.garvato.modelio.api.model.ObTemplateBinding", "com.garvato.modelio.api.model.uml.statik.ITemplateBinding");
		line = line.replace("com.garvato.modelio.api.model.ObTagType", "com.garvato.modelio.api.model.uml.infrastructure.ITagType");
		line = line.replace("com.garvato.modelio.api.model.ObTagParameter", "com.garvato.modelio.api.model.uml.infrastructure.ITagParameter");
		line = line.replace("com.garvato.modelio.api.model.ObTaggedValue", "com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue");
		line = line.replace("com.garvato.modelio.api.model.ObSubstitution", "com.garvato.modelio.api.model.uml.infrastructure.ISubstitution");
		line = line.replace("com.garvato.modelio.api.model.ObStructuredActivityNode", "com.garvato.modelio.api.model.uml.behavior.activity.IStructuredActivityNode");
		// Many-to-one target: several unrelated enum and BPMN names end up as IElement, so the
		// original name cannot be recovered from migrated text.
		line = line.replace("com.garvato.modelio.api.model.ObStereotypeDisplayModeEnum", "com.garvato.modelio.api.model.uml.infrastructure.IElement");
		line = line.replace("com.garvato.modelio.api.model.ObStereotype", "com.garvato.modelio.api.model.uml.infrastructure.IStereotype");
		line = line.replace("com.garvato.modelio.api.model.ObStaticDiagram", "com.garvato.modelio.api.model.diagrams.IStaticDiagram");
		line = line.replace("com.garvato.modelio.api.model.ObStateVertex", "com.garvato.modelio.api.model.uml.behavior.state.IStateVertex");
		line = line.replace("com.garvato.modelio.api.model.ObStateMachine", "com.garvato.modelio.api.model.uml.behavior.state.IStateMachine");
		line = line.replace("com.garvato.modelio.api.model.ObStateKindEnum", "com.garvato.modelio.api.model.uml.infrastructure.IElement");
		line = line.replace("com.garvato.modelio.api.model.ObStateInvariant", "com.garvato.modelio.api.model.uml.behavior.state.IStateInvariant");
		// ObState comes after ObStateVertex, ObStateMachine, ObStateKindEnum and ObStateInvariant.
		// If it ran first, ObStateKindEnum would become uml.behavior.state.IStateKindEnum instead
		// of uml.infrastructure.IElement.
		line = line.replace("com.garvato.modelio.api.model.ObState", "com.garvato.modelio.api.model.uml.behavior.state.IState");
		line = line.replace("com.garvato.modelio.api.model.ObSignal", "com.garvato.modelio.api.model.uml.behavior.common.ISignal");
		line = line.replace("com.garvato.modelio.api.model.ObShallowHistoryPseudoState", "com.garvato.modelio.api.model.uml.behavior.state.IShallowHistoryPseudoState");
		line = line.replace("com.garvato.modelio.api.model.ObSequenceDiagram", "com.garvato.modelio.api.model.diagrams.ISequenceDiagram");
		line = line.replace("com.garvato.modelio.api.model.ObSendSignalAction", "com.garvato.modelio.api.model.uml.behavior.activity.ISendSignalAction");
		line = line.replace("com.garvato.modelio.api.model.ObRequirementElement", "com.garvato.modelio.api.model.analyst.IRequirementElement");
		line = line.replace("com.garvato.modelio.api.model.ObRequirementContainer", "com.garvato.modelio.api.model.analyst.IRequirementContainer");
		// ObRequirement comes after ObRequirementElement and ObRequirementContainer, which it
		// prefixes.
		line = line.replace("com.garvato.modelio.api.model.ObRequirement", "com.garvato.modelio.api.model.analyst.IRequirement");
		line = line.replace("com.garvato.modelio.api.model.ObRequiredInterface", "com.garvato.modelio.api.model.uml.statik.IRequiredInterface");
		line = line.replace("com.garvato.modelio.api.model.ObRelativeTimeEnum", "com.garvato.modelio.api.model.uml.behavior.interaction.ObRelativeTimeEnum");
		line = line.replace("com.garvato.modelio.api.model.ObRegion", "com.garvato.modelio.api.model.uml.behavior.state.IRegion");
		line = line.replace("com.garvato.modelio.api.model.ObRaisedException", "com.garvato.modelio.api.model.uml.statik.IRaisedException");
		// ObPseudoState maps to the same IState as ObState. The other PseudoState names are
		// unaffected because each pattern includes the package prefix, and
		// "model.ObInitialPseudoState" does not contain "model.ObPseudoState".
		line = line.replace("com.garvato.modelio.api.model.ObPseudoState", "com.garvato.modelio.api.model.uml.behavior.state.IState");
		line = line.replace("com.garvato.modelio.api.model.ObProvidedInterface", "com.garvato.modelio.api.model.uml.statik.IProvidedInterface");
		line = line.replace("com.garvato.modelio.api.model.ObPropertyValueSet", "com.garvato.modelio.api.model.analyst.IPropertyValueSet");
		line = line.replace("com.garvato.modelio.api.model.ObPropertyValue", "com.garvato.modelio.api.model.analyst.IPropertyValue");
		line = line.replace("com.garvato.modelio.api.model.ObPropertyType", "com.garvato.modelio.api.model.analyst.IPropertyType");
		line = line.replace("com.garvato.modelio.api.model.ObPropertySet", "com.garvato.modelio.api.model.analyst.IPropertySet");
		line = line.replace("com.garvato.modelio.api.model.ObPropertyEnumerationLitteral", "com.garvato.modelio.api.model.analyst.IPropertyEnumerationLitteral");
		line = line.replace("com.garvato.modelio.api.model.ObPropertyContainer", "com.garvato.modelio.api.model.analyst.IPropertyContainer");
		// ObProperty prefixes all seven ObProperty names above, so it must run after them.
		line = line.replace("com.garvato.modelio.api.model.ObProperty", "com.garvato.modelio.api.model.analyst.IProperty");
		line = line.replace("com.garvato.modelio.api.model.ObProject", "com.garvato.modelio.api.model.extension.IProject");
		line = line.replace("com.garvato.modelio.api.model.ObProfile", "com.garvato.modelio.api.model.uml.infrastructure.IProfile");
		line = line.replace("com.garvato.modelio.api.model.ObPredefinedEventTypeEnum", "com.garvato.modelio.api.model.uml.behavior.state.ObPredefinedEventTypeEnum");
		line = line.replace("com.garvato.modelio.api.model.ObPort", "com.garvato.modelio.api.model.uml.statik.IPort");
		line = line.replace("com.garvato.modelio.api.model.ObPinPassingModeEnum", "com.garvato.modelio.api.model.uml.behavior.activity.ObPinPassingModeEnum");
		// Worked case for the ordering: ObPinPassingModeEnum was already rewritten to
		// activity.ObPinPassingModeEnum. Had this line run first, the result would have been
		// activity.IPinPassingModeEnum.
		line = line.replace("com.garvato.modelio.api.model.ObPin", "com.garvato.modelio.api.model.uml.behavior.activity.IPin");
		line = line.replace("com.garvato.modelio.api.model.ObPassingModeEnum", "com.garvato.modelio.api.model.uml.statik.ObPassingModeEnum");
		line = line.replace("com.garvato.modelio.api.model.ObPartDecomposition", "com.garvato.modelio.api.model.uml.behavior.interaction.IPartDecomposition");
		line = line.replace("com.garvato.modelio.api.model.ObParameterEffectKindEnum", "com.garvato.modelio.api.model.uml.behavior.common.ObParameterEffectKindEnum");
		line = line.replace("com.garvato.modelio.api.model.ObParameter", "com.garvato.modelio.api.model.uml.statik.IParameter");
		line = line.replace("com.garvato.modelio.api.model.ObPackageMerge", "com.garvato.modelio.api.model.uml.statik.IPackageMerge");
		line = line.replace("com.garvato.modelio.api.model.ObPackageImport", "com.garvato.modelio.api.model.uml.statik.IPackageImport");
		// ObPackage comes after ObPackageMerge and ObPackageImport.
		line = line.replace("com.garvato.modelio.api.model.ObPackage", "com.garvato.modelio.api.model.uml.statik.IPackage");
		line = line.replace("com.garvato.modelio.api.model.ObOutputPin", "com.garvato.modelio.api.model.uml.behavior.activity.IOutputPin");
		line = line.replace("com.garvato.modelio.api.model.ObOperation", "com.garvato.modelio.api.model.uml.statik.IOperation");
		line = line.replace("com.garvato.modelio.api.model.ObOpaqueBehavior", "com.garvato.modelio.api.model.uml.behavior.common.IOpaqueBehavior");
		line = line.replace("com.garvato.modelio.api.model.ObOpaqueAction", "com.garvato.modelio.api.model.uml.behavior.activity.IOpaqueAction");
		line = line.replace("com.garvato.modelio.api.model.ObOccurrenceSpecification", "com.garvato.modelio.api.model.uml.behavior.interaction.IOccurrenceSpecification");
		line = line.replace("com.garvato.modelio.api.model.ObObjectNodeOrderingKindEnum", "com.garvato.modelio.api.model.uml.behavior.activity.ObObjectNodeOrderingKindEnum");
		// ObObjectNode comes after ObObjectNodeOrderingKindEnum, which keeps its Ob name in the
		// activity subpackage.
		line = line.replace("com.garvato.modelio.api.model.ObObjectNode", "com.garvato.modelio.api.model.uml.behavior.activity.IObjectNode");
		line = line.replace("com.garvato.modelio.api.model.ObObjectFlowEffectKindEnum", "com.garvato.modelio.api.model.uml.behavior.activity.ObObjectFlowEffectKindEnum");
		line = line.replace("com.garvato.modelio.api.model.ObObjectFlow", "com.garvato.modelio.api.model.uml.behavior.activity.IObjectFlow");
		line = line.replace("com.garvato.modelio.api.model.ObNoteType", "com.garvato.modelio.api.model.uml.infrastructure.INoteType");
		// ObNote comes after ObNoteType.
		line = line.replace("com.garvato.modelio.api.model.ObNote", "com.garvato.modelio.api.model.uml.infrastructure.INote");
		line = line.replace("com.garvato.modelio.api.model.ObNode", "com.garvato.modelio.api.model.uml.statik.INode");
		line = line.replace("com.garvato.modelio.api.model.ObNamespaceUse", "com.garvato.modelio.api.model.uml.statik.INamespaceUse");
		// replace is case-sensitive, so ObNameSpace and ObNamespaceUse on the line above never
		// match each other's text, whatever their order.
		line = line.replace("com.garvato.modelio.api.model.ObNameSpace", "com.garvato.modelio.api.model.uml.statik.INameSpace");
		line = line.replace("com.garvato.modelio.api.model.ObModule", "com.garvato.modelio.api.model.extension.IModule");
		line = line.replace("com.garvato.modelio.api.model.ObModelTree", "com.garvato.modelio.api.model.uml.statik.IModelTree");
		line = line.replace("com.garvato.modelio.api.model.ObModelElement", "com.garvato.modelio.api.model.uml.infrastructure.IModelElement");
		line = line.replace("com.garvato.modelio.api.model.ObMethodPassingModeEnum", "com.garvato.modelio.api.model.uml.statik.ObMethodPassingModeEnum");
		line = line.replace("com.garvato.modelio.api.model.ObMetaclassReference", "com.garvato.modelio.api.model.uml.infrastructure.IMetaclassReference");
		line = line.replace("com.garvato.modelio.api.model.ObMessageSortEnum", "com.garvato.modelio.api.model.uml.behavior.interaction.ObMessageSortEnum");
		line = line.replace("com.garvato.modelio.api.model.ObMessageKindEnum", "com.garvato.modelio.api.model.uml.behavior.interaction.ObMessageKindEnum");
		line = line.replace("com.garvato.modelio.api.model.ObMessageFlow", "com.garvato.modelio.api.model.uml.behavior.activity.IMessageFlow");
		line = line.replace("com.garvato.modelio.api.model.ObMessageEnd", "com.garvato.modelio.api.model.uml.behavior.interaction.IMessageEnd");
		// ObMessage prefixes ObMessageSortEnum, ObMessageKindEnum, ObMessageFlow and ObMessageEnd,
		// which all run first.
		line = line.replace("com.garvato.modelio.api.model.ObMessage", "com.garvato.modelio.api.model.uml.behavior.interaction.IMessage");
		line = line.replace("com.garvato.modelio.api.model.ObManifestation", "com.garvato.modelio.api.model.uml.statik.IManifestation");
		line = line.replace("com.garvato.modelio.api.model.ObLoopNode", "com.garvato.modelio.api.model.uml.behavior.activity.ILoopNode");
		line = line.replace("com.garvato.modelio.api.model.ObLocalTaggedValue", "com.garvato.modelio.api.model.uml.infrastructure.ILocalTaggedValue");
		line = line.replace("com.garvato.modelio.api.model.ObLocalNote", "com.garvato.modelio.api.model.uml.infrastructure.ILocalNote");
		line = line.replace("com.garvato.modelio.api.model.ObLinkTextTypeEnum", "com.garvato.modelio.api.model.uml.infrastructure.IElement");
		line = line.replace("com.garvato.modelio.api.model.ObLinkEnd", "com.garvato.modelio.api.model.uml.statik.ILinkEnd");
		// ObLink comes after ObLinkTextTypeEnum and ObLinkEnd; the enum goes to IElement rather
		// than under statik.
		line = line.replace("com.garvato.modelio.api.model.ObLink", "com.garvato.modelio.api.model.uml.statik.ILink");
		line = line.replace("com.garvato.modelio.api.model.ObLifeline", "com.garvato.modelio.api.model.uml.behavior.interaction.ILifeline");
		line = line.replace("com.garvato.modelio.api.model.ObKindOfVisibilityTypeEnum", "com.garvato.modelio.api.model.uml.infrastructure.IElement");
		line = line.replace("com.garvato.modelio.api.model.ObKindOfStateMachineEnum", "com.garvato.modelio.api.model.uml.behavior.state.ObKindOfStateMachineEnum");
		line = line.replace("com.garvato.modelio.api.model.ObKindOfControlEnum", "com.garvato.modelio.api.model.uml.behavior.state.ObKindOfControlEnum");
		line = line.replace("com.garvato.modelio.api.model.ObKindOfAccessEnum", "com.garvato.modelio.api.model.uml.statik.ObKindOfAccessEnum");
		line = line.replace("com.garvato.modelio.api.model.ObJunctionPseudoState", "com.garvato.modelio.api.model.uml.behavior.state.IJunctionPseudoState");
		line = line.replace("com.garvato.modelio.api.model.ObJoinPseudoState", "com.garvato.modelio.api.model.uml.behavior.state.IJoinPseudoState");
		line = line.replace("com.garvato.modelio.api.model.ObInterruptibleActivityRegion", "com.garvato.modelio.api.model.uml.behavior.activity.IInterruptibleActivityRegion");
		line = line.replace("com.garvato.modelio.api.model.ObInternalTransition", "com.garvato.modelio.api.model.uml.behavior.state.IInternalTransition");
		// ObInternalProduct maps to diagrams.IAbstractDiagram, the same target ObAbstractDiagram
		// gets at the end of the chain.
		line = line.replace("com.garvato.modelio.api.model.ObInternalProduct", "com.garvato.modelio.api.model.diagrams.IAbstractDiagram");
		line = line.replace("com.garvato.modelio.api.model.ObInterfaceRealization", "com.garvato.modelio.api.model.uml.statik.IInterfaceRealization");
		line = line.replace("com.garvato.modelio.api.model.ObInterface", "com.garvato.modelio.api.model.uml.statik.IInterface");
		line = line.replace("com.garvato.modelio.api.model.ObInteractionUse", "com.garvato.modelio.api.model.uml.behavior.interaction.IInteractionUse");
		line = line.replace("com.garvato.modelio.api.model.ObInteractionOperatorEnum", "com.garvato.modelio.api.model.uml.behavior.interaction.ObInteractionOperatorEnum");
		line = line.replace("com.garvato.modelio.api.model.ObInteractionOperand", "com.garvato.modelio.api.model.uml.behavior.interaction.IInteractionOperand");
		line = line.replace("com.garvato.modelio.api.model.ObInteractionFragment", "com.garvato.modelio.api.model.uml.behavior.interaction.IInteractionFragment");
		// ObInteraction comes after the Use, OperatorEnum, Operand and Fragment names that extend
		// it.
		line = line.replace("com.garvato.modelio.api.model.ObInteraction", "com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction");
		line = line.replace("com.garvato.modelio.api.model.ObInstanceNode", "com.garvato.modelio.api.model.uml.behavior.activity.IInstanceNode");
		// ObInstance comes after ObInstanceNode, which goes to a different subpackage
		// (behavior.activity instead of statik).
		line = line.replace("com.garvato.modelio.api.model.ObInstance", "com.garvato.modelio.api.model.uml.statik.IInstance");
		line = line.replace("com.garvato.modelio.api.model.ObInputPin", "com.garvato.modelio.api.model.uml.behavior.activity.IInputPin");
		line = line.replace("com.garvato.modelio.api.model.ObInitialPseudoState", "com.garvato.modelio.api.model.uml.behavior.state.IInitialPseudoState");
		line = line.replace("com.garvato.modelio.api.model.ObInitialNode", "com.garvato.modelio.api.model.uml.behavior.activity.IInitialNode");
		line = line.replace("com.garvato.modelio.api.model.ObInformationItem", "com.garvato.modelio.api.model.uml.information.IInformationItem");
		line = line.replace("com.garvato.modelio.api.model.ObInformationFlow", "com.garvato.modelio.api.model.uml.information.IInformationFlow");
		line = line.replace("com.garvato.modelio.api.model.ObGeneralOrdering", "com.garvato.modelio.api.model.uml.behavior.interaction.IGeneralOrdering");
		line = line.replace("com.garvato.modelio.api.model.ObGeneralization", "com.garvato.modelio.api.model.uml.statik.IGeneralization");
		// ObGeneralOrdering, ObGeneralization and ObGeneralClass share a start, but none is a
		// prefix of another, so their relative order does not affect results.
		line = line.replace("com.garvato.modelio.api.model.ObGeneralClass", "com.garvato.modelio.api.model.uml.statik.IGeneralClass");
		line = line.replace("com.garvato.modelio.api.model.ObGate", "com.garvato.modelio.api.model.uml.behavior.interaction.IGate");
		// The lowercase f is matched exactly as written, because replace is case-sensitive.
		line = line.replace("com.garvato.modelio.api.model.ObformatorsEnum", "com.garvato.modelio.api.model.uml.infrastructure.IElement");
		line = line.replace("com.garvato.modelio.api.model.ObForkPseudoState", "com.garvato.modelio.api.model.uml.behavior.state.IForkPseudoState");
		line = line.replace("com.garvato.modelio.api.model.ObForkJoinNode", "com.garvato.modelio.api.model.uml.behavior.activity.IForkJoinNode");
		line = line.replace("com.garvato.modelio.api.model.ObFlowFinalNode", "com.garvato.modelio.api.model.uml.behavior.activity.IFlowFinalNode");
		line = line.replace("com.garvato.modelio.api.model.ObFinalState", "com.garvato.modelio.api.model.uml.behavior.state.IFinalState");
		line = line.replace("com.garvato.modelio.api.model.ObFinalNode", "com.garvato.modelio.api.model.uml.behavior.activity.IFinalNode");
		line = line.replace("com.garvato.modelio.api.model.ObFeature", "com.garvato.modelio.api.model.uml.statik.IFeature");
		line = line.replace("com.garvato.modelio.api.model.ObExternalProduct", "com.garvato.modelio.api.model.uml.infrastructure.IElement");
		line = line.replace("com.garvato.modelio.api.model.ObExtensionPoint", "com.garvato.modelio.api.model.uml.usecase.IExtensionPoint");
		line = line.replace("com.garvato.modelio.api.model.ObExitPointPseudoState", "com.garvato.modelio.api.model.uml.behavior.state.IExitPointPseudoState");
		line = line.replace("com.garvato.modelio.api.model.ObExecutionSpecification", "com.garvato.modelio.api.model.uml.behavior.interaction.IExecutionSpecification");
		line = line.replace("com.garvato.modelio.api.model.ObExecutionOccurenceSpecification", "com.garvato.modelio.api.model.uml.behavior.interaction.IExecutionOccurenceSpecification");
		line = line.replace("com.garvato.modelio.api.model.ObEventTypeEnum", "com.garvato.modelio.api.model.uml.behavior.common.ObEventTypeEnum");
		// ObEvent comes after ObEventTypeEnum. Reversed, the enum would become
		// state.IEventTypeEnum instead of common.ObEventTypeEnum.
		line = line.replace("com.garvato.modelio.api.model.ObEvent", "com.garvato.modelio.api.model.uml.behavior.state.IEvent");
		line = line.replace("com.garvato.modelio.api.model.ObEnumerationLiteral", "com.garvato.modelio.api.model.uml.statik.IEnumerationLiteral");
		line = line.replace("com.garvato.modelio.api.model.ObEnumeration", "com.garvato.modelio.api.model.uml.statik.IEnumeration");
		line = line.replace("com.garvato.modelio.api.model.ObEnumeratedPropertyType", "com.garvato.modelio.api.model.analyst.IEnumeratedPropertyType");
		line = line.replace("com.garvato.modelio.api.model.ObEntryPointPseudoState", "com.garvato.modelio.api.model.uml.behavior.state.IEntryPointPseudoState");
		line = line.replace("com.garvato.modelio.api.model.ObElementRealization", "com.garvato.modelio.api.model.uml.infrastructure.IElementRealization");
		line = line.replace("com.garvato.modelio.api.model.ObElementImport", "com.garvato.modelio.api.model.uml.statik.IElementImport");
		// ObElement comes after ObElementRealization and ObElementImport. Its target IElement is
		// also where many enum names above are sent.
		line = line.replace("com.garvato.modelio.api.model.ObElement", "com.garvato.modelio.api.model.uml.infrastructure.IElement");
		line = line.replace("com.garvato.modelio.api.model.ObDurationConstraint", "com.garvato.modelio.api.model.uml.behavior.interaction.IDurationConstraint");
		line = line.replace("com.garvato.modelio.api.model.ObDictionaryElement", "com.garvato.modelio.api.model.analyst.IDictionaryElement");
		// ObDictionary comes after ObDictionaryElement.
		line = line.replace("com.garvato.modelio.api.model.ObDictionary", "com.garvato.modelio.api.model.analyst.IDictionary");
		line = line.replace("com.garvato.modelio.api.model.ObDependency", "com.garvato.modelio.api.model.uml.infrastructure.IDependency");
		line = line.replace("com.garvato.modelio.api.model.ObDeepHistoryPseudoState", "com.garvato.modelio.api.model.uml.behavior.state.IDeepHistoryPseudoState");
		line = line.replace("com.garvato.modelio.api.model.ObDecisionNodeKindEnum", "com.garvato.modelio.api.model.uml.behavior.activity.ObDecisionNodeKindEnum");
		line = line.replace("com.garvato.modelio.api.model.ObDecisionMergeNode", "com.garvato.modelio.api.model.uml.behavior.activity.IDecisionMergeNode");
		line = line.replace("com.garvato.modelio.api.model.ObDataType", "com.garvato.modelio.api.model.uml.statik.IDataType");
		line = line.replace("com.garvato.modelio.api.model.ObDataStoreNode", "com.garvato.modelio.api.model.uml.behavior.activity.IDataStoreNode");
		line = line.replace("com.garvato.modelio.api.model.ObDataFlow", "com.garvato.modelio.api.model.uml.statik.IDataFlow");
		line = line.replace("com.garvato.modelio.api.model.ObControlNode", "com.garvato.modelio.api.model.uml.behavior.activity.IControlNode");
		line = line.replace("com.garvato.modelio.api.model.ObControlFlow", "com.garvato.modelio.api.model.uml.behavior.activity.IControlFlow");
		line = line.replace("com.garvato.modelio.api.model.ObConstraint", "com.garvato.modelio.api.model.uml.infrastructure.IConstraint");
		line = line.replace("com.garvato.modelio.api.model.ObConnectorEnd", "com.garvato.modelio.api.model.uml.statik.IConnectorEnd");
		// ObConnector comes after ObConnectorEnd; ObConnectionPointReference does not share this
		// prefix.
		line = line.replace("com.garvato.modelio.api.model.ObConnector", "com.garvato.modelio.api.model.uml.statik.IConnector");
		line = line.replace("com.garvato.modelio.api.model.ObConnectionPointReference", "com.garvato.modelio.api.model.uml.behavior.state.IConnectionPointReference");
		line = line.replace("com.garvato.modelio.api.model.ObConfigParamTypeEnum", "com.garvato.modelio.api.model.extension.ObConfigParamTypeEnum");
		// ObConfigParam comes after ObConfigParamTypeEnum, which keeps its Ob name in extension.
		line = line.replace("com.garvato.modelio.api.model.ObConfigParam", "com.garvato.modelio.api.model.extension.IConfigParam");
		line = line.replace("com.garvato.modelio.api.model.ObConditionalNode", "com.garvato.modelio.api.model.uml.behavior.activity.IConditionalNode");
		line = line.replace("com.garvato.modelio.api.model.ObComponent", "com.garvato.modelio.api.model.uml.statik.IComponent");
		line = line.replace("com.garvato.modelio.api.model.ObCommunicationNode", "com.garvato.modelio.api.model.uml.behavior.communication.ICommunicationNode");
		line = line.replace("com.garvato.modelio.api.model.ObCommunicationMessage", "com.garvato.modelio.api.model.uml.behavior.communication.ICommunicationMessage");
		line = line.replace("com.garvato.modelio.api.model.ObCommunicationInteraction", "com.garvato.modelio.api.model.uml.behavior.communication.ICommunicationInteraction");
		line = line.replace("com.garvato.modelio.api.model.ObCommunicationChannel", "com.garvato.modelio.api.model.uml.behavior.communication.ICommunicationChannel");
		line = line.replace("com.garvato.modelio.api.model.ObCombinedFragment", "com.garvato.modelio.api.model.uml.behavior.interaction.ICombinedFragment");
		line = line.replace("com.garvato.modelio.api.model.ObCollaborationUse", "com.garvato.modelio.api.model.uml.statik.ICollaborationUse");
		// ObCollaboration comes after ObCollaborationUse.
		line = line.replace("com.garvato.modelio.api.model.ObCollaboration", "com.garvato.modelio.api.model.uml.statik.ICollaboration");
		line = line.replace("com.garvato.modelio.api.model.ObClause", "com.garvato.modelio.api.model.uml.behavior.activity.IClause");
		line = line.replace("com.garvato.modelio.api.model.ObClassifier", "com.garvato.modelio.api.model.uml.statik.IClassifier");
		line = line.replace("com.garvato.modelio.api.model.ObClassAssociation", "com.garvato.modelio.api.model.uml.statik.IClassAssociation");
		// ObClass prefixes ObClassifier and ObClassAssociation, both handled above, so here it
		// only catches ObClass itself or names it prefixes that have no entry of their own.
		line = line.replace("com.garvato.modelio.api.model.ObClass", "com.garvato.modelio.api.model.uml.statik.IClass");
		line = line.replace("com.garvato.modelio.api.model.ObChoicePseudoState", "com.garvato.modelio.api.model.uml.behavior.state.IChoicePseudoState");
		line = line.replace("com.garvato.modelio.api.model.ObCentralBufferNode", "com.garvato.modelio.api.model.uml.behavior.activity.ICentralBufferNode");
		line = line.replace("com.garvato.modelio.api.model.ObCallOperationAction", "com.garvato.modelio.api.model.uml.behavior.activity.ICallOperationAction");
		line = line.replace("com.garvato.modelio.api.model.ObCallBehaviorAction", "com.garvato.modelio.api.model.uml.behavior.activity.ICallBehaviorAction");
		line = line.replace("com.garvato.modelio.api.model.ObCallAction", "com.garvato.modelio.api.model.uml.behavior.activity.ICallAction");
		line = line.replace("com.garvato.modelio.api.model.ObBPMNEventTypeEnum", "com.garvato.modelio.api.model.uml.infrastructure.IElement");
		line = line.replace("com.garvato.modelio.api.model.ObBPMNEventKindEnum", "com.garvato.modelio.api.model.uml.infrastructure.IElement");
		// ObBPMNEvent comes after the TypeEnum and KindEnum names. All three map to IElement, but
		// reversed order would leave IElementTypeEnum and IElementKindEnum.
		line = line.replace("com.garvato.modelio.api.model.ObBPMNEvent", "com.garvato.modelio.api.model.uml.infrastructure.IElement");
		line = line.replace("com.garvato.modelio.api.model.ObBinding", "com.garvato.modelio.api.model.uml.statik.IBinding");
		line = line.replace("com.garvato.modelio.api.model.ObBindableInstance", "com.garvato.modelio.api.model.uml.statik.IBindableInstance");
		line = line.replace("com.garvato.modelio.api.model.ObBehaviorParameter", "com.garvato.modelio.api.model.uml.behavior.common.IBehaviorParameter");
		line = line.replace("com.garvato.modelio.api.model.ObBehaviorDiagram", "com.garvato.modelio.api.model.diagrams.IBehaviorDiagram");
		// ObBehavior comes after ObBehaviorParameter and ObBehaviorDiagram.
		line = line.replace("com.garvato.modelio.api.model.ObBehavior", "com.garvato.modelio.api.model.uml.behavior.common.IBehavior");
		line = line.replace("com.garvato.modelio.api.model.ObAttributeLink", "com.garvato.modelio.api.model.uml.statik.IAttributeLink");
		// ObAttribute comes after ObAttributeLink.
		line = line.replace("com.garvato.modelio.api.model.ObAttribute", "com.garvato.modelio.api.model.uml.statik.IAttribute");
		line = line.replace("com.garvato.modelio.api.model.ObAssociationEnd", "com.garvato.modelio.api.model.uml.statik.IAssociationEnd");
		// ObAssociation comes after ObAssociationEnd.
		line = line.replace("com.garvato.modelio.api.model.ObAssociation", "com.garvato.modelio.api.model.uml.statik.IAssociation");
		line = line.replace("com.garvato.modelio.api.model.ObArtifact", "com.garvato.modelio.api.model.uml.statik.IArtifact");
		line = line.replace("com.garvato.modelio.api.model.ObAnalystProject", "com.garvato.modelio.api.model.analyst.IAnalystProject");
		line = line.replace("com.garvato.modelio.api.model.ObAggregationKindEnum", "com.garvato.modelio.api.model.uml.statik.ObAggregationKindEnum");
		line = line.replace("com.garvato.modelio.api.model.ObActor", "com.garvato.modelio.api.model.uml.usecase.IActor");
		line = line.replace("com.garvato.modelio.api.model.ObActivityPartition", "com.garvato.modelio.api.model.uml.behavior.activity.IActivityPartition");
		line = line.replace("com.garvato.modelio.api.model.ObActivityParameterNode", "com.garvato.modelio.api.model.uml.behavior.activity.IActivityParameterNode");
		line = line.replace("com.garvato.modelio.api.model.ObActivityNode", "com.garvato.modelio.api.model.uml.behavior.activity.IActivityNode");
		line = line.replace("com.garvato.modelio.api.model.ObActivityGroup", "com.garvato.modelio.api.model.uml.behavior.activity.IActivityGroup");
		line = line.replace("com.garvato.modelio.api.model.ObActivityFinalNode", "com.garvato.modelio.api.model.uml.behavior.activity.IActivityFinalNode");
		line = line.replace("com.garvato.modelio.api.model.ObActivityEdge", "com.garvato.modelio.api.model.uml.behavior.activity.IActivityEdge");
		line = line.replace("com.garvato.modelio.api.model.ObActivityDiagram", "com.garvato.modelio.api.model.diagrams.IActivityDiagram");
		line = line.replace("com.garvato.modelio.api.model.ObActivityAction", "com.garvato.modelio.api.model.uml.behavior.activity.IActivityAction");
		// ObActivity comes after the seven ObActivity names above that extend it.
		line = line.replace("com.garvato.modelio.api.model.ObActivity", "com.garvato.modelio.api.model.uml.behavior.activity.IActivity");
		line = line.replace("com.garvato.modelio.api.model.ObAcceptTimeEventAction", "com.garvato.modelio.api.model.uml.behavior.activity.IAcceptTimeEventAction");
		line = line.replace("com.garvato.modelio.api.model.ObAcceptSignalAction", "com.garvato.modelio.api.model.uml.behavior.activity.IAcceptSignalAction");
		line = line.replace("com.garvato.modelio.api.model.ObAcceptChangeEventAction", "com.garvato.modelio.api.model.uml.behavior.activity.IAcceptChangeEventAction");
		line = line.replace("com.garvato.modelio.api.model.ObAcceptCallEventAction", "com.garvato.modelio.api.model.uml.behavior.activity.IAcceptCallEventAction");
		line = line.replace("com.garvato.modelio.api.model.ObAbstractPseudoState", "com.garvato.modelio.api.model.uml.behavior.state.IAbstractPseudoState");
		// ObAbstractPseudoState, ObAbstraction and ObAbstractDiagram share a start, but none
		// prefixes another, so these last three can run in any order.
		line = line.replace("com.garvato.modelio.api.model.ObAbstraction", "com.garvato.modelio.api.model.uml.infrastructure.IAbstraction");
		line = line.replace("com.garvato.modelio.api.model.ObAbstractDiagram", "com.garvato.modelio.api.model.diagrams.IAbstractDiagram");
		// replace rewrites every occurrence in the line, so a line naming several old classes has
		// all of them migrated in this single pass.
		return line;
	}
}
