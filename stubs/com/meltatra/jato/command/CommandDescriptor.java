/*
 * Stand-in for the view framework's description of a command.
 */
package com.meltatra.jato.command;

import java.util.Map;

/**
 * Names a command class, its operation and its parameters.
 */
public class CommandDescriptor {

    private Class commandClass;
    private String operationName;
    private Map parameters;

    /**
     * Describes a command.
     */
    public CommandDescriptor(Class commandClass, String operationName,
        Map parameters) {
        this.commandClass = commandClass;
        this.operationName = operationName;
        this.parameters = parameters;
    }
}
