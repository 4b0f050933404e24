// Stand-in for the document engine (written from its callers in this repo), not the engine itself.
package com.garvato.documentpublisher.utils.modelio.log;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/** The engine's log4j logger; it writes to the console unless log4j is configured otherwise. */
public class DocumentPublisherLogger {

    private static Logger logger;

    public static synchronized Logger getInstance() {
        if (logger == null) {
            logger = Logger.getLogger("DocumentPublisher");
            if (!Logger.getRootLogger().getAllAppenders().hasMoreElements()) {
                logger.addAppender(new ConsoleAppender(new PatternLayout("%-5p %c - %m%n"), ConsoleAppender.SYSTEM_ERR));
                logger.setLevel(Level.INFO);
            }
        }
        return logger;
    }
}
