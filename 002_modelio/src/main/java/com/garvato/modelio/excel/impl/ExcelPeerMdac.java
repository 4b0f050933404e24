/*
 * Peer facade over ExcelMdac. Name, description, version and configuration are read straight from
 * the owning module, while exportFile and importFile drive Exporter and Importer. Export resolves
 * the template by name and does nothing when none matches. Import runs only when the path names an
 * existing regular file.
 */
package com.garvato.modelio.excel.impl;

import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.modelio.Version;
import com.garvato.modelio.api.module.IMdacConfiguration;
import com.garvato.modelio.excel.api.IExcelPeerMdac;
import com.garvato.modelio.excel.tables.ITableTemplate;
import com.garvato.modelio.excel.tables.TableTemplateManager;

import java.io.File;

public class ExcelPeerMdac implements IExcelPeerMdac {
    private ExcelMdac module = null;

    public ExcelPeerMdac(ExcelMdac module) {
     this.module = module;
    }

    public IMdacConfiguration getConfiguration() {
        return this.module.getConfiguration();
    }

    public String getDescription() {
        return this.module.getDescription();
    }

    public String getName() {
        return this.module.getName();
    }

    public Version getVersion() {
        return this.module.getVersion();
    }

    void init() {
    }

    @Override
    public void exportFile(IModelElement element, String filename, String template) {
        ITableTemplate table = TableTemplateManager.getTable(template);
        if (table != null) {
            // The template is initialised with the element before Exporter reads its columns and
            // rows; the second argument is null.
            table.init(element,null);
            File file = new File(filename);
            Exporter exporter = new Exporter(element, file, table);
            exporter.export();
        }
    }

    @Override
    public void importFile(IModelElement element, String filename) {
        File file = new File(filename);
        // A missing path or a directory is ignored without any message.
        if (file.exists() && file.isFile()) {
            Importer importer = new Importer(element, file);
            importer.importFile();
        }
    }

 
}
