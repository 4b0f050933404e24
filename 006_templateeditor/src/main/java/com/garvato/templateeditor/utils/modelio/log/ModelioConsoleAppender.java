/*
 * Log4j events, formatted by the layout given at construction, are written through WriterAppender
 * to Modelio.out.
 */
package com.garvato.templateeditor.utils.modelio.log;

import com.garvato.modelio.api.modelio.Modelio;

import org.apache.log4j.Layout;
import org.apache.log4j.WriterAppender;

/**
 * Log4j appender writing to the host's console.
 */
public class ModelioConsoleAppender extends WriterAppender {

    public ModelioConsoleAppender(Layout layout) {
        super(layout, Modelio.out);
    }
}
