/*
 * Tests CCDebug's tracing by setting two system properties, a debug service level and a component
 * level, and capturing what CCDebug prints to System.out. Each test goes through trace. It sets or
 * clears both properties, resets CCDebug's static trace fields by reflection, calls initTrace and
 * then runs the calls, so no result depends on an earlier test. traceOff repeats this with both
 * properties cleared after every test. Expected caller names such as $2 and $3 are this class's
 * anonymous Runnable classes numbered in source order, so adding one above them renumbers them.
 */
package com.sun.web.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;

public class CCDebugTest {

    private static final String SERVICE = "com.sun.management.services.debug.level";
    private static final String PROPERTY = "component.debug.level";

    /**
     * Starts tracing anew with the given settings (null clears one) and
     * returns what the calls of the runnable print.
     */
    private static String trace(String service, String property, Runnable calls)
        throws Exception {
        set(SERVICE, service);
        set(PROPERTY, property);
        // Clears the static flags, level and tracer that an earlier run left, so this run depends
        // only on the properties just set.
        String[] fields = {"trace_init", "trace_time", "trace_method", "trace_thread"};
        for (int i = 0; i < fields.length; i++) {
            field(fields[i]).setBoolean(null, false);
        }
        field("trace_level").setInt(null, 0);
        field("tracer").set(null, null);
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // With autoflush each printed line reaches the buffer at once; the finally block restores
        // System.out even when the calls throw.
        System.setOut(new PrintStream(bytes, true));
        try {
            CCDebug.initTrace();
            calls.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }

    private static Field field(String name) throws Exception {
        Field field = CCDebug.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void set(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    @After
    public void traceOff() throws Exception {
        trace(null, null, new Runnable() {
            public void run() {
            }
        });
    }

    @Test
    public void debugServiceTracesWithCallersClassAndMethod() throws Exception {
        String out = trace("2", "3", new Runnable() {
            public void run() {
                CCDebug.trace2("two");
                CCDebug.trace3("three");
            }
        });
        // Service level 2 with property 3 prints the level-2 line with the caller's class and
        // method, but not the level-3 line.
        assertTrue(out, out.contains(getClass().getName() + "$2:run | two"));
        assertFalse(out, out.contains("three"));
    }

    @Test
    public void propertyGivesLevelFlagsOrTurnsTracingOff() throws Exception {
        String out = trace(null, "2,mt", new Runnable() {
            public void run() {
                CCDebug.trace2("two");
                CCDebug.trace3("three");
            }
        });
        // With property "2,mt" and no service level, the line starts with a time in the form
        // 12:34:56, followed by the caller and the message.
        assertTrue(out, out.matches("(?s).*\\d\\d:\\d\\d:\\d\\d \\| " + getClass().getName()
            + "\\$3:run \\| two\\s*"));
        assertFalse(out, out.contains("three"));
        // A property that is not a level, such as "x", prints nothing and leaves tracing off.
        assertEquals("", trace(null, "x", new Runnable() {
            public void run() {
                CCDebug.trace1("one");
            }
        }));
        assertFalse(CCDebug.isOn());
    }

    @Test
    public void whereListsTheCallersFrames() {
        // where(2) returns one line per frame, two here, and the first names this test method.
        String[] frames = CCDebug.where(2).split("\n");
        assertEquals(2, frames.length);
        assertTrue(frames[0], frames[0].contains("CCDebugTest.whereListsTheCallersFrames"));
    }
}
