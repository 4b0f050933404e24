package com.garvato.modelio.excel.ui;

/**
 * Validation's severity enumeration.
 */
public enum ValidationSeverity {
    /**
     * Severities listed from least to most severe.
     */
    OK,

    INFO,

    WARNING,

    ERROR
}
