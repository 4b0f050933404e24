/*
 * Lets SWT drag and drop carry a String between tree items under one custom type: the String goes
 * out as UTF-8 bytes and comes back decoded the same way.
 */
package com.garvato.templateeditor.newNodes.gui;

import java.nio.charset.StandardCharsets;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * Drag and drop transfer of template nodes inside the editor tree: the data is the XML string of
 * the dragged NodeInstance.
 */
public class CustomTransfer extends ByteArrayTransfer {

    private static final String TYPE_NAME = "TemplateEditorNodeTransfer"; //$NON-NLS-1$

    /**
     * registerType gives the platform id for TYPE_NAME; getTypeIds and getTypeNames must list the
     * same type at the same index.
     */
    private static final int TYPE_ID = registerType(TYPE_NAME);

    private static final CustomTransfer INSTANCE = new CustomTransfer();

    private CustomTransfer() {
    }

    public static CustomTransfer getInstance() {
        return INSTANCE;
    }

    @Override
    protected int[] getTypeIds() {
        return new int[] { TYPE_ID };
    }

    @Override
    protected String[] getTypeNames() {
        return new String[] { TYPE_NAME };
    }

    @Override
    protected void javaToNative(Object object, TransferData transferData) {
        // Anything that is not a String, or a transfer type not supported, is not converted, so no
        // data is set.
        if (object instanceof String && isSupportedType(transferData)) {
            super.javaToNative(((String) object).getBytes(StandardCharsets.UTF_8), transferData);
        }
    }

    @Override
    protected Object nativeToJava(TransferData transferData) {
        byte[] bytes = (byte[]) super.nativeToJava(transferData);
        // A null read from the platform stays null rather than becoming an empty string.
        return (bytes == null) ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
