/*
 * Parameter definition for the explorer node, inheriting every navigation parameter unchanged.
 */
package com.garvato.templateeditor.newNodes.navigation.ExplorerNode;

import com.garvato.templateeditor.newNodes.model.DefaultNavigationParameterDefinition;

public class ExplorerParameterDefinition extends DefaultNavigationParameterDefinition {
}
