// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package org.eclipse.ui.progress;

import org.eclipse.jface.operation.IRunnableContext;

/** Runs long operations with a progress dialog: run(fork, cancelable, runnable) of IRunnableContext. */
public interface IProgressService extends IRunnableContext {
}
