package com.garvato.modelio.excel.ui;

/**
 * Class associating a message to a severity.
 */
public class ValidationStatus {
    /**
     * Gets the message.
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Gets the severity.
     * @return the severity
     */
    public ValidationSeverity getSeverity() {
        return severity;
    }

    /**
     * The message defaults to empty but is replaced by the constructor argument, which may be
     * null.
     */
    private String message = "";

    public ValidationStatus(ValidationSeverity severity, String message) {
        this.severity = severity;
        this.message = message;
    }

    /**
     * The severity.
     */
    private ValidationSeverity severity = ValidationSeverity.OK;

}
