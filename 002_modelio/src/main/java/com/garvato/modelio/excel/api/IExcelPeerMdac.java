/*
 * Peer contract that adds spreadsheet export of a model element under a named template, and import
 * from a file.
 */
package com.garvato.modelio.excel.api;

import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.module.IPeerMdac;

public interface IExcelPeerMdac extends IPeerMdac {
    void exportFile(IModelElement element, String fileName, String tableName);
    void importFile(IModelElement element, String fileName);
}
