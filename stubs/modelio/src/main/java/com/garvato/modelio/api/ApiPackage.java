// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api;

/**
 * No caller uses a type of the API's root package, but the templates that the template editor
 * generates (006, TemplateGenerator) import com.garvato.modelio.api.*, and javac accepts that
 * import only for a package that holds a type: this is that type.
 */
final class ApiPackage {
    private ApiPackage() {
    }
}
