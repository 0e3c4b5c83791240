/*
 * Stand-in for the view framework's binding of a command to a field.
 */
package com.meltatra.jato.view;

import com.meltatra.jato.command.CommandDescriptor;

/**
 * Attaches a command to a command field.
 */
public class CommandFieldDescriptor {

    private CommandDescriptor commandDescriptor;

    /**
     * Attaches the described command.
     */
    public CommandFieldDescriptor(CommandDescriptor commandDescriptor) {
        this.commandDescriptor = commandDescriptor;
    }
}
