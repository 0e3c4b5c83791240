/*
 * Stand-in for the web console's logout command. The masthead loads it by
 * name and attaches it to its logout link; signing out is the console's
 * work, so the stand-in has no behaviour of its own.
 */
package com.sun.web.common;

/**
 * The console's logout command.
 */
public class LogoutCommand {
}
