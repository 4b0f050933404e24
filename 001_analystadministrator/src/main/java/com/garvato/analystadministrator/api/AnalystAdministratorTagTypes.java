/*
 * Declares an empty public interface in the module's api package.
 */
package com.garvato.analystadministrator.api;

public interface AnalystAdministratorTagTypes {
}
