// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.core.jni;

/** A transaction as the host internals see it. */
public interface ITransaction {
}
