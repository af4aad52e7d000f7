package com.zenlevik.maven;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The plug-in's log, on java.util.logging: Eclipse's ILog needs a running OSGi platform.
 */
public class ZenlevikMavenPlugin
{
    private static final Logger LOGGER = Logger.getLogger("com.zenlevik.maven");

    public static void log(String message, Throwable throwable)
    {
    	LOGGER.log(Level.SEVERE, message, throwable);
    }

    public static void log(Throwable throwable)
    {
    	log(throwable.getMessage(), throwable);
    }

    public static void log(String message)
    {
    	log(message, null);
    }
}
